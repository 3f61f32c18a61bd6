/*
 * Handles clicks on the chat screen's controls and on message rows for one ChatActivity. onClick
 * does not act directly: it builds an AspectJ join point, wraps it in a ClickClosure and hands it
 * to AspectClickGapHandler. The id switch in handleClick runs only when that handler proceeds
 * through the closure. Actions go to the activity's presenter, input detector and views, and the
 * picture and video-menu paths first show a notice dialog whose lambda calls back here.
 * itemListener serves the message adapter with voice binding, image preview and opening a sender's
 * space.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.OpenVipDialog;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClickImpl implements View.OnClickListener {

    /**
     * Built once by makePointcuts from the static initializer, before any instance exists; onClick
     * turns it into a fresh join point per click.
     */
    private static JoinPoint.StaticPart onClickPointcut;

    private static JoinPoint.StaticPart lambdaPointcut;
    public ChatActivity activity;

    public ClickImpl(ChatActivity activity) {
        this.activity = activity;
    }

    private static void makePointcuts() {
        Factory factory = new Factory("ClickImpl.java", ClickImpl.class);
        onClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ChatActivity.ClickImpl", "android.view.View", "view", "", "void"), 41);
        lambdaPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$2", "com.torletor.tc2.ui.activitys.ChatActivity.ClickImpl", "android.view.View", "view", "", "void"), 346);
    }

    /**
     * Callback for the picture notice dialog; onProclamation2Confirmed is the one for the
     * video-menu notice.
     */
    public void onProclamation1Confirmed() {
        activity.presenter.showImagePicker();
    }

    public void onProclamation2Confirmed() {
        activity.presenter.showVoiceVideoMenu();
    }

    @Override
    public void onClick(View view) {
        // The listener is both this and target, and the clicked view is the only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
        // The state order, this, view, join point, must match the casts in ClickClosure.run.
        AspectClickGapHandler.getInstance().handleClick(new ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public ChatMessageAdapter.MessageActionListener itemListener = new ChatMessageAdapter.MessageActionListener() {
        @Override
        public void onLayoutClick(LinearLayout voice, int position) {
            if (!activity.messages.get(position).getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                activity.presenter.bindVoiceMessage(voice, position);
            } else {
                activity.presenter.bindVoiceMessage(voice, position);
            }
        }

        @Override
        public void onMediaClick(View v, int position, Uri uri, String type) {
            // The type argument serves as the image address: every "/100" is removed, so
            // "photo/100" becomes "photo", and the result is previewed alone at index 0. For the
            // current user's own messages, an empty type previews nothing.
            if (!activity.messages.get(position).getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                List<String> imageUrls = new ArrayList<>();
                imageUrls.add(type.replace("/100", ""));
                CommonHelper.previewPictures(activity, imageUrls, 0);
            } else {
                if (!TextUtils.isEmpty(type)) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(type.replace("/100", ""));
                    CommonHelper.previewPictures(activity, imageUrls, 0);
                }
            }
        }

        @Override
        public void onPositionChange(int position) {
            // Sender "10000" opens nothing. Otherwise the space page opens for the sender, or for
            // the current IM user on their own messages, but never when that id equals the login
            // user's uId. mContext must be the ChatActivity for the cast to hold.
            if (activity.messages.get(position).getSenderUserId().equals("10000")){
                return;
            }
            if (!activity.messages.get(position).getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                if (activity.messages.get(position).getSenderUserId().equals(App.getLoginUser().getuId())){
                    return;
                }
                ((ChatActivity) activity.mContext).jumpActivityExtra(SpaceActivity.class, activity.messages.get(position).getSenderUserId());
            } else {
                if (String.valueOf(RongIMClient.getInstance().getCurrentUserId()).equals(App.getLoginUser().getuId())) {
                    return;
                }
                ((ChatActivity) activity.mContext).jumpActivityExtra(SpaceActivity.class, String.valueOf(RongIMClient.getInstance().getCurrentUserId()));
            }
        }
    };

    static {
        makePointcuts();
    }

    /**
     * Click body, run through the aspect's around advice.
     */
    static final void handleClick(ClickImpl host, View view, JoinPoint joinPointWithBinder) {
        // Cases without break fall through on purpose. Inserting a case between such a pair
        // changes which slide-out view fades. Each action answers to the id its body names and to
        // the id of the chat screen's view that carries it (ChatActivity.initView).
        switch (view.getId()) {
            // Ids not listed leave the switch with no action.
            case R.id.weixin_imgView_buy:
            case R.id.more_icon_two:
                host.activity.presenter.requestWeixinContact();
                break;
            case R.id.back_btn:
            case R.id.more_btn:
                // The recorder is released before finishing, for both back and more.
                host.activity.inputDetector.releaseRecorder();
                host.activity.finish();
                break;
            case R.id.btn_video:
            case R.id.pennyValueView:
            case R.id.func_icon_gift:
                host.activity.presenter.showGiftWindow();
                break;
            case R.id.btn_voice:
            case R.id.icon_voice_rl:
                host.activity.presenter.requestVoiceCall();
                break;
            case R.id.btn_video2:
            case R.id.icon_picture_rl:
                host.activity.presenter.requestVideoCall();
                break;

            case R.id.btn_video_three:
            case R.id.slide_out_view:
                host.activity.presenter.requestVideoCall();
                // falls through to hide the slide-out view
            case R.id.close_slide_one:
            case R.id.slide_out_view_two:
                YoYo.with(Techniques.FadeOut).playOn(host.activity.slideOutViewOne);
                break;
            case R.id.middle_linear_three:
            case R.id.slide_out_view_three:
                host.activity.presenter.showGiftWindow();
                // falls through to hide the slide-out view
            case R.id.close_slide_three:
            case R.id.slide_out_view_four:
                YoYo.with(Techniques.FadeOut).playOn(host.activity.slideOutViewThree);
                break;
            case R.id.img_space:
            case R.id.id_rl:
                ((ChatActivity) host.activity.mContext).jumpActivityExtra(SpaceActivity.class, host.activity.targetUserId);
                break;
            case R.id.btn_video_call:
            case R.id.mohuicon:
                // A VIP status of "0" shows OpenVipDialog and returns, so call options open only
                // for other statuses.
                if (App.getLoginUser().getVipStatus("").equals("0")) {
                    new OpenVipDialog(host.activity.mContext, "", "4", null).show();
                    return;
                }
                host.activity.presenter.showVideoCallOptions();
                break;
            case R.id.btnImage:
            case R.id.func_icon_picture:
                // The picture and video-menu paths pass the same proclamation page but different
                // keys, "文明提示1" and "文明提示2", and each lambda forwards to its matching
                // onProclamation callback.
                AppServicesHolder.appServices.dialogManager.showConfirmDialogOnce(host.activity,
                        WebUrlModel.proclamation,
                        "文明提示1",
                        () -> host.onProclamation1Confirmed());
                break;
            case R.id.btn_call:
            case R.id.func_icon_video:
                AppServicesHolder.appServices.dialogManager.showConfirmDialogOnce(host.activity,
                        WebUrlModel.proclamation,
                        "文明提示2",
                        () -> host.onProclamation2Confirmed());
                break;

            case R.id.cb_translations:
            case R.id.title_cb:
                // Both ids read optionCheckBox, not the clicked view: checked stores translation
                // "1" and unchecked stores "0". chatAdapter stays null until PriceLoadCallback
                // creates it, which is why it is checked.
                if (host.activity.optionCheckBox.isChecked()) {
                    App.setTranslation("1");
                } else {
                    App.setTranslation("0");
                }
                if (host.activity.chatAdapter != null) {
                    host.activity.chatAdapter.setEnableFlag(host.activity.optionCheckBox.isChecked());

                }
                break;
        }
    }

}
