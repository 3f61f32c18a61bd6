// Part of the replacement of the app's backend (see AppServer): the routes of coins, VIP and income.
// The server's price list (coin packages, VIP plans, pay scenes by country and pay way) is its state;
// orders are AppServer orders and stay unpaid: the payment stand-ins here (WeChat pay parameters, the
// mini program, web payment pages, Google purchase reports) never pay one. Only a test's own markPaid does.
package stubs.server;

import static stubs.server.AppServer.empty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PayRoutes {
    private final AppServer s;

    /** A coin package; its goodsId is its id. Prices are in yuan, other currencies are converted. */
    static class Pack {
        final int id, coins, yuan, give;

        Pack(int id, int coins, int yuan, int give) {
            this.id = id;
            this.coins = coins;
            this.yuan = yuan;
            this.give = give;
        }
    }

    /** A VIP plan; its goodsId is its id. */
    static class Plan {
        final int id, days, yuan, giveCoin;
        final String name;

        Plan(int id, String name, int days, int yuan, int giveCoin) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.yuan = yuan;
            this.giveCoin = giveCoin;
        }
    }

    /** A country of the regional channels, with its currency and yuan rate. */
    static class Country {
        final String id, name, abbreviation, currency;
        final double rate;

        Country(String id, String name, String abbreviation, String currency, double rate) {
            this.id = id;
            this.name = name;
            this.abbreviation = abbreviation;
            this.currency = currency;
            this.rate = rate;
        }
    }

    /** A pay scene: payWay 0 are the home scenes (WeChat app pay, web pay, mini program) priced in yuan. */
    static class Scene {
        final int id, payWay;
        final String name, countryId;

        Scene(int id, String name, int payWay, String countryId) {
            this.id = id;
            this.name = name;
            this.payWay = payWay;
            this.countryId = countryId;
        }
    }

    /** What an order was for, beside the AppServer order. */
    static class OrderInfo {
        String kind;        // "1" coins, "0" VIP
        int goodsId;
        int scene;
        String unit;
        String purchaseToken;
    }

    /** The countdown discount offered to an account that is leaving the VIP page. */
    static class Offer {
        int id, planId, price;
        long until;
    }

    static class Card {
        String id, uId, bank, bankAddress, cardNo, name, phone, phonePrefix;
    }

    static class Withdrawal {
        String uId, paypal, bankCardId;
        int type;
        double money;
        int status; // 0 under review, 1 paid out, 2 refused
        long time = System.currentTimeMillis();
    }

    static final int SCENE_WECHAT = 1, SCENE_WEB = 2, SCENE_MINI = 3, SCENE_GOOGLE = 30;
    private static final double VIP_OFFER = 0.7;
    private static final int OFFER_SECONDS = 600;

    private final List<Pack> packs = new ArrayList<>();
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, Country> countries = new LinkedHashMap<>();
    private final Map<Integer, Scene> scenes = new LinkedHashMap<>();
    private final Map<String, OrderInfo> infos = new HashMap<>();
    private final Map<String, Offer> offers = new HashMap<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    PayRoutes(AppServer s) {
        this.s = s;
        packs.add(new Pack(1, 60, 6, 0));
        packs.add(new Pack(2, 300, 30, 30));
        packs.add(new Pack(3, 680, 68, 68));
        packs.add(new Pack(4, 1280, 128, 188));
        packs.add(new Pack(5, 3280, 328, 500));
        packs.add(new Pack(6, 6480, 648, 1000));
        plans.add(new Plan(11, "1个月", 30, 30, 0));
        plans.add(new Plan(12, "3个月", 90, 78, 100));
        plans.add(new Plan(13, "12个月", 365, 228, 500));
        country("1", "印度尼西亚", "ID", "IDR", 2200);
        country("2", "马来西亚", "MY", "MYR", 0.65);
        country("3", "菲律宾", "PH", "PHP", 8);
        country("4", "泰国", "TH", "THB", 5);
        country("5", "缅甸", "MM", "MMK", 300);
        scene(SCENE_WECHAT, "微信支付", 0, "");
        scene(SCENE_WEB, "支付宝", 0, "");
        scene(SCENE_MINI, "微信小程序", 0, "");
        // Google Play is pay way 1, which the callers always ask for with country "2"
        scene(SCENE_GOOGLE, "Google Play", 1, "2");
        scene(51, "OVO", 2, "1");
        scene(52, "GoPay", 2, "1");
        scene(53, "Touch 'n Go", 2, "2");
        scene(54, "GCash", 2, "3");
        scene(56, "TrueMoney", 2, "4");
        scene(55, "ATM Transfer", 6, "1");
        scene(57, "LINE Pay", 6, "4");
        scene(62, "KBZPay", 4, "5");
        s.pages.put("pay", this::payPage);
    }

    private void country(String id, String name, String abbreviation, String currency, double rate) {
        countries.put(id, new Country(id, name, abbreviation, currency, rate));
    }

    private void scene(int id, String name, int payWay, String countryId) {
        scenes.put(id, new Scene(id, name, payWay, countryId));
    }

    void register(Map<String, AppServer.Route> routes) {
        // coins
        routes.put(ApiUrls.COIN_ACCOUNT_LIST, this::coinAccounts);
        routes.put(ApiUrls.COIN_ACCOUNTS, this::coinAccounts);
        routes.put(ApiUrls.PAY_SCENES, this::homeScenes);
        routes.put(ApiUrls.payModesUrl, this::homeScenes);
        routes.put(ApiUrls.PAY_SCENES_LIST, this::regionalScenes);
        routes.put(ApiUrls.RECHARGE_COUNTRY_LIST, this::countryList);
        routes.put(ApiUrls.countryListUrl, this::countryList);
        routes.put(ApiUrls.rechargeCountriesUrl, this::countryList);
        routes.put(ApiUrls.MINI_PRE_ORDER, this::miniPreOrder);
        routes.put(ApiUrls.PAY_ORDER, this::payOrder);
        routes.put(ApiUrls.CREATE_ORDER, this::createOrder);
        routes.put(ApiUrls.wxPayResult, this::wxPayResult);
        routes.put(ApiUrls.payStatusUrl, this::payStatus);
        routes.put(ApiUrls.REPORT_PURCHASE, this::reportPurchase);
        routes.put(ApiUrls.REPORT_PURCHASE_STATUS, this::purchaseStatus);
        routes.put(ApiUrls.BILL_LIST, this::bills);
        routes.put(ApiUrls.COINS_DETAIL_LIST, c -> coinMoves(c, true));
        routes.put(ApiUrls.COINS_DETAIL_URL, c -> coinMoves(c, false));
        routes.put(ApiUrls.JUMP_VIP_URL, this::chargePopup);
        // VIP
        routes.put(ApiUrls.payScenesUrl, this::vipScenesOrPlans);
        routes.put(ApiUrls.vipPlansUrl, this::vipPlans);
        routes.put(ApiUrls.payMethodsUrl, this::payMethods);
        routes.put(ApiUrls.openListUrl, this::openList);
        routes.put(ApiUrls.vipInfoUrl, this::vipInfo);
        routes.put(ApiUrls.vipPrivilegeListUrl, this::privileges);
        routes.put(ApiUrls.JUMP_VIP_POPUP, this::vipPopup);
        routes.put(ApiUrls.discountInfo, this::discountInfo);
        // income
        routes.put(ApiUrls.WALLET_MONEY_URL, this::walletMoney);
        routes.put(ApiUrls.WITHDRAW_URL, this::withdraw);
        routes.put(ApiUrls.BANK_CARD_LIST, this::bankCards);
        routes.put(ApiUrls.ADD_BANK_CARD, this::addBankCard);
        routes.put(ApiUrls.DELETE_BANK_CARDS, this::deleteBankCards);
        routes.put(ApiUrls.PRESENT_RECORDS, this::presentRecords);
        routes.put(ApiUrls.WITHDRAW_TOTAL, this::withdrawTotal);
    }

    // ---- prices ----

    /** The scene's currency: yuan for the home scenes, USD for Google Play, the country's otherwise. */
    private String currency(Scene sc) {
        if (sc == null || sc.payWay == 0) {
            return "元";
        }
        return sc.id == SCENE_GOOGLE ? "USD" : countries.get(sc.countryId).currency;
    }

    /** A yuan price in the scene's currency, as text ("30", "4.99", "66000"). */
    private String price(int yuan, Scene sc) {
        if (sc == null || sc.payWay == 0) {
            return "" + yuan;
        }
        if (sc.id == SCENE_GOOGLE) {
            return String.format("%.2f", Math.ceil(yuan * 0.14) - 0.01);
        }
        double rate = countries.get(sc.countryId).rate;
        return rate < 1 ? String.format("%.2f", yuan * rate) : "" + Math.round(yuan * rate);
    }

    private static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Scene scene(AppServer.Call c) throws AppServer.ApiError {
        Scene sc = scenes.get(c.getInt("payScenesId", -1));
        if (sc == null) {
            throw new AppServer.ApiError(10062, "不支持的支付方式");
        }
        return sc;
    }

    private Pack pack(int id) {
        for (Pack p : packs) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private Plan plan(int id) {
        for (Plan p : plans) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private JSONObject packJson(AppServer.Account a, Pack p, Scene sc) {
        JSONObject j = new JSONObject(true);
        j.put("id", p.id);
        j.put("goodsId", p.id);
        j.put("amount", price(p.yuan, sc));
        j.put("localAmount", p.yuan);
        j.put("unit", currency(sc));
        j.put("coinCount", p.coins);
        j.put("coinIcon", "");
        j.put("defaultStatus", p.id == 2 ? 1 : 0);
        j.put("giveCoinStatus", p.give > 0 ? 1 : 0);
        j.put("giveCoinCount", p.give);
        j.put("discountStatus", 0);
        j.put("isFirst", p.id == 1 && !hasPaid(a, "1") ? 1 : 0);
        j.put("isHeat", p.id == 3 ? 1 : 0);
        j.put("vipTime", 0);
        return j;
    }

    private JSONObject planJson(Plan p, Scene sc) {
        JSONObject j = new JSONObject(true);
        j.put("id", p.id);
        j.put("goodsId", p.id);
        j.put("name", p.name);
        j.put("amount", price(p.yuan, sc));
        j.put("unit", currency(sc));
        j.put("originalPrice", (double) p.yuan);
        j.put("presentPrice", (double) p.yuan);
        j.put("newOriginalPrice", p.days > p.yuan ? "原价¥" + p.days : "");
        j.put("dayPrice", String.format("%.2f/天", (double) p.yuan / p.days));
        j.put("giveCharges", 0.0);
        j.put("giveCoin", p.giveCoin);
        j.put("discountRate", p.days > p.yuan ? Math.round(100.0 * p.yuan / p.days) / 10 : 0);
        j.put("defaultStatus", p.id == 12 ? 1 : 0);
        j.put("isHeat", p.id == 12 ? 1 : 0);
        j.put("remark", p.id == 12 ? "热销" : p.id == 13 ? "超值" : "");
        j.put("icon", "");
        return j;
    }

    private static JSONObject sceneJson(Scene sc, boolean first) {
        JSONObject j = new JSONObject(true);
        j.put("payScenesId", sc.id);
        j.put("payScenesName", sc.name);
        j.put("icon", "");
        j.put("defaultStatus", first ? 1 : 0);
        return j;
    }

    private boolean hasPaid(AppServer.Account a, String kind) {
        for (AppServer.Order o : s.orders.values()) {
            OrderInfo i = infos.get(o.id);
            if (o.paid && o.uId.equals(a.uId) && (i == null ? (o.coins > 0 ? "1" : "0") : i.kind).equals(kind)) {
                return true;
            }
        }
        return false;
    }

    // ---- coins ----

    /** COIN_ACCOUNT_LIST (payScenesId, type) / COIN_ACCOUNTS: the coin packages priced for the scene (yuan without one). */
    private Object coinAccounts(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        Scene sc = empty(c.get("payScenesId")) ? null : scene(c);
        JSONArray list = new JSONArray();
        for (Pack p : packs) {
            list.add(packJson(a, p, sc));
        }
        return list;
    }

    /** PAY_SCENES / payModesUrl (type): the home scenes, the first one chosen. */
    private Object homeScenes(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (Scene sc : scenes.values()) {
            if (sc.payWay == 0) {
                list.add(sceneJson(sc, list.isEmpty()));
            }
        }
        return list;
    }

    /** PAY_SCENES_LIST / payScenesListUrl (countryId, payWayId, type): the scenes of that pay way in that country. */
    private Object regionalScenes(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (Scene sc : scenes.values()) {
            if (sc.payWay == c.getInt("payWayId", -1) && sc.countryId.equals(c.get("countryId"))) {
                list.add(sceneJson(sc, list.isEmpty()));
            }
        }
        return list;
    }

    /** RECHARGE_COUNTRY_LIST / countryListUrl (payWayId) / rechargeCountriesUrl: the countries that pay way serves
     *  (all countries without one). */
    private Object countryList(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (Country k : countries.values()) {
            boolean served = empty(c.get("payWayId"));
            for (Scene sc : scenes.values()) {
                served |= sc.payWay == c.getInt("payWayId", -1) && sc.countryId.equals(k.id);
            }
            if (served) {
                list.add(new JSONObject(true).fluentPut("countryId", k.id).fluentPut("name", k.name)
                        .fluentPut("abbreviation", k.abbreviation));
            }
        }
        return list;
    }

    /** A new unpaid order from (goodsId, amount, type) in the scene: "1" a coin package, "0" a VIP plan or the
     *  caller's countdown offer. The amount must be the price in the scene's currency (or the yuan price). */
    private AppServer.Order newOrder(AppServer.Call c, Scene sc, String kind) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        int goodsId = c.getInt("goodsId", -1);
        String amount = c.get("amount", "");
        AppServer.Order o;
        int yuan;
        if ("1".equals(kind)) {
            Pack p = pack(goodsId);
            if (p == null) {
                throw new AppServer.ApiError(10060, "充值项不存在");
            }
            if (!sameAmount(amount, price(p.yuan, sc)) && !sameAmount(amount, "" + p.yuan)
                    && !sameAmount(amount, price(p.yuan, scenes.get(SCENE_GOOGLE)))) {
                throw new AppServer.ApiError(10061, "金额与充值项不符");
            }
            yuan = p.yuan;
            // a VIP buys the package with its bonus coins
            o = s.order(a, p.coins + (s.isVip(a) ? p.give : 0), 0, amount, p.coins + "钻石");
        } else {
            Plan p = plan(goodsId);
            Offer offer = offers.get(a.uId);
            if (p == null && offer != null && offer.id == goodsId) {
                if (offer.until < System.currentTimeMillis()) {
                    throw new AppServer.ApiError(10065, "优惠已过期");
                }
                p = plan(offer.planId);
                if (!sameAmount(amount, "" + offer.price)) {
                    throw new AppServer.ApiError(10061, "金额与优惠价不符");
                }
            } else if (p == null) {
                throw new AppServer.ApiError(10060, "会员套餐不存在");
            } else if (!sameAmount(amount, price(p.yuan, sc)) && !sameAmount(amount, "" + p.yuan)
                    && !sameAmount(amount, price(p.yuan, scenes.get(SCENE_GOOGLE)))) {
                throw new AppServer.ApiError(10061, "金额与会员套餐不符");
            }
            yuan = offer != null && offer.id == goodsId ? offer.price : p.yuan;
            o = s.order(a, 0, p.days, amount, "VIP会员" + p.name);
            o.vipType = 1;
        }
        o.payWay = sc.name;
        OrderInfo i = new OrderInfo();
        i.kind = kind;
        i.goodsId = goodsId;
        i.scene = sc.id;
        i.unit = sameAmount(amount, price(yuan, sc)) ? currency(sc) : sameAmount(amount, "" + yuan) ? "元" : "USD";
        infos.put(o.id, i);
        return o;
    }

    private Scene homeScene(AppServer.Call c) throws AppServer.ApiError {
        Scene sc = scene(c);
        if (sc.payWay != 0) {
            throw new AppServer.ApiError(10062, "不支持的支付方式");
        }
        return sc;
    }

    /** MINI_PRE_ORDER (goodsId, type, amount, source, plat, payScenesId): for the mini-program scene an order and
     *  the mini program that would pay it; other scenes get no mini program (the caller then asks PAY_ORDER). */
    private Object miniPreOrder(AppServer.Call c) throws AppServer.ApiError {
        Scene sc = homeScene(c);
        JSONObject d = new JSONObject(true);
        if (sc.id == SCENE_MINI) {
            AppServer.Order o = newOrder(c, sc, c.get("type", "1"));
            d.put("appId_mini", appId());
            d.put("mini_program_id", "gh_" + appId().substring(2, 14));
            d.put("pay_url", "pages/pay/index?orderId=" + o.id);
        } else {
            d.put("appId_mini", "");
        }
        return d;
    }

    private String appId() {
        return "wx" + hex(s.baseUrl()).substring(0, 16);
    }

    private static String hex(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PAY_ORDER (goodsId, type, amount, source, plat, payScenesId): an unpaid order and how to pay it: WeChat app
     *  pay parameters (type "2") or a payment page (payurl). */
    private Object payOrder(AppServer.Call c) throws AppServer.ApiError {
        Scene sc = homeScene(c);
        AppServer.Order o = newOrder(c, sc, c.get("type", "1"));
        JSONObject d = new JSONObject(true);
        d.put("orderId", o.id);
        d.put("uId", o.uId);
        if (sc.id == SCENE_WECHAT) {
            d.put("type", "2");
            d.put("appid", appId());
            d.put("partnerid", "1" + hex(appId()).replaceAll("[a-f]", "").substring(0, 9));
            d.put("prepayid", "wx" + hex(o.id).substring(0, 28));
            d.put("noncestr", hex(o.id + o.time).substring(0, 32));
            d.put("timestamp", "" + o.time / 1000);
            d.put("wxpackage", "Sign=WXPay");
            d.put("sign", hex(d.getString("appid") + d.getString("partnerid") + d.getString("prepayid")
                    + d.getString("noncestr") + d.getString("timestamp")).toUpperCase());
        } else if (sc.id == SCENE_MINI) {
            d.put("type", "4");
            d.put("appId_mini", appId());
            d.put("mini_program_id", "gh_" + appId().substring(2, 14));
            d.put("payurl", "pages/pay/index?orderId=" + o.id);
        } else {
            d.put("type", "1");
            d.put("payurl", s.baseUrl() + "/pages/pay?orderId=" + o.id);
            d.put("referer", s.baseUrl());
        }
        return d;
    }

    /** CREATE_ORDER (amount, goodsId, payWayId, payScenesId, plat, source, type): an unpaid order of a regional
     *  channel (CodaPay, Bluepay, KBZPay); result is its payment page. */
    private Object createOrder(AppServer.Call c) throws AppServer.ApiError {
        Scene sc = scene(c);
        if (sc.payWay != c.getInt("payWayId", -1)) {
            throw new AppServer.ApiError(10062, "支付方式与支付场景不符");
        }
        AppServer.Order o = newOrder(c, sc, c.get("type", "1"));
        JSONObject d = new JSONObject(true);
        d.put("orderId", o.id);
        d.put("result", s.baseUrl() + "/pages/pay?orderId=" + o.id);
        return d;
    }

    private AppServer.Order ownOrder(AppServer.Call c, String id) throws AppServer.ApiError {
        AppServer.Order o = id == null ? null : s.orders.get(id);
        if (o == null || !o.uId.equals(c.me().uId)) {
            throw new AppServer.ApiError(10060, "订单不存在");
        }
        return o;
    }

    /** wxPayResult (orderId, code): what WeChat's answer means for the order; only a paid order is paid. */
    private Object wxPayResult(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Order o = ownOrder(c, c.get("orderId"));
        String msg = o.paid ? "支付成功"
                : "0".equals(c.get("code")) ? "暂未收到支付结果，订单未支付"
                : "-2".equals(c.get("code")) ? "已取消支付，订单未支付" : "支付失败，订单未支付";
        return new JSONObject(true).fluentPut("msg", msg);
    }

    /** payStatusUrl (orderId): the order's state. */
    private Object payStatus(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Order o = ownOrder(c, c.get("orderId"));
        return new JSONObject(true).fluentPut("msg", o.paid ? "支付成功：" + o.title : "订单未支付：" + o.title);
    }

    /** REPORT_PURCHASE (plat, purchaseData, signature, status): a Google Play purchase for a coin package becomes an
     *  order; its signature cannot be checked here, so the order stays unpaid. result = the order id. */
    private Object reportPurchase(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        JSONObject data = purchaseData(c);
        String token = data.getString("purchaseToken");
        for (Map.Entry<String, OrderInfo> e : infos.entrySet()) {
            if (token.equals(e.getValue().purchaseToken)) {
                return new JSONObject(true).fluentPut("result", e.getKey());
            }
        }
        String product = data.getString("productId");
        Pack p = product != null && product.startsWith("coins_") ? pack(Integer.parseInt("0" + product.substring(6).replaceAll("\\D", ""))) : null;
        if (p == null) {
            throw new AppServer.ApiError(10064, "商品不存在");
        }
        AppServer.Order o = s.order(a, p.coins, 0, price(p.yuan, scenes.get(SCENE_GOOGLE)), p.coins + "钻石");
        o.payWay = "Google Play";
        OrderInfo i = new OrderInfo();
        i.kind = "1";
        i.goodsId = p.id;
        i.scene = SCENE_GOOGLE;
        i.unit = "USD";
        i.purchaseToken = token;
        infos.put(o.id, i);
        return new JSONObject(true).fluentPut("result", o.id);
    }

    private JSONObject purchaseData(AppServer.Call c) throws AppServer.ApiError {
        try {
            JSONObject data = JSON.parseObject(c.get("purchaseData"));
            if (data != null && !empty(data.getString("purchaseToken"))) {
                return data;
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        throw new AppServer.ApiError(10063, "购买数据无效");
    }

    /** REPORT_PURCHASE_STATUS: the state of the order a reported purchase made ("paid" / "unpaid"). */
    private Object purchaseStatus(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        String token = purchaseData(c).getString("purchaseToken");
        for (Map.Entry<String, OrderInfo> e : infos.entrySet()) {
            AppServer.Order o = s.orders.get(e.getKey());
            if (token.equals(e.getValue().purchaseToken) && o.uId.equals(a.uId)) {
                return new JSONObject(true).fluentPut("result", o.paid ? "paid" : "unpaid");
            }
        }
        throw new AppServer.ApiError(10060, "订单不存在");
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** BILL_LIST (type): the caller's orders of that kind ("1" coins, "0" VIP), newest first. */
    private Object bills(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        String kind = c.get("type", "1");
        List<AppServer.Order> mine = new ArrayList<>(s.orders.values());
        java.util.Collections.reverse(mine);
        JSONArray list = new JSONArray();
        for (AppServer.Order o : mine) {
            OrderInfo i = infos.get(o.id);
            if (o.uId.equals(a.uId) && (i == null ? (o.coins > 0 ? "1" : "0") : i.kind).equals(kind)) {
                list.add(new JSONObject(true).fluentPut("subject", o.title + (o.paid ? "" : "（未支付）"))
                        .fluentPut("amount", o.amount).fluentPut("unit", i == null ? "元" : i.unit)
                        .fluentPut("completeTime", o.paid ? "" + o.time : ""));
            }
        }
        return list;
    }

    /** COINS_DETAIL_LIST (credits) / COINS_DETAIL_URL (spends) (pageSize, pagecode): the caller's coin moves. */
    private Object coinMoves(AppServer.Call c, boolean credits) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        List<AppServer.CoinMove> mine = new ArrayList<>();
        for (AppServer.CoinMove m : s.coinMoves) {
            if (m.uId.equals(a.uId) && (m.coins > 0) == credits && m.coins != 0) {
                mine.add(0, m);
            }
        }
        int size = Math.max(1, c.getInt("pageSize", 20));
        int from = Math.max(0, (c.getInt("pagecode", 1) - 1) * size);
        JSONArray list = new JSONArray();
        for (AppServer.CoinMove m : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            list.add(new JSONObject(true).fluentPut("amount", "" + Math.abs(m.coins)).fluentPut("createTime", time(m.time))
                    .fluentPut("content", m.what).fluentPut("coinStr", (m.coins > 0 ? "+" : "") + m.coins));
        }
        return list;
    }

    /** JUMP_VIP_URL (type): the texts of the "not enough coins" dialog for that place, from the caller's balance. */
    private Object chargePopup(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        // the place: "23" a gift, "18" a paid chat message, the others calls (video or voice)
        String what = "23".equals(c.get("type")) ? "送出这份礼物" : "18".equals(c.get("type")) ? "继续聊天" : "继续视频或语音";
        JSONObject popup = new JSONObject(true);
        popup.put("copywriter", "钻石余额" + a.coins + "，不足以" + what + "，请充值后再试"
                + (s.isVip(a) ? "" : "；开通VIP充值多送钻石"));
        popup.put("ackbutton", "去充值");
        popup.put("cancelbutton", "取消");
        return new JSONObject(true).fluentPut("popup", popup.toJSONString())
                .fluentPut("openVIPpage", s.baseUrl() + "/pages/open-vip");
    }

    // ---- VIP ----

    /** payScenesUrl: with payWayId, the VIP scenes of a pay way in a country (PayScenes); otherwise the VIP plans
     *  priced for payScenesId (ChooseVipList; yuan without one). */
    private Object vipScenesOrPlans(AppServer.Call c) throws AppServer.ApiError {
        return empty(c.get("payWayId")) ? vipPlans(c) : regionalScenes(c);
    }

    /** vipPlansUrl (payScenesId): the VIP plans priced for the scene. */
    private Object vipPlans(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        Scene sc = empty(c.get("payScenesId")) ? null : scene(c);
        JSONArray list = new JSONArray();
        for (Plan p : plans) {
            list.add(planJson(p, sc));
        }
        return list;
    }

    /** payMethodsUrl (plat): the pay ways of the VIP pay page: Google Pay first, then CodaPay. */
    private Object payMethods(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("payWayId", 1).fluentPut("payWayName", "Google Pay").fluentPut("icon", ""));
        list.add(new JSONObject(true).fluentPut("payWayId", 2).fluentPut("payWayName", "CodaPay").fluentPut("icon", ""));
        return list;
    }

    /** openListUrl: who opened VIP lately: the paid VIP orders, newest first. */
    private Object openList(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        List<AppServer.Order> all = new ArrayList<>(s.orders.values());
        java.util.Collections.reverse(all);
        JSONArray list = new JSONArray();
        for (AppServer.Order o : all) {
            if (o.paid && o.vipDays > 0 && list.size() < 50) {
                AppServer.Account who = s.accounts.get(o.uId);
                list.add(new JSONObject(true).fluentPut("name", "开通了" + o.vipDays + "天VIP")
                        .fluentPut("nickName", who.nickName).fluentPut("photo", who.photo));
            }
        }
        return list;
    }

    /** vipInfoUrl: the caller's VIP state and how many members there are. */
    private Object vipInfo(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        int members = 0;
        for (AppServer.Account x : s.accounts.values()) {
            members += s.isVip(x) ? 1 : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("status", s.isVip(a) ? 1 : 0);
        d.put("count", "" + members);
        d.put("days", s.isVip(a) && !empty(a.vipEnd) ? "" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(a.vipEnd)) : "0");
        d.put("endTime", s.isVip(a) ? a.vipEnd : "");
        return d;
    }

    /** vipPrivilegeListUrl: what VIP gives. */
    private Object privileges(AppServer.Call c) throws AppServer.ApiError {
        c.me();
        JSONArray list = new JSONArray();
        for (String name : new String[]{"无限畅聊", "查看私密照片", "查看联系方式", "充值多送钻石", "尊贵标识", "优先推荐"}) {
            list.add(new JSONObject(true).fluentPut("icon", "").fluentPut("name", name));
        }
        return list;
    }

    /** JUMP_VIP_POPUP (type): the VIP gate's texts for that place; isVip lets a member through. */
    private Object vipPopup(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        String type = c.get("type", "");
        String copy;
        switch (type) {
            case "2": case "3": copy = "开通VIP，无限畅聊"; break;
            case "9": case "10": copy = "开通VIP，无限查看私密照片和视频"; break;
            case "12": copy = "开通VIP，即可与她视频通话"; break;
            case "13": copy = "开通VIP，才能上传联系方式"; break;
            default: copy = "开通VIP，享受全部特权"; break;
        }
        JSONObject popup = new JSONObject(true);
        popup.put("isVip", s.isVip(a) ? 1 : 0);
        popup.put("copywriter", copy);
        popup.put("ackbutton", "开通VIP");
        popup.put("ackbutton_action", "");
        popup.put("cancelbutton", "再想想");
        popup.put("cancelbutton_action", "");
        return new JSONObject(true).fluentPut("popup", popup.toJSONString())
                .fluentPut("openVIPpage", s.baseUrl() + "/pages/open-vip");
    }

    /** discountInfo (id): for a VIP plan, a countdown offer of that plan to the caller, made once per account; the
     *  offer's id and price are what an order for it must name. Unknown ids and later asks get no dialog. */
    private Object discountInfo(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        Plan p = plan(c.getInt("id", -1));
        if (p == null) {
            return new JSONObject();
        }
        if (offers.containsKey(a.uId)) {
            // offered once; later the page asks the leaver to think twice instead
            return new JSONObject();
        }
        Offer offer = new Offer();
        offer.id = p.id + 100;
        offer.planId = p.id;
        offer.price = (int) Math.round(p.yuan * VIP_OFFER);
        offer.until = System.currentTimeMillis() + OFFER_SECONDS * 1000L;
        offers.put(a.uId, offer);
        JSONObject info = new JSONObject(true);
        info.put("title", "限时优惠");
        info.put("message", "VIP会员" + p.name + "限时" + Math.round(VIP_OFFER * 10) + "折");
        info.put("text", "原价¥" + p.yuan);
        info.put("text2", "现价¥" + offer.price);
        info.put("ok", "立即抢购");
        info.put("ok_action", "CONTINUE");
        info.put("cancel", "残忍放弃");
        info.put("cancel_action", "CONTINUE");
        info.put("time", (int) Math.max(0, (offer.until - System.currentTimeMillis()) / 1000));
        info.put("timeText", "后优惠结束");
        JSONObject vip = new JSONObject(true).fluentPut("id", "" + offer.id).fluentPut("localAmount", "" + offer.price)
                .fluentPut("name", p.name);
        return new JSONObject(true).fluentPut("dialogInfo", info).fluentPut("vip", vip);
    }

    // ---- income ----

    private double available(AppServer.Account a) {
        double out = 0;
        for (Withdrawal w : withdrawals) {
            out += w.uId.equals(a.uId) && w.status != 2 ? w.money : 0;
        }
        return a.income - out;
    }

    /** WALLET_MONEY_URL: what the caller may withdraw: the income from gifts and calls less what was withdrawn. */
    private Object walletMoney(AppServer.Call c) throws AppServer.ApiError {
        return new JSONObject(true).fluentPut("count", String.format("%.2f", available(c.me())));
    }

    /** WITHDRAW_URL (bankCardId, money, type, paypal, uId, timestamps): a withdrawal request, under review. */
    private Object withdraw(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        double money;
        try {
            money = Double.parseDouble(c.get("money", ""));
        } catch (NumberFormatException e) {
            throw new AppServer.ApiError(10053, "请输入提现金额");
        }
        if (money < 10) {
            throw new AppServer.ApiError(10052, "单次提现不能少于10");
        }
        if (money > available(a) + 1e-9) {
            throw new AppServer.ApiError(10051, "可提现收益不足");
        }
        String paypal = c.get("paypal", "");
        Card card = null;
        for (Card k : cards) {
            card = k.id.equals(c.get("bankCardId")) && k.uId.equals(a.uId) ? k : card;
        }
        if (card == null && !paypal.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            throw new AppServer.ApiError(10054, "请填写正确的收款账号");
        }
        Withdrawal w = new Withdrawal();
        w.uId = a.uId;
        w.money = money;
        w.type = c.getInt("type", 0);
        w.paypal = card != null ? card.bank + " " + card.cardNo : paypal;
        w.bankCardId = card == null ? "" : card.id;
        withdrawals.add(w);
        return new JSONObject();
    }

    private List<Card> cardsOf(AppServer.Account a) {
        List<Card> mine = new ArrayList<>();
        for (Card k : cards) {
            if (k.uId.equals(a.uId)) {
                mine.add(k);
            }
        }
        return mine;
    }

    /** BANK_CARD_LIST / BANK_CARD_LIST_URL (page, pageSize, uId): the caller's cards, the first one the default. */
    private Object bankCards(AppServer.Call c) throws AppServer.ApiError {
        List<Card> mine = cardsOf(c.me());
        JSONArray list = new JSONArray();
        for (Card k : c.page(mine)) {
            list.add(new JSONObject(true).fluentPut("id", k.id).fluentPut("bank", k.bank).fluentPut("cardNo", k.cardNo)
                    .fluentPut("defaultStatus", k == mine.get(0) ? 1 : 0));
        }
        return list;
    }

    /** ADD_BANK_CARD (bank, bankAddress, cardNo, name, phone, phonePrefix, uId). */
    private Object addBankCard(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        for (String key : new String[]{"bank", "bankAddress", "cardNo", "name", "phone"}) {
            if (empty(c.get(key))) {
                throw new AppServer.ApiError(10030, "请填写完整的银行卡信息");
            }
        }
        String cardNo = c.get("cardNo").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new AppServer.ApiError(10055, "银行卡号格式不正确");
        }
        for (Card k : cardsOf(a)) {
            if (k.cardNo.equals(cardNo)) {
                throw new AppServer.ApiError(10056, "该银行卡已添加");
            }
        }
        Card k = new Card();
        k.id = s.newId();
        k.uId = a.uId;
        k.bank = c.get("bank");
        k.bankAddress = c.get("bankAddress");
        k.cardNo = cardNo;
        k.name = c.get("name");
        k.phone = c.get("phone");
        k.phonePrefix = c.get("phonePrefix", "");
        cards.add(k);
        return new JSONObject();
    }

    /** DELETE_BANK_CARDS (bankCardIds comma-separated, uId): removes those of the caller's cards. */
    private Object deleteBankCards(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        List<String> ids = java.util.Arrays.asList(c.get("bankCardIds", "").split(","));
        if (!cards.removeIf(k -> k.uId.equals(a.uId) && ids.contains(k.id))) {
            throw new AppServer.ApiError(10057, "请选择要删除的银行卡");
        }
        return new JSONObject();
    }

    /** PRESENT_RECORDS (page, pageSize, uId): the caller's withdrawals, newest first. */
    private Object presentRecords(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        List<Withdrawal> mine = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.uId.equals(a.uId)) {
                mine.add(0, w);
            }
        }
        JSONArray list = new JSONArray();
        for (Withdrawal w : c.page(mine)) {
            list.add(new JSONObject(true).fluentPut("createTime", w.time).fluentPut("money", w.money)
                    .fluentPut("paypal", w.paypal).fluentPut("status", w.status).fluentPut("uId", Integer.parseInt(w.uId)));
        }
        return list;
    }

    /** WITHDRAW_TOTAL (uId): the sum of the caller's withdrawals that were not refused. */
    private Object withdrawTotal(AppServer.Call c) throws AppServer.ApiError {
        AppServer.Account a = c.me();
        return new JSONObject(true).fluentPut("total", String.format("%.2f", a.income - available(a)));
    }

    // ---- the payment page ----

    /** /pages/pay?orderId=…: the order and its state. Nothing here takes money: the order stays unpaid. */
    private String payPage(Map<String, String> q) {
        AppServer.Order o = q.get("orderId") == null ? null : s.orders.get(q.get("orderId"));
        if (o == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h1>订单不存在</h1></body></html>";
        }
        OrderInfo i = infos.get(o.id);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>"
                + "<h1>订单支付</h1><p>订单号：" + o.id + "</p><p>商品：" + o.title + "</p><p>金额：" + o.amount
                + (i == null ? "" : " " + i.unit) + "</p><p>支付方式：" + o.payWay + "</p><p>状态：" + (o.paid ? "已支付" : "待支付")
                + "</p></body></html>";
    }
}
