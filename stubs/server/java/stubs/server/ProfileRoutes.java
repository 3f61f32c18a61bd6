// Part of the replacement of the app's backend (see AppServer): the routes of profiles, the Me tab and verification.
package stubs.server;

import static stubs.server.AppServer.empty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProfileRoutes {
    /** What a locked album photo costs to unlock (the app checks for this many coins before it asks). */
    static final int UNLOCK_PRICE = 10;
    private static final String[] OCCUPATIONS = {"学生", "白领", "教师", "医生", "设计师", "程序员", "销售", "自由职业"};
    private static final String[] RELATIONSHIPS = {"单身", "恋爱中", "已婚", "离异", "保密"};
    private static final String[][] LANGUAGES = {{"zh", "中文"}, {"en", "English"}, {"ja", "日本語"}, {"ko", "한국어"}};

    /** What this area keeps per account besides AppServer.Account: the rest of the edit form and the
     *  verification submissions. Statuses: -1 none, 2 under review (the app's MatrialRZActivity codes). */
    static class Profile {
        String weights = "";
        String faceBook = "";
        String characterSign = "";
        String education = "";
        String makeFriends = "";
        String loveConcept = "";
        String meetHope = "";
        String engmenAddress = "";
        String coverVideoImg = "";
        int identityAuthentication = -1;
        int personalCertificate = -1;
        int authStatus;
        final Map<String, String> realName = new LinkedHashMap<>();
        final Map<String, String> certificate = new LinkedHashMap<>();
        final Map<String, String> authentication = new LinkedHashMap<>();
    }

    private final AppServer s;
    private final Map<String, Profile> profiles = new HashMap<>();

    ProfileRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.SPACE_INFO, this::spaceInfo);
        routes.put(ApiUrls.SPACE_INFO_VISITOR, this::spaceInfo);
        routes.put(ApiUrls.SPACE_INFO_GUEST, this::spaceInfo);
        routes.put(ApiUrls.USER_EDIT_INFO, this::editInfo);
        routes.put(ApiUrls.PERSONAL_INFO, this::personalInfo);
        routes.put(ApiUrls.UPDATE_USER_INFO, this::updateUserInfo);
        routes.put(ApiUrls.UPDATE_COVER_IMG, this::updateUserInfo);
        routes.put(ApiUrls.OCCUPATION_LIST, c -> choices(OCCUPATIONS));
        routes.put(ApiUrls.RELATIONSHIP_LIST, c -> choices(RELATIONSHIPS));
        routes.put(ApiUrls.LANGUAGE_LIST, this::languages);
        routes.put(ApiUrls.QUERY_FOLLOW, this::queryFollow);
        routes.put(ApiUrls.FOLLOW, this::follow);
        routes.put(ApiUrls.fansAndLikeListUrl, this::fansAndFollows);
        routes.put(ApiUrls.RECENT_VISITORS, this::recentVisitors);
        routes.put(ApiUrls.USER_INFOS, this::userInfos);
        routes.put(ApiUrls.PHOTOS, this::photos);
        routes.put(ApiUrls.PHOTOS_VISITOR, this::photos);
        routes.put(ApiUrls.PHOTO_LIST, this::photos);
        routes.put(ApiUrls.GUEST_PHOTO_LIST, this::photos);
        routes.put(ApiUrls.UNLOCK_PHOTO, this::unlockPhoto);
        routes.put(ApiUrls.USER_PHOTO_LIST, this::myPhotos);
        routes.put(ApiUrls.PUBLISH_USER_PHOTO, this::publishPhotos);
        routes.put(ApiUrls.DELETE_USER_PHOTO, this::deletePhotos);
        routes.put(ApiUrls.DELETE_MEDIA, this::deletePhotos);
        routes.put(ApiUrls.UPDATE_PHOTO, this::photoAsAvatar);
        routes.put(ApiUrls.VIDEOS, this::videos);
        routes.put(ApiUrls.VIDEOS_VISITOR, this::videos);
        routes.put(ApiUrls.GODDESS_GIFT_RANK, c -> giftRank(c, "goddessId"));
        routes.put(ApiUrls.GODDESS_GIFT_RANK_VISITOR, c -> giftRank(c, "goddessId"));
        routes.put(ApiUrls.MAN_GIFT_RANK, c -> giftRank(c, "manId"));
        routes.put(ApiUrls.MAN_GIFT_RANK_VISITOR, c -> giftRank(c, "manId"));
        routes.put(ApiUrls.BIND_PHONE, this::bindPhone);
        routes.put(ApiUrls.REAL_NAME_AUTH, this::realNameAuth);
        routes.put(ApiUrls.SUBMIT_AUTH_INFO, this::certificate);
        routes.put(ApiUrls.SUBMIT_AUTHENTICATION, this::authentication);
    }

    private Profile profile(AppServer.Account a) {
        return profiles.computeIfAbsent(a.uId, k -> new Profile());
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A profile is complete with an avatar, a nickname, a birthday and tags (App.getPerfectStatus 1). */
    private static int perfectStatus(AppServer.Account a) {
        return empty(a.photo) || empty(a.nickName) || empty(a.birthday) || empty(a.tags) ? 0 : 1;
    }

    // ---- one user's profile (SpaceActivity) ----

    /** SPACE_INFO (tartgetId) for a user, the _VISITOR / _GUEST forms (with sex) for visitors: the
     *  profile as SpaceInfo; a logged-in viewer's visit is recorded for the owner's visitor list. The
     *  system-notice account (no login; its chat asks whether it is banned) answers its name and picture. */
    private Object spaceInfo(AppServer.Call c) throws AppServer.ApiError {
        boolean system = ChatRoutes.SYSTEM_ID.equals(c.get("tartgetId"));
        AppServer.Account a = system ? new AppServer.Account() : s.account(c.get("tartgetId"));
        if (system) {
            a.uId = ChatRoutes.SYSTEM_ID;
            a.sex = "0";
            a.nickName = "系统消息";
            a.photo = "system-notice.png";
        } else if (c.caller != null) {
            s.visit(c.caller, a);
        }
        Profile p = profile(a);
        JSONObject d = new JSONObject(true);
        d.put("uId", toInt(a.uId));
        d.put("status", a.banned ? 1 : 0);
        d.put("nickName", a.nickName);
        d.put("photo", a.photo);
        d.put("sex", toInt(a.sex));
        d.put("age", toInt(a.age()));
        d.put("city", a.city);
        d.put("country", a.country);
        d.put("nationalFlag", "");
        d.put("coverImg", a.coverImg);
        d.put("coverVideo", a.coverVideo);
        d.put("coverVideoImg", p.coverVideoImg);
        d.put("vipStatus", s.isVip(a) ? 1 : 0);
        d.put("onlineStatus", a.online ? 1 : 0);
        d.put("level", 0);
        d.put("constellation", "");
        d.put("videoPrice", a.videoPrice);
        d.put("voicePrice", a.voicePrice);
        d.put("videoLong", "");
        d.put("voiceLong", "");
        d.put("fansCount", a.fans);
        d.put("followCount", a.following.size());
        d.put("heights", a.heights);
        d.put("weights", p.weights);
        d.put("measurement", "");
        d.put("monthIncome", "");
        d.put("occupation", a.occupation);
        d.put("relationship", a.relationship);
        d.put("language", a.language);
        d.put("tags", a.tags);
        d.put("characterSign", p.characterSign);
        d.put("education", p.education);
        d.put("makeFriends", p.makeFriends);
        d.put("loveConcept", p.loveConcept);
        d.put("meetHope", p.meetHope);
        d.put("engmenAddress", p.engmenAddress);
        d.put("whatsApp", a.whatsApp);
        d.put("facebook", p.faceBook);
        d.put("instagram", a.insQQ);
        d.put("phone", a.mobile);
        d.put("authStatus", p.authStatus);
        d.put("anchorman", 0);
        d.put("supportVideo", toInt(a.supportVideo));
        d.put("supportVoice", toInt(a.supportVoice));
        d.put("dynamicCount", 0);
        return d;
    }

    /** QUERY_FOLLOW (followId): whether the caller follows that user (OtherData.isFollow). */
    private Object queryFollow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account whom = s.account(c.get("followId"));
        JSONObject d = new JSONObject(true);
        d.put("isFollow", c.me().following.contains(whom.uId) ? 1 : 0);
        d.put("fansCount", whom.fans);
        return d;
    }

    /** FOLLOW (followId, flag "1" follow / "0" unfollow): the new state. */
    private Object follow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account whom = s.account(c.get("followId"));
        if (me.uId.equals(whom.uId)) {
            throw new AppServer.ApiError(10040, "不能关注自己");
        }
        s.follow(me, whom, "1".equals(c.get("flag")));
        return queryFollow(c);
    }

    /** fansAndLikeListUrl (actionType "0" whom targetId follows, "1" who follows targetId; page,
     *  pageSize): FansAndLikeModel rows, newest first. */
    private Object fansAndFollows(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account target = s.account(c.get("targetId", c.me().uId));
        List<AppServer.Account> rows = new ArrayList<>();
        if ("1".equals(c.get("actionType"))) {
            for (AppServer.Account a : s.accounts.values()) {
                if (a.following.contains(target.uId)) {
                    rows.add(0, a);
                }
            }
        } else {
            for (String uId : target.following) {
                rows.add(0, s.accounts.get(uId));
            }
        }
        JSONArray list = new JSONArray();
        for (AppServer.Account a : c.page(rows)) {
            JSONObject r = new JSONObject(true);
            r.put("uId", a.uId);
            r.put("nickName", a.nickName);
            r.put("photo", a.photo);
            r.put("age", a.age());
            r.put("sex", toInt(a.sex));
            r.put("city", a.city);
            r.put("occupation", a.occupation);
            r.put("relationship", a.relationship);
            list.add(r);
        }
        return list;
    }

    /** RECENT_VISITORS: with page/pageSize the caller's visitors, latest visit first, one row each;
     *  without them one summary row. Every row carries the totals (count, cityCount = visitors from
     *  the caller's city, nearGirl = women among them). */
    private Object recentVisitors(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = s.visits.size() - 1; i >= 0; i--) {
            if (s.visits.get(i).owner.equals(me.uId)) {
                seen.add(s.visits.get(i).visitor);
            }
        }
        List<AppServer.Account> visitors = new ArrayList<>();
        int sameCity = 0;
        int women = 0;
        for (String uId : seen) {
            AppServer.Account v = s.accounts.get(uId);
            visitors.add(v);
            sameCity += !empty(me.city) && me.city.equals(v.city) ? 1 : 0;
            women += "0".equals(v.sex) ? 1 : 0;
        }
        List<AppServer.Account> rows = c.get("page") == null
                ? (visitors.isEmpty() ? Arrays.asList((AppServer.Account) null) : visitors.subList(0, 1))
                : c.page(visitors);
        JSONArray list = new JSONArray();
        for (AppServer.Account v : rows) {
            JSONObject r = new JSONObject(true);
            r.put("uId", v == null ? "" : v.uId);
            r.put("photo", v == null ? "" : v.photo);
            r.put("count", visitors.size());
            r.put("cityCount", sameCity);
            r.put("nearGirl", women);
            list.add(r);
        }
        return list;
    }

    /** USER_INFOS (uIds comma list): uId, nickName, photo of each (IMUserInfos.DataBean). */
    private Object userInfos(AppServer.Call c) {
        JSONArray list = new JSONArray();
        for (String uId : c.get("uIds", "").split(",")) {
            AppServer.Account a = s.accounts.get(uId.trim());
            if (a != null) {
                list.add(new JSONObject(true).fluentPut("uId", toInt(a.uId)).fluentPut("nickName", a.nickName)
                        .fluentPut("photo", a.photo));
            }
        }
        return list;
    }

    // ---- photos ----

    private boolean canSee(AppServer.Media m, AppServer.Account viewer) {
        return !m.locked || viewer != null && (viewer.uId.equals(m.owner) || m.unlockedBy.contains(viewer.uId));
    }

    /** PHOTOS / PHOTO_LIST (goddessId, page, pageSize) and the visitor forms: the album, newest
     *  first; isLock 1 where the viewer may see the photo, 0 (and the blurred form) where it still has
     *  to be unlocked. */
    private Object photos(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account owner = s.account(c.get("goddessId"));
        List<AppServer.Media> album = new ArrayList<>();
        for (AppServer.Media m : s.photos) {
            if (m.owner.equals(owner.uId)) {
                album.add(0, m);
            }
        }
        JSONArray list = new JSONArray();
        for (AppServer.Media m : c.page(album)) {
            // a locked photo is shown blurred: the image host's /blur form of its key
            boolean see = canSee(m, c.caller);
            list.add(new JSONObject(true).fluentPut("id", m.id).fluentPut("url", see ? m.url : m.url + "/blur")
                    .fluentPut("isLock", see ? 1 : 0));
        }
        return list;
    }

    /** UNLOCK_PHOTO (id): the caller pays UNLOCK_PRICE coins (10074 when short) and may see it from
     *  then on; the owner earns them as income. UnLockResult result "1", picUrl. */
    private Object unlockPhoto(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Media m = photo(c.get("id"));
        if (!canSee(m, me)) {
            s.spend(me, UNLOCK_PRICE, "解锁照片");
            m.unlockedBy.add(me.uId);
            s.account(m.owner).income += UNLOCK_PRICE;
        }
        return new JSONObject(true).fluentPut("result", "1").fluentPut("picUrl", m.url);
    }

    private AppServer.Media photo(String id) throws AppServer.ApiError {
        for (AppServer.Media m : s.photos) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new AppServer.ApiError(10060, "照片不存在");
    }

    /** USER_PHOTO_LIST (page, pageSize): the caller's album (UserPhoto id, url), 20013 when empty. */
    private Object myPhotos(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<AppServer.Media> album = new ArrayList<>();
        for (AppServer.Media m : s.photos) {
            if (m.owner.equals(me.uId)) {
                album.add(0, m);
            }
        }
        List<AppServer.Media> page = c.page(album);
        if (page.isEmpty()) {
            throw new AppServer.ApiError(20013, "暂无数据");
        }
        JSONArray list = new JSONArray();
        for (AppServer.Media m : page) {
            list.add(new JSONObject(true).fluentPut("id", toInt(m.id)).fluentPut("url", m.url).fluentPut("cover", m.cover));
        }
        return list;
    }

    /** PUBLISH_USER_PHOTO (url: comma-joined upload keys; lock "1" makes them private photos that
     *  others unlock with coins): adds them to the caller's album. */
    private Object publishPhotos(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        int added = 0;
        for (String key : c.get("url", "").split(",")) {
            if (!key.trim().isEmpty()) {
                AppServer.Media m = new AppServer.Media();
                m.id = s.newId();
                m.owner = me.uId;
                m.url = key.trim();
                m.locked = "1".equals(c.get("lock"));
                m.price = m.locked ? UNLOCK_PRICE : 0;
                s.photos.add(m);
                added++;
            }
        }
        if (added == 0) {
            throw new AppServer.ApiError(10061, "请选择照片");
        }
        return new JSONObject();
    }

    /** DELETE_USER_PHOTO / DELETE_MEDIA (id: comma ids): removes the caller's own photos. */
    private Object deletePhotos(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<String> ids = Arrays.asList(c.get("id", "").split(","));
        s.photos.removeIf(m -> m.owner.equals(me.uId) && ids.contains(m.id));
        return new JSONObject();
    }

    /** UPDATE_PHOTO (id): one of the caller's photos becomes the avatar. */
    private Object photoAsAvatar(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Media m = photo(c.get("id"));
        if (!m.owner.equals(me.uId)) {
            throw new AppServer.ApiError(10060, "照片不存在");
        }
        me.photo = m.url;
        return new JSONObject();
    }

    // ---- videos and gifts ----

    /** VIDEOS / VIDEOS_VISITOR (goddessId, page, pageSize): that user's video posts as HotVideo. */
    private Object videos(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account owner = s.account(c.get("goddessId"));
        List<AppServer.Media> posts = new ArrayList<>();
        for (AppServer.Media m : s.videos) {
            if (m.owner.equals(owner.uId) && m.status == 1) {
                posts.add(0, m);
            }
        }
        JSONArray list = new JSONArray();
        for (AppServer.Media m : c.page(posts)) {
            JSONObject v = new JSONObject(true);
            v.put("id", toInt(m.id));
            v.put("goddessId", toInt(owner.uId));
            v.put("targetId", toInt(owner.uId));
            v.put("nickName", owner.nickName);
            v.put("photo", owner.photo);
            v.put("cover", m.cover);
            v.put("url", m.url);
            v.put("content", m.title);
            v.put("count", m.views);
            v.put("country", owner.country);
            v.put("nationalFlag", "");
            v.put("isLock", canSee(m, c.caller) ? 1 : 0);
            v.put("likeNum", m.likedBy.size());
            v.put("zanStatus", c.caller != null && m.likedBy.contains(c.caller.uId) ? 1 : 0);
            v.put("voicePrice", owner.voicePrice);
            list.add(v);
        }
        return list;
    }

    /** GODDESS_GIFT_RANK (goddessId) / MAN_GIFT_RANK (manId) and the visitor forms: the gifts that
     *  user received, one row per gift (icon, count), most first. */
    private Object giftRank(AppServer.Call c, String idKey) throws AppServer.ApiError {
        AppServer.Account a = s.account(c.get(idKey));
        Map<String, JSONObject> byGift = new LinkedHashMap<>();
        for (AppServer.GiftRecord g : s.gifts) {
            if (g.to.equals(a.uId)) {
                JSONObject r = byGift.computeIfAbsent(g.giftId, k -> new JSONObject(true).fluentPut("icon", g.icon).fluentPut("count", 0));
                r.put("count", r.getIntValue("count") + g.count);
            }
        }
        List<JSONObject> rows = new ArrayList<>(byGift.values());
        rows.sort((x, y) -> y.getIntValue("count") - x.getIntValue("count"));
        return new JSONArray(new ArrayList<>(rows));
    }

    // ---- my profile (the Me tab, UserInfoActivity) ----

    /** USER_EDIT_INFO: the caller's edit form (User4Edit). */
    private Object editInfo(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        Profile p = profile(a);
        JSONObject d = new JSONObject(true);
        d.put("perfectStatus", perfectStatus(a));
        d.put("photo", a.photo);
        d.put("coverImg", a.coverImg);
        d.put("constellation", "");
        d.put("city", a.city);
        d.put("nickName", a.nickName);
        d.put("sex", toInt(a.sex));
        d.put("birthday", a.birthday);
        d.put("country", a.country);
        d.put("occupation", a.occupation);
        d.put("language", a.language);
        d.put("relationship", a.relationship);
        d.put("contactPhone", a.mobile);
        d.put("ins", a.insQQ);
        d.put("faceBook", p.faceBook);
        d.put("whatsApp", a.whatsApp);
        d.put("heights", a.heights);
        d.put("weights", p.weights);
        return d;
    }

    /** PERSONAL_INFO: the Me tab's dashboard (PersonalBean). */
    private Object personalInfo(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        Profile p = profile(a);
        int videoCount = 0;
        for (AppServer.Media m : s.videos) {
            videoCount += m.owner.equals(a.uId) ? 1 : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("uId", a.uId);
        d.put("nickName", a.nickName);
        d.put("photo", a.photo);
        d.put("coverImg", a.coverImg);
        d.put("phone", a.phone);
        d.put("mobile", a.mobile);
        d.put("whatsApp", a.whatsApp);
        d.put("ins", a.insQQ);
        d.put("tags", a.tags);
        d.put("vipStatus", s.isVip(a) ? 1 : 0);
        d.put("vipType", s.isVip(a) ? a.vipType : 0);
        d.put("endDate", s.isVip(a) ? a.vipEnd : "");
        d.put("balance", a.coins);
        d.put("currentIncome", a.income);
        d.put("followCount", a.following.size());
        d.put("fansCount", a.fans);
        d.put("videoCount", "" + videoCount);
        d.put("gift", 0);
        for (AppServer.GiftRecord g : s.gifts) {
            d.put("gift", d.getIntValue("gift") + (g.to.equals(a.uId) ? g.count : 0));
        }
        d.put("authStatus", p.authStatus);
        d.put("identityAuthentication", p.identityAuthentication);
        d.put("personalCertificate", p.personalCertificate);
        d.put("groupStatus", 0);
        d.put("type", a.type);
        d.put("videoLong", "");
        d.put("voiceLong", "");
        d.put("anchorman", "0");
        d.put("onlineStatus", a.online ? 1 : 0);
        return d;
    }

    /** UPDATE_USER_INFO: the edit form's fields (an empty photo or coverImg keeps the current one),
     *  or one contact (whatsApp, insQQ, mobile), or the cover (coverImg; coverVideo + coverVideoImg);
     *  UPDATE_COVER_IMG (coverImg) the same. OtherData.perfectStatus. */
    private Object updateUserInfo(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        Profile p = profile(a);
        Map<String, String> v = c.params;
        if (v.containsKey("nickName")) {
            if (empty(v.get("nickName"))) {
                throw new AppServer.ApiError(10031, "请输入昵称");
            }
            a.nickName = v.get("nickName");
        }
        if (!empty(v.get("birthday"))) {
            try {
                a.birthday = LocalDate.parse(v.get("birthday")).toString();
            } catch (RuntimeException e) {
                throw new AppServer.ApiError(10032, "生日格式错误");
            }
        }
        a.country = v.getOrDefault("country", a.country);
        a.occupation = v.containsKey("occupation") && !"null".equals(v.get("occupation")) ? v.get("occupation") : a.occupation;
        a.relationship = v.containsKey("relationship") && !"null".equals(v.get("relationship")) ? v.get("relationship") : a.relationship;
        a.language = v.getOrDefault("language", a.language);
        a.tags = v.getOrDefault("tags", a.tags);
        a.heights = v.getOrDefault("heights", a.heights);
        a.whatsApp = v.getOrDefault("whatsApp", a.whatsApp);
        a.insQQ = v.getOrDefault("ins", v.getOrDefault("insQQ", a.insQQ));
        a.mobile = v.getOrDefault("contactPhone", v.getOrDefault("mobile", a.mobile));
        p.weights = v.getOrDefault("weights", p.weights);
        p.faceBook = v.getOrDefault("faceBook", p.faceBook);
        p.characterSign = v.getOrDefault("characterSign", p.characterSign);
        p.education = v.getOrDefault("education", p.education);
        p.makeFriends = v.getOrDefault("makeFriends", p.makeFriends);
        p.loveConcept = v.getOrDefault("loveConcept", p.loveConcept);
        p.meetHope = v.getOrDefault("meetHope", p.meetHope);
        p.engmenAddress = v.getOrDefault("engmenAddress", p.engmenAddress);
        if (!empty(v.get("photo"))) {
            a.photo = v.get("photo");
        }
        if (!empty(v.get("coverImg"))) {
            a.coverImg = v.get("coverImg");
        }
        if (!empty(v.get("coverVideo"))) {
            a.coverVideo = v.get("coverVideo");
            p.coverVideoImg = v.getOrDefault("coverVideoImg", "");
        }
        a.perfectStatus = perfectStatus(a);
        return new JSONObject(true).fluentPut("perfectStatus", a.perfectStatus);
    }

    private static Object choices(String[] names) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            list.add(new JSONObject(true).fluentPut("code", i + 1).fluentPut("name", names[i]));
        }
        return list;
    }

    private Object languages(AppServer.Call c) {
        JSONArray list = new JSONArray();
        for (String[] l : LANGUAGES) {
            list.add(new JSONObject(true).fluentPut("code", l[0]).fluentPut("language", l[1]));
        }
        return list;
    }

    // ---- verification ----

    /** BIND_PHONE (phone, phonePrefix, code from SEND_CODE): the phone becomes the caller's login
     *  phone (BandMobile phone, uId). */
    private Object bindPhone(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        String phone = c.get("phone");
        if (empty(phone)) {
            throw new AppServer.ApiError(10010, "请输入手机号");
        }
        AppServer.SentCode sent = s.codes.get(phone);
        if (sent == null) {
            throw new AppServer.ApiError(10011, "请先获取验证码");
        }
        if (!sent.code.equals(c.get("code"))) {
            throw new AppServer.ApiError(10012, "验证码错误");
        }
        AppServer.Account holder = s.byPhone.get(phone);
        if (holder != null && holder != me) {
            throw new AppServer.ApiError(10014, "该手机号已绑定其他账号");
        }
        s.codes.remove(phone);
        s.byPhone.remove(me.phone);
        me.phone = phone;
        me.phonePrefix = sent.phonePrefix;
        s.byPhone.put(phone, me);
        return new JSONObject(true).fluentPut("phone", phone).fluentPut("uId", toInt(me.uId));
    }

    private static void keep(AppServer.Call c, Map<String, String> into, String... keys) throws AppServer.ApiError {
        into.clear();
        for (String k : keys) {
            into.put(k, c.get(k, ""));
        }
    }

    /** REAL_NAME_AUTH (realName, idNmber, frontUrl, backUrl, handUrl): the identity goes under
     *  review (PersonalBean.identityAuthentication 2). */
    private Object realNameAuth(AppServer.Call c) throws AppServer.ApiError {
        Profile p = profile(c.me());
        if (empty(c.get("realName")) || empty(c.get("idNmber"))) {
            throw new AppServer.ApiError(10050, "请填写姓名和身份证号码");
        }
        if (empty(c.get("frontUrl")) || empty(c.get("backUrl")) || empty(c.get("handUrl"))) {
            throw new AppServer.ApiError(10051, "请上传三张照片");
        }
        keep(c, p.realName, "realName", "idNmber", "frontUrl", "backUrl", "handUrl");
        p.identityAuthentication = 2;
        return new JSONObject();
    }

    /** SUBMIT_AUTH_INFO (frontUrl = a photo, backUrl = a short video): the personal certificate goes
     *  under review (personalCertificate 2). */
    private Object certificate(AppServer.Call c) throws AppServer.ApiError {
        Profile p = profile(c.me());
        if (empty(c.get("frontUrl")) || empty(c.get("backUrl"))) {
            throw new AppServer.ApiError(10051, "请上传照片和视频");
        }
        keep(c, p.certificate, "frontUrl", "backUrl");
        p.personalCertificate = 2;
        return new JSONObject();
    }

    /** SUBMIT_AUTHENTICATION (realName, method 0 ID card / 1 passport, frontUrl, backUrl, handUrl):
     *  the authentication goes under review (authStatus 2). */
    private Object authentication(AppServer.Call c) throws AppServer.ApiError {
        Profile p = profile(c.me());
        if (empty(c.get("realName"))) {
            throw new AppServer.ApiError(10050, "请填写真实姓名");
        }
        if (empty(c.get("frontUrl")) || empty(c.get("backUrl")) || "0".equals(c.get("method")) && empty(c.get("handUrl"))) {
            throw new AppServer.ApiError(10051, "请上传证件照片");
        }
        keep(c, p.authentication, "realName", "method", "frontUrl", "backUrl", "handUrl");
        p.authStatus = 2;
        return new JSONObject();
    }
}
