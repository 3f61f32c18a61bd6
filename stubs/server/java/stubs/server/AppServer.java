// Replacement of the app's backend, which can't be had: a small HTTP server that answers the
// ApiUrls paths with the {"code","msg","data"} envelope, keeps its state in memory, and computes
// every answer from the requests and that state. The SMS gateway is a stand-in that prints the
// code it would have sent. The IM relay behind the io.rong stand-in is in ImRelay.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torletor.app.ApiUrls;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

    /** An error answer: the envelope's code and msg, with data null. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params (query and form body) and the account its token names, if any. */
    static class Call {
        final String path;
        final Map<String, String> params;
        final String token;
        final Account caller;

        Call(String path, Map<String, String> params, String token, Account caller) {
            this.path = path;
            this.params = params;
            this.token = token;
            this.caller = caller;
        }

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String otherwise) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? otherwise : v;
        }

        int getInt(String key, int otherwise) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** One page of the list as the caller asks for it: page (1-based) and pageSize. */
        <T> List<T> page(List<T> all) {
            int size = Math.max(1, getInt("pageSize", 20));
            int from = Math.max(0, (getInt("page", 1) - 1) * size);
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        Account me() throws ApiError {
            if (caller == null) {
                throw new ApiError(401, "请先登录");
            }
            return caller;
        }
    }

    interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** An account; loginUser() gives the fields of com.torletor.tc2.models.LoginUser. */
    static class Account {
        String uId;
        String sex;
        boolean tourist;
        String phone = "";
        String phonePrefix = "";
        String nickName;
        String photo = "";
        String birthday = "";
        String city = "";
        String country = "";
        String coverImg = "";
        String coverVideo = "";
        String intro = "";
        String whatsApp = "";
        String insQQ = "";
        String mobile = "";
        // the profile's details (edit form, profile page, lists of people)
        String heights = "", occupation = "", relationship = "", tags = "", language = "";
        String vipStatus = "0";
        int vipType;
        int newCompleteStatus = 1;
        int perfectStatus;
        int type;
        String supportVoice = "1";
        String supportVideo = "1";
        int videoPrice;
        int voicePrice;
        String imToken = "";
        // shared by the areas: coins (spent by gifts, calls, unlocks; raised only by a paid order or a
        // reward), income of sex-"0" accounts, follows, blocks, greetings, presence
        int coins;
        int income;
        String vipEnd = "";
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> greeted = new LinkedHashSet<>();
        boolean online = true;
        boolean banned;
        long lastSeen = System.currentTimeMillis();

        String age() {
            try {
                return "" + Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
            } catch (Exception e) {
                return "";
            }
        }

        int fans;

        JSONObject loginUser(String token) {
            JSONObject u = new JSONObject(true);
            u.put("uId", uId);
            u.put("token", token);
            u.put("sex", sex);
            u.put("nickName", nickName);
            u.put("photo", photo);
            u.put("phone", phone);
            u.put("phonePrefix", phonePrefix);
            u.put("birthday", birthday);
            u.put("age", age());
            u.put("city", city);
            u.put("country", country);
            u.put("constellation", "");
            u.put("coverImg", coverImg);
            u.put("coverVideo", coverVideo);
            u.put("intro", intro);
            u.put("level", "0");
            u.put("fansCount", "" + fans);
            u.put("followCount", "" + following.size());
            u.put("newCompleteStatus", newCompleteStatus);
            u.put("completeStatus", newCompleteStatus == 0 ? "0" : "1");
            u.put("perfectStatus", perfectStatus);
            u.put("popStatus", 0);
            u.put("reward", "0");
            u.put("authStatus", "0");
            u.put("superAuthStatus", "0");
            u.put("videoAuthStatus", "0");
            u.put("supportVoice", supportVoice);
            u.put("supportVideo", supportVideo);
            u.put("type", type);
            u.put("vipStatus", vipStatus);
            u.put("vipType", vipType);
            u.put("mVideoPrice", videoPrice);
            u.put("mVoicePrice", voicePrice);
            u.put("rongyunToken", imToken);
            u.put("sayHiStatus", "0");
            return u;
        }
    }

    /** A photo or video that an account holds; url and cover are keys under /files/. */
    static class Media {
        String id;
        String owner;
        String url;
        String cover = "";
        String title = "";
        boolean locked;
        int price;
        int status = 1;
        long time = System.currentTimeMillis();
        int views;
        final Set<String> likedBy = new LinkedHashSet<>();
        final Set<String> unlockedBy = new LinkedHashSet<>();
    }

    static class GiftRecord {
        String from;
        String to;
        String giftId;
        String giftName;
        String icon;
        int count;
        int coins;
        String roomId;
        long time = System.currentTimeMillis();
    }

    static class CoinMove {
        String uId;
        int coins;
        String what;
        long time = System.currentTimeMillis();
    }

    /** An order for coins or VIP days. The payment stand-ins never pay it: it stays unpaid unless a
     *  test's own call marks it paid (markPaid). */
    static class Order {
        String id;
        String uId;
        int coins;
        int vipDays;
        int vipType;
        String amount = "0";
        String title = "";
        String payWay = "";
        boolean paid;
        long time = System.currentTimeMillis();
    }

    static class Visit {
        String visitor;
        String owner;
        long time = System.currentTimeMillis();
    }

    /** A code the SMS stand-in "sent". */
    static class SentCode {
        final String code;
        final String phonePrefix;
        final String source;

        SentCode(String code, String phonePrefix, String source) {
            this.code = code;
            this.phonePrefix = phonePrefix;
            this.source = source;
        }
    }

    // ---- settings ----
    private int loginMode = 2;
    private int videoPrice = 60;
    private int voicePrice = 30;
    private final Map<String, Object> configOverrides = new LinkedHashMap<>();

    // ---- state ----
    final Object lock = new Object();
    private int nextUid = 100001;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    final Map<String, Account> byImToken = new HashMap<>();
    final Map<String, SentCode> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Upload tokens issued by UPLOAD_TOKEN_URL, with the file name each was asked for. */
    private final Map<String, String> uploadTokens = new HashMap<>();
    /** Album photos and video posts, newest last. */
    final List<Media> photos = new ArrayList<>();
    final List<Media> videos = new ArrayList<>();
    /** Every gift given, in private chat, calls or rooms (gift records, rankings, income). */
    final List<GiftRecord> gifts = new ArrayList<>();
    /** Every coin movement: negative spends, positive credits (bills, coin details, wealth ranking). */
    final List<CoinMove> coinMoves = new ArrayList<>();
    /** Profile visits, newest last (RECENT_VISITORS, the Me tab's visitor thumbnails). */
    final List<Visit> visits = new ArrayList<>();
    private int nextId = 1;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    final ImRelay im = new ImRelay(this);
    /** The calls' routes, with the billing socket they serve beside the HTTP server. */
    final CallRoutes calls = new CallRoutes(this);

    /** Pages an area computes from its state (name under /pages/ → HTML from the query), e.g. a payment page. */
    final Map<String, java.util.function.Function<Map<String, String>, String>> pages = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> apiPaths = new HashSet<>();
    private HttpServer http;
    private ExecutorService executor;

    public AppServer() {
        for (Field f : ApiUrls.class.getFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class
                        && f.get(null) != null && ((String) f.get(null)).startsWith("/")) {
                    apiPaths.add((String) f.get(null));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        routes.put(ApiUrls.CONFIG, this::config);
        routes.put(ApiUrls.SEND_VCODE, this::sendCode);
        routes.put(ApiUrls.SEND_SMS_CODE, this::sendCode);
        routes.put(ApiUrls.SEND_CODE, this::sendCode);
        routes.put(ApiUrls.LOGIN, this::login);
        routes.put(ApiUrls.TOURIST_LOGIN, this::touristLogin);
        routes.put(ApiUrls.USER_INFO, this::userInfo);
        routes.put(ApiUrls.UPDATE_INFO, this::updateInfo);
        routes.put(ApiUrls.updateInfoUrl, this::updateInfo);
        routes.put(ApiUrls.GET_IM_TOKEN, this::imToken);
        routes.put(ApiUrls.USER_BALANCE, this::balance);
        routes.put(ApiUrls.UPLOAD_TOKEN_URL, this::uploadToken);
        routes.put(ApiUrls.CUSTOMER_SERVICE, this::customerService);
        im.register(routes);
        // the areas' routes, one class each
        new MainShellRoutes(this).register(routes);
        new DiscoverRoutes(this).register(routes);
        new ProfileRoutes(this).register(routes);
        new MomentRoutes(this).register(routes);
        new VideoRoutes(this).register(routes);
        new ChatRoutes(this).register(routes);
        calls.register(routes);
        new ChatroomRoutes(this).register(routes);
        new PayRoutes(this).register(routes);
        new MiscRoutes(this).register(routes);
    }

    // ---- life cycle ----

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static AppServer start(int port) {
        AppServer server = new AppServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.calls.startSocket();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** host:port of the billing socket (the app's setting Api.SOCKET). */
    public String socketAddress() {
        return "127.0.0.1:" + calls.socketPort();
    }

    public void stop() {
        calls.stopSocket();
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: --port=N (default 0 = free port), --login-mode=1|2|3 (default 2);
     *  the system properties appserver.port and appserver.loginMode do the same. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("appserver.port", 0);
        int mode = Integer.getInteger("appserver.loginMode", 2);
        for (String arg : args) {
            if (arg.startsWith("--port=")) {
                port = Integer.parseInt(arg.substring(7));
            } else if (arg.startsWith("--login-mode=")) {
                mode = Integer.parseInt(arg.substring(13));
            }
        }
        AppServer server = start(port);
        server.setLoginMode(mode);
        System.out.println("AppServer listening on " + server.baseUrl() + " (login mode " + mode + "), billing socket " + server.socketAddress());
        Thread.currentThread().join();
    }

    // ---- settings ----

    /** man_type of the UserLoginMode config: 1 silent login, 2 phone + SMS code, 3 silent login
     *  then profile completion. */
    public void setLoginMode(int mode) {
        if (mode < 1 || mode > 3) {
            throw new IllegalArgumentException("login mode must be 1, 2 or 3: " + mode);
        }
        synchronized (lock) {
            loginMode = mode;
        }
    }

    /** Overrides one key of the CONFIG answer's data (e.g. "chatTimeList", 1). */
    public void setConfig(String key, Object value) {
        synchronized (lock) {
            configOverrides.put(key, value);
        }
    }

    // ---- helpers for drivers and tests ----

    /** Logs a phone in through the normal code path (send code, log in with it) and returns the
     *  token, so a driver can act as that user with plain HTTP. */
    public String loginPhone(String phone) {
        return loginPhone(phone, null, null);
    }

    /** The same, for an account of the given sex ("0" women, "1" men; a new account only) and, when
     *  nick is given, with that nickname and its profile complete. */
    public String loginPhone(String phone, String sex, String nick) {
        try {
            synchronized (lock) {
                Map<String, String> p = new HashMap<>();
                p.put("phone", phone);
                p.put("source", "1");
                p.put("phonePrefix", "86");
                sendCode(new Call(ApiUrls.SEND_VCODE, p, null, null));
                p = new HashMap<>();
                p.put("sex", sex == null ? "1" : sex);
                p.put("phone", phone);
                p.put("code", codes.get(phone).code);
                String token = ((JSONObject) login(new Call(ApiUrls.LOGIN, p, null, null))).getString("token");
                if (nick != null) {
                    p = new HashMap<>();
                    p.put("nickName", nick);
                    updateInfo(new Call(ApiUrls.UPDATE_INFO, p, token, byToken.get(token)));
                }
                return token;
            }
        } catch (ApiError e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The uId of the account logged in with this token, else null. */
    public String uidOf(String token) {
        synchronized (lock) {
            Account a = byToken.get(token);
            return a == null ? null : a.uId;
        }
    }

    /** The code the SMS stand-in last sent to this phone while it is unused, else null. */
    public String sentCode(String phone) {
        synchronized (lock) {
            SentCode c = codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Stores a file served under /files/<key>. */
    public void putFile(String key, byte[] data) {
        synchronized (lock) {
            files.put(key, data);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (lock) {
                    String key = URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8);
                    data = files.get(key);
                    if (data == null) {
                        // the sizes the image host answers for a key: KEY_200, KEY/100, KEY/blur …
                        data = files.get(key.replaceFirst("(_\\d+|/\\d+|/blur)$", ""));
                    }
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        data == null ? new byte[0] : data);
                return;
            }
            if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                formUpload(ex);
                return;
            }
            if (path.startsWith("/pages/")) {
                Map<String, String> query = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), query);
                String html;
                synchronized (lock) {
                    html = pages.containsKey(path.substring(7)) ? pages.get(path.substring(7)).apply(query) : page(path.substring(7));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);

            JSONObject answer = new JSONObject(true);
            int status = 200;
            synchronized (lock) {
                Route route = routes.get(path);
                if (route == null) {
                    boolean known = apiPaths.contains(path);
                    status = known ? 200 : 404;
                    answer.put("code", 404);
                    answer.put("msg", (known ? "not implemented: " : "no such path: ") + path);
                    answer.put("data", null);
                } else {
                    String token = params.get("token");
                    try {
                        Object data = route.handle(new Call(path, params, token, token == null ? null : byToken.get(token)));
                        answer.put("code", 200);
                        answer.put("msg", "success");
                        answer.put("data", data);
                    } catch (ApiError e) {
                        answer.put("code", e.code);
                        answer.put("msg", e.getMessage());
                        answer.put("data", null);
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JSONObject answer = new JSONObject(true);
            answer.put("code", 500);
            answer.put("msg", "server error: " + e);
            answer.put("data", null);
            send(ex, 500, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The upload SDK's form upload (multipart: token, key, file): a token that UPLOAD_TOKEN_URL issued
     *  stores the file under the key, answered as the SDK expects ({"key","hash"} and a request id). */
    private void formUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                int next = indexOf(body, boundary, at + boundary.length);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
                }
                at = next;
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        JSONObject answer = new JSONObject(true);
        int status;
        synchronized (lock) {
            if (token == null || !uploadTokens.containsKey(token)) {
                status = 401;
                answer.put("error", "bad token");
            } else if (parts.get("file") == null) {
                status = 400;
                answer.put("error", "file is required");
            } else {
                if (empty(key)) {
                    key = uploadTokens.get(token);
                }
                files.put(key, parts.get("file"));
                status = 200;
                answer.put("key", key);
                answer.put("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
                System.out.println("[upload] " + key + " (" + parts.get("file").length + " bytes)");
            }
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- pages the config points at ----

    private static final Map<String, String> PAGE_TITLES = new HashMap<>();

    static {
        PAGE_TITLES.put("help", "帮助");
        PAGE_TITLES.put("about", "关于我们");
        PAGE_TITLES.put("team", "团队");
        PAGE_TITLES.put("agreement", "用户协议");
        PAGE_TITLES.put("risk-warning", "风险提示");
        PAGE_TITLES.put("invite", "邀请好友");
        PAGE_TITLES.put("recruit", "主播招募");
        PAGE_TITLES.put("open-vip", "开通会员");
        PAGE_TITLES.put("short-video", "短视频");
        PAGE_TITLES.put("user-video", "用户视频");
        PAGE_TITLES.put("vip-user-video", "会员视频");
        PAGE_TITLES.put("service", "联系客服");
    }

    private static String page(String name) {
        String title = PAGE_TITLES.getOrDefault(name, name)
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
    }

    // ---- accounts ----

    private Account newAccount(String sex, boolean tourist) {
        Account a = new Account();
        a.uId = "" + nextUid++;
        a.sex = sex;
        a.tourist = tourist;
        a.nickName = (tourist ? "游客" : "用户") + a.uId;
        a.videoPrice = videoPrice;
        a.voicePrice = voicePrice;
        accounts.put(a.uId, a);
        return a;
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, a);
        return token;
    }

    // ---- state shared by the areas ----

    /** The account with that uId, else an error. */
    Account account(String uId) throws ApiError {
        Account a = uId == null ? null : accounts.get(uId);
        if (a == null) {
            throw new ApiError(10020, "用户不存在");
        }
        return a;
    }

    String newId() {
        return "" + nextId++;
    }

    /** Takes coins from the account for what it buys; too few coins is error 10074. */
    void spend(Account a, int coins, String what) throws ApiError {
        if (coins < 0) {
            throw new ApiError(10075, "金额错误");
        }
        if (a.coins < coins) {
            throw new ApiError(10074, "钻石不足，请充值");
        }
        a.coins -= coins;
        move(a, -coins, what);
    }

    /** Adds coins (a paid order, a reward). */
    void credit(Account a, int coins, String what) {
        a.coins += coins;
        move(a, coins, what);
    }

    private void move(Account a, int coins, String what) {
        CoinMove m = new CoinMove();
        m.uId = a.uId;
        m.coins = coins;
        m.what = what;
        coinMoves.add(m);
    }

    /** A gift from one account to another: the giver pays count x price; a sex-"0" receiver earns it. */
    GiftRecord give(Account from, Account to, String giftId, String giftName, String icon, int count, int price,
                    String roomId) throws ApiError {
        spend(from, count * price, "礼物 " + giftName);
        GiftRecord g = new GiftRecord();
        g.from = from.uId;
        g.to = to.uId;
        g.giftId = giftId;
        g.giftName = giftName;
        g.icon = icon;
        g.count = count;
        g.coins = count * price;
        g.roomId = roomId;
        gifts.add(g);
        if ("0".equals(to.sex)) {
            to.income += g.coins;
        }
        return g;
    }

    /** A new unpaid order of the account. */
    Order order(Account a, int coins, int vipDays, String amount, String title) {
        Order o = new Order();
        o.id = "" + System.currentTimeMillis() + nextId++;
        o.uId = a.uId;
        o.coins = coins;
        o.vipDays = vipDays;
        o.amount = amount;
        o.title = title;
        orders.put(o.id, o);
        return o;
    }

    /** For tests only (no route, setting or driver command calls it): an order for this account,
     *  returned by id so that the test can pay it with markPaid. */
    public String placeOrder(String uId, int coins, int vipDays) {
        synchronized (lock) {
            return order(accounts.get(uId), coins, vipDays, "" + (coins / 10 + vipDays), "test order").id;
        }
    }

    /** For tests only: the order is paid, and its coins or VIP days reach the account. */
    public void markPaid(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null || o.paid) {
                throw new IllegalStateException("no unpaid order " + orderId);
            }
            o.paid = true;
            Account a = accounts.get(o.uId);
            if (o.coins > 0) {
                credit(a, o.coins, o.title);
            }
            if (o.vipDays > 0) {
                LocalDate from = isVip(a) && !empty(a.vipEnd) ? LocalDate.parse(a.vipEnd) : LocalDate.now();
                a.vipStatus = "1";
                a.vipType = o.vipType == 0 ? 1 : o.vipType;
                a.vipEnd = from.plusDays(o.vipDays).toString();
            }
        }
    }

    /** For tests only (an operator's action): the account is banned. */
    public void ban(String uId) {
        synchronized (lock) {
            accounts.get(uId).banned = true;
        }
    }

    void follow(Account who, Account whom, boolean on) {
        if (on && !who.uId.equals(whom.uId)) {
            if (who.following.add(whom.uId)) {
                whom.fans++;
            }
        } else if (who.following.remove(whom.uId)) {
            whom.fans--;
        }
    }

    void visit(Account visitor, Account owner) {
        if (visitor != null && !visitor.uId.equals(owner.uId)) {
            Visit v = new Visit();
            v.visitor = visitor.uId;
            v.owner = owner.uId;
            visits.add(v);
        }
    }

    boolean isVip(Account a) {
        return "1".equals(a.vipStatus);
    }

    String url(String key) {
        return empty(key) || key.startsWith("http") ? key : baseUrl() + "/files/" + key;
    }

    // ---- endpoints ----

    /** UPLOAD_TOKEN_URL (fileName): an upload token for that name (OtherData.result), in the form the
     *  upload SDK parses (access key, signature, URL-safe base64 of the policy with scope and deadline). */
    private Object uploadToken(Call c) throws ApiError {
        String name = c.get("fileName");
        if (empty(name)) {
            throw new ApiError(10030, "fileName is required");
        }
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "app:" + name);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "app:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, name);
        JSONObject d = new JSONObject(true);
        d.put("result", token);
        return d;
    }

    /** CUSTOMER_SERVICE: the service page (QQBean url) and a hint. */
    private Object customerService(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("url", baseUrl() + "/pages/service");
        d.put("msg", "");
        return d;
    }

    /** USER_BALANCE: the caller's coins (UserBalance.result). */
    private Object balance(Call c) throws ApiError {
        JSONObject d = new JSONObject(true);
        d.put("result", c.me().coins);
        return d;
    }

    /** One key of the CONFIG answer's data, overrides included (chat limits, prices). */
    Object configValue(String key) {
        return ((JSONObject) config(null)).get(key);
    }

    /** CONFIG: the ConfigModel fields plus the keys whose values are JSON text. */
    private Object config(Call c) {
        String base = baseUrl();
        JSONObject d = new JSONObject(true);
        d.put("helpUrl", base + "/pages/help");
        d.put("aboutUs", base + "/pages/about");
        d.put("registUrl", base + "/pages/team");
        d.put("userAgreement", base + "/pages/agreement");
        // the agreement dialog MainActivity shows once (DialogHelper.showConfirmDialog): dialog JSON, its
        // content HTML with links to the pages
        d.put("userAgreementNew", new JSONObject(true).fluentPut("titleText", "用户协议与隐私政策")
                .fluentPut("contentText", "请阅读<a href=\"" + base + "/pages/agreement\">用户协议</a>和<a href=\""
                        + base + "/pages/privacy\">隐私政策</a>，同意后开始使用。")
                .fluentPut("okText", "同意").fluentPut("cancelText", "不同意").toJSONString());
        d.put("riskwarning", base + "/pages/risk-warning");
        d.put("invite", base + "/pages/invite");
        d.put("recruitUrl", base + "/pages/recruit");
        d.put("OpenVIPpage", base + "/pages/open-vip");
        d.put("shortVideo", base + "/pages/short-video");
        d.put("userVideo", base + "/pages/user-video");
        d.put("vipUserVideo", base + "/pages/vip-user-video");
        d.put("imgPrefix", base + "/files/");
        d.put("videoPrefix", base + "/files/");
        d.put("christmasTree", "0");
        d.put("chatEveryLimit", "10");
        d.put("limitSendCount", "10");
        d.put("chatTimeList", 0);
        d.put("pageSize", "20");
        d.put("serviceMessage", "请文明聊天，谨防诈骗");
        d.put("proclamation", "{\"titleText\":\"文明提示\",\"contentText\":\"请文明交友，禁止发布色情、暴力、诈骗等违规内容，违者封号处理。\","
                + "\"okText\":\"我知道了\",\"cancelText\":\"取消\"}");
        // chat count at which ChatActivity shows a tip
        d.put("chatTipShowConfig", "{\"3\":\"chat_tip\",\"6\":\"chat_tip_gift\"}");
        // list positions that hold a banner / speed-match entry
        d.put("fateSpeedMatchOne", "{\"0\":\"has_head\",\"1\":\"fate_speed_match\"}");
        d.put("fateSpeedMatchTwo", "{\"0\":\"fate_speed_match\"}");
        // speed-match images: photos of the accounts of sex "0"
        StringBuilder images = new StringBuilder();
        for (Account a : accounts.values()) {
            if ("0".equals(a.sex) && !empty(a.photo)) {
                images.append(images.length() == 0 ? "" : ",").append(JSON.toJSONString(a.photo));
            }
        }
        if (images.length() > 0) {
            d.put("fateSpeedMatchImages", "{\"images\":[" + images + "]}");
        }
        d.put("meWeixinNotVipTip", "{\"titleText\":\"温馨提示\",\"contentText\":\"开通会员后才能查看对方的微信\","
                + "\"okText\":\"开通会员\",\"cancelText\":\"取消\"}");
        d.put("tabsOne", "{\"tabs\":[{\"tab\":\"zaixian\",\"title\":\"在线\"},{\"tab\":\"tongcheng\",\"title\":\"同城\"},"
                + "{\"tab\":\"yuliao\",\"title\":\"娱聊\"}],\"selected\":0}");
        d.put("tabsTwo", "{\"tabs\":[{\"tab\":\"dongtai\",\"title\":\"动态\"},{\"tab\":\"shipin\",\"title\":\"视频\"}],"
                + "\"selected\":0}");
        d.put("UserLoginMode", "{\"man_type\":" + loginMode + "}");
        d.put("ServiceCenterSwitchControl", "{\"MainActivity_showParty\":{\"is_enable\":true},"
                + "\"LiveActivity_tuijian\":{\"is_enable\":true}}");
        d.put("INSUFFICIENT_BALANCE_noVipTip", "{\"titleText\":\"余额不足\",\"contentText\":\"余额不足，开通会员或充值后继续聊天\","
                + "\"okText\":\"去充值\",\"cancelText\":\"取消\"}");
        d.put("VipWanliu2", "{\"dialogInfo\":{\"title\":\"确定放弃开通会员吗？\",\"message\":\"会员可无限畅聊\","
                + "\"ok\":\"继续开通\",\"cancel\":\"残忍放弃\",\"time\":0}}");
        d.putAll(configOverrides);
        return d;
    }

    /** SEND_VCODE / SEND_SMS_CODE / SEND_CODE (phone, source, phonePrefix): a new 4-digit code per
     *  phone, handed to the SMS stand-in. */
    private Object sendCode(Call c) throws ApiError {
        String phone = c.get("phone");
        if (empty(phone)) {
            throw new ApiError(10010, "请输入手机号");
        }
        String prefix = empty(c.get("phonePrefix")) ? "86" : c.get("phonePrefix");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new SentCode(code, prefix, c.get("source")));
        System.out.println("[sms] +" + prefix + " " + phone + " code " + code);
        return new JSONObject();
    }

    /** LOGIN (sex, phone, code): phone + the last code sent to it; no phone and no code is the
     *  silent login of login modes 1 and 3 (the caller's own account, else a new device account). */
    private Object login(Call c) throws ApiError {
        String phone = c.get("phone");
        String code = c.get("code");
        String sex = empty(c.get("sex")) ? "1" : c.get("sex");
        if (empty(phone) && code == null) {
            if (c.caller != null) {
                return c.caller.loginUser(c.token);
            }
            Account a = newAccount(sex, false);
            return a.loginUser(issueToken(a));
        }
        if (empty(phone)) {
            throw new ApiError(10010, "请输入手机号");
        }
        SentCode sent = codes.get(phone);
        if (sent == null) {
            throw new ApiError(10011, "请先获取验证码");
        }
        if (!sent.code.equals(code)) {
            throw new ApiError(10012, "验证码错误");
        }
        codes.remove(phone);
        Account a = byPhone.get(phone);
        if (a == null) {
            a = newAccount(sex, false);
            a.phone = phone;
            a.phonePrefix = sent.phonePrefix;
            byPhone.put(phone, a);
        }
        return a.loginUser(issueToken(a));
    }

    /** TOURIST_LOGIN (sex): a visitor account of that sex (the caller's own if it is one). */
    private Object touristLogin(Call c) throws ApiError {
        String sex = c.get("sex");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            throw new ApiError(10013, "请选择性别");
        }
        if (c.caller != null && c.caller.tourist && sex.equals(c.caller.sex)) {
            return c.caller.loginUser(c.token);
        }
        Account a = newAccount(sex, true);
        return a.loginUser(issueToken(a));
    }

    /** USER_INFO: the caller's LoginUser. */
    private Object userInfo(Call c) throws ApiError {
        return c.me().loginUser(c.token);
    }

    /** UPDATE_INFO / updateInfoUrl: nickName, birthday, photo, city (a nickName completes the profile),
     *  or one of whatsApp, insQQ, mobile. */
    private Object updateInfo(Call c) throws ApiError {
        Account a = c.me();
        if (!empty(c.get("nickName"))) {
            a.nickName = c.get("nickName");
            a.newCompleteStatus = 0;
        }
        if (c.get("birthday") != null) {
            a.birthday = c.get("birthday");
        }
        if (c.get("photo") != null) {
            a.photo = c.get("photo");
        }
        if (c.get("city") != null) {
            a.city = c.get("city");
        }
        if (c.get("whatsApp") != null) {
            a.whatsApp = c.get("whatsApp");
        }
        if (c.get("insQQ") != null) {
            a.insQQ = c.get("insQQ");
        }
        if (c.get("mobile") != null) {
            a.mobile = c.get("mobile");
        }
        return a.loginUser(c.token);
    }

    /** GET_IM_TOKEN: the caller's IM token (IMToken.DataBean), accepted by /im/connect. */
    private Object imToken(Call c) throws ApiError {
        Account a = c.me();
        if (empty(a.imToken)) {
            a.imToken = UUID.randomUUID().toString().replace("-", "");
            byImToken.put(a.imToken, a);
        }
        JSONObject d = new JSONObject(true);
        d.put("token", a.imToken);
        d.put("userId", a.uId);
        return d;
    }
}
