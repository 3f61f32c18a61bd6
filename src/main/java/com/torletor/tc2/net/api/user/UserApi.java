/*
 * Wraps the app's user-related server calls. Each method builds a map of string parameters and
 * sends it with MyRequest.sendPostRequest, passing an inner MyResponseCallback, the response class
 * and a flag; methods that pass true get their results through onSuccessList. The inner callback
 * hides the loading indicator when a BaseActivity is given, shows a toast, then hands success or
 * failure to the caller's callback if it is non-null. The VIP checks read the cached login user
 * instead of calling the server. The class has no fields, so every call stands alone; getVCode,
 * bindPhone and userIsFollow dismiss a loading indicator they never show themselves.
 */
package com.torletor.tc2.net.api.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.BandMobile;
import com.torletor.tc2.models.ChartBean;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no state of its own, so one instance can serve any number of screens; results come back only
 * through the callbacks passed to each method.
 */
public class UserApi {

    /**
     * Single-outcome callback used by queryVip(Context, int, OnYes): it runs at once for a VIP
     * user, or is handed to OpenVipDialog otherwise.
     */
    public interface OnYes {
        void yes();
    }

    /**
     * Two-outcome callback for queryVip(OnYesNo), which calls exactly one of yes or no, with no
     * dialog shown.
     */
    public interface OnYesNo {
        void yes();

        void no();
    }

    /**
     * 获取验证码
     */
    public void getVCode(BaseActivity baseActivity, String phone, MyResponseCallback<JSONObject> myResponseCallback) {

        // Only the phone number varies between calls; the source value and the "86" prefix are
        // fixed for every request.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("source", "1");
        map.put("phonePrefix", "86");

        // The false flag makes the reply arrive as one JSONObject through onSuccess rather than as
        // a list.
        MyRequest.sendPostRequest(ApiUrls.SEND_VCODE,
                map,
                new MyResponseCallback<JSONObject>(
                ) {
                    @Override
                    public void onFailure(MyException e) {
                        // The loading indicator is cleared before the toast and before the
                        // caller's callback runs, so a failure never leaves it on screen.
                        baseActivity.dissLoad();
                        Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        baseActivity.dissLoad();

                        if (myResponseCallback != null) {
                            myResponseCallback.onSuccess(object);
                        }
                    }
                },
                JSONObject.class, false);
    }


    /**
     * 手机绑定
     */
    public void bindPhone(BaseActivity baseActivity, String phone, String vcode, MyResponseCallback<BandMobile> myResponseCallback) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phonePrefix", "86");
        map.put("code", vcode);

