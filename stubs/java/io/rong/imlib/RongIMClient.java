/*
 * Stand-in for RongCloud IMLib's RongIMClient (not served by any registry): an IM client that keeps
 * the current user's messages in memory (ids, send state, unread flags) and talks to the IM relay at
 * the server set by setServerInfo: POST form-encoded, answers {"code", "msg", "data"} (code 200 = OK).
 * It connects with a token, sends through /im/send, polls /im/poll every 500 ms while connected and
 * hands each arriving message, decoded into its registered MessageContent class through that class's
 * (byte[]) constructor, to the OnReceiveMessageListener. Chat rooms (join, quit, info, history,
 * key-value entries) go to the relay too. When the relay answers a poll with 31010 (the same user
 * connected on another device), the client stops and tells the ConnectionStatusListener
 * KICKED_OFFLINE_BY_OTHER_CLIENT. Network work runs on background threads; every callback runs on the
 * main looper.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-worker");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    /** Each user's messages in arrival order, and how far each user's polling got; guarded by STORES. */
    private static final Map<String, List<Message>> STORES = new HashMap<>();
    private static final Map<String, Long> SEQS = new HashMap<>();
    private static List<Message> store = new ArrayList<>();
    private static Context context;
    private static String server;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    /** The relay's id of this connection, sent with each poll. */
    private static volatile String session;
    private static volatile String token;
    private static volatile String userId;
    private static String storeKey;
    private static volatile long seq;
    private static volatile Thread poller;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static int nextMessageId = 1;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(RichContentMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context (for the last user id); the app key is not needed by the relay.
     *  Another application (a new installation: the next test) starts with an empty local store. */
    public static void init(Context ctx, String appKey) {
        Context app = ctx.getApplicationContext();
        if (context != null && context != app) {
            synchronized (STORES) {
                STORES.clear();
                SEQS.clear();
                store = new ArrayList<>();
                userId = null;
                seq = 0;
            }
            poller = null;
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        }
        context = app;
    }

    /** Points the client at the IM relay: navi is its base URL (the file server is not used). */
    public static void setServerInfo(String naviServer, String fileServer) {
        server = naviServer.endsWith("/") ? naviServer.substring(0, naviServer.length() - 1) : naviServer;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        // Throws IllegalArgumentException here, where the SDK throws its own checked
        // AnnotationNotFoundException for a class that has no MessageTag.
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        TYPES.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static RongIMClient connect(final String imToken, final ConnectCallback callback) {
        status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        token = imToken;
        request("/im/connect", data -> {
            String id = ((JSONObject) data).getString("userId");
            session = ((JSONObject) data).getString("session");
            synchronized (STORES) {
                // kept per relay and user: a relay counts its own sequence numbers
                String key = server + " " + id;
                if (storeKey != null) SEQS.put(storeKey, seq);
                store = STORES.computeIfAbsent(key, k -> new ArrayList<>());
                seq = SEQS.getOrDefault(key, 0L);
                storeKey = key;
                userId = id;
            }
            if (context != null) {
                context.getSharedPreferences("RongIMClient", Context.MODE_PRIVATE).edit().putString("userId", id).apply();
            }
            // The status listener is not told of this change. In this stub it hears only of
            // KICKED_OFFLINE_BY_OTHER_CLIENT, while the SDK reports each status change, such as
            // CONNECTING and CONNECTED.
            status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            startPolling();
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(id);
            }
        }, code -> {
            status = code == ErrorCode.RC_CONN_TOKEN_INCORRECT
                    ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT : ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
            // Only 30002 and 31004 survive this mapping by value; any other relay code,
            // PARAMETER_ERROR included, reaches the callback as ConnectionErrorCode.UNKNOWN.
            if (callback != null) callback.onError(ConnectionErrorCode.valueOf(code.getValue()));
        });
        return INSTANCE;
    }

    /** The connected user, else the one of the last connect (kept like the real client's preferences). */
    public String getCurrentUserId() {
        if (userId == null && context != null) {
            return context.getSharedPreferences("RongIMClient", Context.MODE_PRIVATE).getString("userId", null);
        }
        return userId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are dropped and never reach the relay, whereas the SDK uses
        // them for the push notification a recipient gets while offline.
        send(message, callback == null ? null : callback::onAttached, callback == null ? null : callback::onSuccess,
                callback == null ? null : callback::onError);
    }

    /** The image is sent as its uri (no file upload: the relay carries no files). */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, final SendImageMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        send(message, callback == null ? null : m -> {
            callback.onAttached(m);
            // Progress is reported once, at 100, right after onAttached, where the SDK reports
            // upload progress step by step as the image goes to the file server.
            callback.onProgress(m, 100);
        }, callback == null ? null : callback::onSuccess, callback == null ? null : callback::onError);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(getCurrentUserId());
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        message.setObjectName(objectName(content));
        // a stored message has its unique id, like a sent one
        message.setUId(java.util.UUID.randomUUID().toString());
        keep(message);
        if (callback != null) onMain(() -> callback.onSuccess(message));
    }

    /** Up to count stored messages of the conversation older than oldestMessageId (-1: the latest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final List<Message> list = new ArrayList<>();
        synchronized (STORES) {
            for (int i = store.size() - 1; i >= 0 && list.size() < count; i--) {
                Message m = store.get(i);
                if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)
                        && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) {
                    list.add(m);
                }
            }
        }
        if (callback != null) onMain(() -> callback.onSuccess(list));
    }

    public void deleteMessages(int[] messageIds, final ResultCallback<Boolean> callback) {
        synchronized (STORES) {
            for (int id : messageIds) {
                store.removeIf(m -> m.getMessageId() == id);
            }
        }
        if (callback != null) onMain(() -> callback.onSuccess(true));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (STORES) {
            for (Message m : store) {
                if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)) {
                    m.getReceivedStatus().setRead();
                }
            }
        }
        if (callback != null) onMain(() -> callback.onSuccess(true));
    }

    /** Unread received messages of counted types, chat rooms left out. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (STORES) {
            for (Message m : store) {
                if (unread(m) && m.getConversationType() != Conversation.ConversationType.CHATROOM) {
                    count++;
                }
            }
        }
        final int unread = count;
        if (callback != null) onMain(() -> callback.onSuccess(unread));
    }

    /**
     * One conversation per (type, targetId) of the stored messages of the given types, the one with the
     * latest message first: that message's content, sender, object name and time, and the unread count
     * as getTotalUnreadCount counts it.
     */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        Map<String, Conversation> conversations = new LinkedHashMap<>();
        synchronized (STORES) {
            for (int i = store.size() - 1; i >= 0; i--) {
                Message m = store.get(i);
                if (!wanted.contains(m.getConversationType())) continue;
                String key = m.getConversationType().getValue() + ":" + m.getTargetId();
                Conversation c = conversations.get(key);
                if (c == null) {
                    c = new Conversation();
                    c.setConversationType(m.getConversationType());
                    c.setTargetId(m.getTargetId());
                    c.setLatestMessage(m.getContent());
                    c.setSenderUserId(m.getSenderUserId());
                    c.setObjectName(m.getObjectName());
                    c.setSentTime(m.getSentTime());
                    conversations.put(key, c);
                }
                if (unread(m)) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        final List<Conversation> list = new ArrayList<>(conversations.values());
        if (callback != null) onMain(() -> callback.onSuccess(list));
    }

    /** Joins the room, then hands its latest defMessageCount messages (-1: none) to the receive listener. */
    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        request("/im/chatroom/join", data -> {
            if (callback != null) callback.onSuccess();
            // A count of 0 fetches nothing here, the same as -1, where the SDK pulls a default
            // batch of 10 messages on entering the room.
            if (defMessageCount > 0) {
                request("/im/chatroom/history", history -> {
                    List<Message> list = messages((JSONArray) history);
                    Collections.reverse(list);
                    for (Message m : list) keep(m);
                    for (int i = 0; i < list.size(); i++) {
                        if (receiveListener != null) receiveListener.onReceived(list.get(i), list.size() - 1 - i);
                    }
                }, null, "roomId", chatRoomId, "before", "0", "count", String.valueOf(defMessageCount));
            }
        }, callback == null ? null : callback::onError, "roomId", chatRoomId);
    }

    public void quitChatRoom(String chatRoomId, final OperationCallback callback) {
        request("/im/chatroom/quit", data -> {
            if (callback != null) callback.onSuccess();
        }, callback == null ? null : callback::onError, "roomId", chatRoomId);
    }

    public void getChatRoomInfo(final String chatRoomId, int count, final ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        request("/im/chatroom/info", data -> {
            JSONObject info = (JSONObject) data;
            List<ChatRoomMemberInfo> members = new ArrayList<>();
            JSONArray array = info.getJSONArray("members");
            for (int i = 0; array != null && i < array.size(); i++) {
                JSONObject m = array.getJSONObject(i);
                members.add(new ChatRoomMemberInfo(m.getString("userId"), m.getLongValue("joinTime")));
            }
            if (callback != null) callback.onSuccess(new ChatRoomInfo(chatRoomId, order, info.getIntValue("totalMemberCount"), members));
        }, callback == null ? null : callback::onError, "roomId", chatRoomId, "count", String.valueOf(count),
                "order", String.valueOf(order.getValue()));
    }

    /**
     * Up to count messages of the room from the relay: before recordTime (0: now) for DESC, newest
     * first; in ascending time order for ASC.
     */
    public void getChatroomHistoryMessages(String chatRoomId, long recordTime, int count, final TimestampOrder order,
                                           final IRongCallback.IChatRoomHistoryMessageCallback callback) {
        request("/im/chatroom/history", data -> {
            List<Message> list = messages((JSONArray) data);
            long syncTime = list.isEmpty() ? 0 : list.get(list.size() - 1).getSentTime();
            if (order == TimestampOrder.RC_TIMESTAMP_ASC) Collections.reverse(list);
            if (callback != null) callback.onSuccess(list, syncTime);
        }, callback == null ? null : callback::onError, "roomId", chatRoomId, "before", String.valueOf(recordTime),
                "count", String.valueOf(count));
    }

    public void getChatRoomEntry(String chatRoomId, String key, final ResultCallback<Map<String, String>> callback) {
        request("/im/chatroom/entry/get", data -> {
            if (callback != null) callback.onSuccess(entries(data));
        }, callback == null ? null : callback::onError, "roomId", chatRoomId, "key", key);
    }

    public void getAllChatRoomEntries(String chatRoomId, final ResultCallback<Map<String, String>> callback) {
        request("/im/chatroom/entry/all", data -> {
            if (callback != null) callback.onSuccess(entries(data));
        }, callback == null ? null : callback::onError, "roomId", chatRoomId);
    }

    /** Sets the entry; the relay tells the room's members with an "RC:chrmKVNotiMsg" message. */
    public void forceSetChatRoomEntry(String chatRoomId, String key, String value, boolean sendNotification, boolean autoDelete,
                                      String notificationExtra, final OperationCallback callback) {
        // sendNotification and autoDelete are not sent to the relay and have no effect. In the SDK
        // they choose whether the room is notified and whether the entry is removed when the user
        // who set it leaves.
        request("/im/chatroom/entry/set", data -> {
            if (callback != null) callback.onSuccess();
        }, callback == null ? null : callback::onError, "roomId", chatRoomId, "key", key, "value", value, "extra", notificationExtra);
    }

    public void forceRemoveChatRoomEntry(String chatRoomId, String key, boolean sendNotification, String notificationExtra,
                                         final OperationCallback callback) {
        // sendNotification is not sent to the relay and has no effect, where in the SDK it chooses
        // whether the room's members are notified of the removal.
        request("/im/chatroom/entry/remove", data -> {
            if (callback != null) callback.onSuccess();
        }, callback == null ? null : callback::onError, "roomId", chatRoomId, "key", key, "extra", notificationExtra);
    }

    // ---- the work behind the members above ----

    private interface Answer {
        void on(Object data);
    }

    private interface Failure {
        void on(ErrorCode code);
    }

    private interface OnMessage {
        void on(Message message);
    }

    private interface OnSendError {
        void on(Message message, ErrorCode code);
    }

    private static void send(final Message message, final OnMessage attached, final OnMessage sent, final OnSendError failed) {
        MessageContent content = message.getContent();
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(INSTANCE.getCurrentUserId());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (message.getSentTime() == 0) message.setSentTime(System.currentTimeMillis());
        byte[] body = content == null ? null : content.encode();
        if (body == null || message.getConversationType() == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (failed != null) onMain(() -> failed.on(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        message.setObjectName(objectName(content));
        keep(message);
        if (attached != null) onMain(() -> attached.on(message));
        request("/im/send", data -> {
            JSONObject answer = (JSONObject) data;
            message.setUId(answer.getString("uId"));
            if (answer.containsKey("sentTime")) message.setSentTime(answer.getLongValue("sentTime"));
            message.setSentStatus(Message.SentStatus.SENT);
            if (sent != null) sent.on(message);
        }, code -> {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (failed != null) failed.on(message, code);
        }, "type", String.valueOf(message.getConversationType().getValue()), "targetId", message.getTargetId(),
                "objectName", message.getObjectName(), "content", new String(body, StandardCharsets.UTF_8), "extra", message.getExtra());
    }

    /** Gives the message a local id and stores it when its type is persisted. */
    private static void keep(Message message) {
        synchronized (STORES) {
            message.setMessageId(nextMessageId++);
            if ((flag(message.getContent()) & MessageTag.ISPERSISTED) != 0) store.add(message);
        }
    }

    /** A received message not read yet, of a type counted as unread. */
    private static boolean unread(Message m) {
        return m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                && (flag(m.getContent()) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private static int flag(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static String objectName(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static void startPolling() {
        final String owner = userId;
        Thread thread = new Thread(() -> {
            while (poller == Thread.currentThread() && status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                try {
                    JSONObject answer = post("/im/poll", "after", String.valueOf(seq), "session", session);
                    if (answer.getIntValue("code") == 31010 && poller == Thread.currentThread()) {
                        status = ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
                        onMain(() -> {
                            if (statusListener != null) statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        });
                        return;
                    }
                    JSONObject data = answer.getIntValue("code") == 200 ? answer.getJSONObject("data") : null;
                    final List<Message> arrived = messages(data == null ? null : data.getJSONArray("messages"));
                    boolean current;
                    synchronized (STORES) {
                        current = data != null && poller == Thread.currentThread() && owner.equals(userId);
                        if (current) {
                            for (Message m : arrived) keep(m);
                            seq = Math.max(seq, data.getLongValue("seq"));
                        }
                    }
                    if (current && !arrived.isEmpty()) {
                        onMain(() -> {
                            for (int i = 0; i < arrived.size(); i++) {
                                if (receiveListener != null) receiveListener.onReceived(arrived.get(i), arrived.size() - 1 - i);
                            }
                        });
                    }
                } catch (Exception e) {
                    // the relay is out of reach: try again at the next round
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rong-poll");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    /** Relay messages as received Messages; those of unregistered types are left out. */
    private static List<Message> messages(JSONArray array) {
        List<Message> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject j = array.getJSONObject(i);
            Class<? extends MessageContent> type = TYPES.get(j.getString("objectName"));
            // Messages of unregistered types are dropped here, where the SDK hands them on to the
            // listener as UnknownMessage content.
            if (type == null) continue;
            MessageContent content;
            try {
                String text = j.getString("content");
                content = type.getConstructor(byte[].class).newInstance((Object) (text == null ? "{}" : text).getBytes(StandardCharsets.UTF_8));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                continue;
            }
            Message m = Message.obtain(j.getString("targetId"), Conversation.ConversationType.setValue(j.getIntValue("type")), content);
            m.setSenderUserId(j.getString("senderUserId"));
            m.setObjectName(j.getString("objectName"));
            m.setExtra(j.getString("extra"));
            m.setSentTime(j.getLongValue("sentTime"));
            m.setReceivedTime(System.currentTimeMillis());
            m.setUId(j.getString("uId"));
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setSentStatus(Message.SentStatus.SENT);
            list.add(m);
        }
        return list;
    }

    private static Map<String, String> entries(Object data) {
        Map<String, String> map = new LinkedHashMap<>();
        if (data instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) data).entrySet()) {
                map.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    /** Runs a relay call on the worker thread and answers on the main thread: data on code 200, else the error. */
    private static void request(final String path, final Answer ok, final Failure failed, final String... params) {
        WORKER.execute(() -> {
            ErrorCode code;
            try {
                JSONObject answer = post(path, params);
                if (answer.getIntValue("code") == 200) {
                    final Object data = answer.get("data");
                    onMain(() -> ok.on(data));
                    return;
                }
                code = ErrorCode.valueOf(answer.getIntValue("code"));
            } catch (Exception e) {
                code = ErrorCode.RC_NET_UNAVAILABLE;
            }
            final ErrorCode error = code;
            if (failed != null) onMain(() -> failed.on(error));
        });
    }

    private static JSONObject post(String path, String... params) throws IOException {
        StringBuilder body = new StringBuilder("token=").append(URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                body.append('&').append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) throw new IOException("HTTP " + connection.getResponseCode());
        try (InputStream stream = in) {
            return JSON.parseObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- the callback types and codes ----

    public interface OnReceiveMessageListener {
        /** left: how many messages of the same batch are still to come. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only five states exist. The SDK's enum also has others, such as NETWORK_UNAVAILABLE,
         * which this client never reports; a relay that is out of reach leaves the status at
         * CONNECTED while polling retries.
         */
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum TimestampOrder {
        RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC
    }

    /**
     * Only five of the SDK's many codes exist. valueOf turns any other code the relay answers with
     * into UNKNOWN, so callers that switch on specific SDK codes will see UNKNOWN instead.
     */
    public enum ErrorCode {
        UNKNOWN(-1), NOT_IN_CHATROOM(23406), RC_NET_UNAVAILABLE(30002), RC_CONN_TOKEN_INCORRECT(31004), PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.value == code) return c;
            }
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode c : values()) {
                if (c.value == code) return c;
            }
            return UNKNOWN;
        }
    }
}
