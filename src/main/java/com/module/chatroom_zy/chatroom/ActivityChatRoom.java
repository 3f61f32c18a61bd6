/*
 * Runs one voice chat room screen: it reads the room id and channel name from the intent, binds
 * views and components, joins a RongIM chat room and an Agora channel, and asks for all room
 * key-value entries every 10 seconds. Each returned entry is posted on EventBus under the
 * "onChatRoomKVUpdate" tag and comes back to this activity, which passes it by key to the holder
 * objects for base info, managers, seats and announcer requests. The role from getRole, the input
 * box visibility and isEmojiMode decide which bottom-bar buttons onRenderBottomView shows, and the
 * keyboard callbacks call it again after each change. Every click goes through
 * AspectClickGapHandler before onClickBody handles it. finish leaves the seat, withdraws the
 * user's announcer request, leaves the Agora channel and quits the RongIM room before the activity
 * closes.
 */
package com.module.chatroom_zy.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.common.globals.Globals;
import com.module.chatroom_zy.chatroom.adapters.PartyCloseWindowAdapter;
import com.module.chatroom_zy.chatroom.beans.ItemMenuModel;
import com.module.chatroom_zy.chatroom.beans.PartyCommentBean;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.GiftExtraInfoManager;
import com.module.chatroom_zy.chatroom.gift.PartyBigGiftComponent;
import com.module.chatroom_zy.chatroom.gift.PartyGiftPopup;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.beans.PartyParcelProduct;
import com.module.chatroom_zy.chatroom.gift.effects.web.LiveAnimWebView;
import com.module.chatroom_zy.chatroom.gift.listeners.OnGiftPopupHandleListener;
import com.module.chatroom_zy.chatroom.kv.KvChatRoomAnnouncerRequest;
import com.module.chatroom_zy.chatroom.kv.KvChatRoomBaseInfo;
import com.module.chatroom_zy.chatroom.kv.KvChatRoomSeatManage;
import com.module.chatroom_zy.chatroom.listeners.KeyboardChangeListener;
import com.module.chatroom_zy.chatroom.message.OnEventMainThreadMessageProcess;
import com.module.chatroom_zy.chatroom.widgets.BgMusicDialogView;
import com.module.chatroom_zy.chatroom.widgets.CommonDialog;
import com.module.chatroom_zy.chatroom.widgets.FragmentChatroomRankingList;
import com.module.chatroom_zy.chatroom.widgets.ListPopupWindowExt;
import com.module.chatroom_zy.chatroom.widgets.LiveCommonDialog;
import com.module.chatroom_zy.chatroom.widgets.OnlineUsersDialogManager;
import com.module.chatroom_zy.chatroom.widgets.PartyFinishViewComponent;
import com.module.chatroom_zy.chatroom.widgets.PartyIntroduceComponent;
import com.module.chatroom_zy.chatroom.widgets.PartySettingsComponent;
import com.module.chatroom_zy.chatroom.widgets.PartyUserInfoComponent;
import com.module.chatroom_zy.chatroom.widgets.PartyWaitingComponent;
import com.module.chatroom_zy.chatroom.widgets.operate.PartyOperationFunctionComponent;
import com.module.chatroom_zy.im.agora.Agora;
import com.module.chatroom_zy.im.rongim.RongIMChatRoom;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.squeak.live.myroom.views.SeatViewContainer;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.module.chatroom_zy.squeak.live.party.views.OperationDialogView;
import com.module.chatroom_zy.squeak.live.party.views.PartyComments.PartyCommentsLayout;
import com.module.chatroom_zy.squeak.live.party.views.PasteEditText;
import com.module.chatroom_zy.utils.RTLUtil;
import com.module.chatroom_zy.utils.ResUtil;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.module.chatroom_zy.youthmode.YouthModeSceneManager;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.common.FragmentShow;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the click listener for every view wired in initListener and as the soft-keyboard
 * listener. Most fields are public, and helpers such as liveChatLayout, seatViewContainer and
 * partyWaitingComponent are given a reference back to this activity.
 */
public class ActivityChatRoom extends BaseActivity implements KeyboardChangeListener.OnSoftKeyBoardChangeListener, View.OnClickListener {
    private static final String TAG = "ActivityChatRoom";

    /**
     * Static, so every instance shares it and the most recent onCreate overwrites it;
     * joinExistChatRoom, destroyChatroom and updateChatroom all read it.
     */
    public static String chatroomId;

    /**
     * Channel name from the "cName" extra, passed to Agora.initForActivity in initAgora.
     */
    public String cName;

    public KeyboardChangeListener mKeyboardChangeListener;

    public PartyGiftPopup mPartyGiftPopup;

    public ImageView btnGift;
    public TextView tvPartyIntroduce;

    public ImageView ivPortrait;
    public PasteEditText etComment;

    public View clSeat;
    public ImageView ivRoomBackground;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses that
     * thread's looper and kvRunnable runs on that thread.
     */
    public Handler handler = new Handler();

    public RongIMChatRoom rongIMChatRoom;
    public OnEventMainThreadMessageProcess onEventMainThreadMessageProcess;

    public Agora agora;

    public SeatViewContainer seatViewContainer;

    public View llOptContainer;

    public PartyCommentsLayout liveChatLayout;

    public TextView btnWaitingNum;
    public View btnOperate;
    public IconFontTextView btnMyRoomMicOperate, btnGame;
    public View vSeatDivider;

    /**
     * Set once in initViewData and compared with the current time in the exit menu to measure how
     * long the user has stayed.
     */
    public long mCreateTimeMillis;

    /**
     * Only read in this class. When it is true, onKeyBoardHide keeps the input open and
     * onRenderBottomView hides every role button.
     */
    public boolean isEmojiMode = false;

    public IconFontTextView iftSendMessage;

    public IconFontTextView btnComment;

    public View opt_more;

    public OnlineUsersDialogManager onlineUsersDialogManager;

    public PartyUserInfoComponent partyUserInfoComponent;
    public PartyFinishViewComponent partyFinishViewComponent;
    public PartyOperationFunctionComponent partyOperationFunctionComponent;
    public PartyBigGiftComponent partyBigGiftComponent;
    public BgMusicDialogView bgMusicDialogView;

    public View mViewBottomInputBg;

    public LiveAnimWebView live_web_anim;
    public RelativeLayout rlSeatPanel;
    public RelativeLayout rlOptPanel;
    public OperationDialogView operationDialogView;

    public View groupGameGuide;
    public IconFontTextView ift_emoji;

    public TextView tv_visitor_count;

    public RelativeLayout mAddFaceToolView;

    public View viewTemple;
    public View btnMusic;

    public LinearLayout lyBottomInput;
    public TextView tvWaitTitle;
    public IconFontTextView tvSeatIcon;
    /**
     * Filled from the userIsFollow response in initKVAfterData and read by the non-owner exit
     * branch.
     */
    public boolean isFollowOwner;

