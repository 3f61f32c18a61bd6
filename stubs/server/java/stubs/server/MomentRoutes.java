// Part of the replacement of the app's backend (see AppServer): the routes of moments. A moment
// holds its text, photo keys, likers, comments and views; lists are newest first and answered per
// caller (zanStatus, isFocus). Follows go through AppServer.follow.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MomentRoutes {
    private final AppServer s;

    static class Moment {
        String id;
        String owner;
        String content = "";
        final List<String> photos = new ArrayList<>();
        long time = System.currentTimeMillis();
        final Set<String> lookedBy = new LinkedHashSet<>();
        final Set<String> likedBy = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String id;
        String uId;
        String replyUid;
        String text;
        long time = System.currentTimeMillis();
    }

    /** Every moment, oldest first. Comments are kept oldest first, answered newest first. */
    final List<Moment> moments = new ArrayList<>();

    MomentRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.MOMENT_LIST, this::list);
        routes.put(ApiUrls.momentListUrl, this::list);
        routes.put(ApiUrls.USER_MOMENT_LIST, this::list);
        routes.put(ApiUrls.userMomentListUrl, this::list);
        routes.put(ApiUrls.VISITOR_MOMENT_LIST, this::list);
        routes.put(ApiUrls.sexMomentListUrl, this::list);
        routes.put(ApiUrls.addMomentUrl, this::add);
        routes.put(ApiUrls.MOMENT_DETAIL, this::detail);
        routes.put(ApiUrls.MOMENT_COMMENTS, this::comments);
        routes.put(ApiUrls.MOMENT_LIKE_USERS, this::likers);
        routes.put(ApiUrls.MOMENT_LIKE, this::like);
        routes.put(ApiUrls.LIKE_MOMENT, this::like);
        routes.put(ApiUrls.MOMENT_COMMENT_SEND, this::comment);
        routes.put(ApiUrls.MOMENT_DELETE, this::delete);
        routes.put(ApiUrls.DELETE_MOMENT, this::delete);
        routes.put(ApiUrls.COMMENT_DELETE, this::deleteComment);
        routes.put(ApiUrls.FOLLOW_USER, this::follow);
        routes.put(ApiUrls.USER_IS_FOLLOW, this::isFollow);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private Moment moment(AppServer.Call c) throws AppServer.ApiError {
        for (Moment m : moments) {
            if (m.id.equals(c.get("dynamicId"))) {
                return m;
            }
        }
        throw new AppServer.ApiError(10201, "动态不存在");
    }

    /** The author's fields that rows and headers show. */
    private void author(JSONObject o, AppServer.Account a) {
        o.put("uId", a.uId);
        o.put("nickName", a.nickName);
        o.put("photo", a.photo);
        o.put("age", a.age());
        o.put("city", a.city);
        o.put("sex", "0".equals(a.sex) ? 0 : 1);
        o.put("level", 0);
        o.put("vipStatus", s.isVip(a) ? 1 : 0);
    }

    /** MOMENT_LIST / momentListUrl (page, pageSize): every moment; USER_MOMENT_LIST / userMomentListUrl
     *  (+ targetUid): one user's; VISITOR_MOMENT_LIST / sexMomentListUrl (sex, no login): the other
     *  sex's. Newest first, as Moment rows (dynamicPhoto the keys joined by commas). */
    private Object list(AppServer.Call c) throws AppServer.ApiError {
        String target = c.get("targetUid");
        String sex = c.get("sex");
        boolean visitor = c.path.equals(ApiUrls.VISITOR_MOMENT_LIST) || c.path.equals(ApiUrls.sexMomentListUrl);
        List<Moment> all = new ArrayList<>();
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment m = moments.get(i);
            AppServer.Account a = s.account(m.owner);
            if (target != null && !target.isEmpty() && !target.equals(m.owner)
                    || visitor && ("0".equals(sex) || "1".equals(sex)) && sex.equals(a.sex)
                    || c.caller != null && c.caller.blocked.contains(m.owner)) {
                continue;
            }
            all.add(m);
        }
        JSONArray rows = new JSONArray();
        for (Moment m : c.page(all)) {
            AppServer.Account a = s.account(m.owner);
            JSONObject o = new JSONObject(true);
            o.put("dynamicId", m.id);
            author(o, a);
            o.put("dynamicContent", m.content);
            o.put("dynamicPhoto", String.join(",", m.photos));
            o.put("dynamicTime", time(m.time));
            o.put("likeNum", "" + m.likedBy.size());
            o.put("commentNum", "" + m.comments.size());
            o.put("lookNum", m.lookedBy.size());
            o.put("zanStatus", c.caller != null && m.likedBy.contains(c.caller.uId) ? 1 : 0);
            o.put("isFocus", c.caller != null && c.caller.following.contains(a.uId) ? 1 : 0);
            o.put("videoPrice", a.videoPrice);
            o.put("voicePrice", a.voicePrice);
            rows.add(o);
        }
        return rows;
    }

    /** addMomentUrl (dynamicContent, dynamicPhoto "k1,k2,"): a new moment of the caller. */
    private Object add(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Moment m = new Moment();
        m.content = c.get("dynamicContent", "");
        for (String key : c.get("dynamicPhoto", "").split(",")) {
            if (!key.trim().isEmpty()) {
                m.photos.add(key.trim());
            }
        }
        if (m.content.trim().isEmpty() && m.photos.isEmpty()) {
            throw new AppServer.ApiError(10202, "请输入内容");
        }
        m.id = s.newId();
        m.owner = me.uId;
        moments.add(m);
        JSONObject d = new JSONObject(true);
        d.put("result", m.id);
        return d;
    }

    /** MOMENT_DETAIL (dynamicId): the moment as a one-element MomentDetail list; everyone but the author
     *  who opens it counts once among its viewers. */
    private Object detail(AppServer.Call c) throws AppServer.ApiError {
        Moment m = moment(c);
        AppServer.Account a = s.account(m.owner);
        if (c.caller != null && !c.caller.uId.equals(m.owner)) {
            m.lookedBy.add(c.caller.uId);
        }
        JSONObject o = new JSONObject(true);
        author(o, a);
        o.put("age", a.age().isEmpty() ? 0 : Integer.parseInt(a.age()));
        o.put("dynamicContent", m.content);
        o.put("dynamicPhoto", new JSONArray(new ArrayList<>(m.photos)));
        o.put("dynamicTime", time(m.time));
        o.put("likeNum", m.likedBy.size());
        o.put("commentNum", m.comments.size());
        o.put("zanStatus", c.caller != null && m.likedBy.contains(c.caller.uId) ? 1 : 0);
        JSONArray list = new JSONArray();
        list.add(o);
        return list;
    }

    /** MOMENT_COMMENTS (dynamicId, page, pageSize): newest first. */
    private Object comments(AppServer.Call c) throws AppServer.ApiError {
        Moment m = moment(c);
        List<Comment> all = new ArrayList<>();
        for (int i = m.comments.size() - 1; i >= 0; i--) {
            all.add(m.comments.get(i));
        }
        JSONArray rows = new JSONArray();
        for (Comment k : c.page(all)) {
            AppServer.Account a = s.account(k.uId);
            JSONObject o = new JSONObject(true);
            o.put("commentId", k.id);
            o.put("uId", a.uId);
            o.put("nickName", a.nickName);
            o.put("photo", a.photo);
            o.put("comment", k.text);
            if (k.replyUid != null) {
                o.put("replyNickName", s.account(k.replyUid).nickName);
            }
            o.put("time", time(k.time));
            rows.add(o);
        }
        return rows;
    }

    /** MOMENT_LIKE_USERS (dynamicId): who liked it, latest first. */
    private Object likers(AppServer.Call c) throws AppServer.ApiError {
        Moment m = moment(c);
        List<String> ids = new ArrayList<>(m.likedBy);
        JSONArray rows = new JSONArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            AppServer.Account a = s.account(ids.get(i));
            rows.add(new JSONObject(true).fluentPut("nickName", a.nickName).fluentPut("photo", a.photo));
        }
        return rows;
    }

    /** MOMENT_LIKE / LIKE_MOMENT (dynamicId, like = the caller's state before the tap): "0" likes,
     *  anything else takes the like back. */
    private Object like(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Moment m = moment(c);
        if ("0".equals(c.get("like"))) {
            m.likedBy.add(me.uId);
        } else {
            m.likedBy.remove(me.uId);
        }
        return new JSONObject(true).fluentPut("likeNum", m.likedBy.size());
    }

    /** MOMENT_COMMENT_SEND (content, dynamicId, replyUid when answering a comment). */
    private Object comment(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Moment m = moment(c);
        String text = c.get("content", "").trim();
        if (text.isEmpty()) {
            throw new AppServer.ApiError(10203, "评论不能为空");
        }
        Comment k = new Comment();
        k.id = s.newId();
        k.uId = me.uId;
        k.text = text;
        String reply = c.get("replyUid");
        if (reply != null && !reply.isEmpty()) {
            k.replyUid = s.account(reply).uId;
        }
        m.comments.add(k);
        return new JSONObject(true).fluentPut("commentId", k.id);
    }

    /** MOMENT_DELETE / DELETE_MOMENT (dynamicId): only the author deletes a moment. */
    private Object delete(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Moment m = moment(c);
        if (!m.owner.equals(me.uId)) {
            throw new AppServer.ApiError(10204, "只能删除自己的动态");
        }
        moments.remove(m);
        return new JSONObject(true).fluentPut("result", m.id);
    }

    /** COMMENT_DELETE (commentId): only its writer deletes a comment. */
    private Object deleteComment(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        for (Moment m : moments) {
            for (Comment k : m.comments) {
                if (k.id.equals(c.get("commentId"))) {
                    if (!k.uId.equals(me.uId)) {
                        throw new AppServer.ApiError(10205, "只能删除自己的评论");
                    }
                    m.comments.remove(k);
                    return new JSONObject(true).fluentPut("result", k.id);
                }
            }
        }
        throw new AppServer.ApiError(10206, "评论不存在");
    }

    /** FOLLOW_USER (followId, flag "1" follow / "0" unfollow): the new state and the fans count. */
    private Object follow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account whom = s.account(c.get("followId"));
        s.follow(me, whom, "1".equals(c.get("flag")));
        return new JSONObject(true).fluentPut("isFollow", me.following.contains(whom.uId) ? 1 : 0)
                .fluentPut("fansCount", whom.fans);
    }

    /** USER_IS_FOLLOW (followId): whether the caller follows that user. */
    private Object isFollow(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        return new JSONObject(true).fluentPut("isFollow", me.following.contains(s.account(c.get("followId")).uId) ? 1 : 0);
    }
}
