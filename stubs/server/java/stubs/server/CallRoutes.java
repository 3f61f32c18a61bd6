// Part of the replacement of the app's backend (see AppServer): the routes of one-to-one calls and their billing.
// Besides the HTTP routes it serves the billing socket that SocketThread opens (a plain TCP server on a
// loopback port, in the frames that SocketThread reads and writes) and the channels behind the RTC stand-in (/rtc/…): who is
// in which call channel, so that each side learns when the other joins or leaves.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CallRoutes {
    private final AppServer s;

    /** A call a paying user started (CHAT_DEDUCTION): its channel, the two sides and the kind (1 voice, 2 video). */
    static class CallRecord {
        String channel;
        String caller;
        String callee;
        int type;
        String videoId;
        long started = System.currentTimeMillis();
        long ended;
        int minutes;
    }

    /** Calls by channel, newest last. */
    private final Map<String, CallRecord> calls = new LinkedHashMap<>();
    /** Members (RTC uids) of each channel of the RTC stand-in. */
    private final Map<String, Set<Integer>> channels = new LinkedHashMap<>();
    /** Messages archived through the socket ("chat" records), and answers to video-chat requests. */
    final List<JSONObject> archive = new ArrayList<>();
    final List<JSONObject> videoChatAnswers = new ArrayList<>();
    private ServerSocket socket;

    CallRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.CHECK_CALL_PRICE, this::checkCallPrice);
        routes.put(ApiUrls.CHAT_PRICE, c -> chatPrice(c, 2));
        routes.put(ApiUrls.CHAT_PRICE_UNITE, c -> chatPrice(c, 1));
        routes.put(ApiUrls.CHAT_DEDUCTION, this::chatDeduction);
        routes.put(ApiUrls.SAY_HI_STATUS, this::sayHiStatus);
        routes.put(ApiUrls.VIDEO_PHOTO, this::videoPhoto);
        routes.put(ApiUrls.VIDEO_CHAT_REQUEST, this::videoChatRequest);
        routes.put(ApiUrls.VIDEO_CHAT_REJECT, this::videoChatReject);
        routes.put("/rtc/join", this::rtcJoin);
        routes.put("/rtc/leave", this::rtcLeave);
        routes.put("/rtc/poll", this::rtcPoll);
    }

    /** The price a minute of a call with this partner: the partner's voice (type 1) or video (2) price. */
    private static int price(AppServer.Account partner, int type) {
        return type == 1 ? partner.voicePrice : partner.videoPrice;
    }

    /** CHECK_CALL_PRICE (price): what the caller has for a call (PersonalBean.currentIncome): the coins of
     *  a paying user, the income of a sex-"0" one; the app compares it with the price. */
    private Object checkCallPrice(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        JSONObject d = new JSONObject(true);
        d.put("currentIncome", "0".equals(me.sex) ? me.income : me.coins);
        d.put("balance", me.coins);
        return d;
    }

    /** CHAT_PRICE (video) / CHAT_PRICE_UNITE (voice) (targetId): the partner's prices and the caller's
     *  coins (ChatPriceUnite); voidePrice is the price a minute of this kind of call. */
    private Object chatPrice(AppServer.Call c, int type) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account partner = s.account(c.get("targetId"));
        JSONObject d = new JSONObject(true);
        d.put("voicePrice", partner.voicePrice);
        d.put("voidePrice", price(partner, type));
        d.put("balance", me.coins);
        return d;
    }

    /** CHAT_DEDUCTION (uId, targetId, roomNum, type): the caller opens a call in channel roomNum; it goes on
     *  (flag true) when the coins pay at least a minute (ChatDeduction: balance, minuteCount). The minutes
     *  are paid through the billing socket while the two talk. */
    private Object chatDeduction(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account partner = s.account(c.get("targetId"));
        String channel = c.get("roomNum");
        if (channel == null || channel.isEmpty()) {
            throw new AppServer.ApiError(10030, "roomNum is required");
        }
        int type = c.getInt("type", 2);
        int unit = price(partner, type);
        boolean paying = !"0".equals(me.sex);
        boolean flag = !paying || me.coins >= unit;
        if (flag) {
            CallRecord call = new CallRecord();
            call.channel = channel;
            call.caller = me.uId;
            call.callee = partner.uId;
            call.type = type;
            calls.remove(channel);
            calls.put(channel, call);
        }
        JSONObject d = new JSONObject(true);
        d.put("uId", Integer.parseInt(me.uId));
        d.put("targetId", Integer.parseInt(partner.uId));
        d.put("type", type);
        d.put("roomNum", channel);
        d.put("gradePrice", "" + unit);
        d.put("minuteCount", unit > 0 ? me.coins / unit : 0);
        d.put("balance", me.coins);
        d.put("flag", flag);
        return d;
    }

    /** SAY_HI_STATUS (voiceType, targetuId): after a call, the partner counts as greeted (SayHiStatusModel). */
    private Object sayHiStatus(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account partner = s.account(c.get("targetuId"));
        me.greeted.add(partner.uId);
        JSONObject d = new JSONObject(true);
        d.put("sayHiStatus", 1);
        return d;
    }

    /** VIDEO_PHOTO (targetUid): what the called side shows while it rings: the caller's cover video
     *  (type 0, videoUrl) or, without one, the portrait (type 1). */
    private Object videoPhoto(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        AppServer.Account a = s.account(c.get("targetUid"));
        JSONObject d = new JSONObject(true);
        boolean video = a.coverVideo != null && !a.coverVideo.isEmpty();
        d.put("type", video ? 0 : 1);
        d.put("videoUrl", video ? a.coverVideo : "");
        return d;
    }

    /** VIDEO_CHAT_REQUEST (count, targetUid): the user takes up a woman's video-chat request; it needs the
     *  coins of a minute of her video price (else 10074) and answers that price (a number). */
    private Object videoChatRequest(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account from = s.account(c.get("targetUid"));
        if (!"0".equals(me.sex) && me.coins < from.videoPrice) {
            throw new AppServer.ApiError(10074, "钻石不足，请充值");
        }
        videoChatAnswers.add(new JSONObject(true).fluentPut("uId", me.uId).fluentPut("targetUid", from.uId)
                .fluentPut("count", c.get("count")).fluentPut("accepted", true));
        return from.videoPrice;
    }

    /** VIDEO_CHAT_REJECT (count): the user turns a video-chat request down. */
    private Object videoChatReject(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        videoChatAnswers.add(new JSONObject(true).fluentPut("uId", me.uId).fluentPut("count", c.get("count"))
                .fluentPut("accepted", false));
        return null;
    }

    // ---- the channels of the RTC stand-in ----

    /** /rtc/join (channel, uid): the RTC uid joins the channel. Without a channel, a user (token) joins
     *  the newest open call made to them, as the called side's app does when it takes the call. */
    private Object rtcJoin(AppServer.Call c) throws AppServer.ApiError {
        String channel = c.get("channel");
        if (channel == null || channel.isEmpty()) {
            AppServer.Account me = c.me();
            for (CallRecord call : calls.values()) {
                if (call.ended == 0 && call.callee.equals(me.uId)) {
                    channel = call.channel;
                }
            }
            if (channel == null) {
                throw new AppServer.ApiError(10031, "no call to join");
            }
        }
        int uid = c.getInt("uid", c.caller != null ? Integer.parseInt(c.caller.uId) : 0);
        if (uid == 0) {
            throw new AppServer.ApiError(10030, "uid is required");
        }
        channels.computeIfAbsent(channel, k -> new LinkedHashSet<>()).add(uid);
        return members(channel);
    }

    /** /rtc/leave (channel, uid): the uid leaves; an empty channel is gone. A user (token) without a
     *  channel leaves every channel. */
    private Object rtcLeave(AppServer.Call c) throws AppServer.ApiError {
        String channel = c.get("channel");
        int uid = c.getInt("uid", c.caller != null ? Integer.parseInt(c.caller.uId) : 0);
        for (String name : new ArrayList<>(channels.keySet())) {
            if (channel == null || channel.isEmpty() || name.equals(channel)) {
                channels.get(name).remove(uid);
                if (channels.get(name).isEmpty()) {
                    channels.remove(name);
                }
            }
        }
        return channel == null ? null : members(channel);
    }

    /** /rtc/poll (channel): who is in the channel. */
    private Object rtcPoll(AppServer.Call c) {
        return members(c.get("channel"));
    }

    private JSONObject members(String channel) {
        JSONObject d = new JSONObject(true);
        d.put("channel", channel);
        d.put("users", new JSONArray(new ArrayList<>(channels.getOrDefault(channel, new LinkedHashSet<>()))));
        return d;
    }

    // ---- the billing socket ----

    /** Opens the billing socket on a free loopback port. */
    void startSocket() {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the billing socket", e);
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serveSocket(client), "billing-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "billing-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int socketPort() {
        return socket.getLocalPort();
    }

    void stopSocket() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** One connection: text frames ending in \r\n (a heartbeat "hb", or a JSON array of records); each
     *  answer is the envelope followed by "rx", as SocketThread reads it. */
    private void serveSocket(Socket client) {
        try (Socket sock = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = sock.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.equals("hb") || !line.startsWith("[")) {
                    continue;
                }
                JSONArray records;
                try {
                    records = JSON.parseArray(line);
                } catch (RuntimeException e) {
                    continue;
                }
                for (int i = 0; i < records.size(); i++) {
                    JSONObject answer;
                    synchronized (s.lock) {
                        answer = record(records.getJSONObject(i));
                    }
                    if (answer != null) {
                        out.write((answer.toJSONString() + "rx\r\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** The answer to one record, or null when none is due. */
    private JSONObject record(JSONObject r) {
        String method = r.getString("method");
        String uId = r.containsKey("uId") ? r.getString("uId") : r.getString("uid");
        if ("deduction".equals(method)) {
            return deduct(uId, r.getString("targetId"), r.getIntValue("type"));
        }
        if ("makeVideo".equals(method)) {
            CallRecord call = calls.get(r.getString("cname"));
            if (call == null) {
                // the called side's join of a call this server did not see opened
                call = new CallRecord();
                call.channel = r.getString("cname");
                call.caller = r.getString("uid1");
                call.callee = r.getString("uid2");
                call.type = call.channel != null && call.channel.contains("_T_") ? 1 : 2;
                calls.put(call.channel, call);
            }
            if (call.videoId == null) {
                call.videoId = s.newId();
            }
            return envelope(200, "success", new JSONObject(true).fluentPut("videoId", call.videoId));
        }
        if ("stopVideo".equals(method)) {
            for (CallRecord call : calls.values()) {
                if (call.videoId != null && call.videoId.equals(r.getString("videoId")) && call.ended == 0) {
                    call.ended = System.currentTimeMillis();
                }
            }
            return null;
        }
        if ("chat".equals(method) || "addSendMsg".equals(method)) {
            archive.add(r);
            return null;
        }
        return null;
    }

    /** A minute of a call: the payer's coins go down by the partner's price (voice type 1, video 2); a
     *  sex-"0" partner earns them. Too few coins is 10074, which ends the call. */
    private JSONObject deduct(String uId, String targetId, int type) {
        AppServer.Account payer = s.accounts.get(uId);
        AppServer.Account partner = targetId == null ? null : s.accounts.get(targetId);
        if (payer == null || partner == null) {
            return envelope(10020, "user not found", null);
        }
        int unit = price(partner, type);
        try {
            s.spend(payer, unit, type == 1 ? "语音通话" : "视频通话");
        } catch (AppServer.ApiError e) {
            return envelope(e.code, "balance too low", null);
        }
        if ("0".equals(partner.sex)) {
            partner.income += unit;
        }
        for (CallRecord call : calls.values()) {
            if (call.ended == 0 && (uId.equals(call.caller) || uId.equals(call.callee))
                    && (targetId.equals(call.caller) || targetId.equals(call.callee))) {
                call.minutes++;
            }
        }
        return envelope(200, "success", new JSONObject(true).fluentPut("balance", payer.coins));
    }

    private static JSONObject envelope(int code, String msg, JSONObject data) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("msg", msg);
        a.put("data", data);
        return a;
    }
}
