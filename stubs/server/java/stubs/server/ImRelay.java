// Replacement of the app's IM service, which can't be had: the relay behind the io.rong stand-in.
// Users connect with the IM token that AppServer issues (GET_IM_TOKEN), send messages to a user
// or a chat room, and poll their own queue; chat rooms keep members, history and KV entries.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ImRelay {

    static final int PRIVATE = 1;
    static final int CHATROOM = 4;
    static final int SYSTEM = 6;

    /** A message as one receiver sees it. */
    static class Delivery {
        final long seq;
        final JSONObject message;

        Delivery(long seq, JSONObject message) {
            this.seq = seq;
            this.message = message;
        }
    }

    static class Room {
        final Map<String, Long> members = new LinkedHashMap<>();
        final List<JSONObject> history = new ArrayList<>();
        final Map<String, String> entries = new LinkedHashMap<>();
    }

    private final AppServer server;
    private long seq;
    private final Map<String, Deque<Delivery>> queues = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final java.util.Set<String> welcomed = new java.util.HashSet<>();
    /** Each user's latest connection: a connection from another device ends the older one. */
    private final Map<String, String> sessions = new HashMap<>();

    ImRelay(AppServer server) {
        this.server = server;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put("/im/connect", this::connect);
        routes.put("/im/send", this::send);
        routes.put("/im/poll", this::poll);
        routes.put("/im/chatroom/join", this::join);
        routes.put("/im/chatroom/quit", this::quit);
        routes.put("/im/chatroom/info", this::info);
        routes.put("/im/chatroom/history", this::history);
        routes.put("/im/chatroom/entry/set", c -> setEntry(c, true));
        routes.put("/im/chatroom/entry/remove", c -> setEntry(c, false));
        routes.put("/im/chatroom/entry/get", this::getEntry);
        routes.put("/im/chatroom/entry/all", c -> new JSONObject(new LinkedHashMap<>(room(c).entries)));
    }

    /** The uId whose IM token the request carries. */
    private String user(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.token == null ? null : server.byImToken.get(c.token);
        if (a == null) {
            throw new AppServer.ApiError(31004, "token incorrect");
        }
        return a.uId;
    }

    private Room room(AppServer.Call c) throws AppServer.ApiError {
        user(c);
        String id = c.get("roomId");
        if (id == null || id.isEmpty()) {
            throw new AppServer.ApiError(23412, "roomId missing");
        }
        return rooms.computeIfAbsent(id, k -> new Room());
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private Object connect(AppServer.Call c) throws AppServer.ApiError {
        JSONObject d = new JSONObject();
        d.put("userId", user(c));
        // the system account greets each user once, with the text of the config's proclamation
        if (welcomed.add(user(c))) {
            String proclamation = String.valueOf(server.configValue("proclamation"));
            notice(user(c), proclamation.startsWith("{") ? JSON.parseObject(proclamation).getString("contentText") : proclamation);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user(c), session);
        d.put("session", session);
        return d;
    }

    /** Builds a message; targetId is filled per receiver. */
    private JSONObject message(long seq, int type, String sender, String objectName, String content, String extra) {
        JSONObject m = new JSONObject(true);
        m.put("seq", seq);
        m.put("type", type);
        m.put("senderUserId", sender);
        m.put("objectName", objectName);
        m.put("content", content);
        m.put("extra", extra);
        m.put("sentTime", System.currentTimeMillis());
        m.put("uId", UUID.randomUUID().toString());
        return m;
    }

    private void deliver(String to, JSONObject m, String targetId) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(m));
        copy.put("targetId", targetId);
        queues.computeIfAbsent(to, k -> new ArrayDeque<>()).add(new Delivery(copy.getLongValue("seq"), copy));
    }

    private Object send(AppServer.Call c) throws AppServer.ApiError {
        String sender = user(c);
        int type = (int) number(c.get("type"), -1);
        String targetId = c.get("targetId");
        if (targetId == null || targetId.isEmpty() || c.get("objectName") == null) {
            throw new AppServer.ApiError(33003, "targetId and objectName are required");
        }
        JSONObject m = message(++seq, type, sender, c.get("objectName"), media(c.get("objectName"), c.get("content")), c.get("extra"));
        if (type == CHATROOM) {
            Room room = rooms.computeIfAbsent(targetId, k -> new Room());
            JSONObject kept = new JSONObject(new LinkedHashMap<>(m));
            kept.put("targetId", targetId);
            room.history.add(kept);
            for (String member : room.members.keySet()) {
                if (!member.equals(sender)) {
                    deliver(member, m, targetId);
                }
            }
        } else if (type == PRIVATE || type == SYSTEM) {
            // the receiver sees the conversation under the sender's id
            deliver(targetId, m, sender);
        } else {
            throw new AppServer.ApiError(33003, "unsupported conversation type " + c.get("type"));
        }
        JSONObject d = new JSONObject(true);
        d.put("messageId", m.getLongValue("seq"));
        d.put("uId", m.getString("uId"));
        d.put("sentTime", m.getLongValue("sentTime"));
        return d;
    }

    /** A picture (RC:ImgMsg imageUri, extra) or recording (RC:VcMsg remoteUrl) held by the server may be
     *  named by its file key: receivers get its URL. */
    private String media(String objectName, String content) {
        String[] keys = "RC:ImgMsg".equals(objectName) ? new String[]{"imageUri", "extra"}
                : "RC:VcMsg".equals(objectName) ? new String[]{"remoteUrl"} : new String[0];
        if (keys.length == 0 || content == null || !content.trim().startsWith("{")) {
            return content;
        }
        JSONObject json = JSON.parseObject(content, com.alibaba.fastjson.parser.Feature.OrderedField);
        boolean changed = false;
        for (String key : keys) {
            String value = json.getString(key);
            if (value != null && !value.isEmpty() && !value.contains("://") && !value.startsWith("/")) {
                json.put(key, server.url(value));
                changed = true;
            }
        }
        return changed ? json.toJSONString() : content;
    }

    /** A notice of the system account to a user: a SYSTEM text message from ChatRoutes.SYSTEM_ID. */
    void notice(String to, String text) {
        JSONObject m = message(++seq, SYSTEM, ChatRoutes.SYSTEM_ID, "RC:TxtMsg", JSON.toJSONString(Collections.singletonMap("content", text)), null);
        deliver(to, m, ChatRoutes.SYSTEM_ID);
    }

    /** Every message for the caller after the given seq; the ones at or before it are dropped. */
    private Object poll(AppServer.Call c) throws AppServer.ApiError {
        String me = user(c);
        String session = c.get("session");
        if (session != null && !session.equals(sessions.get(me))) {
            throw new AppServer.ApiError(31010, "the same user connected on another device");
        }
        long after = number(c.get("after"), 0);
        Deque<Delivery> queue = queues.computeIfAbsent(me, k -> new ArrayDeque<>());
        while (!queue.isEmpty() && queue.peekFirst().seq <= after) {
            queue.pollFirst();
        }
        JSONArray list = new JSONArray();
        long last = after;
        for (Delivery d : queue) {
            list.add(d.message);
            last = d.seq;
        }
        JSONObject d = new JSONObject(true);
        d.put("seq", last);
        d.put("messages", list);
        return d;
    }

    private Object join(AppServer.Call c) throws AppServer.ApiError {
        boolean joined = room(c).members.putIfAbsent(user(c), System.currentTimeMillis()) == null;
        if (joined && onJoin != null) {
            onJoin.accept(c.get("roomId"), user(c));
        }
        return new JSONObject();
    }

    // ---- chat rooms as the server's own routes (ChatroomRoutes) see them ----

    /** Told (room id, uId) when a user joins a room. */
    java.util.function.BiConsumer<String, String> onJoin;

    Room room(String id) {
        return rooms.computeIfAbsent(id, k -> new Room());
    }

    /** A room message from the server itself about a member: kept in the history and delivered to the
     *  other members (that member finds it in the history it loads on joining). */
    void post(String roomId, String sender, String objectName, String content) {
        Room room = room(roomId);
        JSONObject m = message(++seq, CHATROOM, sender, objectName, content, null);
        JSONObject kept = new JSONObject(new LinkedHashMap<>(m));
        kept.put("targetId", roomId);
        room.history.add(kept);
        for (String member : room.members.keySet()) {
            if (!member.equals(sender)) {
                deliver(member, m, roomId);
            }
        }
    }

    private Object quit(AppServer.Call c) throws AppServer.ApiError {
        room(c).members.remove(user(c));
        return new JSONObject();
    }

    /** Members by join time (order 1 oldest first, 2 newest first), at most count of them. */
    private Object info(AppServer.Call c) throws AppServer.ApiError {
        Room room = room(c);
        List<Map.Entry<String, Long>> members = new ArrayList<>(room.members.entrySet());
        if ("2".equals(c.get("order"))) {
            Collections.reverse(members);
        }
        int count = (int) number(c.get("count"), members.size());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Long> e : members.subList(0, Math.max(0, Math.min(count, members.size())))) {
            JSONObject m = new JSONObject(true);
            m.put("userId", e.getKey());
            m.put("joinTime", e.getValue());
            list.add(m);
        }
        JSONObject d = new JSONObject(true);
        d.put("totalMemberCount", room.members.size());
        d.put("members", list);
        return d;
    }

    /** Room messages sent before the given time (0 = now), newest first, at most count. */
    private Object history(AppServer.Call c) throws AppServer.ApiError {
        Room room = room(c);
        long before = number(c.get("before"), 0);
        int count = (int) number(c.get("count"), 20);
        JSONArray list = new JSONArray();
        for (int i = room.history.size() - 1; i >= 0 && list.size() < count; i--) {
            JSONObject m = room.history.get(i);
            if (before <= 0 || m.getLongValue("sentTime") < before) {
                list.add(m);
            }
        }
        return list;
    }

    /** Sets (or removes) a room entry and tells the other members with an RC:chrmKVNotiMsg. */
    private Object setEntry(AppServer.Call c, boolean set) throws AppServer.ApiError {
        Room room = room(c);
        String sender = user(c);
        String key = c.get("key");
        if (key == null || key.isEmpty()) {
            throw new AppServer.ApiError(23424, "key missing");
        }
        if (set) {
            room.entries.put(key, c.get("value") == null ? "" : c.get("value"));
        } else if (room.entries.remove(key) == null) {
            throw new AppServer.ApiError(23427, "key not exist");
        }
        JSONObject note = new JSONObject(true);
        note.put("type", set ? 1 : 2);
        note.put("key", key);
        note.put("value", set ? room.entries.get(key) : null);
        note.put("extra", c.get("extra"));
        JSONObject m = message(++seq, CHATROOM, sender, "RC:chrmKVNotiMsg",
                JSON.toJSONString(note, SerializerFeature.WriteMapNullValue), null);
        for (String member : room.members.keySet()) {
            if (!member.equals(sender)) {
                deliver(member, m, c.get("roomId"));
            }
        }
        return new JSONObject();
    }

    private Object getEntry(AppServer.Call c) throws AppServer.ApiError {
        Room room = room(c);
        String key = c.get("key");
        if (key == null || !room.entries.containsKey(key)) {
            throw new AppServer.ApiError(23427, "key not exist");
        }
        JSONObject d = new JSONObject();
        d.put(key, room.entries.get(key));
        return d;
    }
}
