/*
 * Builds the signed-in user's profile tab. onCreateView and onViewCreated look up the views and
 * register this fragment as their click listener. loadUserInfo then posts to the personal-info
 * endpoint, and on success bindUserInfo fills in the nickname, ID, VIP state, balance, counters
 * and masked phone before loadVisitors fetches recent visitors. onClick sends each tapped view to
 * an activity, some of them carrying the cached personalBean. A crop result uploads an image as
 * the cover image, request code 8743 uploads a video thumbnail and then the video before saving
 * both links, and an EventBus event of type 3 reloads the profile.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.models.VisitorBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.ChargeFuncActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.FeedBackActivity;
import com.torletor.tc2.ui.activitys.FollowingActivity;
import com.torletor.tc2.ui.activitys.GiftListActivity;
import com.torletor.tc2.ui.activitys.MatrialRZActivity;
import com.torletor.tc2.ui.activitys.ModifyInfoNumberActivity;
import com.torletor.tc2.ui.activitys.RechargeBillActivity;
import com.torletor.tc2.ui.activitys.RecentVidistorActivity;
import com.torletor.tc2.ui.activitys.SettingActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.TelephoneBillActivity;
import com.torletor.tc2.ui.activitys.UserInfoActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.ui.activitys.YHManagerActivity;
import com.torletor.tc2.ui.adapter.RecentVisitorAdapter;
import com.torletor.tc2.upload.UploadManager;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.RoundedCornersTransform;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.utils.VideoThumbUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import es.dmoral.toasty.Toasty;

public class MeFragmentTest extends BaseFragment implements View.OnClickListener {

    private ImageView visitorImage1;
    private ImageView visitorImage2;
    private ImageView visitorImage3;
    private ShapedImageView avatarImage;
    private TextView nickNameTop;
    private TextView uidTop;
    private LinearLayout vipOpenedLayout;
    private LinearLayout vipClosedLayout;
    private LinearLayout vipContainer;
    private TextView visitorCountText;
    private LinearLayout visitorLayout;
    private TextView whatsAppText;
    private TextView insText;
    private LinearLayout coinsChargeLayout;
    private LinearLayout coinsContainer;
    private ImageView vipBadgeImage;
    TextView balanceTop;
    TextView balanceBottom;
    private TextView followCountBottom;
    private TextView followCountTop;
    private TextView fansCountTop;
    private TextView fansCountBottom;
    private LinearLayout vipQueryLayout;
    private TextView uidBottom;
    private TextView vipEndDateTop;
    private TextView vipEndDateBottom;
    /**
     * Last profile returned by the server, set in bindUserInfo; it stays null until the first
     * successful load, and while it is null several click cases and the visitor photo step in
     * loadVisitors do nothing.
     */
    private PersonalBean personalBean;
    private TextView phoneText;
    /**
     * Request code checked first in onActivityResult, before the 8743 video case.
     */
    private int requestCode = 112;

    private LinearLayout giftLayout;
    TextView nickNameView;
    ImageView videoCoverView;
    ImageView vipAvatarView;
    ImageView visitorAvatarView;
    LinearLayout matrialLayout;
    LinearLayout settingLayout;
    LinearLayout feedbackLayout;
    private boolean loading;
    private boolean uploading;
    private boolean coverUploading;
    /**
     * Copied from each successful profile response, after bindUserInfo has run.
     */
    private int authStatus;
    private LinearLayout queryVipLayout;
    private LinearLayout phoneLayout;
    private LinearLayout qqLayout;
    private LinearLayout orderLayout;
    private LinearLayout followingLayout;
    private LinearLayout fansLayout;
    List<String> imageList = new ArrayList<>();
    private CheckBox hideCheckBox;
    private LinearLayout vipChargeLayout;
    private LinearLayout vipJoinLayout;

    public MeFragmentTest() {

    }



    /**
     * On RESULT_OK the cropped file path is read from the intent and uploaded under a name built
     * from the current millisecond time. The returned link is then saved as the cover image and
     * the local cropped file is deleted. On Crop.RESULT_ERROR the crop error message is toasted,
     * and any other result code, such as a cancel, does nothing.
     */
    private void onUploadResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            String path = CommonHelper.getCropPath(mActivity, result);
            UploadUtils.uploadFile(mActivity, path, System.currentTimeMillis() + "", new ResultCallback<String>() {
                @Override
                public void onFailure(String data) {
                    // A failed upload clears the flag and toasts only while the fragment still has
                    // a context, because getContext() returns null after detach.
                    uploading = false;
                    if (getContext() != null) {
                        Toasty.error(getContext(), data, 200, false).show();
                    }
                }

                @Override
                public void onSuccess(String data) {
                    Log.i("http-info", data);
                    // The server link goes to uploadCoverImage before the temporary file is
                    // removed, and any deletion exception is swallowed so it cannot interrupt the
                    // success path.
                    uploadCoverImage(data);
                    try {
                        // The path is read from the intent a second time, and the file is removed
                        // only if it exists and is a regular file.
                        String uri = CommonHelper.getCropPath(mActivity, result);
                        File file = new File(uri);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mActivity, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a profile onto the views and into App-wide state (VIP type and status, video count,
     * login-user photo, user cache). It writes to views found in both onCreateView and
     * onViewCreated, so it can only run once both have finished; the caller checks getView() for
     * that.
     */
    private void bindUserInfo(PersonalBean data) {
        Log.i("MeFragmentTest", data.toString());
        personalBean = data;

        // App-wide VIP values are written before any view is touched, so they are stored even if a
        // later step throws.
        App.setVipType(data.vipType);
        App.setVipStatus(data.vipStatus + "");
        if (data.vipStatus == 0) {
            vipContainer.setVisibility(View.VISIBLE);
        } else {
            vipContainer.setVisibility(View.VISIBLE);
        }
        // The hide-profile check box reflects the stored flag, with "0" as the default, and only
        // "1" checks it; onClick writes the same flag back when the box is tapped.
        if (App.getHideProfile("0").equals("1")) {
            hideCheckBox.setChecked(true);
        } else {
            hideCheckBox.setChecked(false);
        }
        // Contact fields are overwritten only when the new value is non-empty, so an empty value
        // leaves the text already shown.
        if (!TextUtils.isEmpty(data.getWhatsApp())) {
            whatsAppText.setText(data.getWhatsApp());
        }
        if (!TextUtils.isEmpty(data.getIns())) {
            insText.setText(data.getIns());
        }
        // VIP status 1 shows the opened layout and the badge; any other value shows the closed
        // layout with the join prompt texts.
        if (data.vipStatus == 1) {
            // An end date beginning with the digits 99 is shown as a lifetime label instead of a
            // date; this first test leaves out both null and the literal text "null".
            if (data.getEndDate() != null && !data.getEndDate().equals("null") && data.getEndDate().startsWith("99")) {
                vipEndDateTop.setText("终身");
                vipEndDateBottom.setText("终身VIP");
                vipEndDateBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            } else {
                if (TextUtils.isEmpty(data.getEndDate())) {
                    vipEndDateTop.setText("");
                    vipEndDateBottom.setText("");
                } else {
                    vipEndDateTop.setText("" + data.getEndDate());
                    vipEndDateBottom.setText("" + data.getEndDate());
                    vipEndDateBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }
            }
            vipClosedLayout.setVisibility(View.GONE);
            vipOpenedLayout.setVisibility(View.VISIBLE);
            vipBadgeImage.setVisibility(View.VISIBLE);
        } else {
            vipClosedLayout.setVisibility(View.VISIBLE);
            vipOpenedLayout.setVisibility(View.GONE);
            vipEndDateTop.setText("您暂未开通VIP");
            vipEndDateBottom.setText("开通VIP专享超值权益");
            vipBadgeImage.setVisibility(View.GONE);
        }
        // A zero balance shows a recharge prompt in both views instead of the number. Otherwise,
        // for example, balance 50 shows 50 on top, and the bottom view wraps it with the balance
        // label and the diamond unit.
        if (data.balance == 0) {
            balanceTop.setText("立即充值");
            balanceBottom.setText("立即充值");
        } else {
            balanceTop.setText("" + data.balance);
            balanceBottom.setText("余额：" + data.balance + "钻石");
        }
        String text = getResources().getString(R.string.openAnotherRemain);
        // The count string is stored in App and parsed with Integer.valueOf outside the try block
        // below, so a non-numeric count throws a NumberFormatException from this method.
        if (!TextUtils.isEmpty(data.getVideoCount())) {
            App.setVideoCount(data.getVideoCount() + "");
            int remain = Integer.valueOf(data.getVideoCount());
            String textToShow = String.format(text, 1 - remain, Integer.valueOf(data.getVideoCount()));
        }

        // The top and bottom copies of each counter always get the same text; for example,
        // followCount 5 gives the follow label followed by 5 in both views.
        followCountTop.setText("关注 " + data.followCount);
        followCountBottom.setText("关注 " + data.followCount);
        fansCountTop.setText("粉丝 " + data.fansCount);
        fansCountBottom.setText("粉丝 " + data.fansCount);

        // The view updates and the login-user photo update share one try block, so an exception
        // from any of them, such as a null login user, is printed and skips the rest of the block.
        try {
            nickNameView.setText(data.nickName);
            // 顶部昵称
            nickNameTop.setText(data.nickName);
            // 顶部ID
            uidTop.setText("" + data.uId);


            uidBottom.setText("" + data.uId);
            App.setVipStatus(data.vipStatus + "");

            App.getLoginUser().setPhoto(data.photo);
            if (App.getUserCache() != null) {
                App.getUserCache().put("photo", data.photo);
            }
            // VIP users get their photo in the visitor avatar view, and everyone else gets it in
            // the shaped avatar image.
            if (data.vipStatus == 1) {
                GlideImageHelper.loadImage(mActivity, data.photo, visitorAvatarView);
            } else {
                GlideImageHelper.loadImage(mActivity, data.photo, avatarImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The phone is masked by keeping the first three characters and everything from index 7
        // onward; for example, 13800001234 becomes 138****1234.
        if (!TextUtils.isEmpty(data.getPhone()) && !data.getPhone().equals("null")) {
            String start = data.getPhone().substring(0, 3);
            String end = data.getPhone().substring(7, data.getPhone().length());
            String all = start + "****" + end;
            phoneText.setText("" + all);
        } else {
            phoneText.setText("");
        }
    }

    private void initAdapters() {
        RecentVisitorAdapter adapter = new RecentVisitorAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Requests page 1 with a page size of 6. The count field of the first item is shown in
     * brackets, so a count of 12 gives (12). Up to three photos are loaded, each prefixed with the
     * image base URL and drawn with a placeholder and 5-unit rounded corners. A null or empty list
     * hides the visitor row.
     */
    private void loadVisitors() {
        if (loading) {
            loading = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "6");
        MyRequest.sendPostRequest(ApiUrls.RECENT_VISITORS, params, new MyResponseCallback<VisitorBean>() {
            @Override
            public void onFailure(MyException data) {
                super.onFailure(data);
                Toasty.error(mActivity, data.getMsg(), 200).show();
            }

            @Override
            public void onSuccessList(List<VisitorBean> data) {
                super.onSuccessList(data);
                if (data != null && data.size() > 0) {
                    visitorCountText.setText("(" + data.get(0).getCount() + ")");
                    visitorLayout.setVisibility(View.VISIBLE);

                } else {
                    visitorLayout.setVisibility(View.GONE);
                    return;
                }
                // The count and the visibility are set before this check, but photos are drawn
                // only after a profile has been bound.
                if (personalBean == null) {
                    return;
                }
                // With one or two visitors only the first slots are filled, and the image views
                // beyond the list size keep whatever they showed before.
                if (data.size() == 1) {
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(0).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage1);
                } else if (data.size() == 2) {
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(0).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage1);
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(1).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage2);

                } else if (data.size() >= 3) {
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(0).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage1);
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(1).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage2);
                    Glide.with(mActivity).load(GlideImageHelper.getBaseUrl() + data.get(2).getPhoto()).placeholder(R.drawable.ic_userpic).dontAnimate().transform(new RoundedCornersTransform(mActivity, 5)).into(visitorImage3);
                }
            }
        }, VisitorBean.class, true);
    }

    /**
     * Also called by the EventBus handler. It returns early when there is no logged-in user or the
     * fragment is detached. When the login user's sex is "0" the request carries price=0;
     * otherwise the parameter map is sent empty.
     */
    public void loadUserInfo() {
        if (App.getLoginUser() == null) {
            Log.i("MeFragmentTest", "App.getLoginUser()==null");
            return;
        }
        if (isDetached()) {
            Log.i("MeFragmentTest", "isDetached");
            return;
        }
        if (loading) {
            loading = false;
        }

        Map<String, String> params = new HashMap<>();
        if (App.getLoginUser().getSex().equals("0")) {
            params.put("price", "0");
        }
        MyRequest.sendPostRequest(ApiUrls.PERSONAL_INFO, params, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onFailure(MyException data) {
                super.onFailure(data);
                Log.i("MeFragmentTest", "onFailure: " + data.getMsg());
                if (isDetached()) {

                }
            }

            @Override
            public void onSuccess(PersonalBean data) {
                super.onSuccess(data);
                // The response can arrive after the fragment detaches, or before its view exists
                // (MainActivity refreshes the tab on resume), so binding is skipped then.
                if (isDetached() || getView() == null) {
                    Log.i("MeFragmentTest", "isDetached");
                    return;
                }
                // bindUserInfo has to run first because it sets personalBean, which loadVisitors
                // needs before it draws any photos.
                bindUserInfo(data);
                loadVisitors();
                authStatus = data.authStatus;
            }
        }, PersonalBean.class, false);
    }

    /**
     * Only Crop.REQUEST_CROP is treated as a crop result; other codes are ignored.
     */
    public void onCropResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Crop.REQUEST_CROP) {
            onUploadResult(resultCode, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == 131) {

            }
        } else if (requestCode == 8743 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("result");
            if (path == null || !new File(path).exists()) {
                return;
            }

            // The thumbnail is made from the video file before anything is uploaded, and its path
            // is what gets uploaded first.
            String cover = VideoThumbUtils.saveVideoThumbnail(path);
            UploadUtils.uploadFile(mActivity, cover, System.currentTimeMillis() + "", new ResultCallback<String>() {

                @Override
                public void onFailure(String data) {
                    // A failed thumbnail upload stops the chain before the video is uploaded.
                    uploading = false;
                    if (getContext() != null) {
                        Toasty.error(getContext(), data, 200, false).show();
                    }
                }

                @Override
                public void onSuccess(String coverUrl) {
                    // 上传视频文件
                    UploadUtils.uploadVideo(path, System.currentTimeMillis() + "", new UploadManager.UploadListener() {
                        @Override
                        public void onProgress(String uri, int index) {
                        }

                        // data holds the uploaded video's link, which is paired with coverUrl
                        // captured from the enclosing thumbnail callback.
                        @Override
                        public void onComplete(String uri, String data) {
                            uploading = false;
                            uploadCoverVideo(coverUrl, data);
                        }

                        @Override
                        public void onFail(String uri, String data) {
                            uploading = false;
                            if (getContext() != null) {
                                Toasty.error(getContext(), data, 200, false).show();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meCoinsContainer:
            case R.id.me_coins_charge:
                ActivityNavigator.startActivity(mActivity, ChargeFuncActivity.class);
                break;
            case R.id.matrialLayout:
                Intent intent = new Intent(mActivity, MatrialRZActivity.class);
                // MatrialRZActivity and TelephoneBillActivity receive the whole profile under
                // "bean", which is still null before the first load finishes.
                intent.putExtra("bean", personalBean);
                startActivity(intent);
                break;
            case R.id.me_recharge_layout:
                intent = new Intent(mActivity, CoinsChargeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.feedbackLayout://问题反馈
                ActivityNavigator.startActivity(mActivity, FeedBackActivity.class);
                break;
            case R.id.me_vip_charge_layout:
                intent = new Intent(mActivity, VIPChargeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.settingLayout://设置
                ActivityNavigator.startActivity(mActivity, SettingActivity.class);
                break;
            case R.id.telephoneBillLayout:
                intent = new Intent(mActivity, TelephoneBillActivity.class);
                intent.putExtra("bean", personalBean);
                startActivity(intent);
                break;
            case R.id.visitorAvatarView:
            case R.id.avatarImage:
            case R.id.me_vip_layout:
            case R.id.me_open_vip_layout:
                // Opening the profile editor needs the tags from a loaded profile, so taps before
                // the first load are ignored.
                if (personalBean == null) {
                    break;
                }
                ActivityNavigator.startActivityWithExtra(mActivity, UserInfoActivity.class, personalBean.tags);
                break;
            case R.id.videoCoverView:
                if (personalBean == null) {
                    break;
                }
                ActivityNavigator.startActivityWithExtra(mActivity, UserInfoActivity.class, personalBean.tags);
                break;
            // Following and fans open the same activity: following passes type 1 and extra "0"
            // itself, while fans passes "1" through ActivityNavigator.
            case R.id.followingCountTop:
            case R.id.followingCount:
            case R.id.followingLayout:
                intent = new Intent(mActivity, FollowingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("extra", "0");
                mActivity.startActivity(intent);
                break;
            case R.id.fansCountTop:
            case R.id.fansCount:
            case R.id.fansLayout:
                ActivityNavigator.startActivityWithExtra(mActivity, FollowingActivity.class, "1");
                break;
            case R.id.orderLayout:
                startActivity(new Intent(mActivity, RechargeBillActivity.class));
                break;
            case R.id.vipAvatarView:
                // The space screen is opened for the logged-in user's uId from App, not from
                // personalBean.
                ActivityNavigator.startActivityWithExtra(mActivity, SpaceActivity.class, App.getLoginUser().getuId());
                break;
            case R.id.visitorLayout://最近访客
                ActivityNavigator.startActivity(mActivity, RecentVidistorActivity.class);
                break;
            case R.id.vipQueryLayout:
                startActivity(new Intent(mActivity, YHManagerActivity.class));
                break;
            case R.id.queryVipLayout:
                // The answer to the VIP query comes back through WeixinDialogListener, which holds
                // this fragment so it can start the follow-up screen.
                AppServicesHolder.appServices.userApi.queryVip(new WeixinDialogListener(this));
                break;
            case R.id.phoneLayout:
                // The phone row and the qq row, which checks the Ins field, open the editor only
                // while that field is empty; once it is set, taps do nothing.
                if (personalBean != null && TextUtils.isEmpty(personalBean.getPhone())) {
                    intent = new Intent(mActivity, ModifyInfoNumberActivity.class);
                    intent.putExtra("flag", "mobile");
                    startActivity(intent);
                }
                break;
            case R.id.qqLayout:
                if (personalBean != null && TextUtils.isEmpty(personalBean.getIns())) {
                    intent = new Intent(mActivity, ModifyInfoNumberActivity.class);
                    intent.putExtra("flag", "qq");
                    startActivity(intent);
                }
                break;
            case R.id.giftLayout:
                ActivityNavigator.startActivity(mActivity, GiftListActivity.class);
                break;
            case R.id.hide_profile_view:
                // The check box has already toggled by the time the click arrives, so its new
                // state is what gets stored as "1" or "0".
                if (hideCheckBox.isChecked()) {
                    App.setHideProfile("1");
                } else {
                    App.setHideProfile("0");
                }
                break;
        }
    }

    /**
     * Saves both uploaded links on the user record in a single update request; on success it shows
     * the update-ok message joined to the needs-audit tip with a comma.
     */
    private void uploadCoverVideo(String imageLink, String videoLink) {
        Map<String, String> params = new HashMap<>();
        params.put("coverVideo", videoLink);
        params.put("coverVideoImg", imageLink);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException data) {
                super.onFailure(data);
                String msg = data.getMsg();
                coverUploading = false;
                if (getContext() != null) {
                    Toasty.error(getContext(), msg, 200, false).show();
                }
            }

            @Override
            public void onSuccess(HttpResult data) {
                super.onSuccess(data);
                coverUploading = false;
                if (getContext() != null) {
                    Toasty.success(getContext(), getString(R.string.msg_update_ok) + "," + getString(R.string.tip_need_audit), 200, false).show();
                }
            }
        }, HttpResult.class, false);
    }

    /**
     * Sends the uploaded image link as coverImg, and copies it to the login user only on success,
     * so a failed update leaves the local user unchanged.
     */
    private void uploadCoverImage(String data) {
        Map<String, String> params = new HashMap<>();
        final String coverImg = data;
        params.put("coverImg", coverImg);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException data) {
                super.onFailure(data);
                String msg = data.getMsg();
                uploading = false;
                if (getContext() != null) {
                    Toasty.error(getContext(), msg, 200, false).show();
                }
            }

            @Override
            public void onSuccess(HttpResult data) {
                super.onSuccess(data);
                uploading = false;
                App.getLoginUser().setCoverImg(coverImg);
                if (getContext() != null) {
                    Toasty.success(getContext(), getString(R.string.msg_update_ok) + "," + getString(R.string.tip_need_audit), 200, false).show();
                }
            }
        }, HttpResult.class, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_main_me, null);
        coinsContainer = view.findViewById(R.id.meCoinsContainer);
        coinsContainer.setOnClickListener(this);

        visitorImage1 = view.findViewById(R.id.visitorImage1);
        visitorImage2 = view.findViewById(R.id.visitorImage2);
        visitorImage3 = view.findViewById(R.id.visitorImage3);
        avatarImage = view.findViewById(R.id.avatarImage);
        nickNameTop = view.findViewById(R.id.nickNameTop);
        uidTop = view.findViewById(R.id.uidTop);
        vipOpenedLayout = view.findViewById(R.id.me_open_vip_layout);
        vipClosedLayout = view.findViewById(R.id.me_vip_layout);
        // vipContainer is the telephone bill row, so its clicks go to the TelephoneBillActivity
        // case.
        vipContainer = view.findViewById(R.id.telephoneBillLayout);
        visitorCountText = view.findViewById(R.id.visitorCountText);
        visitorLayout = view.findViewById(R.id.visitorLayout);
        visitorLayout.setOnClickListener(this);
        vipContainer.setOnClickListener(this);

        whatsAppText = view.findViewById(R.id.whatsAppText);
        insText = view.findViewById(R.id.insText);
        coinsChargeLayout = view.findViewById(R.id.me_coins_charge);
        vipBadgeImage = view.findViewById(R.id.me_vip_opened_badge_view);
        balanceTop = view.findViewById(R.id.balanceTop);
        balanceBottom = view.findViewById(R.id.balanceBottom);
        LinearLayout hideProfileLayout = view.findViewById(R.id.hide_profile_layout);
        hideCheckBox = view.findViewById(R.id.hide_profile_view);
        vipChargeLayout = view.findViewById(R.id.me_recharge_layout);
        vipChargeLayout.setOnClickListener(this);
        vipJoinLayout = view.findViewById(R.id.me_vip_charge_layout);
        vipJoinLayout.setOnClickListener(this);
        hideCheckBox.setOnClickListener(this);
        ImmersionBar.with(mActivity);
        coinsChargeLayout.setOnClickListener(this);
        vipQueryLayout = view.findViewById(R.id.vipQueryLayout);
        loading = true;
        TextView authRectified = view.findViewById(R.id.authRectifiedView);
        vipQueryLayout.setOnClickListener(this);
        vipEndDateTop = view.findViewById(R.id.me_vip_enddate_top);
        vipEndDateBottom = view.findViewById(R.id.me_vip_enddate);
        // Paired with the unregister call in onDestroyView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().register(this);
        giftLayout = view.findViewById(R.id.giftLayout);
        giftLayout.setOnClickListener(this);
        followCountTop = view.findViewById(R.id.followingCountTop);
        followCountBottom = view.findViewById(R.id.followingCount);
        fansCountTop = view.findViewById(R.id.fansCountTop);
        fansCountBottom = view.findViewById(R.id.fansCount);
        // Started only after every view this method binds for bindUserInfo has been found.
        loadUserInfo();
        initAdapters();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventMainThread(MsgEvent event) {
        if (event.getType() == 3) {
            loadUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        phoneText = view.findViewById(R.id.phoneText);
        view.findViewById(R.id.peopleInfoView);
        nickNameView = view.findViewById(R.id.nickNameView);
        uidBottom = view.findViewById(R.id.uidBottom);
        videoCoverView = view.findViewById(R.id.videoCoverView);
        vipAvatarView = view.findViewById(R.id.vipAvatarView);
        visitorAvatarView = view.findViewById(R.id.visitorAvatarView);
        matrialLayout = view.findViewById(R.id.matrialLayout);
        settingLayout = view.findViewById(R.id.settingLayout);
        feedbackLayout = view.findViewById(R.id.feedbackLayout);
        queryVipLayout = view.findViewById(R.id.queryVipLayout);
        phoneLayout = view.findViewById(R.id.phoneLayout);
        qqLayout = view.findViewById(R.id.qqLayout);
        queryVipLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        orderLayout = view.findViewById(R.id.orderLayout);
        orderLayout.setOnClickListener(this);
        followingLayout = view.findViewById(R.id.followingLayout);
        fansLayout = view.findViewById(R.id.fansLayout);
        followingLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        visitorAvatarView.setOnClickListener(this);
        RelativeLayout videoCoverLayout = view.findViewById(R.id.videoCoverLayout);
        vipAvatarView.setOnClickListener(this);
        matrialLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        videoCoverView.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        followCountTop.setOnClickListener(this);
        followCountBottom.setOnClickListener(this);
        fansCountTop.setOnClickListener(this);
        fansCountBottom.setOnClickListener(this);
        vipOpenedLayout.setOnClickListener(this);
        vipClosedLayout.setOnClickListener(this);
        followCountTop.setOnClickListener(this);
        followCountBottom.setOnClickListener(this);
        fansCountTop.setOnClickListener(this);
        fansCountBottom.setOnClickListener(this);
    }

}
