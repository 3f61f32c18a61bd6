// Part of the replacement of the app's backend (see AppServer): the routes of short videos. The
// videos are AppServer's shared `videos` (Media: url and cover are file keys); lists are newest first and
// answered per viewer (zanStatus, isLock). Follows go through AppServer.follow, blocks are Account.blocked.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class VideoRoutes {
    private final AppServer s;

    VideoRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.goddessPostUrl, this::list);
        routes.put(ApiUrls.userPostUrl, this::list);
        routes.put(ApiUrls.likeVideo, this::like);
        routes.put(ApiUrls.recordVideoView, this::view);
        routes.put(ApiUrls.deleteVideo, this::delete);
        routes.put(ApiUrls.DELETE_PHOTO, this::delete);
        routes.put(ApiUrls.PUBLISH_PICS, this::publish);
        routes.put(ApiUrls.PUBLISH_PHOTO, this::publish);
        routes.put(ApiUrls.GET_USER_PHOTOS, this::mine);
        routes.put(ApiUrls.followUser, this::isFollow);
        routes.put(ApiUrls.CHECK_FOLLOW, this::isFollow);
        routes.put(ApiUrls.SET_FOLLOW, this::setFollow);
        routes.put(ApiUrls.blockUser, this::isBlocked);
    }

    private AppServer.Media video(String id) throws AppServer.ApiError {
        for (AppServer.Media m : s.videos) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new AppServer.ApiError(10301, "视频不存在");
    }

    /** A video as HotVideo, for this viewer: isLock 0 is a locked video (paid, not unlocked by the
     *  viewer), 1 one that plays. */
    private JSONObject hotVideo(AppServer.Media m, AppServer.Account viewer) throws AppServer.ApiError {
        AppServer.Account a = s.account(m.owner);
        boolean mine = viewer != null && viewer.uId.equals(m.owner);
        JSONObject o = new JSONObject(true);
        o.put("id", Integer.parseInt(m.id));
        o.put("goddessId", Integer.parseInt(a.uId));
        o.put("targetId", Integer.parseInt(a.uId));
        o.put("nickName", a.nickName);
        o.put("photo", a.photo);
        o.put("cover", m.cover);
        o.put("url", m.url);
        o.put("content", m.title);
        o.put("count", m.views);
        o.put("country", a.country);
        o.put("nationalFlag", "");
        o.put("isLock", m.locked && !mine && (viewer == null || !m.unlockedBy.contains(viewer.uId)) ? 0 : 1);
        o.put("likeNum", m.likedBy.size());
        o.put("zanStatus", viewer != null && m.likedBy.contains(viewer.uId) ? 1 : 0);
        o.put("voicePrice", a.voicePrice);
        return o;
    }

    /** goddessPostUrl (page, pageSize, goddessId or none): one user's videos or everyone's;
     *  userPostUrl (page, pageSize, sex, no login): the other sex's. Newest first. */
    private Object list(AppServer.Call c) throws AppServer.ApiError {
        String owner = c.get("goddessId");
        String sex = c.get("sex");
        boolean visitor = c.path.equals(ApiUrls.userPostUrl);
        List<AppServer.Media> all = new ArrayList<>();
        for (int i = s.videos.size() - 1; i >= 0; i--) {
            AppServer.Media m = s.videos.get(i);
            AppServer.Account a = s.account(m.owner);
            if (m.status != 1 || owner != null && !owner.isEmpty() && !owner.equals(m.owner)
                    || visitor && ("0".equals(sex) || "1".equals(sex)) && sex.equals(a.sex)
                    || c.caller != null && c.caller.blocked.contains(m.owner)) {
                continue;
            }
            all.add(m);
        }
        JSONArray rows = new JSONArray();
        for (AppServer.Media m : c.page(all)) {
            rows.add(hotVideo(m, c.caller));
        }
        return rows;
    }

    /** likeVideo (id, like = the caller's state before the tap): "0" likes, anything else takes it back. */
    private Object like(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Media m = video(c.get("id"));
        if ("0".equals(c.get("like"))) {
            m.likedBy.add(me.uId);
        } else {
            m.likedBy.remove(me.uId);
        }
        return new JSONObject(true).fluentPut("likeNum", m.likedBy.size());
    }

    /** recordVideoView (id): one more view. */
    private Object view(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Media m = video(c.get("id"));
        m.views++;
        return new JSONObject(true).fluentPut("count", m.views);
    }

    /** deleteVideo (id, type "2") / DELETE_PHOTO (id "5,8", type, uId): the caller's own videos go
     *  (type "2"), or own album photos (type "1"). */
    private Object delete(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<AppServer.Media> from = "1".equals(c.get("type")) ? s.photos : s.videos;
        List<AppServer.Media> gone = new ArrayList<>();
        for (String id : c.get("id", "").split(",")) {
            for (AppServer.Media m : from) {
                if (m.id.equals(id.trim())) {
                    if (!m.owner.equals(me.uId)) {
                        throw new AppServer.ApiError(10302, "只能删除自己的视频");
                    }
                    gone.add(m);
                }
            }
        }
        if (gone.isEmpty()) {
            throw new AppServer.ApiError(10301, "视频不存在");
        }
        from.removeAll(gone);
        return new JSONObject(true).fluentPut("result", "" + gone.size());
    }

    /** PUBLISH_PICS (content, cover, type "2", url "k1, k2") after a video upload, and PUBLISH_PHOTO
     *  (type, url "k1,k2") from the own-videos screen: each key becomes a video of the caller, with the
     *  cover and the text; PUBLISH_PICS of another type posts album photos. */
    private Object publish(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        boolean photos = c.path.equals(ApiUrls.PUBLISH_PICS) && !"2".equals(c.get("type"));
        List<String> keys = new ArrayList<>();
        for (String key : Arrays.asList(c.get("url", "").split(","))) {
            if (!key.trim().isEmpty()) {
                keys.add(key.trim());
            }
        }
        if (keys.isEmpty()) {
            throw new AppServer.ApiError(10303, "请先上传文件");
        }
        for (String key : keys) {
            AppServer.Media m = new AppServer.Media();
            m.id = s.newId();
            m.owner = me.uId;
            m.url = key;
            m.cover = photos ? key : c.get("cover", "");
            m.title = c.get("content", "");
            (photos ? s.photos : s.videos).add(m);
        }
        return new JSONObject(true).fluentPut("result", "" + keys.size());
    }

    /** GET_USER_PHOTOS (page, pageSize): the caller's videos as UserPhoto (id, url, cover), newest
     *  first; an empty first page is error 20013. */
    private Object mine(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        List<AppServer.Media> all = new ArrayList<>();
        for (int i = s.videos.size() - 1; i >= 0; i--) {
            if (s.videos.get(i).owner.equals(me.uId)) {
                all.add(s.videos.get(i));
            }
        }
        if (all.isEmpty() && c.getInt("page", 1) <= 1) {
            throw new AppServer.ApiError(20013, "还没有视频");
        }
        JSONArray rows = new JSONArray();
        for (AppServer.Media m : c.page(all)) {
            rows.add(new JSONObject(true).fluentPut("id", Integer.parseInt(m.id)).fluentPut("url", m.url)
                    .fluentPut("cover", m.cover));
        }
        return rows;
    }

    /** followUser / CHECK_FOLLOW (followId): whether the caller follows that user (the review and
     *  single-video screens ask it for each video they show). */
    private Object isFollow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account whom = s.account(c.get("followId"));
        return new JSONObject(true).fluentPut("isFollow", me.following.contains(whom.uId) ? 1 : 0)
                .fluentPut("fansCount", whom.fans);
    }

    /** SET_FOLLOW (followId, flag "1" / "0"): follows or unfollows; the new state. */
    private Object setFollow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account whom = s.account(c.get("followId"));
        s.follow(me, whom, "1".equals(c.get("flag")));
        return new JSONObject(true).fluentPut("isFollow", me.following.contains(whom.uId) ? 1 : 0)
                .fluentPut("fansCount", whom.fans);
    }

    /** blockUser (targetId): whether the caller has blocked that user ("1") or not ("0"); the review
     *  screen asks it for each video it shows. */
    private Object isBlocked(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account whom = s.account(c.get("targetId"));
        return new JSONObject(true).fluentPut("result", me.blocked.contains(whom.uId) ? "1" : "0");
    }
}
