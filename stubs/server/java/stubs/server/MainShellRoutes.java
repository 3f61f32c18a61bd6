// Part of the replacement of the app's backend (see AppServer): the routes of start-up and the main shell:
// countries, registration with a password and its resets, profile completion,
// the update check and the resource pack, action records, online reminders, the invite reward, the
// free-greeting prompt and IM user lookups. Paths under /server/ are no app's: drivers and tests use them
// to set up what an operator or another system would (a published release, an invitation, a
// recommendation from the system account 10001) and to read what reached the server (action records).
package stubs.server;

import static stubs.server.AppServer.empty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class MainShellRoutes {
    /** The system account whose messages MainActivity shows as a profile bubble. */
    static final String RECOMMENDER = "10001";
    static final String RESOURCE_PACK = "resource-pack.zip";

    /** abbreviation, name, dialling prefix. */
    private static final String[][] COUNTRIES = {
            {"CN", "中国", "+86"}, {"HK", "中国香港", "+852"}, {"MO", "中国澳门", "+853"}, {"TW", "中国台湾", "+886"},
            {"US", "美国", "+1"}, {"GB", "英国", "+44"}, {"JP", "日本", "+81"}, {"KR", "韩国", "+82"},
            {"SG", "新加坡", "+65"}, {"MY", "马来西亚", "+60"}, {"TH", "泰国", "+66"}, {"VN", "越南", "+84"},
            {"PH", "菲律宾", "+63"}, {"ID", "印度尼西亚", "+62"}, {"MM", "缅甸", "+95"}, {"AU", "澳大利亚", "+61"},
    };

    private final AppServer s;
    private Map<String, AppServer.Route> routes;
    /** Passwords (as the app sends them, already hashed) by uId. */
    private final Map<String, String> passwords = new HashMap<>();
    /** Codes already used for a reset or a registration, by phone. */
    private final Map<String, String> usedCodes = new HashMap<>();
    /** Action-record tags by uId, in arrival order. */
    private final Map<String, List<String>> actions = new HashMap<>();
    /** Invited uIds by the uId of the inviter, and how many of them the inviter was already told of. */
    private final Map<String, Set<String>> invited = new HashMap<>();
    private final Map<String, Integer> invitesTold = new HashMap<>();
    /** The day each user was last offered the batch greeting. */
    private final Map<String, String> greetingOffered = new HashMap<>();
    /** The published release (version, file key, notes), none at first. */
    private String releaseVersion;
    private String releaseFile;
    private String releaseLog = "";
    private final byte[] resourcePack;

    MainShellRoutes(AppServer s) {
        this.s = s;
        resourcePack = resourcePack();
        s.putFile(RESOURCE_PACK, resourcePack);
    }

    void register(Map<String, AppServer.Route> routes) {
        this.routes = routes;
        routes.put(ApiUrls.COUNTRY_LIST, this::countries);
        routes.put(ApiUrls.countryList, this::countries);
        routes.put(ApiUrls.RESET_PASSWORD, this::resetPassword);
        routes.put(ApiUrls.PHONE_REGISTER, this::register);
        routes.put(ApiUrls.PERFECT_USER_INFO, this::perfect);
        routes.put(ApiUrls.PERFECT_INFORMATION, this::perfect);
        routes.put(ApiUrls.PHONE_STATUS, this::phoneStatus);
        routes.put(ApiUrls.GET_TESTER_DEVICE, this::testerDevice);
        routes.put(ApiUrls.appUpdateUrl, this::update);
        routes.put(ApiUrls.checkVersion, this::update);
        routes.put(ApiUrls.resourceDownloadUrl, this::resource);
        routes.put(ApiUrls.SAVE_ACTION_RECORD, this::saveActions);
        routes.put(ApiUrls.onlineRemindUrl, this::onlineReminds);
        routes.put(ApiUrls.compareVideoUrl, this::inviteRewards);
        routes.put(ApiUrls.freeMsgUrl, this::freeMsg);
        routes.put(ApiUrls.sayHiStatusUrl, this::sayHiStatus);
        routes.put(ApiUrls.imUserInfosUrl, this::imUserInfos);
        routes.put("/server/app-release", this::publish);
        routes.put("/server/action-records", this::actionRecords);
        routes.put("/server/invite", this::invite);
        routes.put("/server/recommend", this::recommend);
    }

    // ---- helpers ----

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The resource pack the server holds: a small zip of the app's downloadable resources. */
    private static byte[] resourcePack() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("resource/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("resource/version.json"));
            zip.write("{\"version\":1}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private AppServer.Account byPhone(String phone) {
        for (AppServer.Account a : s.accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The code last sent to the phone, checked as LOGIN checks it; it serves once. */
    private void checkCode(String phone, String code) throws AppServer.ApiError {
        String sent = s.sentCode(phone);
        if (sent == null || sent.equals(usedCodes.get(phone))) {
            throw new AppServer.ApiError(10011, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new AppServer.ApiError(10012, "验证码错误");
        }
    }

    // ---- start-up and accounts ----

    /** COUNTRY_LIST / countryList: the countries with their dialling prefixes (CountryBean[]). */
    private Object countries(AppServer.Call c) {
        JSONArray list = new JSONArray();
        for (String[] row : COUNTRIES) {
            JSONObject o = new JSONObject(true);
            o.put("abbreviation", row[0]);
            o.put("name", row[1]);
            o.put("phonePrefix", row[2]);
            list.add(o);
        }
        return list;
    }

    /** RESET_PASSWORD: forgotten (phone, phonePrefix, code, password, confirmPwd) or changed with the
     *  old one by a logged-in caller (originalPwd, password, confirmPwd). */
    private Object resetPassword(AppServer.Call c) throws AppServer.ApiError {
        String password = c.get("password");
        if (empty(password)) {
            throw new AppServer.ApiError(10014, "请输入新密码");
        }
        if (!password.equals(c.get("confirmPwd"))) {
            throw new AppServer.ApiError(10015, "两次输入的密码不一致");
        }
        AppServer.Account a;
        if (c.get("originalPwd") != null) {
            a = c.me();
            if (!c.get("originalPwd").equals(passwords.get(a.uId))) {
                throw new AppServer.ApiError(10016, "原密码错误");
            }
        } else {
            String phone = c.get("phone");
            if (empty(phone)) {
                throw new AppServer.ApiError(10010, "请输入手机号");
            }
            a = byPhone(phone);
            if (a == null) {
                throw new AppServer.ApiError(10017, "该手机号未注册");
            }
            checkCode(phone, c.get("code"));
            usedCodes.put(phone, c.get("code"));
        }
        passwords.put(a.uId, password);
        return new JSONObject();
    }

    /** PHONE_REGISTER (phone, phonePrefix, code, password): a new account with that phone and password,
     *  logged in (LoginUser); its profile is still to complete. */
    private Object register(AppServer.Call c) throws AppServer.ApiError {
        String phone = c.get("phone");
        if (empty(phone)) {
            throw new AppServer.ApiError(10010, "请输入手机号");
        }
        if (empty(c.get("password"))) {
            throw new AppServer.ApiError(10014, "请输入密码");
        }
        if (byPhone(phone) != null) {
            throw new AppServer.ApiError(10018, "该手机号已注册");
        }
        checkCode(phone, c.get("code"));
        Map<String, String> p = new HashMap<>();
        p.put("sex", "1");
        p.put("phone", phone);
        p.put("code", c.get("code"));
        JSONObject user = (JSONObject) routes.get(ApiUrls.LOGIN).handle(new AppServer.Call(ApiUrls.LOGIN, p, null, null));
        AppServer.Account a = s.account(user.getString("uId"));
        if (!empty(c.get("phonePrefix"))) {
            a.phonePrefix = c.get("phonePrefix");
            user.put("phonePrefix", a.phonePrefix);
        }
        passwords.put(a.uId, c.get("password"));
        return user;
    }

    /** PERFECT_USER_INFO / PERFECT_INFORMATION (nickName, birthday, sex, photo, longitude, latitude): the
     *  caller's profile, complete; the first completion comes with the join card (reward "1"). */
    private Object perfect(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        if (empty(c.get("nickName"))) {
            throw new AppServer.ApiError(10019, "请输入昵称");
        }
        if (!"0".equals(c.get("sex")) && !"1".equals(c.get("sex"))) {
            throw new AppServer.ApiError(10013, "请选择性别");
        }
        boolean first = a.newCompleteStatus != 0;
        a.nickName = c.get("nickName");
        a.sex = c.get("sex");
        if (c.get("birthday") != null) {
            a.birthday = c.get("birthday");
        }
        if (!empty(c.get("photo"))) {
            a.photo = c.get("photo");
        }
        a.newCompleteStatus = 0;
        a.perfectStatus = 1;
        JSONObject user = a.loginUser(c.token);
        user.put("popStatus", first ? 1 : 0);
        user.put("reward", first ? "1" : "");
        return user;
    }

    /** PHONE_STATUS (status): the caller's presence, 1 online and 0 offline (what the lists of people
     *  show), set when given and answered back. */
    private Object phoneStatus(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        if (c.get("status") != null) {
            a.online = "1".equals(c.get("status"));
            a.lastSeen = System.currentTimeMillis();
        }
        return new JSONObject(true).fluentPut("status", a.online ? 1 : 0);
    }

    /** GET_TESTER_DEVICE (abbr, targetUid): the device id that stands for that user's test device. */
    private Object testerDevice(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = s.account(c.get("targetUid"));
        return new JSONObject(true).fluentPut("deviceId", c.get("abbr", "") + a.uId);
    }

    // ---- the update check and the resource pack ----

    /** appUpdateUrl / checkVersion: whether a release newer than the caller's version (when it names
     *  one) is published, in the update library's fields. */
    private Object update(AppServer.Call c) {
        JSONObject d = new JSONObject(true);
        boolean newer = releaseVersion != null && (empty(c.get("version")) || compare(releaseVersion, c.get("version")) > 0);
        d.put("update", newer ? "Yes" : "No");
        if (newer) {
            d.put("new_version", releaseVersion);
            d.put("apk_file_url", s.url(releaseFile));
            d.put("update_log", releaseLog);
            d.put("target_size", "");
            d.put("constraint", false);
        }
        return d;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String t) {
        try {
            return Integer.parseInt(t.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** /server/app-release (version, file, log): publishes a release whose APK the server holds as file. */
    private Object publish(AppServer.Call c) throws AppServer.ApiError {
        if (empty(c.get("version")) || empty(c.get("file"))) {
            throw new AppServer.ApiError(10030, "version and file are required");
        }
        releaseVersion = c.get("version");
        releaseFile = c.get("file");
        releaseLog = c.get("log", "");
        return update(new AppServer.Call(c.path, new HashMap<>(), null, null));
    }

    /** resourceDownloadUrl: the resource pack's URL and md5 (DownloadBean). */
    private Object resource(AppServer.Call c) {
        JSONObject d = new JSONObject(true);
        d.put("url", s.url(RESOURCE_PACK));
        d.put("md5", md5(resourcePack));
        return d;
    }

    // ---- records and reminders ----

    /** SAVE_ACTION_RECORD (tag: comma list of screen tags): kept for the caller. */
    private Object saveActions(AppServer.Call c) {
        String who = c.caller != null ? c.caller.uId : c.get("uId", "");
        List<String> list = actions.computeIfAbsent(who, k -> new ArrayList<>());
        for (String tag : c.get("tag", "").split(",")) {
            if (!tag.trim().isEmpty()) {
                list.add(tag.trim());
            }
        }
        return null;
    }

    /** /server/action-records (uId): the tags recorded for that user. */
    private Object actionRecords(AppServer.Call c) {
        return new JSONArray(new ArrayList<>(actions.getOrDefault(c.get("uId", ""), new ArrayList<>())));
    }

    /** onlineRemindUrl: the users of the other sex online now, most recently seen first (OnlineRemind[]). */
    private Object onlineReminds(AppServer.Call c) {
        List<AppServer.Account> online = new ArrayList<>();
        for (AppServer.Account a : s.accounts.values()) {
            if (a.online && !a.tourist && a.newCompleteStatus == 0 && (c.caller == null || !a.sex.equals(c.caller.sex))
                    && !RECOMMENDER.equals(a.uId)) {
                online.add(a);
            }
        }
        online.sort((x, y) -> Long.compare(y.lastSeen, x.lastSeen));
        JSONArray list = new JSONArray();
        for (AppServer.Account a : online.subList(0, Math.min(10, online.size()))) {
            list.add(new JSONObject(true).fluentPut("nickName", a.nickName).fluentPut("photo", a.photo));
        }
        return list;
    }

    /** /server/invite (inviter): the caller signed up on the inviter's invitation. */
    private Object invite(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account who = c.me();
        AppServer.Account inviter = s.account(c.get("inviter"));
        if (inviter.uId.equals(who.uId)) {
            throw new AppServer.ApiError(10031, "不能邀请自己");
        }
        invited.computeIfAbsent(inviter.uId, k -> new LinkedHashSet<>()).add(who.uId);
        return new JSONObject(true).fluentPut("invited", invited.get(inviter.uId).size());
    }

    /** compareVideoUrl: how many invitations of the caller succeeded since it last asked (CompareVideo). */
    private Object inviteRewards(AppServer.Call c) throws AppServer.ApiError {
        String me = c.me().uId;
        int all = invited.getOrDefault(me, new LinkedHashSet<>()).size();
        int news = all - invitesTold.getOrDefault(me, 0);
        invitesTold.put(me, all);
        return new JSONObject(true).fluentPut("count", news);
    }

    /** freeMsgUrl: men (sex "1") get free greetings (FreeMsg.flag). */
    private Object freeMsg(AppServer.Call c) throws AppServer.ApiError {
        return new JSONObject(true).fluentPut("flag", "1".equals(c.me().sex));
    }

    /** sayHiStatusUrl: 0 (offer the batch greeting) once a day while the caller has greeted nobody and
     *  someone of the other sex is there to greet, else 1; no extra payment channels (SayHiStatusModel). */
    private Object sayHiStatus(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        boolean someone = false;
        for (AppServer.Account a : s.accounts.values()) {
            someone |= !a.tourist && a.sex != null && !a.sex.equals(me.sex) && !RECOMMENDER.equals(a.uId);
        }
        JSONObject d = new JSONObject(true);
        String today = java.time.LocalDate.now().toString();
        boolean offer = me.greeted.isEmpty() && someone && !today.equals(greetingOffered.get(me.uId));
        if (offer) {
            greetingOffered.put(me.uId, today);
        }
        d.put("sayHiStatus", offer ? 0 : 1);
        d.put("supportCodaPay", 0);
        d.put("supportBluePay", 0);
        d.put("supportKBZ", 0);
        return d;
    }

    /** imUserInfosUrl (uIds: comma list): their ids, nicknames and photos (IMUserInfos.DataBean[]). */
    private Object imUserInfos(AppServer.Call c) {
        JSONArray list = new JSONArray();
        for (String id : c.get("uIds", "").split(",")) {
            AppServer.Account a = s.accounts.get(id.trim());
            if (a != null) {
                list.add(new JSONObject(true).fluentPut("uId", Integer.parseInt(a.uId)).fluentPut("nickName", a.nickName)
                        .fluentPut("photo", a.photo));
            }
        }
        return list;
    }

    /** /server/recommend (to, uId): the system account 10001 recommends uId's profile to the user to,
     *  with an rx:space message (nickName, content, id, photo). */
    private Object recommend(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account to = s.account(c.get("to"));
        AppServer.Account whom = s.account(c.get("uId"));
        AppServer.Account system = s.accounts.get(RECOMMENDER);
        if (system == null) {
            system = new AppServer.Account();
            system.uId = RECOMMENDER;
            system.sex = "0";
            system.nickName = "推荐";
            system.imToken = "system-" + RECOMMENDER;
            s.accounts.put(RECOMMENDER, system);
            s.byImToken.put(system.imToken, system);
        }
        JSONObject content = new JSONObject(true);
        content.put("nickName", whom.nickName);
        content.put("content", empty(whom.intro) ? whom.nickName : whom.intro);
        content.put("id", Integer.parseInt(whom.uId));
        content.put("photo", whom.photo);
        Map<String, String> p = new HashMap<>();
        p.put("type", "1");
        p.put("targetId", to.uId);
        p.put("objectName", "rx:space");
        p.put("content", JSON.toJSONString(new JSONObject(true).fluentPut("msgType", "space")
                .fluentPut("content", content.toJSONString())));
        return routes.get("/im/send").handle(new AppServer.Call("/im/send", p, system.imToken, null));
    }
}
