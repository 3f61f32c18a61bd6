/*
 * A bottom sheet card for one chat room user, bound to the ActivityChatRoom passed to its
 * constructor. showUserInfoDialog stores the User and the entry scene, then shows the fragment.
 * onCreateDialog binds the views, sets button visibility from whether the card is the logged-in
 * user's own and from the viewer's room role, and fills in the name, age, gender, avatar and
 * account id through requestUserInfo and onShowUserInfo. Clicks go through onClick, a
 * PartyUserInfoClickClosure and AspectClickGapHandler into the static onClickBody, which opens a
 * private chat, the user's space page or the activity's gift popup. renderCustomBg and
 * onShowUserRole are called from outside after the views exist.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.common.globals.Globals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.ItemMenuModel;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.effects.WealthyLevelManager;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.module.chatroom_zy.chatroom.gift.utils.ShowUtils;
import com.module.chatroom_zy.chatroom.widgets.banner.NormalIndicator;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.module.chatroom_zy.youthmode.YouthModeSceneManager;
import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ActivityNavigator;

import io.github.rockerhieu.emojicon.R;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 *  用户信息
 */
public class PartyUserInfoComponent extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set once by the static initializer that follows the fields, and used to build a JoinPoint
     * for each onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    //用户
    public User mUser;

    //用户的Id
    private long mUserId;
    public long mPartyId;
    private String mReportExtra;

    // 收来的礼物view
    private List<ItemMenuModel> mItemMenuModels;

    //底部弹窗管理器
    private BottomSheetBehavior mBehavior;

    private ImageView ivHeader;
    private ProgressBar pbLoading;
    private TextView tvName, tvInfo,iftNoGift,iftGender;
    private IconFontTextView iftvReport, iftvReportAndBanned,iftAddFriend,iftGiftIcon;

    private NormalIndicator indicator;
    private ViewPager vpRecvGift;
    private ArrayList<View> pageViews;
    public View viewBg,clContent;

    private View flGotoUserCenter, llGotoUserCenter,flAddFriend,llAddFriend;
    private View flSendGift, llSendGift;
    private View flChat, llChat;
    private View llGift;
    private TextView tvFollow;
    private TextView tvCountId;
    public ImageView ivBg;
    public String mCountId = "";
    private ViewGroup mWealthView;
    public ListPopupWindowExt mListPopupWindowExt = null;

    /**
     * The scene passed to showUserInfoDialog; getReportComeFrom maps it to a report source code.
     */
    private int mComeFromRoom = 0;//进入房间场景

    //禁言
    private ItemMenuModel mMuetItemMenuModel;

    /**
     * Fixed by the constructor and used for role checks, Glide loading, starting activities and
     * the gift popup, so it must be non-null before onCreateDialog runs.
     */
    private final ActivityChatRoom activityChatRoom;

    static {
        initJoinPoints();
    }

    public PartyUserInfoComponent(ActivityChatRoom activityChatRoom) {
        this.activityChatRoom=activityChatRoom;
    }

    public static PartyUserInfoComponent newInstance(ActivityChatRoom activityChatRoom) {
        PartyUserInfoComponent partyUserInfoComponent = new PartyUserInfoComponent(activityChatRoom);
        return partyUserInfoComponent;
    }

    /**
     * Scene 2 maps to 13. Scene 1 and every other value, including the default 0, map to 4.
     */
    private int getReportComeFrom() {
        if (mComeFromRoom == 1) {
            return 4;
        }else if (mComeFromRoom == 2) {
            return 13;
        } else {
            return 4;
        }
    }

    // 自己的资料卡隐藏全部举报按钮；当前角色不是2、3、4时隐藏举报并禁言按钮
    private void initReportView() {
        // The login uid is a String parsed with Long.parseLong, so a non-numeric uid throws here.
        // On another user's card the report button keeps its layout visibility, and only
        // report-and-ban depends on the viewer's role.
        if (mUserId == Long.parseLong(App.getLoginUser().getuId())) {
            iftvReport.setVisibility(View.GONE);
            iftvReportAndBanned.setVisibility(View.GONE);

        } else {
            if (activityChatRoom.getRole() != 4 &&
                    activityChatRoom.getRole() != 3 &&
                    activityChatRoom.getRole() != 2) {
                iftvReportAndBanned.setVisibility(View.GONE);
            }
        }
    }

    /**
     * role is the target user's role and getRole() is the viewer's. A target with role 4 always
     * shows plain report. A viewer of role 4 looking at a role 3 target also gets plain report.
     * Otherwise a viewer with the higher number gets report-and-ban; for example, viewer 3 and
     * target 2 show report-and-ban, while viewer 2 and target 3 show report.
     */
    public void onShowUserRole(int role) {
        //初始化举报和禁播按钮
        if (role == 4) {
            iftvReport.setVisibility(View.VISIBLE);
            iftvReportAndBanned.setVisibility(View.GONE);
        } else {
            if (activityChatRoom.getRole() == 4 && role == 3) {
                iftvReport.setVisibility(View.VISIBLE);
                iftvReportAndBanned.setVisibility(View.GONE);
            } else {
                if (activityChatRoom.getRole() > role) {
                    iftvReport.setVisibility(View.GONE);
                    iftvReportAndBanned.setVisibility(View.VISIBLE);
                } else {
                    iftvReport.setVisibility(View.VISIBLE);
                    iftvReportAndBanned.setVisibility(View.GONE);
                }
            }
        }
    }

    private void renderHeight() {
        ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before both views have a height are skipped. The listener removes
                // itself only once clContent is no taller than ivBg, so while the content is
                // taller it keeps running on every layout.
                if (clContent.getHeight() == 0 || ivBg.getHeight() == 0) {
                    return;
                }
                if (clContent.getHeight() <= ivBg.getHeight()) {
                    // The background is moved down so that it ends 72 dp beyond the content. For
                    // example, ivBg at 1200 px, clContent at 800 px and 72 dp equal to 216 px give
                    // diff 184; a diff of zero or less leaves the translation and viewBg
                    // unchanged.
                    int diff = ivBg.getHeight() - clContent.getHeight() - Globals.services.viewUtils.dpToPx(72.0F);
                    if (diff > 0) {
                        ivBg.setTranslationY(diff);
                        viewBg.setVisibility(View.VISIBLE);
                    }
                    Ln.d("PartyUserInfoComponent renderHeight diff = " + diff);
                    ivBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 显示用户信息
     */
    private void requestUserInfo(long uid) {
        // Built only from mUser; the uid argument is not read. Gender 0 gives the female label and
        // any other value the male one, and an age of 0 is left out, so the info reads "age, sex"
        // or just "sex".
        String sex = mUser.getGender()==0? "女":"男";
        String info = mUser.getAge() == 0 ? sex :  mUser.getAge() + ", " + sex;
        onShowUserInfo(mUser.getPortrait(), mUser.getNickname(), info, mUser.getUserId() +"");
    }

    public void showUserInfoDialog(FragmentActivity activity, User userInfo, String reportExtra, int comeFromRoom) {
        // The card is never shown when the logged-in user's sex string is "1" and the target's
        // gender is 1, or "0" with gender 0. In that case no field is updated either.
        if(App.getLoginUser().getSex().equals("1") && userInfo.getGender()==1) return;
        if(App.getLoginUser().getSex().equals("0") && userInfo.getGender()==0) return;

        mUser = userInfo;
        mUserId = userInfo.getUserId();
        mPartyId = 123;
        mReportExtra = reportExtra;
        mComeFromRoom = comeFromRoom;
        // The fields above are updated even when the fragment is already added, but its views are
        // not re-rendered.
        if (isAdded()) {
            return;
        }
        try {
            // Committing a removal of this instance before show() clears any earlier transaction
            // state for it. Exceptions from either call are only printed.
            activity.getSupportFragmentManager().beginTransaction().remove(PartyUserInfoComponent.this).commit();
            show(activity.getSupportFragmentManager(), "PartyUserInfoComponent");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新用户信息
     */
    public void onShowUserInfo(String headerUrl, String name, String info, String countId) {
        //设置用户信息
        if (!TextUtils.isEmpty(headerUrl))
            com.bumptech.glide.Glide.with(activityChatRoom).load(GlideImageHelper.getBaseUrl() + headerUrl).dontAnimate().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader);
        // An empty headerUrl leaves ivHeader untouched; a non-empty one is treated as a path under
        // GlideImageHelper.getBaseUrl() and loaded with a circle crop. The wealth badge is keyed
        // by mUserId rather than by countId.
        WealthyLevelManager.INSTANCE.renderWealthUI(mWealthView, mUserId);
        tvName.setText(name);
        tvInfo.setText(info);
        // Kept so that the long-click copy on tvCountId puts the bare id on the clipboard, without
        // the label prefix that is shown.
        mCountId = countId;
        tvCountId.setText(String.format("%s%s", getString(R.string.accountid), countId));
    }

    private void requestCustomBg() {
    }

    /**
     * 举报成功之后的操作
     */
    public void onAccusationSuccess() {
    }

    //举报选择后的操作
    public void onAccusationSelected(int type, String accusationTitle, String contentTitle, String retainCount) {
        // Only the popup is closed; the selection arguments are not used.
        if (mListPopupWindowExt != null && mListPopupWindowExt.isShowing()) {
            mListPopupWindowExt.dismiss();
        }
    }

    /**
     * 供外部管理生命周期的方法
     *
     */
    public void onLifeCycleDestroy() {
        // When the fragment was never shown or is already removed, there is nothing to dismiss, so
        // the call returns early.
        if (!isAdded()) return;
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The real work is in onClickBody. It is reached only if AspectClickGapHandler runs the
        // closure, which carries this fragment, the view and a JoinPoint made from
        // onClickJoinPoint.
        AspectClickGapHandler.getInstance().handleClick(new PartyUserInfoClickClosure(
                new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v)}
        ).linkClosureAndJoinPoint(69648));
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_user_info_layout, null);
        dialog.setContentView(contentView);

        View parent = dialog.findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            if (getContext() != null) {
                parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
        }

        // The cast holds because the superclass of this fragment creates a BottomSheetDialog. The
        // window is pinned to the bottom of the screen.
        BottomSheetDialog dialogBottom = (BottomSheetDialog) dialog;
        dialogBottom.getWindow().setGravity(Gravity.BOTTOM);
        // The content's parent exists only after setContentView, so this line must stay below it;
        // onStart uses the behaviour to expand the sheet.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());  // 找到 BottomSheet 布局

        clContent = contentView.findViewById(R.id.cl_content);
        ivHeader = contentView.findViewById(R.id.iv_header);
        ivHeader.setOnClickListener(this);
        tvName = contentView.findViewById(R.id.tv_name);
        tvInfo = contentView.findViewById(R.id.tv_info);
        ivBg = contentView.findViewById(R.id.iv_bg);
        viewBg = contentView.findViewById(R.id.view_bg);
        tvCountId = contentView.findViewById(R.id.tv_countid);
        iftvReport = contentView.findViewById(R.id.iftv_report);
        iftvReportAndBanned = contentView.findViewById(R.id.iftv_report_and_banned);
        mWealthView = contentView.findViewById(R.id.wealth_level);

        flGotoUserCenter = contentView.findViewById(R.id.fl_goto_user_center);
        llGotoUserCenter = contentView.findViewById(R.id.ll_goto_user_center);
        IconFontTextView iftv_user_center_icon = flGotoUserCenter.findViewById(R.id.iftv_user_center_icon);
        View tvUserCenterIcon = flGotoUserCenter.findViewById(R.id.tv_user_center);
        // On the user's own card, or when the viewer's role is 4, the user-center icon is disabled
        // and its label dimmed to 20% alpha.
        if (mUserId == Long.parseLong(App.getLoginUser().getuId()) || activityChatRoom.getRole() == 4) {
            iftv_user_center_icon.setEnabled(false);
            tvUserCenterIcon.setAlpha(0.2f);
        } else {
            iftv_user_center_icon.setEnabled(true);
            tvUserCenterIcon.setAlpha(1f);
        }
        flSendGift = contentView.findViewById(R.id.fl_send_gift);
        llSendGift = contentView.findViewById(R.id.ll_send_gift);
        flChat = contentView.findViewById(R.id.fl_chat);
        llChat = contentView.findViewById(R.id.ll_chat);

        llGift = contentView.findViewById(R.id.ll_gift);

        llChat.setOnClickListener(this);

        tvFollow = contentView.findViewById(R.id.tv_follow);
        vpRecvGift = contentView.findViewById(R.id.vp_recv_gift);
        indicator = contentView.findViewById(R.id.indicator);
        pbLoading = contentView.findViewById(R.id.pb_loading);
        iftNoGift = contentView.findViewById(R.id.iftv_no_gift_text);
        iftGiftIcon = contentView.findViewById(R.id.iftv_no_gift_icon);
        // The loader is shown and the received-gift pager hidden until gift data is rendered
        // elsewhere.
        pbLoading.setVisibility(View.VISIBLE);
        vpRecvGift.setVisibility(View.INVISIBLE);

        flAddFriend = contentView.findViewById(R.id.fl_add_friend);
        llAddFriend = contentView.findViewById(R.id.ll_add_friend);
        iftAddFriend = flAddFriend.findViewById(R.id.iftv_add_friend);
        llAddFriend.setOnClickListener(this);
        llGift.setOnClickListener(this);

        iftvReport.setOnClickListener(this);
        llGotoUserCenter.setOnClickListener(this);
        llSendGift.setOnClickListener(this);
        clContent.setOnClickListener(this);
        viewBg.setOnClickListener(this);
        contentView.findViewById(R.id.ll_send_gift).setOnClickListener(this);
        iftvReportAndBanned.setOnClickListener(this);
        //获取用户的自定义背景
        requestCustomBg();

        // On the user's own card, every action that targets another user is hidden, and the gift
        // entry llGift appears unless youth mode is on. On another user's card, llGift is hidden,
        // the user-center entry is shown, and send-gift appears unless youth mode is on.
        if (mUserId == Long.parseLong(App.getLoginUser().getuId())) {
            flAddFriend.setVisibility(View.GONE);
            flChat.setVisibility(View.GONE);
            flGotoUserCenter.setVisibility(View.GONE);

            flSendGift.setVisibility(View.GONE);
            if (YouthModeSceneManager.getInstance().isOpenYouthMode()) {
                llGift.setVisibility(View.GONE);
            } else {
                llGift.setVisibility(View.VISIBLE);
            }
        } else {
            flGotoUserCenter.setVisibility(View.VISIBLE);
            llGift.setVisibility(View.GONE);
            if (YouthModeSceneManager.getInstance().isOpenYouthMode()) {
                flSendGift.setVisibility(View.GONE);
            } else {
                flSendGift.setVisibility(View.VISIBLE);
            }
        }


        // This must follow the own-card branch because it overrides it: a viewer with role 4 never
        // sees chat or user center, even on another user's card.
        if(activityChatRoom.getRole() == 4){
            flChat.setVisibility(View.GONE);
            flGotoUserCenter.setVisibility(View.GONE);
        }

        tvCountId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                if (cm != null) {
                    // Copies mCountId as plain text labelled with the app name. Returning false
                    // leaves the long press unconsumed.
                    cm.setPrimaryClip(ClipData.newPlainText(getResources().getString(com.wang.avi.R.string.app_name), mCountId));
                    ShowUtils.toast(ResUtil.getString(R.string.recharg_lable_copy_success));
                }
                return false;
            }
        });
        // Runs after every text view is bound, because requestUserInfo writes into tvName, tvInfo
        // and tvCountId. A card for a user id of 0 or below keeps the layout's default texts.
        if (mUserId > 0) {
            requestUserInfo(mUserId);
            requestCustomBg();
        }

        iftGender = contentView.findViewById(R.id.iftv_gender);

        // Needs iftvReport and iftvReportAndBanned to be bound, so it must stay after the
        // findViewById calls.
        initReportView();

        mItemMenuModels = new ArrayList<>();
        mMuetItemMenuModel = new ItemMenuModel(R.id.cb_roon_muet, "\ue940", ResUtil.getString(R.string.hostMenuTitle_muetForAll));
        mItemMenuModels.add(new ItemMenuModel(R.id.cb_accusation_room, "\ue93a", ResUtil.getString(R.string.accusation_room)));

        return dialogBottom;
    }

    static final void onClickBody(PartyUserInfoComponent component, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // The send-gift and gift entries both open the activity's gift popup for mUser and then
        // dismiss the card. Ids other than chat or user center, such as report, header, content or
        // background, do nothing.
        if (id != R.id.ll_send_gift && id != R.id.ll_gift) {

            if (id == R.id.ll_chat) {
                Bundle bundle = new Bundle();
                Conversation conversation = new Conversation();

                // Builds a private conversation aimed at the shown user, with the current
                // messaging user as sender and the user's portrait and nickname as its display
                // fields.
                conversation.setTargetId(component.mUser.getUserId() + "");

                conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                conversation.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
                conversation.setPortraitUrl(component.mUser.getPortrait());
                conversation.setConversationTitle(component.mUser.getNickname());

                bundle.putParcelable("conversation", conversation);
                Intent intent = new Intent(component.activityChatRoom, ChatActivity.class);
                intent.putExtra("extra", bundle);
                // The conversation travels as the Parcelable "conversation" inside the Bundle
                // extra "extra".
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                component.activityChatRoom.startActivity(intent);
            } else if (id == R.id.ll_goto_user_center) {
                ActivityChatRoom activity = component.activityChatRoom;
                long uid = component.mUser.getUserId();
                // Opens SpaceActivity with the user id and "1" as string extras.
                ActivityNavigator.startActivityWithExtras(activity, SpaceActivity.class, uid + "",String.valueOf(1));
            }
        } else {
            component.activityChatRoom.showGiftPopup(component.mUser);
            component.dismiss();
        }
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PartyUserInfoComponent.java", PartyUserInfoComponent.class);
        // The field is declared without an initializer above, so the value set when the static
        // block runs is kept for every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.PartyUserInfoComponent", "android.view.View", "view", "", "void"), 271);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            // Removes this fragment from the hosting activity's manager before the view goes away.
            // Any failure, such as a null activity, is swallowed so that super.onDestroyView still
            // runs.
            getActivity().getSupportFragmentManager().beginTransaction().remove(PartyUserInfoComponent.this).commit();
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The behaviour exists only after onCreateDialog, so the sheet opens fully expanded rather
        // than peeking.
        if (mBehavior != null) mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void renderCustomBg(Bitmap resource) {
        // Does nothing before onCreateDialog has bound ivBg. The content background is cleared so
        // the bitmap shows through, and renderHeight then aligns the image once layout gives both
        // views a height.
        if (ivBg != null) {
            ivBg.setBackground(new BitmapDrawable(resource));
            ivBg.setVisibility(View.VISIBLE);
            if (clContent != null) {
                clContent.setBackground(null);
            }
            renderHeight();
        }
    }

    public void showAccusationMenu() {
        getActivity();
    }
}
