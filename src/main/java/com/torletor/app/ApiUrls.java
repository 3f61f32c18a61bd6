/*
 * Holds the server base URL, the fallback hosts, the billing socket address and every request path
 * as public static strings grouped by feature. None of the fields is final, so a value assigned at
 * run time is what every later reader in the process sees. Several paths appear under two names,
 * while some similar-looking names point to different paths. Changing one constant therefore moves
 * only the callers that use that exact name, never those using its look-alike.
 */
package com.torletor.app;

/**
 * Addresses of the app's server. Every request constant is a path starting with "/"; MyRequest
 * puts {@link #currentHost} in front of it. Constants that share a path are one endpoint whose
 * callers send the same params and read the same answer.
 */
public class ApiUrls {

    /**
     * Base URL of the app's server, e.g. "http://127.0.0.1:43210". Empty until App.onCreate sets
     * it from the "Api.BASE_URL" setting.
     */
    public static String currentHost = "";
    /**
     * Other base URLs to try when the current one cannot be resolved (MainActivity).
     */
    public static String[] backupHosts = {};
    /**
     * Billing socket of SocketThread; set from the "Api.SOCKET" setting ("host:port").
     */
    public static String host = "";
    /**
     * Port half of the billing socket address, paired with host; it stays 0 until something
     * assigns it.
     */
    public static int port = 0;

    // Start-up, config, app maintenance
    public static String CONFIG = "/api/config";
    public static String appUpdateUrl = "/api/app-update";
    public static String checkVersion = "/api/check-version";
    public static String resourceDownloadUrl = "/api/resource-download";
    public static String SAVE_ACTION_RECORD = "/api/save-action-record";
    public static String GET_TESTER_DEVICE = "/api/get-tester-device";
    public static String CUSTOMER_SERVICE = "/api/customer-service";
    public static String shareInfo = "/api/share-info";

    // Account: login, register, codes, passwords
    public static String LOGIN = "/api/login";
    /**
     * TOURIST_LOGIN and PHONE_REGISTER have paths separate from LOGIN, so each is its own
     * endpoint.
     */
    public static String TOURIST_LOGIN = "/api/tourist-login";
    public static String PHONE_REGISTER = "/api/phone-register";
    /**
     * SEND_VCODE, SEND_SMS_CODE and SEND_CODE are three distinct paths, so choosing one of them
     * picks a different endpoint.
     */
    public static String SEND_VCODE = "/api/send-vcode";
    public static String SEND_SMS_CODE = "/api/send-sms-code";
    public static String SEND_CODE = "/api/send-code";
    public static String BIND_PHONE = "/api/bind-phone";
    public static String RESET_PASSWORD = "/api/reset-password";
    public static String COUNTRY_LIST = "/api/country-list";
    /**
     * Same path as COUNTRY_LIST, unlike countryListUrl, which points to "/api/pay-country-list".
     */
    public static String countryList = "/api/country-list";
    public static String PHONE_STATUS = "/api/phone-status";
    public static String USER_SEARCH = "/api/user-search";
    public static String GET_IM_TOKEN = "/api/get-im-token";