    /**
     * Static description of the onClick execution. It is built once in the static initializer and
     * reused to make a fresh join point for each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Uses AspectJ's Factory to describe onClick by name, declaring class, View parameter named
     * "view" and void return, so the click aspect can recognise the join point it receives.
     */
    private static void initJoinPoints() {
        Factory factory =
                new Factory("ActivityChatRoom.java", ActivityChatRoom.class);

        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.ActivityChatRoom", "android.view.View", "view", "", "void"),
                1027);
    }

    /**
     * Order matters here: views are bound before widgets and listeners use them, the intent extras
     * are read before RongIM and Agora use chatroomId and cName, and the KV poll is posted last so
     * every object it touches already exists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.chat_activity_chatroom);
        // getStringExtra returns null when an extra is absent, and that null goes straight to
        // joinExistChatRoom or Agora.
        initExtraData();
        initView(getWindow().getDecorView());
        initWidget();
        initViewData();
        initListener();
        initGiftPopup();

        // Creates the message processor and joins the room; this must come before any sendMessage
        // or incoming-message event uses onEventMainThreadMessageProcess.
        initRongIMChatRoom();
        initAgora();

        // Registered before the first KV fetch, so the "onChatRoomKVUpdate" posts from the KV
        // callback reach onEventChatRoomKVUpdate.
        EventBus.getDefault().register(this);

        // post, not a direct call, so the first fetch runs once onCreate has returned; kvRunnable
        // then reposts itself every 10 seconds.
        handler.post(kvRunnable);
    }

    private void initExtraData() {
        chatroomId = getIntent().getStringExtra("chatroomId");
        cName = getIntent().getStringExtra("cName");

    }

    /**
     * Some views are looked up on the decor view and some on the activity, but both search the
     * same content hierarchy. initEtComment is called only after etComment and iftSendMessage are
     * bound, because its watcher uses both.
     */
    private void initView(View view) {
        ivPortrait = findViewById(R2.id.iv_portrait);
        lyBottomInput = view.findViewById(R2.id.lyBottomInput);
        btnComment = view.findViewById(R2.id.btnComment);
        clSeat = view.findViewById(R2.id.clSeat);
        tvWaitTitle = view.findViewById(R2.id.tvWaitTitle);
        tvSeatIcon = view.findViewById(R2.id.tvSeatIcon);
        btnOperate = view.findViewById(R2.id.btnOperate);
        viewTemple = view.findViewById(R2.id.viewTemple);
        btnMusic = view.findViewById(R2.id.btnMusic);
        rlSeatPanel = view.findViewById(R2.id.rlSeatPanel);

        btnGift = view.findViewById(R2.id.btnGift);
        ift_emoji = view.findViewById(R2.id.ift_emoji);

        iftSendMessage = view.findViewById(R2.id.iftSendMessage);

        etComment = view.findViewById(R2.id.etComment);

        mAddFaceToolView = view.findViewById(R2.id.edittext_layout);

        mViewBottomInputBg = view.findViewById(R2.id.view_bottom_input_bg);

        rlOptPanel = view.findViewById(R2.id.rlOptPanel);
        btnWaitingNum = view.findViewById(R2.id.btnWaitingNum);
        btnMyRoomMicOperate = view.findViewById(R2.id.btnMyRoomMicOperate);
        vSeatDivider = view.findViewById(R2.id.vSeatDivider);
        btnGame = view.findViewById(R2.id.btnGame);
        groupGameGuide = view.findViewById(R2.id.groupGameGuide);
        llOptContainer = view.findViewById(R2.id.llOptContainer);
        tv_visitor_count = view.findViewById(R2.id.tv_visitor_count);
        ivRoomBackground = view.findViewById(R2.id.iv_room_bg);
        opt_more = view.findViewById(R2.id.btn_opt_more);
        live_web_anim = view.findViewById(R2.id.live_web_anim);

        initEtComment();

        tvPartyIntroduce = findViewById(R2.id.tvPartyIntroduce);
        liveChatLayout = findViewById(R2.id.live_chat_layout);
        // Gives the comments layout a reference back to this activity; seatViewContainer gets the
        // same reference through its public field below.
        liveChatLayout.setActivityChatRoom(this);

        seatViewContainer = findViewById(R2.id.vgSeat);
        seatViewContainer.activityChatRoom = this;

    }

    private void initEtComment() {
        // Swaps the send button between its disabled and enabled backgrounds after every edit,
        // including the setText("") at the end of sendMessage, which sets it back to disabled.
        etComment.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence s, int start, int before, int count) {
                                             }

                                             @Override
                                             public void afterTextChanged(Editable s) {
                                                 if (s == null || s.length() == 0) {
                                                     iftSendMessage.setBackground(ResUtil.getDrawable(R.drawable.chat_ic_send_disabled_bg));
                                                 } else {
                                                     iftSendMessage.setBackground(ResUtil.getDrawable(R.drawable.chat_ic_emt_send_bg));
                                                 }
                                             }
                                         }
        );
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so this holder
     * and the seat and announcer holders already exist when KV updates or saved state reach them.
     */
    public KvChatRoomBaseInfo kvChatRoomBaseInfo = new KvChatRoomBaseInfo(this);

    /**
     * Must run after setContentView, because operationDialogView is looked up here and
     * initListener then sets its operate listener.
     */
    private void initWidget() {
        partyOperationFunctionComponent = PartyOperationFunctionComponent.newInstance(this, 123L);
        operationDialogView = findViewById(R.id.operationDialog);
        partyUserInfoComponent = PartyUserInfoComponent.newInstance(this);
        partyFinishViewComponent = new PartyFinishViewComponent(this);
        onlineUsersDialogManager = new OnlineUsersDialogManager(this);
        // Static hand-off of this activity to LiveCommonDialog, which btnPartyGameOperate later
        // uses to build the game dialog.
        LiveCommonDialog.setActivityChatRoom(this);

        partyBigGiftComponent = new PartyBigGiftComponent(this);

        bgMusicDialogView = new BgMusicDialogView(this);
    }

    private void initViewData() {
        mCreateTimeMillis = System.currentTimeMillis();

    }

    /**
     * Each view below sends its click to onClick on this activity, which routes it by view id in
     * onClickBody.
     */
    private void initListener() {
        tvPartyIntroduce.setOnClickListener(this);
        iftSendMessage.setOnClickListener(this);
        opt_more.setOnClickListener(this);
        btnGame.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setOnSoftKeyBoardChangeListener(this);

        // setFilters replaces any filters the layout gave etComment, leaving only the
        // 200-character limit.
        etComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(200)});
        // A paste opens the keyboard only when the face tool frame has zero height, so pasting
        // while that frame is open leaves the keyboard alone.
        etComment.setOnPasteCallback(() -> {
            if (!isEditorFrameVisible()) {
                showSoftKeyboard();
            }
        });
        // Only showUserInfo and leaveSeat in operateListener do anything; every other callback is
        // empty.
        operationDialogView.setOperateListener(operateListener);
        btnComment.setOnClickListener(this);
        clSeat.setOnClickListener(this);
        tvSeatIcon.setOnClickListener(this);
        btnMyRoomMicOperate.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        mViewBottomInputBg.setOnClickListener(this);
        findViewById(R2.id.tv_follow_owner).setOnClickListener(this);
        findViewById(R2.id.btnExit).setOnClickListener(this);
        findViewById(R.id.iftShare).setOnClickListener(this);
        findViewById(R2.id.btnRankingList).setOnClickListener(this);
        findViewById(R2.id.iv_portrait).setOnClickListener(this);
        findViewById(R2.id.rlOptPanel).setOnClickListener(this);
    }

    /**
     * Builds the popup and its listener on the first call and only resets it on any later call.
     * The listener callbacks here just print marker lines; getLiveType is the only one that
     * returns a value.
     */
    private void initGiftPopup() {
        if (mPartyGiftPopup == null) {
            mPartyGiftPopup = new PartyGiftPopup(this, getWindow().getDecorView(), R.id.live_fragment_root_layout_wrapper);
            // The gift extra-info manager gets a static reference to this activity together with
            // the popup.
            GiftExtraInfoManager.INSTANCE.setActivityChatRoom(ActivityChatRoom.this);
            mPartyGiftPopup.setOnGiftPopupHandleListener(new OnGiftPopupHandleListener() {
                @Override
                public void onRequestGiftGroup() {
                    System.out.println("onRequestGiftGroup258");
                }

                @Override
                public void onRequestUseParcel(PartyParcelProduct partyParcelProduct) {
                    System.out.println("onRequestUseParcel293");
                }

                @Override
                public void onRequestParcelProducts() {
                    System.out.println("onRequestParcelProducts265");
                }

                @Override
                public void onUserInfo(User user) {
                    System.out.println("onUserInfo300");
                }

                @Override
                public String getLiveType() {
                    System.out.println("getLiveType307");
                    return "11";
                }

                @Override
                public void onRequestSendGift(PartyGiftProduct partyGiftProduct) {
                    System.out.println("onRequestSendGift271");
                }

                @Override
                public void onRequestSendParcelGift(PartyParcelProduct partyParcelProduct) {
                    System.out.println("onRequestSendParcelGift282");
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void savePosition(long position, long offset) {
                }
            });
            mPartyGiftPopup.setPartyId(77777L);
        } else {
            // Reached only when initGiftPopup is called again on the same instance after the popup
            // already exists.
            mPartyGiftPopup.resetPopup();
        }
    }

    /**
     * 页面交互事件
     */

    @Override
    public void onClick(View v) {
        // 点击事件经由点击切面转发到 onClickBody
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // onClickBody runs only if aroundClick invokes the closure, whose run method unpacks this,
        // the view and the join point in that order.
        AspectClickGapHandler.aspectOf().aroundClick(
                new ActivityChatRoom$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so it reaches everything through room. It picks the action from the clicked view's
     * id, and ids without a case do nothing.
     */
    static final void onClickBody(ActivityChatRoom room, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.rlOptPanel:
                room.showOperatePanel();
                break;
            case R.id.tv_follow_owner:
                // 关注主播
                Globals.services.viewUtils.playZoomAnimation(v);
                // Follows the owner with no result callback and hides the button at once, whatever
                // the request returns.
                AppServicesHolder.appServices.userApi.followUser(room.getApplicationContext(), room.kvChatRoomBaseInfo.getRoomOwnerUid(), null);
                v.setVisibility(View.GONE);
                break;
            case R.id.btnComment:
                // A null argument appends nothing; the input is only shown and focused.
                room.showEtComment(null);
                break;
            case R.id.btnExit:
                room.showExitDialog();
                break;
            case R.id.btn_opt_more:
                room.onlineUsersDialogManager.showDialog();
                break;
            case R.id.btnRankingList: {
                // Opens the ranking list as a fragment hosted by FragmentShow, named through the
                // "fragment" extra.
                Intent rankingListIntent = new Intent(room, FragmentShow.class);
                rankingListIntent.putExtra("fragment", FragmentChatroomRankingList.class);
                room.startActivity(rankingListIntent);
            }
            break;
            case R.id.btnGame:
                room.btnPartyGameOperate();
                break;
            case R.id.view_bottom_input_bg:
                room.hideSoftKeyboard();
                break;
            case R.id.btnMusic:
                room.btnMusic();
                break;
            case R.id.btnGift:
                room.showGiftPopup();
                break;
            case R.id.btnMyRoomMicOperate:
                // Assumes the user has a seat; setSeatButtonStatus makes this button visible only
                // while isOnSeat is true.
                PartySeat mySeat = room.kvChatRoomSeatManage.getMySeatData();
                // Lets the next setSeatButtonStatus show a mute or unmute toast if the mic state
                // it sees has changed.
                room.mClickOpenMicBtn = true;
                // State 4 becomes 3 and any other state becomes 4, and the change is written back
                // through the seat manager.
                if (mySeat.getState() == 4) {
                    // 麦克风状态取消静音
                    mySeat.setState(3);
                    room.kvChatRoomSeatManage.changePartySeat(mySeat);
                } else {
                    // 麦克风状态设置静音
                    mySeat.setState(4);
                    room.kvChatRoomSeatManage.changePartySeat(mySeat);
                }
                break;
            case R.id.iftSendMessage:
                room.sendMessage();
                break;
            case R.id.clSeat:
                room.clSeat();
                break;
            case R.id.tvSeatIcon:
                // The owner always keeps the seat, so only other users can leave from the seat
                // icon.
                if (room.kvChatRoomBaseInfo.isRoomOwner()) {
                    Toast.makeText(room, "房主不允许下麦", Toast.LENGTH_SHORT).show();
                } else {
                    room.kvChatRoomSeatManage.leaveSeat();
                }
                break;
            case R.id.tvPartyIntroduce:
                PartyIntroduceComponent.newInstance().showPartyIntroduceDialog(room, room.kvChatRoomBaseInfo.isRoomOwner());
                break;
        }
    }

    /**
     * Does nothing when the input is empty. Otherwise it tags the login user's info with gender,
     * age and role as JSON extra, sends the text, passes the returned Message through the same
     * processor that incoming messages use so it shows up locally, scrolls to the end, then closes
     * the keyboard and clears the input.
     */
    private void sendMessage() {
        if (!TextUtils.isEmpty(etComment.getText().toString())) {
            JSONObject extOBJ = new JSONObject();
            extOBJ.put("gender", App.getLoginUser().getSex());
            extOBJ.put("age", App.getLoginUser().getAge());
            extOBJ.put("role", getRole());
            // The photo string is parsed into a Uri as it stands; the id and nickname come from
            // the same login user.
            UserInfo userInfo = new UserInfo(App.getLoginUser().getuId(), App.getLoginUser().getNickName(),
                    Uri.parse(App.getLoginUser().getPhoto()));
            userInfo.setExtra(extOBJ.toJSONString());
            // The Message returned by the send is what gets shown locally; the text is read from
            // etComment again here.
            Message chatText = rongIMChatRoom.sendMessageNormalText(userInfo, etComment.getText().toString());
            onEventMainThreadMessageProcess.onEventMessageProcess(chatText);
            liveChatLayout.liveChatListView.scrollToBottom();
            hideSoftKeyboard();
            // Clearing the input fires the watcher from initEtComment, which switches the send
            // button back to its disabled background.
            etComment.setText("");
        }
    }

    public void clSeat() {
        // Opens the waiting panel and gives it a reference back to this activity before
        // initialising it.
        PartyWaitingComponent partyWaitingComponent = PartyWaitingComponent.newInstance(9);
        partyWaitingComponent.activityChatRoom = this;
        partyWaitingComponent.initPanelWithPartyId(this, 9);
    }

    private void showOperatePanel() {
        // Role 0 opens nothing, and getRole returns either 3 or 0.
        if (getRole() != 0) {
            partyOperationFunctionComponent.initPanel(getRole());
        }
    }

    /**
     * Both dialog actions send a random game line of type "leisureGame" (content set 1 or 2) as
     * the login user, then show it locally and scroll to the end, the same way sendMessage does.
     */
    private void btnPartyGameOperate() {
        BottomSheetDialog liveCommonDialog = LiveCommonDialog.createGamePartyDialog(this, () -> {
            String randomGameContent = PartyCommentBean.getRandomGameContent(1);
            Message chatText = rongIMChatRoom.sendMessageChatroomText(UserInfoUtils.getUserInfoForLoginUser(), randomGameContent, "leisureGame", null);
            onEventMainThreadMessageProcess.onEventMessageProcess(chatText);
            liveChatLayout.liveChatListView.scrollToBottom();

        }, () -> {
            String randomGameContent = PartyCommentBean.getRandomGameContent(2);
            Message chatText = rongIMChatRoom.sendMessageChatroomText(UserInfoUtils.getUserInfoForLoginUser(), randomGameContent, "leisureGame", null);
            onEventMainThreadMessageProcess.onEventMessageProcess(chatText);
            liveChatLayout.liveChatListView.scrollToBottom();
        });
        liveCommonDialog.show();
    }

    /**
     * The processor is created before the join because sendMessage, the game actions and
     * onEventMainThread all hand messages to it.
     */
    private void initRongIMChatRoom() {
        onEventMainThreadMessageProcess = new OnEventMainThreadMessageProcess(this);

        rongIMChatRoom = new RongIMChatRoom();
        // Joins an existing room by the id from the intent; roomInfoResultCallback gets the room
        // info.
        rongIMChatRoom.joinExistChatRoom(chatroomId, roomInfoResultCallback, null);
    }

    /**
     * Shared by the success and error paths below; it only ever increases, so at most five extra
     * fetches are ever made for this instance.
     */
    int getChatRoomAllKVResultCallback_count = 0;
    // 拉取聊天室全部 KV，空结果或失败时最多重试 5 次
    RongIMClient.ResultCallback getChatRoomAllKVResultCallback = new RongIMClient.ResultCallback<Map<String, String>>() {
        @Override
        public void onSuccess(Map<String, String> stringStringMap) {
            if (stringStringMap == null || stringStringMap.size() == 0) {
                if (getChatRoomAllKVResultCallback_count < 5) {
                    getChatRoomAllKVResultCallback_count++;
                    rongIMChatRoom.getChatRoomAllKV(getChatRoomAllKVResultCallback);
                }
            } else {
                // Posts each key as its own one-entry map turned into a JSONObject by JSON.toJSON.
                // A result holding baseInfo and seatData gives two posts, in the returned map's
                // iteration order.
                for (String key : stringStringMap.keySet()) {
                    String str = stringStringMap.get(key);
                    Map<String, String> map = new HashMap();
                    map.put(key, str);
                    EventBus.getDefault().post(JSON.toJSON(map), "onChatRoomKVUpdate");
                }
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            if (getChatRoomAllKVResultCallback_count < 5) {
                getChatRoomAllKVResultCallback_count++;
                rongIMChatRoom.getChatRoomAllKV(getChatRoomAllKVResultCallback);
            }
        }
    };

    public String onlineUserIds = "";
    /**
     * Rebuilds onlineUserIds only when the member list is non-empty, so an empty list keeps the
     * earlier string. Members u1 and u2 give "u1,u2,", with a trailing comma.
     */
    public RongIMClient.ResultCallback<ChatRoomInfo> roomInfoResultCallback = new RongIMClient.ResultCallback<ChatRoomInfo>() {
        @Override
        public void onSuccess(ChatRoomInfo chatRoomInfo) {
            if (chatRoomInfo != null) {
                List<ChatRoomMemberInfo> list = chatRoomInfo.getMemberInfo();
                if (list != null && list.size() > 0) {
                    onlineUserIds = "";
                    for (int i = 0; i < list.size(); i++) {
                        onlineUserIds += list.get(i).getUserId() + ",";
                    }
                }
                // The int addition happens before the string concatenation: a base of 0 and 12
                // total members shows "12".
                tv_visitor_count.setText(onlineBaseNumber + chatRoomInfo.getTotalMemberCount() + "");
            }

        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // A failure is only printed; the visitor count keeps its last value.
            System.out.println(errorCode);
        }
    };

    /**
     * Maps user ids to integer values, and the whole object is replaced whenever a "managersData"
     * entry arrives.
     */
    public JSONObject chatRoomManagersData = new JSONObject();

    public KvChatRoomAnnouncerRequest kvChatRoomAnnouncerRequest = new KvChatRoomAnnouncerRequest(this);

    public KvChatRoomSeatManage kvChatRoomSeatManage = new KvChatRoomSeatManage(this);

    public User announcerRequestUser = null;

    /**
     * Added to the member count shown in tv_visitor_count; this class leaves it at 0.
     */
    public int onlineBaseNumber = 0;

    /**
     * Null or empty values are dropped, and unknown keys fall through with no effect. key must not
     * be null because equals is called on it.
     */
    private void chatRoomKVUpdate(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (key.equals("baseInfo")) {
                kvChatRoomBaseInfo.setData(value);
            } else if (key.equals("managersData")) {
                // parseObject can return null, and initChatRoomManagersData checks for that.
                chatRoomManagersData = JSONObject.parseObject(value);
                initChatRoomManagersData();
            } else if (key.equals("seatData")) {
                kvChatRoomSeatManage.setData(value);
            } else if (key.equals("announcerRequestList")) {
                kvChatRoomAnnouncerRequest.setData(value);
            }
        }
    }

    /**
     * getIntValue returns 0 for a missing key, so this runs when the login user has no entry or an
     * entry of 0. Only the owner then writes 4 for itself and stores the whole map under
     * "roleData".
     */
    public void initChatRoomManagersData() {
        if (chatRoomManagersData != null && chatRoomManagersData.getIntValue(App.getLoginUser().getuId()) == 0) {
            if (kvChatRoomBaseInfo.isRoomOwner()) {
                chatRoomManagersData.put(App.getLoginUser().getuId(), 4);
                rongIMChatRoom.setChatRoomKV("roleData", chatRoomManagersData.toJSONString());
            }
        }
    }

    /**
     * Returns 3 for the owner or for the user on seat index 0, and 0 for everyone else. The login
     * id is on the left of equals, so a null seat id simply does not match.
     */
    public int getRole() {
        if (kvChatRoomBaseInfo.isRoomOwner()) {
            return 3;
        } else {
            if (App.getLoginUser().getuId().equals(kvChatRoomSeatManage.getSeatUserId(0))) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    private void initAgora() {
        agora = new Agora();
        agora.initForActivity(this, 2, cName);
        // Set after init; the only event it handles passes the speaker volumes to
        // seatViewContainer for its speaking display.
        agora.setiRtcEngineEventHandler(mRtcEventHandler);
    }

    /**
     * Reposts itself after each fetch, so the poll keeps running every 10 seconds until onDestroy
     * removes it. Each run can also set off the retry chain in getChatRoomAllKVResultCallback.
     */
    Runnable kvRunnable = new Runnable() {
        @Override
        public void run() {
            rongIMChatRoom.getChatRoomAllKV(getChatRoomAllKVResultCallback);
            handler.postDelayed(kvRunnable, 10000);
        }
    };

    /**
     * Removing kvRunnable stops the poll, and unregistering stops KV and message events. An
     * exception in any step is caught and skips the steps after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            handler.removeCallbacks(kvRunnable);

            EventBus.getDefault().unregister(this);
            partyBigGiftComponent.closeWebView(true);
            partyBigGiftComponent.closeWebViewByJs();
            partyBigGiftComponent.destroy();
        } catch (Exception e) {

        }
    }

    /**
     * When base info says the room is not live, it leaves both channels and shows the finish view
     * without drawing the bottom bar. Otherwise it draws the bottom bar right away, and for
     * non-owners it also checks the follow status in the background.
     */
    public void initKVAfterData() {
        if (!kvChatRoomBaseInfo.isKV()) {
            agora.leaveChannel();
            rongIMChatRoom.quitChatRoom(null);
            partyFinishViewComponent.showPartyFinish();
            return;
        }
        if (!kvChatRoomBaseInfo.isRoomOwner()) {
            AppServicesHolder.appServices.userApi.userIsFollow(this, App.getLoginUser().getuId(), kvChatRoomBaseInfo.getRoomOwnerUid(), new MyResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (object != null) {
                        if (object.getIntValue("isFollow") == 0) {
                            isFollowOwner = false;
                            // The follow button stays hidden when the login user's sex string ("1"
                            // or "0") matches the owner's numeric sex. For example, a login sex of
                            // "1" with an owner sex of 0 shows the button, and so does any login
                            // sex other than "1" or "0".
                            if (App.getLoginUser().getSex().equals("1")) {
                                if (kvChatRoomBaseInfo.getRoomOwnerSex() == 1) {
                                    return;
                                }
                            } else if (App.getLoginUser().getSex().equals("0")) {
                                if (kvChatRoomBaseInfo.getRoomOwnerSex() == 0) {
                                    return;
                                }
                            }
                            findViewById(R2.id.tv_follow_owner).setVisibility(View.VISIBLE);
                        } else {
                            isFollowOwner = true;
                        }
                    }
                }
            });
        }
        // Runs right after the follow request is sent, without waiting for its answer.
        onRenderBottomView();
    }

    /**
     * EventBus
     */

    @Subscriber
    public void onEventMainThread(Message message) {
        // Only chat-room messages whose content class has a registered view are handled. Whether
        // the list is at the bottom is checked before the message is added, because adding it can
        // make the list scrollable.
        if (message.getObjectName().startsWith("RC:Chatroom:") && RongIMChatRoom.getRegisterMessageView(message.getContent().getClass()) != null) {
            boolean b = !liveChatLayout.liveChatListView.canScrollVertically(1);
            onEventMainThreadMessageProcess.onEventMessageProcess(message);
            if (b) {
                liveChatLayout.liveChatListView.scrollToBottom();
            } else {
                // A user reading older messages is not moved; the unread count goes up by one
                // instead.
                liveChatLayout.updateUnreadCount(1);
            }
        }
    }

    @Subscriber(tag = "onChatRoomKVUpdate")
    public void onEventChatRoomKVUpdate(JSONObject jsonObject) {
        Log.e("biubiu", "123123123:" + jsonObject);
        // Each key in the event goes to chatRoomKVUpdate. An exception stops the remaining keys of
        // this event and is only printed.
        Iterator<String> iterator = jsonObject.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                Log.e("biubiu: " + key, value);
                chatRoomKVUpdate(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "onChatRoomKVRemove")
    public void onEventChatRoomKVRemove(JSONObject jsonObject) {
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses etComment's window token, so it closes the keyboard for the window that holds the
        // input.
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

    }

    public void showSoftKeyboard() {
        // Focus comes first so the IME targets etComment and the hasFocus check in onKeyBoardShow
        // passes when the keyboard opens.
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
    }

    public void showEtComment(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Appends to any text already typed: existing "ab" plus "cd" gives "abcd", and an
            // empty input gets "cd" alone.
            String str1 = !TextUtils.isEmpty(etComment.getText()) ? etComment.getText().toString() + str : str;
            etComment.setText(str1);
        }
        etComment.setVisibility(View.VISIBLE);
        showSoftKeyboard();
    }

    /**
     * 退出界面提示可完全退出
     */

    public void showExitDialog() {
        ArrayList<ItemMenuModel> itemMenuModels = new ArrayList<>();
        // The end or leave item is always first; the settings item is added only for roles 3 and
        // 4.
        itemMenuModels.add(new ItemMenuModel(R2.id.cancel, "\ue925", ResUtil.getString(R2.string.party_end_party)));
        if (getRole() == 3 || getRole() == 4) {
            itemMenuModels.add(new ItemMenuModel(R2.id.btnPartyRoomSetting, "\ue032", ResUtil.getString(R2.string.activity_chatroom_settings), true));
        }
        PartyCloseWindowAdapter partyCloseWindowAdapter = new PartyCloseWindowAdapter(itemMenuModels);
        ListPopupWindowExt mListPopupWindowExt = new ListPopupWindowExt(this);

        // Mirrors the padding for right-to-left layouts: the 30dp side goes to the left in RTL and
        // to the right otherwise, with 8dp above and below.
        if (RTLUtil.isRTL()) {
            mListPopupWindowExt.withPadding(Globals.services.viewUtils.dpToPx(30), Globals.services.viewUtils.dpToPx(8), 0, Globals.services.viewUtils.dpToPx(8));
        } else {
            mListPopupWindowExt.withPadding(0, Globals.services.viewUtils.dpToPx(8), Globals.services.viewUtils.dpToPx(30), Globals.services.viewUtils.dpToPx(8));
        }

        mListPopupWindowExt
                .withAdapter(partyCloseWindowAdapter)
                .withAnchorView(findViewById(R2.id.btnExit))
                .withHorizontalOffset(Globals.services.viewUtils.dpToPx(14))
                .withDropDownGravity(Gravity.END)
                .withBackgroundDrawable(getResources().getDrawable(R.drawable.chat_bg_live_more))
                .withVerticalOffset(Globals.services.viewUtils.dpToPx(14))
                .withOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Looks the clicked item up through the popup's adapter by position and
                        // then acts on its key.
                        ItemMenuModel item = (ItemMenuModel) mListPopupWindowExt.getAdapter().getItem(position);

                        if (item.getKey() == R.id.cancel) {
                            if (mListPopupWindowExt.isShowing()) {
                                mListPopupWindowExt.dismiss();
                            }
                            // For the owner, confirming sends a "closeChatroom" room message,
                            // leaves Agora and quits RongIM, then asks the server to destroy the
                            // room. Those first three calls are inside a catch, so the destroy
                            // request is still sent even if one of them throws, and the finish
                            // view appears only when the server reports success.
                            if (kvChatRoomBaseInfo.isRoomOwner()) {
                                Dialog commonDialog = CommonDialog.dialog(ActivityChatRoom.this, "", "退出后，房间将结束，确定退出？", "取消", null, "确定", new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    rongIMChatRoom.sendMessageChatroomText(UserInfoUtils.getUserInfoForLoginUser(), "{}", "closeChatroom", null);
                                                    agora.leaveChannel();
                                                    rongIMChatRoom.quitChatRoom(null);
                                                } catch (Exception e) {

                                                }
                                                AppServicesHolder.appServices.chatroomApi.destroyChatroom(ActivityChatRoom.this, chatroomId, new MyResponseCallback<JSONObject>() {
                                                    @Override
                                                    public void onSuccess(JSONObject object) {
                                                        partyFinishViewComponent.showPartyFinish();
                                                    }
                                                });
                                            }
                                        }, null
                                        , true);
                                commonDialog.show();
                            } else {
                                // Non-owners leave without a confirmation dialog; exitRoom goes
                                // through finish, which runs the leave steps.
                                if ((System.currentTimeMillis() - mCreateTimeMillis) > 1000 * 60 * 3 && !isFollowOwner) {
                                    exitRoom();
                                } else {
                                    exitRoom();
                                }
                            }

                        } else if (item.getKey() == R.id.chatroom_invite_user_seat1) {
                            if (mListPopupWindowExt.isShowing()) {
                                mListPopupWindowExt.dismiss();
                            }
                        } else if (item.getKey() == R.id.chatroom_invite_user_seat) {
                            if (mListPopupWindowExt.isShowing()) {
                                mListPopupWindowExt.dismiss();
                            }
                        } else if (item.getKey() == R.id.chatroom_invite_users) {
                            if (mListPopupWindowExt.isShowing()) {
                                mListPopupWindowExt.dismiss();
                            }
                        } else if (item.getKey() == R.id.btnPartyRoomSetting) {
                            // 设置
                            new PartySettingsComponent(ActivityChatRoom.this).showPartyRoomSettingPage();

                            mListPopupWindowExt.dismiss();
                        }
                    }
                })
                .withSelector(getResources().getDrawable(R.drawable.chat_bg_live_more_selector));

        mListPopupWindowExt.show();
    }

    public void exitRoom() {
        // Every exit in this class, including the non-owner menu choice, goes through the finish
        // override below.
        this.finish();
    }

    /**
     * Leaves the seat, withdraws the user's announcer request, leaves Agora and quits RongIM
     * before closing. Exceptions are caught so super.finish always runs, but a throw skips the
     * steps after it.
     */
    @Override
    public void finish() {
        try {
            kvChatRoomSeatManage.leaveSeat();
            kvChatRoomAnnouncerRequest.removeAnnouncerRequest(App.getLoginUser().getuId());
            agora.leaveChannel();
            rongIMChatRoom.quitChatRoom(null);
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this activity's own request code and only when result data is present.
        if (requestCode == ON_ACTIVITY_RESULT_CHANGE_PARTY_INFOACTIVITY && data != null) {
            String nameStr = data.getStringExtra("name");
            String contentStr = data.getStringExtra("content");
            // Both the name and the introduction must be non-empty. The local holder is updated
            // first, and the server then gets the settings, name and introduction read back from
            // that holder, with no result callback.
            if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(contentStr)) {
                kvChatRoomBaseInfo.changeRoomNameAndIntroduce(nameStr, contentStr);
                AppServicesHolder.appServices.chatroomApi.updateChatroom(this, chatroomId, kvChatRoomBaseInfo.getChatroomSetting(), kvChatRoomBaseInfo.getRoomName(), kvChatRoomBaseInfo.getRoomIntroduce(), null);
            }
        }
    }

    /**
     * 键盘改变回调
     */
    @Override
    public void onKeyBoardShow(int keyboardHeight) {
        // Acts only when the keyboard is for etComment, so keyboards opened for other fields leave
        // the bar unchanged.
        if (etComment.hasFocus()) {
            iftSendMessage.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the seat area's space in the layout while typing.
            clSeat.setVisibility(View.INVISIBLE);

            if (etComment != null) {
                etComment.setVisibility(View.VISIBLE);

                etComment.setSingleLine(false);
                etComment.setMaxLines(5);
                etComment.setTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_white_two));
                etComment.setHintTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_user_info_color_grey));
            }

            //底部栏向上移动 键盘距离
            lyBottomInput.setTranslationY(-keyboardHeight);
            //变换背景颜色为白色 代表键盘开启
            lyBottomInput.setBackgroundColor(ContextCompat.getColor(lyBottomInput.getContext(), R.color.module_chat_white));

            //底部背景栏可见
            mViewBottomInputBg.setVisibility(View.VISIBLE);

            groupGameGuide.setVisibility(View.GONE);

            // Called after etComment has been made visible, so every role button stays hidden
            // while typing.
            onRenderBottomView();

            setLastSelection();
        }
    }

    @Override
    public void onKeyBoardHide(int keyboardHeight) {
        // In emoji mode, the input stays open at the bottom with a white bar and the send button,
        // and the role buttons stay hidden because onRenderBottomView checks isEmojiMode.
        if (isEmojiMode) {
            ift_emoji.setVisibility(View.VISIBLE);
            iftSendMessage.setVisibility(View.VISIBLE);
            lyBottomInput.setTranslationY(0);
            lyBottomInput.setBackgroundColor(ContextCompat.getColor(lyBottomInput.getContext(), R.color.module_chat_white));
            onRenderBottomView();

            clSeat.setVisibility(View.GONE);

            if (etComment != null) {
                etComment.setVisibility(View.VISIBLE);

                etComment.setSingleLine(false);
                etComment.setMaxLines(5);
                etComment.setTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_white_two));
                etComment.setHintTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_user_info_color_grey));
            }

            mViewBottomInputBg.setVisibility(View.VISIBLE);
            return;
        }

        // Without emoji mode, the bar collapses: the seat area comes back, the input turns
        // single-line and invisible, and the send and emoji buttons are hidden.
        clSeat.setVisibility(View.VISIBLE);
        lyBottomInput.setTranslationY(0);
        //变换背景颜色为黑色 代表键盘关闭
        lyBottomInput.setBackgroundColor(ContextCompat.getColor(lyBottomInput.getContext(), R.color.module_chat_black));


        if (etComment != null) {
            etComment.setVisibility(View.INVISIBLE);
            etComment.setSingleLine(true);
            etComment.setTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_white));
            etComment.setHintTextColor(ContextCompat.getColor(etComment.getContext(), R.color.module_chat_grey));
        }

        ift_emoji.setVisibility(View.GONE);
        iftSendMessage.setVisibility(View.GONE);

        mViewBottomInputBg.setVisibility(View.GONE);

        // Called after etComment is made invisible, so the role buttons can show again.
        onRenderBottomView();
        setLastSelection();
    }

    /**
     * Hides every role button, then shows them by role only while the input is hidden and emoji
     * mode is off. Role 3 with youth mode on shows all of role 3's buttons except gift, and role 4
     * never shows gift or music. The seat button and waiting badge are refreshed every time.
     */
    public void onRenderBottomView() {
        rlSeatPanel.setVisibility(View.GONE);
        rlOptPanel.setVisibility(View.GONE);
        viewTemple.setVisibility(View.GONE);
        btnGift.setVisibility(View.GONE);
        btnGame.setVisibility(View.GONE);
        llOptContainer.setVisibility(View.GONE);
        btnMusic.setVisibility(View.GONE);

        if (etComment.getVisibility() != View.VISIBLE && !isEmojiMode) {
            switch ((getRole())) {
                case 0:
                    llOptContainer.setVisibility(View.VISIBLE);
                    btnGame.setVisibility(View.VISIBLE);
                    rlSeatPanel.setVisibility(View.VISIBLE);
                    if (!YouthModeSceneManager.getInstance().isOpenYouthMode()) {
                        btnGift.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    llOptContainer.setVisibility(View.VISIBLE);
                    btnGame.setVisibility(View.VISIBLE);
                    rlSeatPanel.setVisibility(View.VISIBLE);
                    rlOptPanel.setVisibility(View.VISIBLE);
                    if (!YouthModeSceneManager.getInstance().isOpenYouthMode()) {
                        btnGift.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    llOptContainer.setVisibility(View.VISIBLE);
                    btnGame.setVisibility(View.VISIBLE);
                    rlSeatPanel.setVisibility(View.VISIBLE);
                    rlOptPanel.setVisibility(View.VISIBLE);
                    viewTemple.setVisibility(View.VISIBLE);
                    btnMusic.setVisibility(View.VISIBLE);
                    if (!YouthModeSceneManager.getInstance().isOpenYouthMode()) {
                        btnGift.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    llOptContainer.setVisibility(View.VISIBLE);
                    rlSeatPanel.setVisibility(View.VISIBLE);
                    btnGame.setVisibility(View.VISIBLE);
                    rlOptPanel.setVisibility(View.VISIBLE);
                    viewTemple.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Seat state comes from the seat KV, waiting state from the announcer requests, and mic
        // state from Agora.
        setSeatButtonStatus(kvChatRoomSeatManage.isSeat(), kvChatRoomAnnouncerRequest.isWaiting(), agora.isMicOpen());
        // The waiting count is the number of entries in the announcer request JSON.
        onRenderWaitingNum(kvChatRoomAnnouncerRequest.jsonData.size());
    }

    public void onRenderWaitingNum(int size) {
        // A count of 0 hides the badge, but its text is still set to "0".
        if (size > 0) {
            btnWaitingNum.setVisibility(View.VISIBLE);
        } else {
            btnWaitingNum.setVisibility(View.GONE);
        }
        btnWaitingNum.setText(String.valueOf(size));
    }

    /**
     * 跳转到最后一个字符
     */
    private void setLastSelection() {
        if (etComment != null) {
            Editable editable = etComment.getText();
            // An empty input is left alone; otherwise the cursor moves after the last character.
            if (editable != null && editable.length() > 0) {
                etComment.setSelection(editable.length());
            }
        }
    }

    /**
     * 底部输入点击
     */
    public boolean mClickOpenMicBtn = false;
    /**
     * The mic state from the previous render, used to tell whether the mic has changed since then.
     */
    private boolean mLastOpenMic = false;

    /**
     * Draws one of three seat states: on a seat with the mic button, waiting with a spinning icon,
     * or idle with an invitation to go up.
     */
    private void setSeatButtonStatus(boolean isOnSeat, boolean isWaiting, boolean isOpenMic) {
        Log.d(TAG, String.format("PartyBottomInputComponent 底部输入状态 isOnSeat = %s ,isOpenMic = %s ,isWaiting = %s", isOnSeat, isOpenMic, isWaiting));

        if (isOnSeat) {
            btnMyRoomMicOperate.setVisibility(View.VISIBLE);
            vSeatDivider.setVisibility(View.VISIBLE);
            if (isOpenMic) {
                btnMyRoomMicOperate.setText(btnMyRoomMicOperate.getContext().getResources().getText(R.string.chat_mic_open));
            } else {
                btnMyRoomMicOperate.setText(btnMyRoomMicOperate.getContext().getResources().getText(R.string.chat_mic_close));
            }
            tvWaitTitle.setVisibility(View.GONE);
            tvSeatIcon.setText("\ue960");
            tvSeatIcon.clearAnimation();
            clSeat.setBackgroundResource(R.drawable.chat_bg_party_item_wait);
        } else {
            btnMyRoomMicOperate.setVisibility(View.GONE);
            vSeatDivider.setVisibility(View.GONE);
            if (isWaiting) {
                tvWaitTitle.setVisibility(View.VISIBLE);
                tvSeatIcon.setText("\ue932");
                tvWaitTitle.setText(ResUtil.getString(R2.string.party_seat_waiting_state_take_off));
                // Spins around the icon's centre once every 2 seconds with no easing, forever,
                // until the on-seat or idle branch clears it.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                tvSeatIcon.setAnimation(rotateAnimation);
                clSeat.setBackgroundResource(R.drawable.chat_bg_party_item_wait);
            } else {
                tvWaitTitle.setVisibility(View.VISIBLE);
                tvSeatIcon.setText("\ue962");
                tvSeatIcon.clearAnimation();
                tvWaitTitle.setText(ResUtil.getString(R2.string.party_seat_waiting_state_wait_up));
                clSeat.setBackgroundResource(R.drawable.chat_me_live_rank_item_bg_normal);
            }

        }

        // A toast appears only for a click-triggered render in which the mic state differs from
        // the last render. The flag is cleared on every render, so if the render after a click
        // comes before Agora's mic state changes, no toast is shown for that click.
        if (mClickOpenMicBtn && isOpenMic != mLastOpenMic) {
            if (isOpenMic) {
                Toast.makeText(this, "取消静音", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "静音", Toast.LENGTH_SHORT).show();
            }
        }
        mClickOpenMicBtn = false;
        mLastOpenMic = isOpenMic;
    }

    /**
     * 礼物弹窗（）
     */
    public void showGiftPopup(User user) {
        // The user passed in is drawn in the popup before it is shown.
        User me = user;
        mPartyGiftPopup.renderUser(me);
        mPartyGiftPopup.showPopup();
    }

    public void showGiftPopup() {
        // Draws the popup with a null user before showing it.
        User me = null;
        mPartyGiftPopup.renderUser(me);
        mPartyGiftPopup.showPopup();
    }

    /**
     * showUserInfo and leaveSeat read static fields of OperationDialogView for the target user and
     * seat.
     */
    OperationDialogView.OperateListener operateListener = new OperationDialogView.OperateListener() {
        @Override
        public void onSeatOperation(int i) {

        }

        @Override
        public void showGift() {

        }

        @Override
        public void showUserInfo() {
            partyUserInfoComponent.showUserInfoDialog(ActivityChatRoom.this, OperationDialogView.mUser, "", 1);
        }

        @Override
        public void onShowShare() {

        }

        @Override
        public void onShowBlock() {

        }

        @Override
        public void onShowUnBlock() {

        }

        @Override
        public void showAccusation() {

        }

        @Override
        public void setManager() {

        }

        @Override
        public void removeManager() {

        }

        @Override
        public void setHostess() {

        }

        @Override
        public void removeHostess() {

        }

        @Override
        public void lockSeat() {

        }

        @Override
        public void unLockSeat() {

        }

        @Override
        public void openMicrophone() {

        }

        @Override
        public void closeMicrophone() {

        }

        @Override
        public void leaveSeat() {
            kvChatRoomSeatManage.leaveSeat(OperationDialogView.mPartySeat);
        }
    };

    IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            seatViewContainer.setSpeak(speakers);
        }
    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The three KV holders are saved as JSON strings; chatRoomManagersData is not saved.
        outState.putString("kvChatRoomBaseInfo", kvChatRoomBaseInfo.jsonData.toJSONString());
        outState.putString("kvChatRoomSeatManage", kvChatRoomSeatManage.jsonData.toJSONString());
        outState.putString("kvChatRoomAnnouncerRequest", kvChatRoomAnnouncerRequest.jsonData.toJSONString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Only non-empty strings are restored. The holders were created at construction, so they
        // get the saved data back before the next poll replaces it.
        if (savedInstanceState != null) {
            String kvChatRoomBaseInfoJsonData = savedInstanceState.getString("kvChatRoomBaseInfo");
            String kvChatRoomSeatManageJsonData = savedInstanceState.getString("kvChatRoomSeatManage");
            String kvChatRoomAnnouncerRequestJsonData = savedInstanceState.getString("kvChatRoomAnnouncerRequest");
            if (!TextUtils.isEmpty(kvChatRoomBaseInfoJsonData)) {
                kvChatRoomBaseInfo.setData(kvChatRoomBaseInfoJsonData);
            }
            if (!TextUtils.isEmpty(kvChatRoomSeatManageJsonData)) {
                kvChatRoomSeatManage.setData(kvChatRoomSeatManageJsonData);
            }
            if (!TextUtils.isEmpty(kvChatRoomAnnouncerRequestJsonData)) {
                kvChatRoomAnnouncerRequest.setData(kvChatRoomAnnouncerRequestJsonData);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    public boolean isEditorFrameVisible() {
        // Counts the face tool frame as open only while its layout height is above zero.
        return mAddFaceToolView.getLayoutParams().height > 0;
    }

    /**
     * Request code checked in onActivityResult for the room name and introduction result.
     */
    public static final int ON_ACTIVITY_RESULT_CHANGE_PARTY_INFOACTIVITY = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the activity directly: it dismisses an open gift popup, or otherwise
        // opens the exit menu, and returns true to consume the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //按下的如果是BACK
            if (mPartyGiftPopup.isShowing()) {
                mPartyGiftPopup.dismissPopup(null);
            } else {
                showExitDialog();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void btnMusic() {
        // Only the owner can open the background music list; everyone else gets a no-permission
        // toast.
        if (kvChatRoomBaseInfo.isRoomOwner()) {
            bgMusicDialogView.showBgMusicListPanel();
        } else {
            Toast.makeText(this, ResUtil.getString(R.string.party_no_permissions), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 限制输入框最大字数
     */
    class MaxTextLengthFilter implements InputFilter {
        /**
         * Largest number of chars the input may hold; initListener sets it to 200.
         */
        private int mMaxLength;

        public MaxTextLengthFilter(int maxLength) {
            this.mMaxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. With a limit of 200, 195
            // existing chars, nothing replaced and 10 typed, keep is 5, so the first 5 are kept
            // and the toast appears.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int inputLength = end - start;
            if (keep < inputLength) {
                Toast.makeText(ActivityChatRoom.this, "最多只能输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
            }
            // No room left means the input is rejected by returning an empty string.
            if (keep <= 0) {
                return "";
            }
            if (keep >= inputLength) {
                // Returning null accepts the input unchanged.
                return null;
            }
            return source.subSequence(start, keep + start);
        }
    }
}
