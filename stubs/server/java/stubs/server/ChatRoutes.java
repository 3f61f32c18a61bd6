// Part of the replacement of the app's backend (see AppServer): the routes of private chat, gifts and chat time.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class ChatRoutes {
    /** The system-notice account: no login, its notices come as SYSTEM messages. */
    static final String SYSTEM_ID = "10000";

    /** A gift of the catalog (Gift: id, name, pic, coin, type 2 = VIP only, number = default count). */
    static class Gift {
        final String id;
        final String name;
        final int coin;
        final int type;
        final Color color;

        Gift(String id, String name, int coin, int type, Color color) {
            this.id = id;
            this.name = name;
            this.coin = coin;
            this.type = type;
            this.color = color;
        }

        String pic() {
            return "gift-" + id + ".png";
        }
    }

    /** The gift catalog, cheapest first; private chat and rooms give from it (see gift(s, giver, id)). */
    static final List<Gift> GIFTS = List.of(
            new Gift("1", "玫瑰", 10, 1, new Color(0xE53935)),
            new Gift("2", "棒棒糖", 20, 1, new Color(0xEC407A)),
            new Gift("3", "么么哒", 52, 1, new Color(0xAB47BC)),
            new Gift("4", "爱心", 99, 1, new Color(0xF06292)),
            new Gift("5", "香水", 199, 1, new Color(0x7E57C2)),
            new Gift("6", "钻戒", 520, 1, new Color(0x29B6F6)),
            new Gift("7", "跑车", 1314, 2, new Color(0xFFA000)),
            new Gift("8", "城堡", 3344, 2, new Color(0x8D6E63)));

    /** The stickers of CUSTOM_EMOJI_LIST: name and colour of each GIF. */
    private static final String[][] STICKERS = {
            {"开心", "FFC107"}, {"害羞", "F48FB1"}, {"生气", "EF5350"}, {"哭", "64B5F6"},
            {"飞吻", "BA68C8"}, {"点赞", "66BB6A"}, {"晚安", "5C6BC0"}, {"拜拜", "26A69A"}, {"加油", "FF7043"}};

    /** Minutes that can be bought before a call (ChatTimeBean.DataBean.time), the second one marked hot. */
    private static final int[] CHAT_MINUTES = {1, 5, 10, 20, 30, 60};

    /** Messages counted per account and day (CHAT_COUNT page "0"). */
    private final Map<String, Integer> sentToday = new HashMap<>();
    private final Map<String, LocalDate> countDay = new HashMap<>();

    private final AppServer s;

    ChatRoutes(AppServer s) {
        this.s = s;
        for (Gift g : GIFTS) {
            s.putFile(g.pic(), image(g.color, g.id, "png"));
        }
        for (int i = 0; i < STICKERS.length; i++) {
            s.putFile("sticker-" + (i + 1) + ".gif", image(new Color(Integer.parseInt(STICKERS[i][1], 16)), "" + (i + 1), "gif"));
        }
        s.putFile("system-notice.png", image(new Color(0x1E88E5), "!", "png"));
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put(ApiUrls.QUERY_CHAT_COUNT, c -> chatCount(c, false));
        routes.put(ApiUrls.CHAT_COUNT, c -> chatCount(c, "0".equals(c.get("page"))));
        routes.put(ApiUrls.CHAT_LIST, c -> chatCount(c, false));
        routes.put(ApiUrls.CHAT_SUPPORT, this::chatSupport);
        routes.put(ApiUrls.CUSTOM_EMOJI_LIST, this::stickers);
        routes.put(ApiUrls.CHAT_TIME_OPTIONS, this::chatTimes);
        routes.put(ApiUrls.GET_UNIT_PRICE, this::unitPrices);
        routes.put(ApiUrls.CHECK_INCOME, this::checkIncome);
        routes.put(ApiUrls.GET_IM_TRANSFER, this::transfer);
        routes.put(ApiUrls.GIFT_LIST, this::giftList);
        routes.put(ApiUrls.SEND_GIFT, this::sendGift);
        routes.put(ApiUrls.GET_USERS_INFO, this::usersInfo);
        routes.put(ApiUrls.USER_INFO_URL, this::usersInfo);
    }

    /** The gift of the catalog with that id that the giver may give: error 10080 when there is none,
     *  10083 when it is VIP-only (type 2) and the giver has no VIP. SEND_GIFT and rooms give through it. */
    static Gift gift(AppServer s, AppServer.Account giver, String id) throws AppServer.ApiError {
        for (Gift g : GIFTS) {
            if (g.id.equals(id)) {
                if (g.type == 2 && !s.isVip(giver)) {
                    throw new AppServer.ApiError(10083, "该礼物仅限VIP赠送");
                }
                return g;
            }
        }
        throw new AppServer.ApiError(10080, "礼物不存在");
    }

    /** The free messages a day (the config's chatEveryLimit). */
    private int freeMessages() {
        Object limit = s.configValue("chatEveryLimit");
        try {
            return Integer.parseInt(String.valueOf(limit));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    /**
     * QUERY_CHAT_COUNT, CHAT_LIST and CHAT_COUNT (page "0" counts one sent message): ChartBean, the
     * messages the caller sent today (chatCount) and whether a free one is left (status 1, else 0).
     * Women (sex "0") are never limited.
     */
    private Object chatCount(AppServer.Call c, boolean countOne) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        if (!LocalDate.now().equals(countDay.get(me.uId))) {
            countDay.put(me.uId, LocalDate.now());
            sentToday.put(me.uId, 0);
        }
        int count = sentToday.get(me.uId) + (countOne ? 1 : 0);
        sentToday.put(me.uId, count);
        JSONObject d = new JSONObject(true);
        d.put("chatCount", count);
        d.put("status", "0".equals(me.sex) || count < freeMessages() ? 1 : 0);
        return d;
    }

    /** CHAT_SUPPORT (targetId): whether the partner takes voice (type 1) and video (type 2) calls. */
    private Object chatSupport(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        AppServer.Account target = s.account(c.get("targetId"));
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("type", 1).fluentPut("support", "1".equals(target.supportVoice) ? 1 : 0));
        list.add(new JSONObject(true).fluentPut("type", 2).fluentPut("support", "1".equals(target.supportVideo) ? 1 : 0));
        return list;
    }

    /** CUSTOM_EMOJI_LIST: the stickers (CustomEmoji: name, url relative to the image host). */
    private Object stickers(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (int i = 0; i < STICKERS.length; i++) {
            list.add(new JSONObject(true).fluentPut("name", STICKERS[i][0]).fluentPut("url", "sticker-" + (i + 1) + ".gif"));
        }
        return list;
    }

    /** CHAT_TIME_OPTIONS: the minutes a call can be bought for (ChatTimeBean.DataBean). */
    private Object chatTimes(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (int i = 0; i < CHAT_MINUTES.length; i++) {
            list.add(new JSONObject(true).fluentPut("time", CHAT_MINUTES[i]).fluentPut("hotStatus", i == 1 ? 1 : 0));
        }
        return list;
    }

    /** GET_UNIT_PRICE (targetId): the partner's price a minute for voice (type 1) and video (type 2). */
    private Object unitPrices(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        AppServer.Account target = s.account(c.get("targetId"));
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("type", 1).fluentPut("unitPrice", target.voicePrice));
        list.add(new JSONObject(true).fluentPut("type", 2).fluentPut("unitPrice", target.videoPrice));
        return list;
    }

    /** CHECK_INCOME (price): what the caller has for a call (PersonalBean.currentIncome): the coins
     *  of a paying user, the income of a sex-"0" one. */
    private Object checkIncome(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        JSONObject d = new JSONObject(true);
        d.put("currentIncome", "0".equals(me.sex) ? me.income : me.coins);
        d.put("balance", me.coins);
        return d;
    }

    /**
     * GET_IM_TRANSFER (uid, targetId): the partner when online (onLineStatus 1); when not, onLineStatus
     * 0 with another online woman to call instead, or the partner when there is none.
     */
    private Object transfer(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        AppServer.Account target = s.account(c.get("targetId"));
        AppServer.Account to = target;
        if (!target.online) {
            for (AppServer.Account a : s.accounts.values()) {
                if (a.online && "0".equals(a.sex) && !a.uId.equals(me.uId) && !a.tourist) {
                    to = a;
                    break;
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("onLineStatus", target.online ? 1 : 0);
        d.put("targetId", to.uId);
        return d;
    }

    /**
     * GIFT_LIST: with targetId, the gifts that account received, one row a giver (RecAndSendGiftModel:
     * uId, nickName, photo, sex, giftNum, giftPrice), the biggest giver first; a man's own records (his
     * targetId, sex "1": GiftListActivity titles them 发送的礼物) the gifts he gave, one row a receiver;
     * else the catalog (Gift).
     */
    private Object giftList(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        if (c.get("targetId") != null) {
            AppServer.Account owner = s.account(c.get("targetId"));
            boolean sent = owner.uId.equals(me.uId) && "1".equals(me.sex);
            Map<String, JSONObject> byPerson = new LinkedHashMap<>();
            for (AppServer.GiftRecord g : s.gifts) {
                if (!(sent ? g.from : g.to).equals(owner.uId)) {
                    continue;
                }
                AppServer.Account other = s.accounts.get(sent ? g.to : g.from);
                JSONObject row = byPerson.computeIfAbsent(other.uId, k -> new JSONObject(true)
                        .fluentPut("uId", Integer.parseInt(other.uId)).fluentPut("nickName", other.nickName)
                        .fluentPut("photo", other.photo).fluentPut("sex", Integer.parseInt(other.sex))
                        .fluentPut("giftNum", 0).fluentPut("giftPrice", 0));
                row.put("giftNum", row.getIntValue("giftNum") + g.count);
                row.put("giftPrice", row.getIntValue("giftPrice") + g.coins);
            }
            List<JSONObject> rows = new ArrayList<>(byPerson.values());
            rows.sort((a, b) -> b.getIntValue("giftPrice") - a.getIntValue("giftPrice"));
            return new JSONArray(new ArrayList<>(c.page(rows)));
        }
        JSONArray list = new JSONArray();
        for (Gift g : c.page(GIFTS)) {
            list.add(new JSONObject(true).fluentPut("id", g.id).fluentPut("name", g.name).fluentPut("pic", g.pic())
                    .fluentPut("coin", "" + g.coin).fluentPut("type", g.type).fluentPut("number", 1));
        }
        return list;
    }

    /**
     * SEND_GIFT (giftId, count, goddessId = receiver, coin = the total the app shows, isWechat): the
     * giver pays count x the gift's price (error 10074 when that is more than the coins); VIP-only
     * gifts (type 2) need VIP.
     */
    private Object sendGift(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account me = c.me();
        Gift gift = gift(s, me, c.get("giftId"));
        int count = c.getInt("count", 0);
        if (count < 1) {
            throw new AppServer.ApiError(10081, "请选择礼物数量");
        }
        AppServer.Account to = s.account(c.get("goddessId"));
        if (to.uId.equals(me.uId)) {
            throw new AppServer.ApiError(10082, "不能给自己送礼物");
        }
        AppServer.GiftRecord g = s.give(me, to, gift.id, gift.name, gift.pic(), count, gift.coin, null);
        s.im.notice(to.uId, me.nickName + " 送给你 " + count + " 个" + gift.name);
        JSONObject d = new JSONObject(true);
        d.put("balance", me.coins);
        d.put("coins", g.coins);
        d.put("isWechat", "1".equals(c.get("isWechat")) ? 1 : 0);
        return d;
    }

    /** GET_USERS_INFO / USER_INFO_URL (uIds, comma separated): IMUserInfos.DataBean of each known one,
     *  the system-notice account included. */
    private Object usersInfo(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (String id : String.valueOf(c.get("uIds")).split(",")) {
            id = id.trim();
            AppServer.Account a = s.accounts.get(id);
            if (SYSTEM_ID.equals(id)) {
                list.add(new JSONObject(true).fluentPut("uId", 10000).fluentPut("nickName", "系统消息").fluentPut("photo", "system-notice.png"));
            } else if (a != null) {
                list.add(new JSONObject(true).fluentPut("uId", Integer.parseInt(a.uId)).fluentPut("nickName", a.nickName).fluentPut("photo", a.photo));
            }
        }
        return list;
    }

    /** A small square picture: a disc of one colour with a number or sign on it, as PNG or (one-frame) GIF bytes. */
    private static byte[] image(Color color, String text, String format) {
        BufferedImage img = new BufferedImage(96, 96, "gif".equals(format) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if ("gif".equals(format)) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 96, 96);
        }
        g.setColor(color);
        g.fillOval(4, 4, 88, 88);
        g.setColor(Color.WHITE);
        g.setFont(g.getFont().deriveFont(40f));
        int w = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (96 - w) / 2, 62);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
