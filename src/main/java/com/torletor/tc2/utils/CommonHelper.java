/*
 * Static helpers that wrap the app's POST requests and a few UI actions. Each network helper
 * builds a string map of parameters and sends it through MyRequest.sendPostRequest with a model
 * class for parsing. It then forwards the parsed result, or the exception message, to the caller's
 * callback, and some also write a returned balance into App. The UI helpers start picture
 * previews, show dialogs and bottom popups, and dim the window while a list popup is open. Sharing
 * runs a ShareTask on the thread pool, which downloads media on the worker thread, posts
 * loading-dialog changes to App.mainHandler, and shares a cancelled flag that the dialog's cancel
 * sets.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ChatDeduction;
import com.torletor.tc2.models.ChatSupport;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.models.KbzOrder;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.pic.PicturePreviewActivity;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.UserInfoActivity;
import com.torletor.tc2.ui.activitys.VideoReviewActivity;
import com.torletor.tc2.views.SuccessDialog;
import com.torletor.tc2.views.SystemHintsDialog;
import com.torletor.tc2.views.popup.ConfirmDialogCallbacks;
import com.torletor.tc2.views.popup.ListPopup;
import com.torletor.tc2.callbacks.ClickListener;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.executor.ThreadPoolManager;
import com.soundcloud.android.crop.Crop;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * 常用辅助类
 */
public class CommonHelper {