    // Own profile & settings
    public static String USER_INFO = "/api/user-info";
    public static String UPDATE_INFO = "/api/update-info";
    /**
     * Same path as UPDATE_INFO; UPDATE_USER_INFO is a separate endpoint.
     */
    public static String updateInfoUrl = "/api/update-info";
    public static String UPDATE_USER_INFO = "/api/update-user-info";
    /**
     * PERFECT_INFORMATION and PERFECT_USER_INFO differ by path, and so does USER_EDIT_INFO.
     */
    public static String PERFECT_INFORMATION = "/api/perfect-information";
    public static String PERFECT_USER_INFO = "/api/perfect-user-info";
    public static String USER_EDIT_INFO = "/api/user-edit-info";
    public static String PERSONAL_INFO = "/api/personal-info";
    public static String OCCUPATION_LIST = "/api/occupation-list";
    public static String RELATIONSHIP_LIST = "/api/relationship-list";
    public static String LANGUAGE_LIST = "/api/language-list";
    public static String UPDATE_COVER_IMG = "/api/update-cover-img";
    /**
     * USER_PHOTO_LIST, GET_USER_PHOTOS and PHOTO_LIST are three different paths.
     */
    public static String USER_PHOTO_LIST = "/api/user-photo-list";
    /**
     * PUBLISH_USER_PHOTO and PUBLISH_PHOTO are separate paths, and so are DELETE_USER_PHOTO and
     * DELETE_PHOTO.
     */
    public static String PUBLISH_USER_PHOTO = "/api/publish-user-photo";
    public static String DELETE_USER_PHOTO = "/api/delete-user-photo";
    public static String GET_USER_PHOTOS = "/api/get-user-photos";
    public static String PUBLISH_PHOTO = "/api/publish-photo";
    public static String DELETE_PHOTO = "/api/delete-photo";
    public static String DELETE_MEDIA = "/api/delete-media";
    public static String UPDATE_PHOTO = "/api/update-photo";
    public static String setSwitchStatus = "/api/set-switch-status";
    public static String feedbackUrl = "/api/feedback";

    // Verification / KYC
    public static String REAL_NAME_AUTH = "/api/real-name-auth";
    /**
     * REAL_NAME_AUTH, SUBMIT_AUTHENTICATION and SUBMIT_AUTH_INFO are three separate paths, so a
     * change to one leaves the other two pointing where they were.
     */
    public static String SUBMIT_AUTHENTICATION = "/api/submit-authentication";
    public static String SUBMIT_AUTH_INFO = "/api/submit-auth-info";

    // Home lists, discovery, search, banners
    public static String INDEX_LIST = "/api/index-list";
    /**
     * Same path as INDEX_LIST.
     */
    public static String indexList = "/api/index-list";
    public static String recomUserPhoto = "/api/recom-user-photo";
    public static String YL_VIDEO_LIST = "/api/yl-video-list";
    public static String featuredList = "/api/featured-list";
    public static String BANNER_LIST = "/api/banner-list";
    public static String SEARCH_USER = "/api/search-user";
    public static String FATE_SPEED_MATCH = "/api/fate-speed-match";
    public static String recommendUsers = "/api/recommend-users";
    public static String onlineRemindUrl = "/api/online-remind";
    public static String compareVideoUrl = "/api/compare-video";
    public static String freeMsgUrl = "/api/free-msg";
    /**
     * Points to "/api/main-say-hi-status", not to the "/api/say-hi-status" path of SAY_HI_STATUS.
     */
    public static String sayHiStatusUrl = "/api/main-say-hi-status";
    public static String RECENT_VISITORS = "/api/recent-visitors";
    /**
     * USER_INFO_LIST is distinct from USER_INFO and from the user-info lookups further down.
     */
    public static String USER_INFO_LIST = "/api/user-info-list";

    // Other users: profile/space, photos, videos, user info lookups
    public static String SPACE_INFO = "/api/space-info";
    /**
     * SPACE_INFO, SPACE_INFO_VISITOR and SPACE_INFO_GUEST are three separate paths. The photo,
     * video and rank constants below likewise pair a base path with a "-visitor" variant.
     */
    public static String SPACE_INFO_VISITOR = "/api/space-info-visitor";
    public static String SPACE_INFO_GUEST = "/api/space-info-guest";
    public static String PHOTOS = "/api/photos";
    public static String PHOTOS_VISITOR = "/api/photos-visitor";
    public static String VIDEOS = "/api/videos";
    public static String VIDEOS_VISITOR = "/api/videos-visitor";
    public static String GODDESS_GIFT_RANK = "/api/goddess-gift-rank";
    public static String GODDESS_GIFT_RANK_VISITOR = "/api/goddess-gift-rank-visitor";
    public static String MAN_GIFT_RANK = "/api/man-gift-rank";
    public static String MAN_GIFT_RANK_VISITOR = "/api/man-gift-rank-visitor";
    public static String PHOTO_LIST = "/api/photo-list";
    /**
     * GUEST_PHOTO_LIST is distinct from PHOTO_LIST, PHOTOS and PHOTOS_VISITOR.
     */
    public static String GUEST_PHOTO_LIST = "/api/guest-photo-list";
    public static String UNLOCK_PHOTO = "/api/unlock-photo";
    public static String VIDEO_PHOTO = "/api/video-photo";
    /**
     * GET_USERS_INFO, imUserInfosUrl, USER_INFOS and USER_INFO_URL are four distinct paths.
     */
    public static String GET_USERS_INFO = "/api/get-users-info";
    public static String imUserInfosUrl = "/api/im-user-infos";
    public static String USER_INFOS = "/api/user-infos";
    /**
     * Despite its name, this is "/api/user-info-by-ids", not the USER_INFO path.
     */
    public static String USER_INFO_URL = "/api/user-info-by-ids";
    public static String USER_IS_FOLLOW = "/api/user-is-follow";

