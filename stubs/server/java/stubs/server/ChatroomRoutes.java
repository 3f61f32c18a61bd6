// Part of the replacement of the app's backend (see AppServer): the routes of party chat rooms, their gifts and effects.
// A room is a chat room of the IM relay: creating it seeds its "baseInfo" entry (owner, name, introduction)
// that the owner's app then completes, ending it drops its entries; joining it posts the entry banner.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatroomRoutes {
    private final AppServer s;

    /** A party room; id is its number (searched by users, the IM chat room id), cName its voice channel. */
    static class Room {
        String id;
        String owner;
        String cName;
        String name;
        String content = "";
        int mode = 1;
        String password = "";
        boolean showBeckoning;
        boolean open = true;
        long created = System.currentTimeMillis();
    }

    /** A song of the background-music library. */
    static class Song {
        final long id;
        final String songName;
        final String singer;
        final int duration;
        final String key;

        Song(long id, String songName, String singer, int duration, String key) {
            this.id = id;
            this.songName = songName;
            this.singer = singer;
            this.duration = duration;
            this.key = key;
        }
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private int nextRoom = 1001;
    private final List<Song> music = new ArrayList<>();

    ChatroomRoutes(AppServer s) {
        this.s = s;
        music.add(new Song(1, "晴天派对", "派对乐队", 215, "music/party-1.mp3"));
        music.add(new Song(2, "夜空", "星光合唱团", 198, "music/party-2.mp3"));
        music.add(new Song(3, "轻松时刻", "午后乐团", 240, "music/party-3.mp3"));
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.CHATROOM_LIST, this::list);
        routes.put(ApiUrls.CHATROOM_CREATE, this::create);
        routes.put(ApiUrls.CHATROOM_SEARCH, this::search);
        routes.put(ApiUrls.CHATROOM_CHECK_PASSWORD, this::checkPassword);
        routes.put(ApiUrls.CHATROOM_UPDATE, this::update);
        routes.put(ApiUrls.CHATROOM_DESTROY, this::destroy);
        routes.put(ApiUrls.CHATROOM_BG_MUSIC_LIST, this::musicList);
        routes.put(ApiUrls.CHATROOM_SEND_GIFT, this::sendGift);
        routes.put(ApiUrls.CHATROOM_COST_RANKING, c -> ranking(c, true));
        routes.put(ApiUrls.CHATROOM_GODDESS_RANKING, c -> ranking(c, false));
        routes.put(ApiUrls.BALANCE, this::balance);
        s.im.onJoin = this::joined;
    }

    private Room open(String id) {
        Room r = id == null ? null : rooms.get(id.trim());
        return r != null && r.open ? r : null;
    }

    private Room mine(AppServer.Call c) throws AppServer.ApiError {
        Room r = open(c.get("chatroomId"));
        if (r == null) {
            throw new AppServer.ApiError(10301, "房间不存在");
        }
        if (!r.owner.equals(c.me().uId)) {
            throw new AppServer.ApiError(10302, "只有房主可以操作");
        }
        return r;
    }

    /** The room as list rows and search answers give it. */
    private JSONObject row(Room r) {
        AppServer.Account owner = s.accounts.get(r.owner);
        ImRelay.Room im = s.im.room(r.id);
        JSONObject j = new JSONObject(true);
        j.put("roomId", r.id);
        j.put("chatroomId", r.id);
        j.put("cName", r.cName);
        j.put("roomName", r.name);
        j.put("roomPhoto", owner.photo);
        j.put("peopleNum", im.members.size());
        j.put("tag", r.mode == 2 ? "密码房" : "交友");
        j.put("mode", r.mode);
        j.put("liveLottie", String.valueOf(im.members.containsKey(r.owner)));
        // a game line sent in the last five minutes
        boolean game = false;
        for (JSONObject m : im.history) {
            game |= System.currentTimeMillis() - m.getLongValue("sentTime") < 5 * 60_000
                    && String.valueOf(m.getString("content")).contains("leisureGame");
        }
        j.put("gameLottie", String.valueOf(game));
        JSONArray users = new JSONArray();
        for (String uId : im.members.keySet()) {
            AppServer.Account a = s.accounts.get(uId);
            if (a != null) {
                users.add(new JSONObject(true).fluentPut("uId", a.uId).fluentPut("photo", a.photo));
            }
        }
        j.put("users", users);
        return j;
    }

    /** CHATROOM_LIST: the open rooms, fullest first, and whether the caller may have a room of their own. */
    private Object list(AppServer.Call c) {
        List<Room> open = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.open) {
                open.add(r);
            }
        }
        open.sort(Comparator.comparingInt((Room r) -> -s.im.room(r.id).members.size()).thenComparing(r -> -r.created));
        JSONArray list = new JSONArray();
        for (Room r : open) {
            list.add(row(r));
        }
        JSONObject d = new JSONObject(true);
        d.put("showMyroom", c.caller != null && !c.caller.tourist);
        d.put("chatroomList", list);
        return d;
    }

    /** CHATROOM_CREATE: the caller's open room, else a new one whose IM chat room gets its base info. */
    private Object create(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        if (me.tourist) {
            throw new AppServer.ApiError(10303, "游客不能创建房间");
        }
        Room room = null;
        for (Room r : rooms.values()) {
            if (r.open && r.owner.equals(me.uId)) {
                room = r;
            }
        }
        if (room == null) {
            room = new Room();
            room.id = "" + nextRoom++;
            room.owner = me.uId;
            room.cName = "party_" + room.id;
            room.name = me.nickName + "的派对";
            rooms.put(room.id, room);
            ImRelay.Room im = s.im.room(room.id);
            im.entries.clear();
            im.history.clear();
            JSONObject info = new JSONObject(true);
            info.put("RO", new JSONObject(true).fluentPut("id", me.uId).fluentPut("nickname", me.nickName)
                    .fluentPut("portrait", me.photo).fluentPut("gender", "0".equals(me.sex) ? 0 : 1));
            info.put("RI", new JSONObject(true).fluentPut("name", room.name));
            info.put("PI", new JSONObject(true).fluentPut("content", room.content));
            im.entries.put("baseInfo", info.toJSONString());
        }
        JSONObject d = new JSONObject(true);
        d.put("chatroomId", room.id);
        d.put("cName", room.cName);
        return d;
    }

    /** CHATROOM_SEARCH (chatroomId): the open room with that number, else a message. */
    private Object search(AppServer.Call c) {
        Room r = open(c.get("chatroomId"));
        JSONObject d = new JSONObject(true);
        if (r == null) {
            d.put("message", "房间不存在或已结束");
        } else {
            d.put("chatRoom", row(r));
        }
        return d;
    }

    /** CHATROOM_CHECK_PASSWORD (chatroomId, password): flag, with a message when wrong. */
    private Object checkPassword(AppServer.Call c) throws AppServer.ApiError {
        Room r = open(c.get("chatroomId"));
        if (r == null) {
            throw new AppServer.ApiError(10301, "房间不存在");
        }
        boolean ok = r.mode != 2 || r.password.equals(c.get("password", ""));
        JSONObject d = new JSONObject(true);
        d.put("flag", ok);
        if (!ok) {
            d.put("message", "房间密码错误");
        }
        return d;
    }

    /** CHATROOM_UPDATE (chatroomId, password, mode, showBeckoning, name, content): the owner's settings. */
    private Object update(AppServer.Call c) throws AppServer.ApiError {
        Room r = mine(c);
        r.mode = c.getInt("mode", r.mode);
        r.password = r.mode == 2 ? c.get("password", r.password) : "";
        if (c.get("showBeckoning") != null) {
            r.showBeckoning = Boolean.parseBoolean(c.get("showBeckoning"));
        }
        r.name = c.get("name", r.name);
        if (c.get("content") != null) {
            r.content = c.get("content");
        }
        return new JSONObject();
    }

    /** CHATROOM_DESTROY (chatroomId): the owner ends the party; its IM chat room loses its state. */
    private Object destroy(AppServer.Call c) throws AppServer.ApiError {
        Room r = mine(c);
        r.open = false;
        s.im.room(r.id).entries.clear();
        return new JSONObject();
    }

    /** CHATROOM_BG_MUSIC_LIST: the music library (BgMusic; url relative to the image host, as the caller prefixes it). */
    private Object musicList(AppServer.Call c) {
        JSONArray list = new JSONArray();
        for (Song m : music) {
            list.add(new JSONObject(true).fluentPut("id", m.id).fluentPut("songName", m.songName)
                    .fluentPut("singer", m.singer).fluentPut("duration", m.duration).fluentPut("url", m.key));
        }
        return list;
    }

    /** CHATROOM_SEND_GIFT (coin, count, giftId, goddessIds, chatroomId): count of the catalog's gift to
     *  each receiver (as SEND_GIFT, the VIP-only ones need VIP), paid by the caller at the catalog's price,
     *  whatever coin says; nothing is given when the coins don't cover them all. */
    private Object sendGift(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Room r = open(c.get("chatroomId"));
        if (r == null) {
            throw new AppServer.ApiError(10301, "房间不存在");
        }
        ChatRoutes.Gift gift = ChatRoutes.gift(s, me, c.get("giftId"));
        int count = c.getInt("count", 1);
        List<AppServer.Account> receivers = new ArrayList<>();
        for (String id : c.get("goddessIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                receivers.add(s.account(id.trim()));
            }
        }
        if (receivers.isEmpty() || count < 1) {
            throw new AppServer.ApiError(10030, "请选择礼物和赠送对象");
        }
        if ((long) gift.coin * count * receivers.size() > me.coins) {
            throw new AppServer.ApiError(10074, "钻石不足，请充值");
        }
        for (AppServer.Account to : receivers) {
            s.give(me, to, gift.id, gift.name, gift.pic(), count, gift.coin, r.id);
        }
        JSONObject d = new JSONObject(true);
        d.put("coin", me.coins);
        return d;
    }

    /** CHATROOM_COST_RANKING / CHATROOM_GODDESS_RANKING (chatroomId, abbr day|year): givers (or receivers)
     *  of the room's gifts by coins, today or in all. */
    private Object ranking(AppServer.Call c, boolean givers) {
        String room = c.get("chatroomId", "");
        boolean today = "day".equals(c.get("abbr"));
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (AppServer.GiftRecord g : s.gifts) {
            boolean inTime = !today || LocalDate.now().equals(
                    java.time.Instant.ofEpochMilli(g.time).atZone(ZoneId.systemDefault()).toLocalDate());
            if (room.equals(g.roomId) && inTime) {
                sums.merge(givers ? g.from : g.to, g.coins, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : order) {
            AppServer.Account a = s.accounts.get(e.getKey());
            JSONObject j = new JSONObject(true);
            j.put("uId", a.uId);
            j.put("nickName", a.nickName);
            j.put("photo", a.photo);
            j.put("sex", "0".equals(a.sex) ? 0 : 1);
            j.put("age", a.age());
            j.put("city", a.city);
            j.put("value", "" + e.getValue());
            list.add(j);
        }
        return list;
    }

    /** BALANCE: the caller's wallet (Wallet: coin, goldBean = income). */
    private Object balance(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        JSONObject d = new JSONObject(true);
        d.put("coin", me.coins);
        d.put("goldBean", me.income);
        return d;
    }

    /** A user joined a room's IM chat room: the others (and the user) see the entry banner with the
     *  user's wealth level, which grows with the coins the user has spent. */
    private void joined(String roomId, String uId) {
        AppServer.Account a = s.accounts.get(uId);
        if (open(roomId) == null || a == null) {
            return;
        }
        int spent = 0;
        for (AppServer.CoinMove m : s.coinMoves) {
            if (m.uId.equals(uId) && m.coins < 0) {
                spent -= m.coins;
            }
        }
        int level = spent == 0 ? 0 : Math.min(30, 1 + spent / 1000);
        JSONObject entry = new JSONObject(true);
        entry.put("userId", Long.parseLong(uId));
        entry.put("userName", a.nickName);
        entry.put("portrait", a.photo);
        entry.put("effectType", Math.min(3, level / 10));
        entry.put("effectResourceUrl", "");
        entry.put("wealthLv", new JSONObject(true).fluentPut("userId", Long.parseLong(uId))
                .fluentPut("wealthLevel", level).fluentPut("img", ""));
        JSONObject text = new JSONObject(true);
        text.put("id", uId);
        text.put("content", entry.toJSONString());
        text.put("extra", new JSONObject(true).fluentPut("type", "welcomeDanmu").toJSONString());
        text.put("user", new JSONObject(true).fluentPut("id", uId).fluentPut("name", a.nickName).fluentPut("portrait", a.photo));
        s.im.post(roomId, uId, "RC:Chatroom:Text", JSON.toJSONString(text));
    }
}
