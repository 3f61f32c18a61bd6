// Part of the replacement of the app's backend (see AppServer): the routes of rankings, tasks, engagements, settings, web pages.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class MiscRoutes {
    /** The path other users post an engagement through (no screen of the app posts one). */
    static final String ENGAGEMENT_POST = "/server/engagement-post";

    private final AppServer s;
    /** Days each account signed in on, and the phone it gave. */
    private final Map<String, TreeSet<LocalDate>> signs = new HashMap<>();
    private final Map<String, String> signPhones = new HashMap<>();
    /** Claimed task rewards: uId -> event + period. */
    private final Map<String, Set<String>> claimed = new HashMap<>();
    private final List<Engagement> engagements = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();

    static class Engagement {
        int id;
        String owner;
        String places;
        String statement;
        String type;
        String consume;
        String img;
        LocalDate posted = LocalDate.now();
        final Set<String> viewers = new LinkedHashSet<>();
        final Set<String> chosenBy = new LinkedHashSet<>();
    }

    MiscRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.goddessRankUrl, c -> charm(c.get("abbr")));
        routes.put(ApiUrls.GODDESS_RANK_LIST, c -> charm(null));
        routes.put(ApiUrls.costRankUrl, c -> wealth(c.get("abbr")));
        routes.put(ApiUrls.COST_RANK_LIST, c -> wealth(null));
        routes.put(ApiUrls.SIGN_LIST, c -> signList(c.me()));
        routes.put(ApiUrls.SIGN_SUBMIT, this::signSubmit);
        routes.put(ApiUrls.TASK_LIST, c -> taskGroup(c.me()));
        routes.put(ApiUrls.CLAIM_TASK_URL, this::claimTask);
        routes.put(ApiUrls.shareInfo, c -> new JSONObject(true).fluentPut("sharingAddress",
                s.baseUrl() + "/pages/invite?inviter=" + c.me().uId));
        routes.put(ENGAGEMENT_POST, this::postEngagement);
        routes.put(ApiUrls.ENGAGEMENT_LIST, this::engagementList);
        routes.put(ApiUrls.ENGAGEMENT_INFO, this::engagementInfo);
        routes.put(ApiUrls.CHOOSE_ENGAGEMENT, this::chooseEngagement);
        routes.put(ApiUrls.setSwitchStatus, this::setSwitch);
        routes.put(ApiUrls.feedbackUrl, this::feedback);
        routes.put(ApiUrls.REPORT_REASONS, c -> reasons());
        routes.put(ApiUrls.USER_REPORT, this::report);
        routes.put(ApiUrls.PAY_REPORT, this::report);
    }

    // ---- rankings (GoddessRank / CostRank rows) ----

    /** The first millisecond that counts for "day" (today), "year" (this year), else all time. */
    private static long since(String abbr) {
        LocalDate today = LocalDate.now();
        LocalDate from = "day".equals(abbr) ? today : "year".equals(abbr) ? today.withDayOfYear(1) : null;
        return from == null ? 0 : from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Charm: the coins of the gifts each woman received since the start of the period. */
    private JSONArray charm(String abbr) {
        long from = since(abbr);
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (AppServer.GiftRecord g : s.gifts) {
            AppServer.Account to = s.accounts.get(g.to);
            if (g.time >= from && to != null && "0".equals(to.sex)) {
                sums.merge(g.to, g.coins, Integer::sum);
            }
        }
        return rows(sums);
    }

    /** Wealth: the coins each account spent since the start of the period. */
    private JSONArray wealth(String abbr) {
        long from = since(abbr);
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (AppServer.CoinMove m : s.coinMoves) {
            if (m.time >= from && m.coins < 0) {
                sums.merge(m.uId, -m.coins, Integer::sum);
            }
        }
        return rows(sums);
    }

    private JSONArray rows(Map<String, Integer> sums) {
        List<Map.Entry<String, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : order.subList(0, Math.min(50, order.size()))) {
            AppServer.Account a = s.accounts.get(e.getKey());
            list.add(new JSONObject(true).fluentPut("uId", a.uId).fluentPut("nickName", a.nickName)
                    .fluentPut("photo", s.url(a.photo)).fluentPut("sex", Integer.parseInt(a.sex))
                    .fluentPut("age", a.age()).fluentPut("city", a.city).fluentPut("value", "" + e.getValue()));
        }
        return list;
    }

    // ---- daily sign-in (SignList) ----

    /** Days signed in a row, up to today (or yesterday while today is not signed yet). */
    private int streak(String uId) {
        TreeSet<LocalDate> days = signs.getOrDefault(uId, new TreeSet<>());
        LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private boolean signedToday(String uId) {
        return signs.getOrDefault(uId, new TreeSet<>()).contains(LocalDate.now());
    }

    private JSONObject signList(AppServer.Account a) {
        return new JSONObject(true).fluentPut("currSign", signedToday(a.uId) ? 1 : 0)
                .fluentPut("runingDay", streak(a.uId)).fluentPut("phone", signPhones.getOrDefault(a.uId, ""));
    }

    /** SIGN_SUBMIT (phone): today's sign-in; its reward is phone credit sent to that number, not coins. */
    private Object signSubmit(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        String phone = c.get("phone");
        if (phone == null || phone.trim().isEmpty()) {
            throw new AppServer.ApiError(10010, "手机号不能为空");
        }
        if (signedToday(a.uId)) {
            throw new AppServer.ApiError(10090, "今日已签到");
        }
        signs.computeIfAbsent(a.uId, k -> new TreeSet<>()).add(LocalDate.now());
        signPhones.put(a.uId, phone.trim());
        return signList(a);
    }

    // ---- tasks (TaskGroup of Task) ----

    /** A task row: its event, name, reward (coins) and status 0 unfinished, 1 to claim, 2 claimed. */
    private JSONObject task(AppServer.Account a, String event, String period, String name, int coins,
                            boolean done, int continuous) {
        int status = claimed.getOrDefault(a.uId, new LinkedHashSet<>()).contains(event + "@" + period) ? 2 : done ? 1 : 0;
        return new JSONObject(true).fluentPut("taskEvent", event).fluentPut("taskName", name)
                .fluentPut("taskIcon", "").fluentPut("awardName", "金币").fluentPut("awardIcon", "")
                .fluentPut("amount", "" + coins).fluentPut("status", status).fluentPut("continuous", continuous);
    }

    /** The user's tasks as the state shows them, keyed by event (the app's task_event strings). */
    private Map<String, JSONObject> tasks(AppServer.Account a) {
        LocalDate today = LocalDate.now();
        String week = today.minusDays(today.getDayOfWeek().getValue() - 1).toString();
        boolean calledToday = false;
        long dayStart = since("day");
        for (AppServer.CoinMove m : s.coinMoves) {
            calledToday |= m.uId.equals(a.uId) && m.time >= dayStart && m.what != null && m.what.contains("视频")
                    && m.coins <= -5 * a.videoPrice;
        }
        int photos = 0;
        for (AppServer.Media m : s.photos) {
            photos += a.uId.equals(m.owner) ? 1 : 0;
        }
        Map<String, JSONObject> t = new LinkedHashMap<>();
        t.put("day:sign_in", task(a, "sign_in", today.toString(), "每日签到", 5, signedToday(a.uId), 0));
        t.put("day:call_video_5_min", task(a, "call_video_5_min", today.toString(), "视频通话5分钟", 20, calledToday, 0));
        t.put("week:sign_in_week", task(a, "sign_in_week", week, "连续签到7天", 50, streak(a.uId) >= 7,
                Math.min(7, streak(a.uId))));
        t.put("once:perfect_information", task(a, "perfect_information", "once", "完善个人资料", 20,
                a.newCompleteStatus == 0 && !a.photo.isEmpty() && !a.birthday.isEmpty(), 0));
        t.put("once:upload_photo", task(a, "upload_photo", "once", "上传相册照片", 10, photos > 0, 0));
        t.put("once:identity_authentication", task(a, "identity_authentication", "once", "实名认证", 30, false, 0));
        t.put("once:invite_successful", task(a, "invite_successful", "once", "成功邀请好友", 50, false, 0));
        return t;
    }

    private JSONObject taskGroup(AppServer.Account a) {
        JSONObject g = new JSONObject(true);
        g.put("dayTaskList", new JSONArray());
        g.put("weekTaskList", new JSONArray());
        g.put("onceTaskList", new JSONArray());
        for (Map.Entry<String, JSONObject> e : tasks(a).entrySet()) {
            g.getJSONArray(e.getKey().substring(0, e.getKey().indexOf(':')) + "TaskList").add(e.getValue());
        }
        return g;
    }

    /** CLAIM_TASK_URL (taskEvent): a finished task's coins, once per period. */
    private Object claimTask(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        for (Map.Entry<String, JSONObject> e : tasks(a).entrySet()) {
            JSONObject t = e.getValue();
            if (t.getString("taskEvent").equals(c.get("taskEvent"))) {
                if (t.getIntValue("status") == 2) {
                    throw new AppServer.ApiError(10092, "奖励已领取");
                }
                if (t.getIntValue("status") == 0) {
                    throw new AppServer.ApiError(10091, "任务未完成");
                }
                String today = LocalDate.now().toString();
                String period = e.getKey().startsWith("day") ? today : e.getKey().startsWith("once") ? "once"
                        : LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).toString();
                claimed.computeIfAbsent(a.uId, k -> new LinkedHashSet<>()).add(t.getString("taskEvent") + "@" + period);
                s.credit(a, t.getIntValue("amount"), "任务奖励 " + t.getString("taskName"));
                return new JSONObject(true).fluentPut("amount", t.getIntValue("amount")).fluentPut("balance", a.coins);
            }
        }
        throw new AppServer.ApiError(10093, "没有这个任务");
    }

    // ---- engagements (YHMgrBean, EInfo, ChooseBean) ----

    /** /server/engagement-post (places, statement, type, consume, img): another user posts an engagement. */
    private Object postEngagement(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        if (c.get("places", "").isEmpty() || c.get("statement", "").isEmpty()) {
            throw new AppServer.ApiError(10030, "places and statement are required");
        }
        Engagement e = new Engagement();
        e.id = engagements.size() + 1;
        e.owner = a.uId;
        e.places = c.get("places");
        e.statement = c.get("statement");
        e.type = c.get("type", "AA");
        e.consume = c.get("consume", "0");
        e.img = c.get("img", "");
        engagements.add(e);
        return new JSONObject(true).fluentPut("id", e.id);
    }

    private Engagement engagement(AppServer.Call c) throws AppServer.ApiError {
        int id = c.getInt("engId", 0);
        if (id < 1 || id > engagements.size()) {
            throw new AppServer.ApiError(10094, "约会不存在");
        }
        return engagements.get(id - 1);
    }

    /** ENGAGEMENT_LIST (page): the engagements, newest first, a page at a time. */
    private Object engagementList(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        List<JSONObject> all = new ArrayList<>();
        for (int i = engagements.size() - 1; i >= 0; i--) {
            Engagement e = engagements.get(i);
            AppServer.Account o = s.account(e.owner);
            all.add(new JSONObject(true).fluentPut("id", e.id).fluentPut("nickName", o.nickName)
                    .fluentPut("photo", s.url(o.photo)).fluentPut("distance", o.city).fluentPut("places", e.places)
                    .fluentPut("statement", e.statement).fluentPut("xztime", e.posted.plusDays(7).toString()));
        }
        return c.page(all);
    }

    /** ENGAGEMENT_INFO (engId): one engagement; each viewer counts once in browse. */
    private Object engagementInfo(AppServer.Call c) throws AppServer.ApiError {
        Engagement e = engagement(c);
        e.viewers.add(c.me().uId);
        AppServer.Account o = s.account(e.owner);
        int kept = 0;
        for (Engagement other : engagements) {
            kept += other.owner.equals(e.owner) && !other.chosenBy.isEmpty() ? 1 : 0;
        }
        return new JSONObject(true).fluentPut("id", e.id).fluentPut("nickName", o.nickName)
                .fluentPut("photo", s.url(o.photo)).fluentPut("age", o.age()).fluentPut("browse", e.viewers.size())
                .fluentPut("commentcount", 0).fluentPut("consume", e.consume).fluentPut("credit", Math.min(5, kept))
                .fluentPut("distance", o.city).fluentPut("engcount", e.chosenBy.size()).fluentPut("img", e.img)
                .fluentPut("places", e.places).fluentPut("statement", e.statement).fluentPut("type", e.type)
                .fluentPut("xztime", e.posted.plusDays(7).toString());
    }

    /** CHOOSE_ENGAGEMENT (engId): a VIP accepts the invitation (ChooseBean id 1). */
    private Object chooseEngagement(AppServer.Call c) throws AppServer.ApiError {
        Engagement e = engagement(c);
        AppServer.Account a = c.me();
        if (!s.isVip(a)) {
            throw new AppServer.ApiError(10080, "开通VIP才能应约");
        }
        e.chosenBy.add(a.uId);
        return new JSONObject(true).fluentPut("id", 1);
    }

    // ---- settings ----

    /** setSwitchStatus (status "0"/"1", type "1" voice, else video). */
    private Object setSwitch(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        String status = c.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new AppServer.ApiError(10030, "status must be 0 or 1");
        }
        if ("1".equals(c.get("type"))) {
            a.supportVoice = status;
        } else {
            a.supportVideo = status;
        }
        return new JSONObject();
    }

    /** feedbackUrl (message, phone, firstImg … fourthImg: upload keys or ""). */
    private Object feedback(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        if (c.get("phone", "").isEmpty()) {
            throw new AppServer.ApiError(10010, "手机号不能空");
        }
        JSONObject f = new JSONObject(true).fluentPut("uId", a.uId).fluentPut("message", c.get("message", ""))
                .fluentPut("phone", c.get("phone"));
        for (String k : new String[]{"firstImg", "secondImg", "thirdImg", "fourthImg"}) {
            f.put(k, c.get(k, ""));
        }
        feedbacks.add(f);
        System.out.println("[feedback] " + f.toJSONString());
        return new JSONObject();
    }

    private static final String[] REASONS = {"色情低俗", "广告骚扰", "欺诈骗钱", "政治敏感", "辱骂攻击", "其他"};

    private JSONArray reasons() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < REASONS.length; i++) {
            list.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("content", REASONS[i]));
        }
        return list;
    }

    /** USER_REPORT / PAY_REPORT (remark, reportId or reason, source, targetId or orderInfo, image). */
    private Object report(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        if (c.get("remark", "").isEmpty() && c.get("reportId", "").isEmpty() && c.get("reason", "").isEmpty()
                && c.get("image", "").isEmpty()) {
            throw new AppServer.ApiError(10030, "请选择举报原因");
        }
        JSONObject r = new JSONObject(true).fluentPut("id", reports.size() + 1).fluentPut("from", a.uId)
                .fluentPut("path", c.path);
        r.putAll(c.params);
        r.remove("token");
        reports.add(r);
        System.out.println("[report] " + r.toJSONString());
        return new JSONObject(true).fluentPut("result", "" + r.get("id"));
    }
}