    // Social graph, moderation
    public static String FOLLOW = "/api/follow";
    public static String FOLLOW_USER = "/api/follow-user";
    /**
     * Points to "/api/video-follow-user", a different path from FOLLOW_USER.
     */
    public static String followUser = "/api/video-follow-user";
    /**
     * SET_FOLLOW, CHECK_FOLLOW and QUERY_FOLLOW have paths separate from FOLLOW and FOLLOW_USER.
     */
    public static String SET_FOLLOW = "/api/set-follow";
    public static String CHECK_FOLLOW = "/api/check-follow";
    public static String QUERY_FOLLOW = "/api/query-follow";
    public static String fansAndLikeListUrl = "/api/fans-and-like-list";
    public static String blockUser = "/api/block-user";
    public static String USER_REPORT = "/api/user-report";
    public static String PAY_REPORT = "/api/pay-report";
    /**
     * USER_REPORT, PAY_REPORT and REPORT_REASONS are three distinct paths.
     */
    public static String REPORT_REASONS = "/api/report-reasons";

    // Moments (dynamics)
    public static String MOMENT_LIST = "/api/moment-list";
    public static String USER_MOMENT_LIST = "/api/user-moment-list";
    public static String VISITOR_MOMENT_LIST = "/api/visitor-moment-list";
    /**
     * momentListUrl and userMomentListUrl repeat the paths of MOMENT_LIST and USER_MOMENT_LIST.
     */
    public static String momentListUrl = "/api/moment-list";
    public static String userMomentListUrl = "/api/user-moment-list";
    public static String sexMomentListUrl = "/api/sex-moment-list";
    public static String addMomentUrl = "/api/add-moment";
    public static String MOMENT_DETAIL = "/api/moment-detail";
    public static String MOMENT_COMMENTS = "/api/moment-comments";
    public static String MOMENT_LIKE_USERS = "/api/moment-like-users";
    /**
     * MOMENT_LIKE and LIKE_MOMENT are different paths, and so are MOMENT_DELETE and DELETE_MOMENT.
     */
    public static String MOMENT_LIKE = "/api/moment-like";
    public static String LIKE_MOMENT = "/api/like-moment";
    public static String MOMENT_COMMENT_SEND = "/api/moment-comment-send";
    public static String MOMENT_DELETE = "/api/moment-delete";
    public static String DELETE_MOMENT = "/api/delete-moment";
    public static String COMMENT_DELETE = "/api/comment-delete";

    // Short videos and video-post chat
    public static String goddessPostUrl = "/api/goddess-post";
    public static String userPostUrl = "/api/user-post";
    /**
     * likeVideo, deleteVideo and recordVideoView use their own paths, separate from MOMENT_LIKE
     * and the delete constants above.
     */
    public static String likeVideo = "/api/like-video";
    public static String deleteVideo = "/api/delete-video";
    public static String recordVideoView = "/api/record-video-view";
    public static String PUBLISH_PICS = "/api/publish-pics";
    public static String VIDEO_CHAT_REQUEST = "/api/video-chat-request";
    public static String VIDEO_CHAT_REJECT = "/api/video-chat-reject";