    /**
     * 获取聊天支持信息
     */
    public static void checkSupport(String targetId, ResultCallback<Boolean> callback) {

        // Resolves to a yes or no on chatting with targetId; callback must be non-null because
        // both outcomes call it without a check.
        Map<String, String> param = new HashMap<>();
        param.put("targetId", targetId);

        // Passes true as the last argument and handles onSuccessList, so the response is read as a
        // list of DataBean entries rather than a single object.
        MyRequest.sendPostRequest(ApiUrls.CHAT_SUPPORT, param, new MyResponseCallback<ChatSupport.DataBean>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccessList(List<ChatSupport.DataBean> list) {
                super.onSuccessList(list);
                // Support defaults to 1, so an empty list, or one with no entry of type 1, counts
                // as supported.
                int support = 1;
                // Only the first entry whose type is 1 decides and later entries are ignored.
                // Example: entries (type 2, support 0) then (type 1, support 0) give support 0 and
                // the no-support failure.
                for (int i = 0; i < list.size(); i++) {
                    ChatSupport.DataBean dataBean = list.get(i);
                    if (dataBean.getType() == 1) {
                        support = dataBean.getSupport();
                        break;
                    }
                }

                // Any value other than 1 is reported as a failure with the fixed message "no
                // support".
                if (support == 1) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure("no support");
                }
            }
        }, ChatSupport.DataBean.class, true);
    }

    /**
     * 聊天计费
     */
    public static void deductChat(String targetId, String roomNum, String type, ResultCallback<ChatDeduction> callback) {
        // Requires a logged-in user, since App.getLoginUser() is dereferenced without a null
        // check.
        Map<String, String> param = new HashMap<>();
        param.put("uId", App.getLoginUser().getuId());
        param.put("targetId", targetId);
        param.put("roomNum", roomNum);
        param.put("type", type);

        MyRequest.sendPostRequest(ApiUrls.CHAT_DEDUCTION, param, new MyResponseCallback<ChatDeduction>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccess(ChatDeduction result) {
                super.onSuccess(result);
                // A null result reaches neither callback method, so the caller hears nothing in
                // that case.
                if (result != null) {
                    // Only a successful deduction updates the cached balance in App before the
                    // caller is told. A false flag is turned into an exception and passed to this
                    // same onFailure override, so it reaches callback.onFailure just like a
                    // network error.
                    if (result.isFlag()) {
                        App.setBalance(result.getBalance());
                        callback.onSuccess(result);
                    } else {
                        // 计费失败
                        onFailure(new MyException("连接异常: deduction fail"));
                    }
                }
            }
        }, ChatDeduction.class, false);
    }

    /**
     * 异步分享
     */
    public static Future<?> startShare(Activity activity, String type, String title, String content, String videoUrl, String imgUrl, ResultCallback<Boolean> callback) {

        // The task is submitted before its cancel listener is set because the listener needs the
        // Future that submitTask returns. The task reads the listener only when one of its loading
        // dialogs is cancelled on the main thread.
        ShareTask task = new ShareTask(activity, type, title, content, videoUrl, imgUrl, callback);
        Future<?> future = ThreadPoolManager.getInstance().submitTask(task);

        task.setListener(new ShareCancelListener() {
            @Override
            public void onCancel() {
                // cancel(true) may interrupt the worker. The flag is also set because run() checks
                // it between steps and returns at the next check.
                future.cancel(true);
                task.setCancelled(true);

                // The callback is optional here; on cancel it receives the net_error string as the
                // failure message.
                if (callback != null) {
                    callback.onFailure(activity.getResources().getString(R.string.net_error));
                }
            }
        });

        // Callers can cancel the returned Future themselves, but that neither sets the task's
        // cancelled flag nor calls the callback.
        return future;
    }

    /**
     * 获取裁剪后的图片路径
     */
    public static String getCropPath(Activity activity, Intent cropData) {
        // Crop.getOutput reads the output Uri from the crop result Intent. When there is none, an
        // empty string is returned instead of null, so callers test for emptiness.
        Uri crop = Crop.getOutput(cropData);
        return crop != null ? UriPathUtils.getPath(activity, crop) : "";
    }


    /**
     * 获取金额
     */
    public static void fetchBalance(ResultCallback<String> callback) {
        // Like deductChat, this needs a logged-in user because getuId() is called on
        // App.getLoginUser() directly.
        Map<String, String> param = new HashMap<>();
        param.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, param, new MyResponseCallback<UserBalance>() {

            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccess(UserBalance result) {
                super.onSuccess(result);
                // The numeric result is stored in App first, then turned into a String for the
                // caller by concatenating an empty string.
                App.setBalance(result.getResult());
                callback.onSuccess(result.getResult() + "");
            }
        }, UserBalance.class, false);
    }


    /**
     * Wraps each path in a LocalMedia whose position equals its list index and whose compressed
     * flag is false. An empty list gives an empty list, and the input must not be null. Example:
     * paths a and b get positions 0 and 1.
     */
    public static List<LocalMedia> toLocalMedia(List<String> images) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setCompressed(false);
            media.setPosition(i);
            media.setPath(images.get(i));
            list.add(media);
        }

        return list;
    }


    /**
     * KBZ支付 下单
     */
    public static void createKbzOrder(String amount, String goodsId, String payScenesId, String payWayId, String plat, String source, String type, ResultCallback<KbzOrder> callback) {
        // All seven string arguments are sent as given to CREATE_ORDER. Success and failure pass
        // to the callback unchanged, so callback must be non-null.
        Map<String, String> param = new HashMap<>();
        param.put("amount", amount);
        param.put("goodsId", goodsId);
        param.put("payWayId", payWayId);
        param.put("payScenesId", payScenesId);
        param.put("plat", plat);
        param.put("source", source);
        param.put("type", type);

        MyRequest.sendPostRequest(ApiUrls.CREATE_ORDER, param, new MyResponseCallback<KbzOrder>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccess(KbzOrder result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        }, KbzOrder.class, false);
    }

    /**
     * Codapay 下单
     */
    public static void createCodapayOrder(int num, String amount, String goodsId, String payWayId, String payScenesId, String source, String type, ResultCallback<String> callback) {

        // Same endpoint and parameters as the order call above, except that plat is fixed to "0"
        // and the response is parsed as OtherData, whose result string goes to the caller.
        Map<String, String> param = new HashMap<>();
        param.put("amount", amount);
        param.put("goodsId", goodsId);
        param.put("payWayId", payWayId);
        param.put("payScenesId", payScenesId);
        param.put("plat", "0");
        param.put("source", source);
        param.put("type", type);

        MyRequest.sendPostRequest(ApiUrls.CREATE_ORDER, param, new MyResponseCallback<OtherData>() {

            @Override
            public void onSuccess(OtherData result) {
                super.onSuccess(result);
                callback.onSuccess(result.getResult());
            }

            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);

                // num counts attempts: each failure with num below 3 sends the same request again
                // with num + 1, and only a failure at num 3 or more reaches the callback. Example:
                // starting at 1 makes up to three requests (1, 2, 3); starting at 0 makes up to
                // four.
                if (num < 3) {
                    Log.i("http-info-order", "gen codapay order num >> " + (num + 1));
                    // The retry reuses the original callback, so the caller is called once, from
                    // whichever attempt ends the chain.
                    createCodapayOrder(num + 1, amount, goodsId, payWayId, payScenesId, source, type, callback);
                } else {
                    callback.onFailure(ex.getMsg());
                }
            }
        }, OtherData.class, false);
    }

    /**
     * 图片预览
     */
    public static void previewImages(Activity activity, List<String> images, int position) {


        wrapList(images);

        Intent intent = new Intent();
        // The list is cast to Serializable for the extra, so it must be a serializable
        // implementation such as ArrayList, or the cast throws ClassCastException.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("positon", position);
        intent.putExtra("showPos", false);
        intent.setClass(activity, PicturePreviewActivity.class);
        activity.startActivity(intent);
    }


    public static void previewPictures(Activity activity, List<String> images, int position) {

        // Unlike previewImages, this goes through the picture library's own external preview,
        // after converting the paths with toLocalMedia.
        com.luck.picture.lib.model.PictureConfig.getInstance().externalPicturePreview(activity, position,
                toLocalMedia(images));

    }

    private static List wrapList(List<String> images) {

        return images;
    }


    public static void previewImageList(Activity activity, List<String> images, int position) {
        wrapList(images);
        Intent intent = new Intent();
        // Builds the same Intent as previewImages, so the list must meet the same Serializable
        // requirement.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("positon", position);
        intent.putExtra("showPos", false);
        intent.setClass(activity, PicturePreviewActivity.class);
        activity.startActivity(intent);
    }

    public static void previewImagesWithFlags(Activity activity, List<String> images, List<Boolean> boolList, int position) {
        wrapList(images);
        Intent intent = new Intent();
        // Same Intent as previewImages, with the same Serializable requirement on the image list.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("positon", position);
        intent.putExtra("showPos", false);
        intent.setClass(activity, PicturePreviewActivity.class);

        activity.startActivity(intent);
    }


    /**
     * 批量获取用户信息
     */
    public static void fetchUserInfos(String uId, String uIds, MyResponseCallback callback) {
        // Returns without sending anything, and without calling the callback, when nobody is
        // logged in.
        if (App.getLoginUser() == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("uIds", uIds);
        param.put("uId", String.valueOf(uId));

        // The caller's MyResponseCallback is passed straight through with IMUserInfos.DataBean and
        // the same true flag as checkSupport, so the caller's own overrides handle the result.
        MyRequest.sendPostRequest(ApiUrls.USER_INFOS, param, callback, IMUserInfos.DataBean.class, true);

    }


    /**
     * 检查用户是否完成信息录入，否则会弹起dialog
     */
    public static void checkProfileCompleted(Context context) {
        // Shows the prompt only for a logged-in user whose perfect status is 0; any other status,
        // or no user, does nothing.
        if ((App.getLoginUser() != null
                && App.getPerfectStatus() == 0)) {

            SystemHintsDialog dialog = new SystemHintsDialog(context, "You need to complete \n your profile info first to view more", "Later", "Go ahead", 0);
            dialog.setCallback(new ConfirmListener() {

                @Override
                public void onConfirm() {

                    // The dialog is dismissed before the request is sent, so it is gone whether or
                    // not the request succeeds.
                    dialog.dismiss();

                    HashMap<String, String> param = new HashMap<>();
                    // The empty map sends no parameters. On success the returned tags string
                    // becomes the extra for UserInfoActivity; on failure nothing beyond the base
                    // handling happens.
                    MyRequest.sendPostRequest(ApiUrls.PERSONAL_INFO, param, new MyResponseCallback<PersonalBean>() {
                        @Override
                        public void onFailure(MyException ex) {
                            super.onFailure(ex);
                        }

                        @Override
                        public void onSuccess(PersonalBean bean) {
                            super.onSuccess(bean);

                            String tags = bean.tags;

                            ActivityStarter.startWithExtra(context, UserInfoActivity.class, tags);
                        }
                    }, PersonalBean.class, false);

                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    public static void showSelectPopup(VideoReviewActivity videoReviewActivity, Activity hostActivity, ConfirmDialogCallbacks.ConfirmAction callback) {

        // The menu is shown first and the listener attached after it. Confirmations are forwarded
        // to the caller's callback only when that callback is not null.
        ConfirmDialogCallbacks menu = new ConfirmDialogCallbacks(hostActivity);
        menu.showAtBottom(hostActivity);
        menu.setListener(new ConfirmDialogCallbacks.ConfirmAction() {
            @Override
            public void onConfirm() {
                super.onConfirm();

                if (callback != null)
                    callback.onConfirm();
            }
        });
    }

    //弹出对话框
    public static void showDimmedListPopup(Activity activity, ListPopup.ListPopupListener listener) {
        ListPopup listPopup = new ListPopup(activity);
        listPopup.showAtBottom(activity);
        listPopup.setListener(new ListPopup.ListPopupListener() {
            @Override
            public void onSelect(String string) {
                super.onSelect(string);
                // Selections are forwarded only if the caller passed a listener.
                if (listener != null)
                    listener.onSelect(string);
            }
        });
        // A transparent background together with setOutsideTouchable(true) lets a touch outside
        // the popup dismiss it, which then runs the dismiss listener below.
        listPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the whole activity window to 30% opacity while the popup is open. The dismiss
        // listener sets it back to 1, so the two must stay paired or the screen stays dim.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;// 调整透明度
        activity.getWindow().setAttributes(params);//再设置布局
        listPopup.setOutsideTouchable(true);
        listPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Reads the window attributes again rather than reusing params, then sets alpha
                // back to fully opaque.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;// 调整透明度
                activity.getWindow().setAttributes(lp);//再设置布局

            }
        });
    }

    //显示图片对话框
    public static void showImageDialog(final Activity activity, String title, Drawable resource, String msg, ClickListener listener) {
        // listener must be non-null, because the confirm handler dismisses the dialog and then
        // calls it without a check.
        final SuccessDialog successDialog = new SuccessDialog(activity, title, resource, msg);
        successDialog.setListener(new SuccessDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                successDialog.dismiss();
                listener.onClick();

            }
        });
        successDialog.show();
    }

    public static Drawable getDefaultDrawable(Context context, int resId) {
        return null;
    }

    public static void doShare(Activity activity, String type, String title, String content, String videoUrl, String imgUrl, ResultCallback<Boolean> callback) {
    }

    //上报内购结果
    public static void reportPurchase(String purchaseData, String signature, String status, ResultCallback<OtherData> callback) {
        Map<String, String> param = new HashMap<>();
        // plat is fixed to "0"; the three purchase strings are sent as given, and the parsed
        // OtherData is forwarded unchanged.
        param.put("plat", "0");
        param.put("purchaseData", purchaseData);
        param.put("signature", signature);
        param.put("status", status);

        MyRequest.sendPostRequest(ApiUrls.REPORT_PURCHASE, param, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccess(OtherData result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        }, OtherData.class, false);
    }

    public static void reportPurchaseStatus(String purchaseData, String signature, String status, ResultCallback<OtherData> callback) {
        // Sends exactly the same parameters as reportPurchase; only the endpoint,
        // REPORT_PURCHASE_STATUS, differs.
        Map<String, String> param = new HashMap<>();
        param.put("plat", "0");
        param.put("purchaseData", purchaseData);
        param.put("signature", signature);
        param.put("status", status);

        MyRequest.sendPostRequest(ApiUrls.REPORT_PURCHASE_STATUS, param, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                callback.onFailure(ex.getMsg());
            }

            @Override
            public void onSuccess(OtherData result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        }, OtherData.class, false);
    }

    /**
     * 异步分享图片，视频
     */

    private static class ShareTask implements Runnable {
        /**
         * Runnable that startShare runs on the thread pool. Blocking downloads happen in run() on
         * the worker thread, and every dialog change is posted to App.mainHandler because views
         * must be touched on the main thread.
         */
        Activity activity;
        String shareType;
        String title;
        String content;
        String imageUrl;
        String videoUrl;
        /**
         * volatile because the cancel listener writes it on the main thread and run() reads it on
         * the worker thread.
         */
        volatile boolean cancelled;
        /**
         * Set by startShare after submission and read only inside the loading dialogs' cancel
         * handlers.
         */
        ShareCancelListener listener;

        public ShareTask(Activity activity, String shareType, String title, String content, String videoUrl, String imgUrl, ResultCallback<Boolean> callback) {
            this.activity = activity;
            this.shareType = shareType;
            this.title = title;
            this.content = content;
            this.videoUrl = videoUrl;
            this.imageUrl = imgUrl;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void run() {
            Log.d("CommonHelper", "doShare: videoUrl " + videoUrl + ",imgUrl " + imageUrl);

            // A share type of "1" skips all downloads; any other type handles the video first and
            // then the image.
            if (!shareType.equals("1")) {

                // Both the show and the later dismiss are posted, so the loading dialog may appear
                // after the download has already begun.
                if (!TextUtils.isEmpty(videoUrl)) {
                    App.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Dialog dialog = null;
                            // The activity must be a MainActivity or a BaseActivity; anything else
                            // fails the cast inside this posted runnable.
                            if (activity instanceof MainActivity) {
                                dialog = ((MainActivity) activity).loading(activity.getString(R.string.app_loading_video));
                            } else {
                                dialog = ((BaseActivity) activity).loading(activity.getString(R.string.app_loading_video));
                            }

                            // Cancelling the loading dialog calls the listener set by startShare,
                            // which cancels the Future and sets cancelled.
                            if (dialog != null) {
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        Log.d("CommonHelper", "onCancel: ");
                                        if (listener != null) {
                                            listener.onCancel();
                                        }
                                    }
                                });
                            }
                        }
                    });

                    // Checked before and after the blocking download, so a cancel during either
                    // stage skips the rest, including the dismiss post; cancelling the dialog has
                    // already closed it.
                    if (cancelled) {
                        return;
                    }

                    // Blocking download on the worker thread, using a URL built from
                    // GlideImageHelper's base URL plus the relative videoUrl.
                    boolean exists = FileCache.downloadVideo(GlideImageHelper.getBaseUrl() + videoUrl);

                    if (cancelled) {
                        return;
                    }

                    App.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).dissLoad();
                            } else {
                                ((BaseActivity) activity).dissLoad();
                            }
                        }
                    });

                    if (exists) {
                        String path = FilePaths.videoDir + FileCache.hashKey(GlideImageHelper.getBaseUrl()
                                + videoUrl) + ".mp4";
                    }
                }

                // A cancel during the video step also stops the image step.
                if (cancelled) {
                    return;
                }
                // The image step repeats the video pattern: post the loading dialog, check
                // cancelled, download, check again, then post the dismiss.
                if (!TextUtils.isEmpty(imageUrl)) {

                    App.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            Dialog dialog = null;
                            if (activity instanceof MainActivity) {
                                dialog = ((MainActivity) activity).loading(activity.getString(R.string.app_loading_image));
                            } else {
                                dialog = ((BaseActivity) activity).loading(activity.getString(R.string.app_loading_image));
                            }

                            if (dialog != null) {
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        Log.d("CommonHelper", "onCancel: ");
                                        if (listener != null) {
                                            listener.onCancel();
                                        }
                                    }
                                });
                            }
                        }
                    });

                    if (cancelled) {
                        return;
                    }

                    // The image URL is built the same way, from the base URL plus the relative
                    // imageUrl.
                    boolean exists = FileCache.downloadImage(GlideImageHelper.getBaseUrl() + imageUrl);

                    if (cancelled) {
                        return;
                    }

                    App.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).dissLoad();
                            } else {
                                ((BaseActivity) activity).dissLoad();
                            }
                        }
                    });

                    if (exists) {
                        String path = FilePaths.photoDir + FileCache.hashKey(GlideImageHelper.getBaseUrl() + imageUrl) + ".png";
                    }
                }
            }
        }

        /**
         * Until this is called, cancelling a loading dialog only logs; startShare calls it right
         * after submitting the task.
         */
        public void setListener(ShareCancelListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Implemented in startShare and called on the main thread when a loading dialog is cancelled.
     */
    interface ShareCancelListener {
        void onCancel();
    }
}
