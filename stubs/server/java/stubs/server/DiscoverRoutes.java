// Part of the replacement of the app's backend (see AppServer): the routes of discovering people:
// the home lists, featured users, banners, search, speed match and greetings.
package stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DiscoverRoutes {
    private final AppServer s;
    /** Speed match: whom each caller has been shown in the current round, so the next match is someone new. */
    private final Map<String, Set<String>> matched = new HashMap<>();

    DiscoverRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        // INDEX_LIST and indexList are one path; remake picks the list
        routes.put(ApiUrls.indexList, this::indexList);
        routes.put(ApiUrls.recomUserPhoto, this::recommendedPhotos);
        routes.put(ApiUrls.YL_VIDEO_LIST, this::lobbyVideos);
        routes.put(ApiUrls.featuredList, this::featured);
        routes.put(ApiUrls.BANNER_LIST, this::banners);
        routes.put(ApiUrls.SEARCH_USER, this::search);
        routes.put(ApiUrls.USER_SEARCH, this::search);
        routes.put(ApiUrls.FATE_SPEED_MATCH, this::speedMatch);
        routes.put(ApiUrls.recommendUsers, this::recommendUsers);
        routes.put(ApiUrls.SAY_HI, this::sayHi);
        routes.put(ApiUrls.SAY_HI_SEND, this::sayHi);
        routes.put(ApiUrls.SAY_HI_LIST, this::sayHiList);
        routes.put(ApiUrls.USER_INFO_LIST, this::userInfoList);
    }

    // ---- whom a caller sees ----

    /** The people a caller is shown: accounts of the other sex (women for the app's men; a visitor
     *  without login names the sex it looks for), not visitors, not the caller, not the recommender system
     *  account, none the caller blocked; newest first. */
    private List<AppServer.Account> others(AppServer.Call c) {
        AppServer.Account me = c.caller;
        String sex = me == null ? ("1".equals(c.get("sex")) ? "1" : "0") : "0".equals(me.sex) ? "1" : "0";
        String search = c.get("search", "");
        List<AppServer.Account> list = new ArrayList<>();
        for (AppServer.Account a : s.accounts.values()) {
            if (a.tourist || !sex.equals(a.sex) || a == me || MainShellRoutes.RECOMMENDER.equals(a.uId)
                    || (me != null && me.blocked.contains(a.uId))) {
                continue;
            }
            if (!search.isEmpty() && !a.uId.equals(search) && !String.valueOf(a.nickName).contains(search)) {
                continue;
            }
            list.add(0, a);
        }
        return list;
    }

    private static int onlineStatus(AppServer.Account a) {
        return a.online ? 1 : 0;
    }

    private static String text(String v) {
        return v == null ? "" : v;
    }

    /** An IndexBean of the account as the caller sees it. */
    private JSONObject indexBean(AppServer.Account a, AppServer.Account me) {
        JSONObject o = new JSONObject(true);
        o.put("uId", Integer.parseInt(a.uId));
        o.put("nickName", text(a.nickName));
        o.put("photo", text(a.photo));
        o.put("age", a.age());
        o.put("city", text(a.city));
        o.put("distance", "");
        o.put("heights", text(a.heights));
        o.put("occupation", text(a.occupation));
        o.put("level", 0);
        o.put("onlineStatus", onlineStatus(a));
        o.put("sayHi", me != null && me.greeted.contains(a.uId) ? 1 : 0);
        o.put("sex", Integer.parseInt(a.sex));
        o.put("videoPrice", a.videoPrice);
        o.put("vipStatus", s.isVip(a) ? 1 : 0);
        return o;
    }

    /** INDEX_LIST / indexList (page, pageSize, search, remake): remake "1" the people of the caller's
     *  city, "2" everyone with those online first, "3" the most followed first. */
    private Object indexList(AppServer.Call c) {
        List<AppServer.Account> list = others(c);
        String remake = c.get("remake", "2");
        if ("1".equals(remake)) {
            String city = c.caller == null ? "" : text(c.caller.city);
            // a caller the server can't place (no city) sees everyone
            list.removeIf(a -> !city.isEmpty() && !city.equals(a.city));
        } else if ("3".equals(remake)) {
            list.sort(Comparator.comparingInt((AppServer.Account a) -> -(a.fans + a.income)));
        } else {
            list.sort(Comparator.comparingInt((AppServer.Account a) -> -onlineStatus(a)));
        }
        List<JSONObject> page = new ArrayList<>();
        for (AppServer.Account a : c.page(list)) {
            page.add(indexBean(a, c.caller));
        }
        return page;
    }

    /** recomUserPhoto (page, pageSize): the photos of the people online (RecomUserPhoto). */
    private Object recommendedPhotos(AppServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        for (AppServer.Account a : others(c)) {
            if (a.online && !text(a.photo).isEmpty()) {
                list.add(new JSONObject(true).fluentPut("uId", a.uId).fluentPut("nickName", text(a.nickName))
                        .fluentPut("photo", a.photo));
            }
        }
        return c.page(list);
    }

    /** YL_VIDEO_LIST: the published videos and cover videos of the people the caller is shown, newest
     *  first (YLBean: name, photo, url = the video's key). */
    private Object lobbyVideos(AppServer.Call c) {
        List<AppServer.Account> people = others(c);
        List<JSONObject> list = new ArrayList<>();
        for (int i = s.videos.size() - 1; i >= 0; i--) {
            AppServer.Media m = s.videos.get(i);
            AppServer.Account owner = s.accounts.get(m.owner);
            if (m.status == 1 && people.contains(owner)) {
                list.add(lobbyVideo(owner, m.url));
            }
        }
        for (AppServer.Account a : people) {
            if (!text(a.coverVideo).isEmpty()) {
                list.add(lobbyVideo(a, a.coverVideo));
            }
        }
        return list;
    }

    private static JSONObject lobbyVideo(AppServer.Account owner, String url) {
        return new JSONObject(true).fluentPut("name", text(owner.nickName)).fluentPut("photo", text(owner.photo))
                .fluentPut("url", url);
    }

    /** featuredList (page, pageSize, search): the people with a photo, those with the most album photos
     *  and videos first, then the most followed (Goddess). */
    private Object featured(AppServer.Call c) {
        Map<String, Integer> media = new HashMap<>();
        for (AppServer.Media m : s.photos) {
            media.merge(m.owner, 1, Integer::sum);
        }
        for (AppServer.Media m : s.videos) {
            media.merge(m.owner, 1, Integer::sum);
        }
        List<AppServer.Account> list = others(c);
        list.removeIf(a -> text(a.photo).isEmpty());
        list.sort(Comparator.comparingInt((AppServer.Account a) -> -media.getOrDefault(a.uId, 0)).thenComparingInt(a -> -a.fans));
        List<JSONObject> page = new ArrayList<>();
        for (AppServer.Account a : c.page(list)) {
            JSONObject o = new JSONObject(true);
            o.put("uid", a.uId);
            o.put("nickName", text(a.nickName));
            o.put("photo", a.photo);
            o.put("age", a.age());
            o.put("city", text(a.city));
            o.put("country", text(a.country));
            o.put("distance", "");
            o.put("level", 0);
            o.put("nationalFlag", "");
            o.put("relationship", text(a.relationship));
            o.put("sex", Integer.parseInt(a.sex));
            o.put("newStatus", 0);
            o.put("onlineStatus", onlineStatus(a));
            o.put("vipStatus", s.isVip(a) ? 1 : 0);
            page.add(o);
        }
        return page;
    }

    /** BANNER_LIST (type, sex): the list banners (type "1") are the banner pictures the server holds,
     *  files named banner-NAME.*, those of another type (a dialog's place) bannerTYPE-NAME.*: "invite"
     *  leads to the invite page, any other NAME to the page of that name (BannerModel: title, url = the
     *  picture's key, advertising = the link). */
    private Object banners(AppServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        String type = c.get("type", "");
        String prefix = "1".equals(type) ? "banner-" : "banner" + type + "-";
        if (type.isEmpty()) {
            return list;
        }
        List<String> keys = new ArrayList<>(s.files.keySet());
        keys.sort(null);
        for (String key : keys) {
            if (key.startsWith(prefix) && key.indexOf('.') > prefix.length()) {
                String name = key.substring(prefix.length(), key.indexOf('.'));
                list.add(new JSONObject(true).fluentPut("title", name).fluentPut("url", key).fluentPut("advertising",
                        "invite".equals(name) ? "/invitebanner/jump2invite.html" : s.baseUrl() + "/pages/" + name));
            }
        }
        return list;
    }

    /** SEARCH_USER / USER_SEARCH (searchUid): the user with that ID (SearchBean), else error 10020. */
    private Object search(AppServer.Call c) throws AppServer.ApiError {
        String id = c.get("searchUid", "").trim();
        if (id.isEmpty()) {
            throw new AppServer.ApiError(10030, "请输入搜索的ID号");
        }
        AppServer.Account a = s.accounts.get(id);
        if (a == null || a.tourist) {
            throw new AppServer.ApiError(10020, "用户不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("uId", Integer.parseInt(a.uId));
        o.put("nickName", text(a.nickName));
        o.put("photo", text(a.photo));
        o.put("sex", Integer.parseInt(a.sex));
        o.put("birthday", text(a.birthday));
        o.put("city", text(a.city));
        o.put("country", text(a.country));
        o.put("coverImg", text(a.coverImg));
        o.put("whatsApp", text(a.whatsApp));
        o.put("contactPhone", text(a.mobile));
        o.put("occupation", text(a.occupation));
        o.put("relationship", text(a.relationship));
        o.put("language", text(a.language));
        o.put("tags", text(a.tags));
        o.put("perfectStatus", a.perfectStatus);
        o.put("supportVoice", Integer.parseInt(a.supportVoice));
        o.put("supportVideo", Integer.parseInt(a.supportVideo));
        return o;
    }

    /** FATE_SPEED_MATCH: one person online with a photo whom the caller has not been shown in this
     *  round (a new round starts when all were shown); cover is the cover video, else the photo. An
     *  empty list when there is nobody. */
    private Object speedMatch(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<AppServer.Account> people = others(c);
        people.removeIf(a -> !a.online || text(a.photo).isEmpty());
        Set<String> shown = matched.computeIfAbsent(me.uId, k -> new LinkedHashSet<>());
        List<AppServer.Account> fresh = new ArrayList<>(people);
        fresh.removeIf(a -> shown.contains(a.uId));
        if (fresh.isEmpty()) {
            shown.clear();
            fresh = people;
        }
        List<JSONObject> list = new ArrayList<>();
        if (!fresh.isEmpty()) {
            AppServer.Account a = fresh.get(fresh.size() - 1);
            shown.add(a.uId);
            JSONObject o = new JSONObject(true);
            o.put("uId", a.uId);
            o.put("showUid", "ID:" + a.uId);
            o.put("photo", a.photo);
            o.put("nickName", text(a.nickName));
            o.put("videoPrice", a.videoPrice);
            o.put("voicePrice", a.voicePrice);
            o.put("age", a.age());
            o.put("jianjie", text(a.intro));
            o.put("city", text(a.city));
            o.put("heights", text(a.heights));
            o.put("occupation", text(a.occupation));
            o.put("tags", text(a.tags));
            o.put("cover", text(a.coverVideo).isEmpty() ? a.photo : a.coverVideo);
            list.add(o);
        }
        return list;
    }

    /** recommendUsers: up to three people online. */
    private Object recommendUsers(AppServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        for (AppServer.Account a : others(c)) {
            if (a.online && list.size() < 3) {
                list.add(new JSONObject(true).fluentPut("uId", a.uId).fluentPut("photo", text(a.photo))
                        .fluentPut("nickName", text(a.nickName)).fluentPut("videoPrice", a.videoPrice)
                        .fluentPut("voicePrice", a.voicePrice));
            }
        }
        return list;
    }

    /** SAY_HI / SAY_HI_SEND (uIds): a greeting to each user (SayHiBean.DataBean): "go" with the text the
     *  app then sends over IM, or "wait" when the caller already greeted that user and is not a VIP. */
    private Object sayHi(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        String ids = c.get("uIds", "");
        if (ids.isEmpty()) {
            throw new AppServer.ApiError(10030, "请选择打招呼的对象");
        }
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            AppServer.Account to = s.account(id.trim());
            JSONObject o = new JSONObject(true);
            o.put("targetId", to.uId);
            if (me.greeted.contains(to.uId) && !s.isVip(me)) {
                o.put("remake", "wait");
            } else {
                me.greeted.add(to.uId);
                o.put("remake", "go");
                o.put("message", "你好，我是" + me.nickName + "，很高兴认识你～");
            }
            list.add(o);
        }
        return list;
    }

    /** SAY_HI_LIST (latitude, limit, longitude, offset, search): up to six people (limit when given)
     *  the caller has not greeted, online first (SayHiModel); error 10100 when nobody is left. */
    private Object sayHiList(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<AppServer.Account> people = others(c);
        people.removeIf(a -> me.greeted.contains(a.uId));
        people.sort(Comparator.comparingInt((AppServer.Account a) -> -onlineStatus(a)));
        if (people.isEmpty()) {
            throw new AppServer.ApiError(10100, "今天已经和所有推荐的人打过招呼了");
        }
        int limit = c.getInt("limit", 0) > 0 ? c.getInt("limit", 0) : 6;
        int from = Math.min(people.size(), Math.max(0, c.getInt("offset", 0)));
        List<JSONObject> list = new ArrayList<>();
        for (AppServer.Account a : people.subList(from, Math.min(people.size(), from + limit))) {
            JSONObject o = new JSONObject(true);
            o.put("uId", a.uId);
            o.put("nickName", text(a.nickName));
            o.put("coverImg", text(a.photo));
            o.put("city", text(a.city));
            o.put("age", a.age());
            o.put("sex", Integer.parseInt(a.sex));
            o.put("supportVoice", Integer.parseInt(a.supportVoice));
            o.put("supportVideo", Integer.parseInt(a.supportVideo));
            o.put("onlineStatus", onlineStatus(a));
            o.put("authStatus", 0);
            o.put("level", 0);
            o.put("vipStatus", s.isVip(a) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** USER_INFO_LIST (uIds): the named users (uId as a number, nickName, photo, sex, age). */
    private Object userInfoList(AppServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : c.get("uIds", "").split(",")) {
            AppServer.Account a = s.accounts.get(id.trim());
            if (a != null) {
                list.add(new JSONObject(true).fluentPut("uId", Long.parseLong(a.uId)).fluentPut("nickName", text(a.nickName))
                        .fluentPut("photo", text(a.photo)).fluentPut("sex", a.sex).fluentPut("age", a.age()));
            }
        }
        return list;
    }
}