    // Private chat gating, call pricing and billing
    public static String QUERY_CHAT_COUNT = "/api/query-chat-count";
    /**
     * CHAT_COUNT and QUERY_CHAT_COUNT are separate paths.
     */
    public static String CHAT_COUNT = "/api/chat-count";
    public static String CHAT_LIST = "/api/chat-list";
    public static String CHAT_SUPPORT = "/api/chat-support";
    public static String CUSTOM_EMOJI_LIST = "/api/custom-emoji-list";
    public static String CHAT_TIME_OPTIONS = "/api/chat-time-options";
    public static String GET_UNIT_PRICE = "/api/get-unit-price";
    public static String CHECK_INCOME = "/api/check-income";
    public static String CHECK_CALL_PRICE = "/api/check-call-price";
    public static String GET_IM_TRANSFER = "/api/get-im-transfer";
    /**
     * CHAT_PRICE and CHAT_PRICE_UNITE are separate paths, and neither matches GET_UNIT_PRICE or
     * CHECK_CALL_PRICE.
     */
    public static String CHAT_PRICE = "/api/chat-price";
    public static String CHAT_PRICE_UNITE = "/api/chat-price-unite";
    public static String CHAT_DEDUCTION = "/api/chat-deduction";
    public static String SAY_HI_STATUS = "/api/say-hi-status";
    /**
     * USER_BALANCE and BALANCE, which is listed with the party rooms, are two distinct paths.
     */
    public static String USER_BALANCE = "/api/user-balance";

    // Greetings ("say hi")
    public static String SAY_HI = "/api/say-hi";
    public static String SAY_HI_LIST = "/api/say-hi-list";
    public static String SAY_HI_SEND = "/api/say-hi-send";

    // Gifts and rankings
    public static String GIFT_LIST = "/api/gift-list";
    public static String SEND_GIFT = "/api/send-gift";
    /**
     * GODDESS_RANK_LIST and goddessRankUrl are different paths, and so are COST_RANK_LIST and
     * costRankUrl.
     */
    public static String GODDESS_RANK_LIST = "/api/goddess-rank-list";
    public static String COST_RANK_LIST = "/api/cost-rank-list";
    public static String goddessRankUrl = "/api/goddess-rank";
    public static String costRankUrl = "/api/cost-rank";
    /**
     * The chatroom rankings and CHATROOM_SEND_GIFT have paths of their own, apart from the rank
     * lists and SEND_GIFT above.
     */
    public static String CHATROOM_COST_RANKING = "/api/chatroom-cost-ranking";
    public static String CHATROOM_GODDESS_RANKING = "/api/chatroom-goddess-ranking";
    public static String CHATROOM_SEND_GIFT = "/api/chatroom-send-gift";

    // Party chat rooms
    public static String CHATROOM_LIST = "/api/chatroom-list";
    public static String CHATROOM_CREATE = "/api/chatroom-create";
    public static String CHATROOM_SEARCH = "/api/chatroom-search";
    public static String CHATROOM_CHECK_PASSWORD = "/api/chatroom-check-password";
    public static String CHATROOM_UPDATE = "/api/chatroom-update";
    public static String CHATROOM_DESTROY = "/api/chatroom-destroy";
    public static String CHATROOM_BG_MUSIC_LIST = "/api/chatroom-bg-music-list";
    /**
     * Grouped with the party rooms, yet its path "/api/balance" carries no chatroom prefix.
     */
    public static String BALANCE = "/api/balance";