        MyRequest.sendPostRequest(ApiUrls.BIND_PHONE, map, new MyResponseCallback<BandMobile>() {
            @Override
            public void onSuccess(BandMobile bandMobile) {
                baseActivity.dissLoad();
                // A null phone and the literal text "null" both count as not bound. The success
                // toast appears only for a real number, but the caller's callback is forwarded in
                // either case.
                boolean bind = bandMobile.getPhone() != null && !bandMobile.getPhone().equals("null");
                if (bind) {
                    Toast.makeText(baseActivity, "绑定成功", Toast.LENGTH_SHORT).show();
                }
                if (myResponseCallback != null) {
                    myResponseCallback.onSuccess(bandMobile);
                }

            }

            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (myResponseCallback != null) {
                    myResponseCallback.onFailure(e);
                }
            }
        }, BandMobile.class, false);

    }

    //关注用户
    public void followUser(Context context, String followId, MyResponseCallback<OtherData> myResponseCallback) {

        Map<String, String> map = new HashMap<>();
        map.put("followId", followId);
        map.put("flag", "1");  //状态 1  关注
        // Takes a plain Context rather than a BaseActivity, so no loading indicator is touched;
        // the fixed flag of "1" means this method can only follow, never unfollow.
        MyRequest.sendPostRequest(ApiUrls.FOLLOW_USER, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onSuccess(OtherData stringOtherData) {
                // super runs before the toast and the forwarding, so any default handling in
                // MyResponseCallback happens first.
                super.onSuccess(stringOtherData);
                Toasty.success(context, "关注成功").show();
                if (myResponseCallback != null) {
                    myResponseCallback.onSuccess(stringOtherData);
                }
            }


            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(context, e.getMsg(), 200).show();
                if (myResponseCallback != null) {
                    myResponseCallback.onFailure(e);
                }
            }
        }, OtherData.class, false);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(BaseActivity baseActivity, MyResponseCallback<LoginUser> myResponseCallback) {

        // The indicator shown here is dismissed in both onFailure and onSuccess below, so the pair
        // stays balanced whatever the outcome.
        baseActivity.loading("请稍等");
        // Passes null parameters, so the request carries no body fields of its own.
        MyRequest.sendPostRequest(ApiUrls.USER_INFO,
                null,
                new MyResponseCallback<LoginUser>(
                ) {
                    @Override
                    public void onFailure(MyException e) {
                        baseActivity.dissLoad();
                        Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(LoginUser loginUser) {
                        baseActivity.dissLoad();
                        if (myResponseCallback != null) {
                            myResponseCallback.onSuccess(loginUser);
                        }
                    }
                },
                LoginUser.class, false);
    }

    /**
     * The ids string is sent exactly as given under "uIds"; sayHi builds the same key by joining
     * ids with commas. Because the list flag is true, only onSuccessList and onFailure are
     * overridden here.
     */
    public void getUserInfoList(BaseActivity baseActivity, String ids, MyResponseCallback<JSONObject> myResponseCallback) {

        baseActivity.loading("请稍等");
        Map<String, String> map = new HashMap<>();
        map.put("uIds", ids);
        MyRequest.sendPostRequest(ApiUrls.USER_INFO_LIST,
                map,
                new MyResponseCallback<JSONObject>(
                ) {
                    @Override
                    public void onFailure(MyException e) {
                        baseActivity.dissLoad();
                        Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccessList(List<JSONObject> jsonObjects) {
                        baseActivity.dissLoad();
                        if (myResponseCallback != null) {
                            myResponseCallback.onSuccessList(jsonObjects);
                        }
                    }
                },
                JSONObject.class,true);
    }
    /**
     * 上传更新用户信息
     */
    public void uploadInformation(BaseActivity baseActivity, Map<String, String> params, MyResponseCallback<JSONObject> myResponseCallback) {

        baseActivity.loading("请稍等");
        MyRequest.sendPostRequest(ApiUrls.UPDATE_INFO, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                baseActivity.dissLoad();
                Toasty.success(baseActivity, "更新信息成功", 200).show();

                if (myResponseCallback != null) {
                    myResponseCallback.onSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                if (myResponseCallback != null) {
                    myResponseCallback.onFailure(e);
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 查询聊天次数
     */
    public void queryChatCount(MyResponseCallback<ChartBean> myResponseCallback) {

        // Sends page "1"; setChatCount sends page "0" to the same endpoint. This method shows no
        // UI and only forwards the result.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        MyRequest.sendPostRequest(ApiUrls.CHAT_COUNT, params, new MyResponseCallback<ChartBean>() {
            @Override
            public void onSuccess(ChartBean chartBean) {
                super.onSuccess(chartBean);
                // Logs the status and chat count at error level under the tag "devlog" on every
                // success.
                Log.e("devlog", "#############queryChatCount "
                        + chartBean.getStatus() + "  #############getChatCount  " + chartBean.getChatCount());
                if (myResponseCallback != null) {
                    myResponseCallback.onSuccess(chartBean);
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (myResponseCallback != null) {
                    myResponseCallback.onFailure(e);
                }
            }
        }, ChartBean.class, false);

    }

    /**
     * 判断是否为Vip
     */
    public void queryVip(Context context, int amount, OnYes onYes) {

        // Reads the cached login user, with no network call. Only the exact string "1" counts as
        // VIP; any other value opens the dialog. The amount is turned into text for the dialog, so
        // 30 becomes "30". onYes is passed to the dialog without a null check.
        if (App.getLoginUser().getVipStatus("").equals("1")) {
            if (onYes != null) {
                onYes.yes();
            }
        } else {
            new OpenVipDialog(context, "开通VIP才能继续哦", amount + "", onYes);
        }


    }

    /**
     * Runs the same VIP test as the method above but shows no UI, so the caller decides what
     * happens for non-VIP users. A null onYesNo is simply ignored.
     */
    public void queryVip(OnYesNo onYesNo) {

        if (App.getLoginUser().getVipStatus("").equals("1")) {
            if (onYesNo != null) {
                onYesNo.yes();
            }
        } else {
            if (onYesNo != null) {
                onYesNo.no();
            }
        }
    }

    /**
     * 获取自己的信息
     */
    public void queryWeixin(BaseActivity baseActivity, MyResponseCallback<PersonalBean> callback) {

        // The callback is built first and passed to the request below; it never touches a loading
        // indicator, so none is expected around this call.
        MyResponseCallback<PersonalBean> request = new MyResponseCallback<PersonalBean>() {
            @Override
            public void onSuccess(PersonalBean personalBean) {
                super.onSuccess(personalBean);
                // A null body shows the generic failure toast and returns without notifying the
                // caller, so neither onSuccess nor onFailure reaches it.
                if (personalBean == null) {
                    Toast.makeText(baseActivity, "请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(personalBean);
                }

            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Shows a fixed message rather than e.getMsg(), unlike the other failure handlers
                // in this class.
                Toast.makeText(baseActivity, "请求失败", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };

        MyRequest.sendPostRequest(ApiUrls.PERSONAL_INFO, null, request, PersonalBean.class, false);

    }


    public void userIsFollow(BaseActivity baseActivity, String uId, String followId, MyResponseCallback<JSONObject> myResponseCallback) {

        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null id into the text "null", so a missing id is sent as
        // that word instead of being left out.
        params.put("uId", "" + uId);
        params.put("followId", "" + followId);

        MyRequest.sendPostRequest(ApiUrls.USER_IS_FOLLOW,
                params,
                new MyResponseCallback<JSONObject>(
                ) {
                    @Override
                    public void onFailure(MyException e) {
                        baseActivity.dissLoad();
                        Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        baseActivity.dissLoad();

                        if (myResponseCallback != null) {
                            myResponseCallback.onSuccess(object);
                        }
                    }
                },
                JSONObject.class, false);
    }


    public void userSearch(BaseActivity baseActivity, String searchUid, boolean isTest, MyResponseCallback<JSONObject> myResponseCallback) {

        // The indicator shown here is cleared in both callbacks below.
        baseActivity.loading("加载中");
        Map<String, String> params = new HashMap<>();
        params.put("searchUid", searchUid);
        // When isTest is false the key is left out entirely rather than being sent as "0".
        if (isTest) {
            params.put("isTest", "1");
        }
        MyRequest.sendPostRequest(ApiUrls.USER_SEARCH,
                params,
                new MyResponseCallback<JSONObject>(
                ) {
                    @Override
                    public void onFailure(MyException e) {
                        baseActivity.dissLoad();
                        Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        baseActivity.dissLoad();

                        if (myResponseCallback != null) {
                            myResponseCallback.onSuccess(object);
                        }
                    }
                },
                JSONObject.class, false);
    }

    /**
     * Wraps one id in a list so both overloads share the same request and response handling.
     */
    public void sayHi(Context context, String userId, MyResponseCallback<SayHiBean.DataBean> listResponseCallback) {
        List<String> userIds = new ArrayList<>();
        userIds.add("" + userId);
        sayHi(context, userIds, listResponseCallback);

    }

    /**
     * Joins the ids with commas, for example ["12","34"] gives "12,34," and then "12,34" once the
     * last comma is removed. The reply is parsed as a list because the flag is true.
     */
    public void sayHi(final Context context, List<String> userIds, final MyResponseCallback<SayHiBean.DataBean> myResponseCallback) {
        Map<String, String> params = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < userIds.size(); i++) {
            stringBuffer.append(userIds.get(i));
            stringBuffer.append(",");
        }
        // Guards deleteCharAt: with an empty list the buffer is empty, and deleting at index -1
        // would throw. In that case no "uIds" key is sent at all.
        if (stringBuffer.toString().length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            params.put("uIds", stringBuffer.toString());
        }

        MyRequest.sendPostRequest(ApiUrls.SAY_HI,
                params,
                new MyResponseCallback<SayHiBean.DataBean>() {

                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        Toasty.error(context, e.getMsg(), Toast.LENGTH_SHORT, false).show();

                        if (myResponseCallback != null) {
                            myResponseCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccessList(List<SayHiBean.DataBean> object) {
                        super.onSuccessList(object);

                        // A null or empty result does nothing, and the caller's callback is not
                        // invoked.
                        if (object != null && object.size() > 0) {
                            // 返回了跳转动作时直接交给动作处理
                            if (StringUtils.isNotEmpty(object.get(0).getAction())) {
                                // The cast needs the context to be an Activity; any other Context
                                // would throw ClassCastException here. An action on the first
                                // entry stops processing, so none of the remaining entries are
                                // handled and the caller gets no callback.
                                AppServicesHolder.appServices.commonUtils.handleAction((Activity) context, object.get(0).getAction(), null);
                                return;
                            }
                            // Becomes true only if at least one entry is "go". The caller is then
                            // given the whole list, including any "wait" entries.
                            boolean canBack = false;
                            for (int i = 0; i < object.size(); i++) {
                                // For a "go" entry, sends the returned message to the target over
                                // IM and records that a greeting was sent: a target id of 42
                                // stores "1" under the key "sayhi_42".
                                if (object.get(i).getRemake().equals("go")) {
                                    AppServicesHolder.appServices.imTools.sendTextMessage(String.valueOf(object.get(i).getTargetId()),
                                            object.get(i).getMessage());

                                    Toasty.success(context, context.getString(R.string.say_hi_tips), 200, false).show();
                                    Globals.services.cache.putString("sayhi_" + object.get(i).getTargetId(), "1");

                                    canBack = true;
                                } else if (object.get(i).getRemake().equals("wait")) {
                                    Toasty.normal(context, "招呼打的太频繁啦").show();
                                    Intent intent = new Intent(context, VIPChargeActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the
                                    // context is not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                            if (canBack) {
                                if (myResponseCallback != null) {
                                    myResponseCallback.onSuccessList(object);
                                }
                            }

                        }
                    }
                }, SayHiBean.DataBean.class, true);
    }

    /**
     * Reports the status value and ignores the result. The overrides only call super, so the
     * caller never learns whether the request worked.
     */
    public void phoneStatus(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", "" + status);
        MyRequest.sendPostRequest(ApiUrls.PHONE_STATUS,
                params,
                new MyResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                    }
                }, JSONObject.class, false);
    }

    /**
     * 更新微信号
     */
    public void updateWeixin(BaseActivity baseActivity, String wexinNumber, MyResponseCallback<OtherData> callback) {
        // A null or empty value is rejected before the loading indicator is shown, so no indicator
        // is left open and the callback is never called.
        if (TextUtils.isEmpty(wexinNumber)) {
            Toasty.normal(baseActivity, "不能为空").show();
            return;
        }
        baseActivity.loading(baseActivity.getString(R.string.wait));
        Map<String, String> params = new HashMap<>();
        // The value is saved under the "whatsApp" key on the same endpoint that uploadInformation
        // uses.
        params.put("whatsApp", wexinNumber);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_INFO, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // super runs before the indicator is dismissed; both callbacks follow this order
                // before showing their toast and forwarding.
                baseActivity.dissLoad();
                Toasty.error(baseActivity, e.getMsg(), 200).show();
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(OtherData stringOtherData) {
                super.onSuccess(stringOtherData);
                baseActivity.dissLoad();
                Toasty.success(baseActivity, "更新信息成功", 200).show();
                if (callback != null) {
                    callback.onSuccess(stringOtherData);
                }

            }
        }, OtherData.class, false);
    }


    /**
     * Sends page "0" to the chat-count endpoint that queryChatCount uses with page "1". The reply
     * is parsed as a ChartBean and then ignored.
     */
    public void setChatCount() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        MyRequest.sendPostRequest(ApiUrls.CHAT_COUNT, params, new MyResponseCallback<ChartBean>() {

            @Override
            public void onSuccess(ChartBean chartBean) {
                super.onSuccess(chartBean);
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
        }, ChartBean.class, false);
    }
}