    // Recharge, VIP, orders, bills
    public static String COIN_ACCOUNT_LIST = "/api/coin-account-list";
    /**
     * COIN_ACCOUNTS and COIN_ACCOUNT_LIST are different paths.
     */
    public static String COIN_ACCOUNTS = "/api/coin-accounts";
    /**
     * PAY_SCENES is "/api/pay-scenes", while payScenesUrl points to "/api/vip-pay-scenes".
     */
    public static String PAY_SCENES = "/api/pay-scenes";
    public static String payModesUrl = "/api/pay-modes";
    public static String PAY_SCENES_LIST = "/api/pay-scenes-list";
    /**
     * Same path as PAY_SCENES_LIST.
     */
    public static String payScenesListUrl = "/api/pay-scenes-list";
    public static String payScenesUrl = "/api/vip-pay-scenes";
    public static String vipPlansUrl = "/api/vip-plans";
    /**
     * rechargeCountriesUrl, RECHARGE_COUNTRY_LIST and countryListUrl are three distinct paths, and
     * none of them equals COUNTRY_LIST.
     */
    public static String rechargeCountriesUrl = "/api/recharge-countries";
    public static String RECHARGE_COUNTRY_LIST = "/api/recharge-country-list";
    public static String countryListUrl = "/api/pay-country-list";
    public static String payMethodsUrl = "/api/pay-methods";
    public static String openListUrl = "/api/open-list";
    public static String vipInfoUrl = "/api/vip-info";
    public static String vipPrivilegeListUrl = "/api/vip-privilege-list";
    /**
     * JUMP_VIP_POPUP and JUMP_VIP_URL are separate paths.
     */
    public static String JUMP_VIP_POPUP = "/api/jump-vip-popup";
    public static String JUMP_VIP_URL = "/api/jump-vip";
    public static String discountInfo = "/api/discount-info";
    public static String CREATE_ORDER = "/api/create-order";
    /**
     * CREATE_ORDER, MINI_PRE_ORDER and PAY_ORDER are three distinct paths.
     */
    public static String MINI_PRE_ORDER = "/api/mini-pre-order";
    public static String PAY_ORDER = "/api/pay-order";
    /**
     * wxPayResult and payStatusUrl are separate paths, and so are REPORT_PURCHASE and
     * REPORT_PURCHASE_STATUS.
     */
    public static String wxPayResult = "/api/wx-pay-result";
    public static String payStatusUrl = "/api/pay-status";
    public static String REPORT_PURCHASE = "/api/report-purchase";
    public static String REPORT_PURCHASE_STATUS = "/api/report-purchase-status";
    public static String BILL_LIST = "/api/bill-list";
    /**
     * COINS_DETAIL_LIST and COINS_DETAIL_URL differ by path.
     */
    public static String COINS_DETAIL_LIST = "/api/coins-detail-list";
    public static String COINS_DETAIL_URL = "/api/coins-detail";

    // Income / withdrawal
    public static String WALLET_MONEY_URL = "/api/wallet-money";
    /**
     * WITHDRAW_URL and WITHDRAW_TOTAL are separate paths.
     */
    public static String WITHDRAW_URL = "/api/withdraw";
    public static String BANK_CARD_LIST = "/api/bank-card-list";
    /**
     * Same path as BANK_CARD_LIST, so either name reaches the one endpoint.
     */
    public static String BANK_CARD_LIST_URL = "/api/bank-card-list";
    public static String ADD_BANK_CARD = "/api/add-bank-card";
    public static String DELETE_BANK_CARDS = "/api/delete-bank-cards";
    public static String PRESENT_RECORDS = "/api/present-records";
    public static String WITHDRAW_TOTAL = "/api/withdraw-total";

    // Tasks, sign-in, engagements, upload token
    public static String TASK_LIST = "/api/task-list";
    public static String CLAIM_TASK_URL = "/api/claim-task";
    public static String SIGN_LIST = "/api/sign-list";
    public static String SIGN_SUBMIT = "/api/sign-submit";
    /**
     * ENGAGEMENT_LIST, ENGAGEMENT_INFO and CHOOSE_ENGAGEMENT are three separate paths.
     */
    public static String ENGAGEMENT_LIST = "/api/engagement-list";
    public static String ENGAGEMENT_INFO = "/api/engagement-info";
    public static String CHOOSE_ENGAGEMENT = "/api/choose-engagement";
    public static String UPLOAD_TOKEN_URL = "/api/upload-token";
}
