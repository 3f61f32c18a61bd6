/*
 * Runs the chat screen for one Rong IM conversation: it reads the conversation and call prices
 * from the launch Intent, builds the header, input panel, emoji pager and message list, and loads
 * message history page by page. onCreate creates the helper objects (PresenterArrangement,
 * VipGiftCallback, MessageHandler, ClickImpl, ChatEventHandler), hands each of them this activity,
 * sets requestHelper and asks for permissions. initChatData then runs initExtras, initView and
 * initWidget in that order, because the later two read the conversation and partner id that
 * initExtras sets. EventBus events and both Handlers forward their work to those helpers. Some
 * click and layout callbacks go through AspectClickGapHandler as closures carrying join points
 * made in the static initializer.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.models.ChargeEvent;
import com.torletor.tc2.models.FeiyongBean;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.UnitPrice;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;
import com.torletor.tc2.ui.adapter.FragmentTabAdapter;
import com.torletor.tc2.ui.adapter.chatsend.ChatAcceptViewHolder;
import com.torletor.tc2.ui.fragment.EmojiFragment;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.KeyboardVisibilityWatcher;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.voice.EmojiClickListener;
import com.torletor.tc2.utils.voice.VoicePlayer;
import com.torletor.tc2.views.AskGiftDialog;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CustomEmojiWindow;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.chatview.EmotionInputDetector;
import com.torletor.tc2.views.chatview.NoScrollViewPager;
import com.torletor.tc2.views.popup.EmojiPopupHelper;

import org.aspectj.runtime.reflect.Factory;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatActivity extends BaseActivity implements EmotionInputDetector.PanelListener, ChatAcceptViewHolder.GiftActionListener {
    /**
     * Created again, and set on messageList, every time applyUnitPrices runs.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The other participant, set in initChatData; the keyboard and touch listeners compare it with
     * "10000" to decide whether to post typing messages.
     */
    public String targetUserId;
    /**
     * Set by initExtras. If the sender is the current user this is the target id, otherwise the
     * sender id; it is passed to inputDetector.setTargetId.
     */
    public String partnerId;
    public boolean isVipUser = false;
    /**
     * Taken from the extras and sent back under "position" with result code 1002 when back is
     * pressed.
     */
    public int position;
    /**
     * 1 for a SYSTEM conversation and 0 for any other; ChatToolBarUtils receives it in initWidget.
     */
    public int systemConversationFlag;
    public AnimationDrawable loadingAnimation = null;
    public HotokRefreshLayout refreshLayout;
    public Conversation conversation;
    public CoinsChargeDialog coinsChargeDialog;
    public CheckBox optionCheckBox;
    boolean keyboardVisible;
    private TextView systemTitleText;
    public RecyclerView messageList;
    public PresenterArrangement presenter;
    public EmotionInputDetector inputDetector;
    public ChatToolBarUtils toolBarUtils;
    public FrameLayout emojiContainer;
    NoScrollViewPager viewPager;
    RelativeLayout contentLayout;
    /**
     * Last value given to onPanelToggled; while it is true, onKeyboardHidden does not schedule a
     * typing message.
     */
    private boolean emojiWindowShown;
    private LinearLayout systemBar;
    LinearLayout systemInputBar;
    EmojiconEditText inputEditText;
    TextView sendText;
    ImageView hiddenIcon;
    ImageView inputIcon;
    ImageView videoIcon;
    private ImageView systemIcon;
    private LinearLayout audioCallBar;
    private LinearLayout videoCallBar;
    private LinearLayout voiceBar;
    private LinearLayout emojiBar;
    private LinearLayout idContainer;
    private ShapedImageView avatarView;
    private ImageView moreButton;
    private ImageView moreIconTwo;
    public TextView titleText;
    private TextView idText;
    private ImageView moreIcon;
    private TextView serviceMessageText;
    public PopupWindow emojiPopupWindow;
    private EmojiFragment chatFragment;
    private FragmentTabAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private TextView videoCallText;
    private TextView giftText;
    private ImageView callIcon;
    public View slideOutViewOne;
    public View slideOutViewTwo;
    public View slideOutViewThree;
    public View slideOutViewFour;
    public ImageView closeIcon;
    private PermissionRequester requestHelper;
    public int voicePrice;
    public int videoPrice;
    /**
     * Shared with ChatMessageAdapter. loadMessages uses its first element, or its second when the
     * first has sender "-100", as the paging anchor.
     */
    public List<io.rong.imlib.model.Message> messages = new ArrayList<>();/*消息集合*/
    public ChatMessageAdapter chatAdapter;
    public boolean inputEnabled;
    int pendingCount = 0;
    int loadedCount = 0;
    public int lastScrollPosition;
    private LinearLayout inputBar;
    private ImageView toggleKeyboardIcon;
    private ImageView voiceButton;
    private ImageView emojiButton;
    private ImageView pictureButton;
    private ImageView videoButton;
    private ImageView giftButton;
    MessageHandler messageDispatcher;
    ClickImpl clickListener;
    VipGiftCallback chatController;
    ChatEventHandler eventHandler;
    public int selectedCount = 0;
    public int clickCount = 0;
    /**
     * Replaced by a new Random in onCreate; initView uses it only to pick the delay of the first
     * typing update.
     */
    private Random random = new Random();
    public int lastCheckedPosition = -1;
    private EmojiClickListener inputBinder;


    /**
     * initView posts one empty message 0 after 1 to 5 seconds, and every message posted here goes
     * to messageDispatcher.updateTypingStatus. onDestroy clears both handlers so no pending
     * message reaches the helpers after the screen is gone.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            messageDispatcher.updateTypingStatus(msg);
        }
    };
    /**
     * Every message on this handler goes to handleInputMessage: 15 replays the typing indicator, 8
     * opens the recharge dialog.
     */
    public Handler keyboardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            messageDispatcher.handleInputMessage(msg);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // The helpers are built before any view lookup because the click listeners, adapter and
        // callbacks wired later in initView, initWidget and initChatData use them.
        presenter = new PresenterArrangement(ChatActivity.this);
        chatController = new VipGiftCallback(ChatActivity.this);
        new ChatScrollListener(ChatActivity.this);
        messageDispatcher = new MessageHandler(ChatActivity.this);
        clickListener = new ClickImpl(ChatActivity.this);
        eventHandler = new ChatEventHandler(ChatActivity.this);
        LinearLayout bottomViews = (LinearLayout) findViewById(R.id.bottom_views);
        serviceMessageText = (TextView) findViewById(R.id.service_message);
        serviceMessageText.setText("" + WebUrlModel.serviceMessage);
        // onDestroy sets this back to true.
        setShouldHideSoft(false);
        // Status bar colour with dark icons, plus a white navigation bar. None of it applies until
        // init() is called.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.status_bar_color);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.navigationBarColor(R.color.white);
        mImmersionBar.init();
        random = new Random();
        // Registering makes the @Subscriber overloads below receive EventBus events; onDestroy
        // unregisters.
        if (isContinueRegisterEventBus()) {
            // 注册 订阅方
            EventBus.getDefault().register(this);
        }
        // A chain of requests: CAMERA is asked for only if the RECORD_AUDIO call returns true, and
        // storage only if both do. onRequestPermissionsResult continues the same chain when the
        // user answers a dialog.
        if (presenter.requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, 22)
                && presenter.requestPermissionIfNeeded(Manifest.permission.CAMERA, 23)) {
            presenter.requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 23);
        }
        // Its granted callback does nothing; initChatData uses it to request code 110, so it has
        // to exist before that method runs.
        requestHelper = new PermissionRequester(ChatActivity.this) {
            @Override
            public void onPermissionGranted() {
            }
        };
        presenter.loadChatCount();
    }


    //读取启动参数
    private void initExtras() {
        // The "extra" Bundle must be present and must carry a "conversation"; otherwise the reads
        // below fail with a NullPointerException. The two prices start from these values, and
        // applyUnitPrices may replace them.
        Bundle extra = getIntent().getBundleExtra("extra");   //获取Intent中传递的Bundle对象
        voicePrice = extra.getInt("voicePrice");   //从Bundle对象中获取所需的数据
        videoPrice = extra.getInt("videoPrice");   //从Bundle对象中获取所需的数据
        conversation = extra.getParcelable("conversation");   //从Bundle对象中获取所需的数据
        position = extra.getInt("position");
        // Example: the current user is A, the sender is A and the target is B, so partnerId is B.
        // If the sender is B, partnerId is also B.
        partnerId = conversation.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId()) ? conversation.getTargetId() : conversation.getSenderUserId();
        systemConversationFlag = conversation.getConversationType() == Conversation.ConversationType.SYSTEM ? 1 : 0;

    }

    //隐藏表情bar
    static final void hideEmotionLayout(ChatActivity activity, View view, JoinPoint joinPoint) {
        activity.inputDetector.hidePanel();

    }

    //记录键盘高度
    static final void logKeyboardHeight(ChatActivity activity, View decorView, JoinPoint joinPoint) {
        // Compares the visible window frame with the full decor height. The gap left after
        // removing the status bar is treated as the soft keyboard.
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.bottom - rect.top;
        int height = decorView.getHeight();
        double displayHight = (double) displayHeight / height;

        int flag = 0;
        if (displayHight < 0.8) {
            flag = -1;
        } else if (displayHight == 0.8) {
            flag = 0;
        } else {
            flag = 1;
        }
        int statuHeight = 0;
        // Reads the status bar height through the internal dimen class by reflection. On any
        // exception statuHeight stays 0, so the status bar is then counted in the keyboard height.
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statuHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: decor height 2000, visible frame 1100 and status bar 60 give 840, which is
        // stored. With the keyboard hidden the frame is 1940, giving 0, which is not stored. The
        // 200 threshold filters out small gaps like that.
        int keyHight = height - displayHeight - statuHeight;
        if (keyHight > 200) {
            App.setKeyHeight("" + keyHight);
        }
    }

    //滚动至最后一条显示
    static final void scrollToLatest(ChatActivity activity, View view, JoinPoint joinPoint) {
        // Targets the last adapter index; with an empty adapter the index passed is -1.
        activity.presenter.scrollToMessage(activity.chatAdapter.getItemCount() - 1);

    }

    //显示表情界面
    static final void showEmojiPopup(ChatActivity activity, View view, JoinPoint joinPoint) {
        // The panel and soft keyboard are closed before the popup opens so they do not cover it.
        // The popup is kept in a field so the back key and onDestroy can dismiss it.
        activity.inputDetector.hidePanelAndShowInput(false);
        activity.inputDetector.hideSoftInput();
        activity.emojiPopupWindow = EmojiPopupHelper.show(activity, activity.emojiContainer, new ReportJumpCallback(activity));
    }

    private void initView() {
        /**********************************聊天初始化**************************************/
        moreButton = (ImageView) findViewById(R.id.more_btn);
        audioCallBar = (LinearLayout) findViewById(R.id.icon_voice_rl);
        videoCallBar = (LinearLayout) findViewById(R.id.icon_picture_rl);
        idContainer = (LinearLayout) findViewById(R.id.id_rl);
        optionCheckBox = findViewById(R.id.title_cb);
        refreshLayout = (HotokRefreshLayout) findViewById(R.id.refresh_fl);
        // This id comes from butterknife.R, not the app's R.
        systemTitleText = findViewById(butterknife.R.id.title);
        avatarView = (ShapedImageView) findViewById(R.id.avatar_siv);
        idText = (TextView) findViewById(R.id.id_tv);
        titleText = (TextView) findViewById(R.id.title_tv);
        /**********************************聊天初始化**************************************/

        /**********************************键盘布置**************************************/
        toggleKeyboardIcon = (ImageView) findViewById(R.id.isShow);
        inputBar = (LinearLayout) findViewById(R.id.input_bar);
        voiceButton = (ImageView) findViewById(R.id.func_icon_voice);
        emojiButton = (ImageView) findViewById(R.id.func_icon_emoji);
        pictureButton = (ImageView) findViewById(R.id.func_icon_picture);
        videoButton = (ImageView) findViewById(R.id.func_icon_video);
        giftButton = (ImageView) findViewById(R.id.func_icon_gift);
        callIcon = (ImageView) findViewById(R.id.mohuicon);
        moreIconTwo = (ImageView) findViewById(R.id.more_icon_two);
        emojiContainer = (FrameLayout) findViewById(R.id.bottom_out_tcie);
        systemBar = (LinearLayout) findViewById(R.id.system_input_bar);
        voiceBar = (LinearLayout) findViewById(R.id.input_bar_out);
        emojiBar = (LinearLayout) findViewById(R.id.tcie_out_bar);
        videoCallText = (TextView) findViewById(R.id.send_video);
        giftText = (TextView) findViewById(R.id.tv_gift);
        messageList = (RecyclerView) findViewById(R.id.message_list);
        inputIcon = (ImageView) findViewById(R.id.send_audio);
        inputEditText = (EmojiconEditText) findViewById(R.id.edit_text);
        sendText = (TextView) findViewById(R.id.btn_send);
        videoIcon = (ImageView) findViewById(R.id.video_btn);
        hiddenIcon = (ImageView) findViewById(R.id.send_delete);
        systemInputBar = (LinearLayout) findViewById(R.id.ll_button_send);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_contains);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        systemIcon = (ImageView) findViewById(R.id.system_isshow);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        slideOutViewOne = findViewById(R.id.slide_out_view);
        slideOutViewTwo = findViewById(R.id.slide_out_view_two);
        slideOutViewThree = findViewById(R.id.slide_out_view_three);
        slideOutViewFour = findViewById(R.id.slide_out_view_four);
        // Most controls share the one ClickImpl instance, which tells them apart by view.
        // toggleKeyboardIcon and moreIcon are wired separately below.
        moreButton.setOnClickListener(clickListener);
        audioCallBar.setOnClickListener(clickListener);
        videoCallBar.setOnClickListener(clickListener);
        idContainer.setOnClickListener(clickListener);
        optionCheckBox.setOnClickListener(clickListener);

        // The scroll to the newest message runs only through AspectClickGapHandler.handleClick,
        // which gets a ScrollToLatestClosure built from {this, view, joinPoint}.
        toggleKeyboardIcon.setOnClickListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(toggleIconClickJoinPoint, this, this, view);
            AspectClickGapHandler clickHandler = AspectClickGapHandler.getInstance();
            Object[] args = {this, view, joinPoint};
            clickHandler.handleClick(new ScrollToLatestClosure(args).linkClosureAndJoinPoint(69648));
        });
        voiceButton.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        pictureButton.setOnClickListener(clickListener);
        videoButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        callIcon.setOnClickListener(clickListener);
        moreIconTwo.setOnClickListener(clickListener);
        // Same pattern as the toggle icon, but the closure is a HandleViewClickClosure and the
        // join point is moreIconClickJoinPoint.
        moreIcon.setOnClickListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(moreIconClickJoinPoint, this, this, view);
            AspectClickGapHandler clickHandler = AspectClickGapHandler.getInstance();
            Object[] args = {this, view, joinPoint};
            clickHandler.handleClick(new HandleViewClickClosure(args).linkClosureAndJoinPoint(69648));
        });
        systemIcon.setOnClickListener(clickListener);
        slideOutViewOne.setOnClickListener(clickListener);
        slideOutViewTwo.setOnClickListener(clickListener);
        slideOutViewThree.setOnClickListener(clickListener);
        slideOutViewFour.setOnClickListener(clickListener);
        /**********************************键盘布置**************************************/

        messageList.addOnScrollListener(new ChatScrollListener(ChatActivity.this));
        if (conversation != null && conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
            moreIcon.setVisibility(View.GONE);
        } else moreIcon.setVisibility(View.VISIBLE);

        /*为了不让控件一上来就显示在屏幕上，需要先瞬移到屏幕外再现显示隐藏*/
        YoYo.with(Techniques.SlideOutRight)
                .duration(0)
                .playOn(slideOutViewOne);
        YoYo.with(Techniques.SlideOutRight)
                .duration(0)
                .playOn(slideOutViewThree);


        // A system conversation swaps the audio and video controls for the system send bar and
        // system icon.
        if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
            inputIcon.setVisibility(View.GONE);
            systemInputBar.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
            systemIcon.setVisibility(View.VISIBLE);
            systemIcon.setOnClickListener(clickListener);
        }
        hiddenIcon.setVisibility(View.GONE);
        //初始化下拉刷新方法
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                // pulling down is the only gesture enabled: it loads the older messages
                loadMore();
            }

            @Override
            public void loadMore() {
                //下拉刷新操作
                loadMessages(false);
            }

            @Override
            public void onErrorViewClick() {
            }

            @Override
            public void onEmptyViewClick() {

            }
        });
        // Titles longer than 16 characters keep their first 14 plus "...". A 20-character title
        // becomes 17 characters; a title of exactly 16 is shown whole.
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationTitle())) {
            String shortString = conversation.getConversationTitle();
            if (shortString.length() > 16) {
                String shortTitle = shortString.substring(0, 14) + "...";
                titleText.setText(shortTitle);
            } else titleText.setText(shortString);
        } else
            titleText.setText(getString(R.string.default_conversation_title));
        // Only the gift label depends on the login user's sex value; both branches set the same
        // video label.
        if (App.getLoginUser().getSex().equals("1")) {
            videoCallText.setText("与TA视频");
            giftText.setText("送礼物");
        } else {
            videoCallText.setText("与TA视频");
            giftText.setText("要礼物");
        }
        // nextInt(5) gives 0 to 4, so the first typing update is posted after 1000 to 5000 ms.
        int delayTime = random.nextInt(5) + 1;
        messageHandler.sendEmptyMessageDelayed(0, delayTime * 1000);
    }


    //添加键盘数据
    private void initWidget() {
        // EmojiClickListener inserts into inputEditText the emojis chosen in EmojiFragment; the
        // link is made by setClickListener below.
        inputBinder = new EmojiClickListener(mContext);
        //绑定输入框
        inputBinder.attachEditText(inputEditText);
        // The pager holds a single EmojiFragment and starts on page 0.
        fragments = new ArrayList<Fragment>();
        chatFragment = new EmojiFragment();
        fragments.add(chatFragment);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The toolbar is attached to emojiContainer and reports its clicks to chatController, the
        // same VipGiftCallback that later gets GiftsWindow sends and input limits.
        toolBarUtils = new ChatToolBarUtils(mContext, systemConversationFlag);
        toolBarUtils.setConversation(conversation);
        toolBarUtils.attachLayout(emojiContainer);
        //设置点击监听
        toolBarUtils.setChatListener(chatController);
        // 绑定数据
        chatFragment.setClickListener(inputBinder);
        // Built in a local variable and stored in the field only after its views are bound and the
        // recorder is set up. onResume and onKeyDown check the field for null, so they skip it
        // until then.
        EmotionInputDetector inputDetector = EmotionInputDetector.newInstance(ChatActivity.this);
        inputDetector.bindEmotionPanel(contentLayout);
        inputDetector.bindViewPager(viewPager);
        inputDetector.bindRootView(refreshLayout);
        inputDetector.bindEditText(inputEditText);
        inputDetector.bindEmotionButton(voiceButton);
        inputDetector.bindMoreButton(hiddenIcon);
        inputDetector.bindSendButton(systemInputBar);
        inputDetector.bindPanelToggle(inputIcon);
        inputDetector.bindVoiceButton(sendText);
        inputDetector.initVoiceRecorder();
        this.inputDetector = inputDetector;
        inputDetector.setTargetId(partnerId);
        inputDetector.setLimitListener(chatController);
        // Here the current user is compared with the target, not the sender. Example: current A,
        // target A, sender B gives B.
        String targetUserID = RongIMClient.getInstance().getCurrentUserId().equals(conversation.getTargetId()) ? conversation.getSenderUserId() : conversation.getTargetId();
        // For partner "10000" the detector is put in system-user mode and only the system bar is
        // shown; any other partner gets the normal inputBar.
        if (targetUserID.equals("10000")) {
            inputDetector.setSystemUser(1);
            voiceBar.setVisibility(View.GONE);
            emojiBar.setVisibility(View.GONE);
            systemBar.setVisibility(View.VISIBLE);
        } else {
            inputDetector.setSystemUser(0);
            inputBar.setVisibility(View.VISIBLE);
        }
        // Registers this activity so the detector calls onPanelToggled and onPanelShown.
        inputDetector.setPanelListener(this);
    }

    @Override
    public void onPanelToggled(boolean panelShownState) {
        // Whatever state arrives, the custom emoji window is shown for targetUserId in send state
        // 1. Its close callback opens an OpenVipDialog, and onGiftSend does nothing.
        emojiWindowShown = panelShownState;

        CustomEmojiWindow.setSendState(1);
        CustomEmojiWindow.show2(ChatActivity.this, emojiContainer, targetUserId);
        CustomEmojiWindow.setVipListener(new GiftListener() {
            @Override
            public void onClose() {
                OpenVipDialog openVipDialog = new OpenVipDialog(mContext, "", "2", null);
                openVipDialog.show();
            }

            @Override
            public void onGiftSend(int position, Gift gift) {

            }
        });
    }

    @Override
    public void onPanelShown() {
    }


    //加载显示历史信息方法
    public void initChatData() {
        // initExtras must come first, because initView and initWidget read conversation, partnerId
        // and systemConversationFlag, which it sets.
        initExtras();

        initView();
        initWidget();
        // requestHelper was created in onCreate, so this method must run after onCreate.
        requestHelper.requestPermission(110);
        toolBarUtils.setVoicePrice(voicePrice);
        toolBarUtils.setVideoPrice(videoPrice);
        GiftsWindow.setSendListener(chatController);
        new ImageBannerDialog(ChatActivity.this, "8");
        // The watcher callbacks can fire before targetUserId is assigned further down, because it
        // is set only after the listener is attached.
        KeyboardVisibilityWatcher.attach(ChatActivity.this).setKeyboardVisibilityListener(new KeyboardVisibilityWatcher.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
                keyboardVisible = true;
                targetUserId.equals("10000");
                // chatAdapter can still be null here on the path that waits for unit prices.
                if (chatAdapter != null) {
                    presenter.scrollToMessage(chatAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onKeyboardHidden() {
                keyboardVisible = false;
                // While the emoji window is open, hiding the keyboard does not reschedule the
                // typing message.
                if (emojiWindowShown) {
                    return;
                }
                String partnerId = targetUserId;
                if (partnerId.equals("10000")) {
                } else {
                    // Removing before posting keeps at most one delayed message 15 pending, so
                    // repeated hides restart the one-second wait.
                    keyboardHandler.removeMessages(15);
                    keyboardHandler.sendEmptyMessageDelayed(15, 1000);
                }
            }
        });
        // Same rule as partnerId: if the current user sent the conversation, the partner is the
        // target.
        targetUserId = RongIMClient.getInstance().getCurrentUserId().equals(conversation.getSenderUserId()) ? conversation.getTargetId() : conversation.getSenderUserId();
        // For sex "1" the adapter is not created here; only the price request to PriceLoadCallback
        // starts. Otherwise the adapter is built and the prices from the extras are kept.
        if (App.getLoginUser().getSex().equals("1")) {
            RongIMTools.fetchUnitPrices(targetUserId, App.getLoginUser().getuId(), new PriceLoadCallback(ChatActivity.this));

        } else {
            chatAdapter = new ChatMessageAdapter(mContext, conversation, messages, ChatActivity.this, emojiContainer, inputDetector);/*初始化聊天适配器*/
            // null skips the price loop, so only the list setup runs. The loadMessages(true) that
            // follows starts from anchor -1 when the list is empty.
            applyUnitPrices(null);
            loadMessages(true);
        }
        dissLoad();
        // Partner "10000" shows the plain system title; every other partner shows the ID row and a
        // thumbnail avatar.
        if (targetUserId.equals("10000")) {
            systemTitleText.setVisibility(View.VISIBLE);
            idContainer.setVisibility(View.GONE);
            systemTitleText.setText(conversation.getConversationTitle());
        } else {
            systemTitleText.setVisibility(View.GONE);
            idContainer.setVisibility(View.VISIBLE);
            idText.setText("ID: " + targetUserId);
            GlideImageHelper.loadThumb100Placeholder(mContext, conversation.getPortraitUrl(), avatarView);
        }
        final View decorView = getWindow().getDecorView();
        // Runs on every global layout pass, so the keyboard height is measured again after each
        // layout change and is stored only when it exceeds 200 pixels.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            JoinPoint joinPoint = Factory.makeJP(globalLayoutJoinPoint, this, this, decorView);
            AspectClickGapHandler clickHandler = AspectClickGapHandler.getInstance();
            Object[] args = {this, decorView, joinPoint};
            clickHandler.handleClick(new LogKeyboardHeightClosure(args).linkClosureAndJoinPoint(69648));
        });
    }

    /**
     * @param unitPrices 单价列表信息
     * @description 单价信息刷新
     */
    void applyUnitPrices(List<UnitPrice.DataBean> unitPrices) {
        // chatAdapter must already be set, since it is used without a null check.
        chatAdapter.setHasStableIds(true);
        if (unitPrices != null) {
            // Type 1 sets the voice price and the adapter's size offset; any other type sets the
            // video price and height offset. Later entries overwrite earlier ones: [type 1 at 30,
            // type 2 at 60] gives voice 30 and video 60.
            for (int pricePosition = 0; pricePosition < unitPrices.size(); pricePosition++) {
                UnitPrice.DataBean itemBean = unitPrices.get(pricePosition);
                if (itemBean.getType() == 1) {
                    voicePrice = itemBean.getUnitPrice();
                    chatAdapter.setSizeOffset(itemBean.getUnitPrice());

                } else {

                    videoPrice = itemBean.getUnitPrice();
                    chatAdapter.setHeightOffset(itemBean.getUnitPrice());
                }
            }
        }
        layoutManager = new LinearLayoutManager(ChatActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(chatAdapter);
        // Each touch closes the panel. For a partner other than "10000" it also replaces any
        // pending message 15 with an immediate one. Returning false lets the RecyclerView still
        // scroll.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputDetector.hidePanel();
                String partnerId = targetUserId;
                if (partnerId.equals("10000")) {
                }else {
                    keyboardHandler.removeMessages(15);
                    keyboardHandler.sendEmptyMessage(15);
                }
                return false;
            }
        });
        // The click passes through AspectClickGapHandler with a HideEmotionLayoutClosure, so
        // hideEmotionLayout runs only through that handler.
        messageList.setOnClickListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(adapterClickJoinPoint, this, this, view);
            AspectClickGapHandler clickHandler = AspectClickGapHandler.getInstance();
            Object[] args = {this, view, joinPoint};
            clickHandler.handleClick(new HideEmotionLayoutClosure(args).linkClosureAndJoinPoint(69648));
        });
        chatAdapter.setListener(clickListener.itemListener);
        // Only the exact value "1" checks the box, and the adapter then reads its enable flag from
        // the checkbox state.
        if (App.getTranslation() != null && App.getTranslation().equals("1")) {
            optionCheckBox.setChecked(true);
        } else {
            optionCheckBox.setChecked(false);
        }
        chatAdapter.setEnableFlag(optionCheckBox.isChecked());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's setup in reverse: EventBus, the soft-input flag, the emoji popup,
        // voice playback and the gift window.
        EventBus.getDefault().unregister(this);
        setShouldHideSoft(true);
        if (emojiPopupWindow != null) emojiPopupWindow.dismiss();
        VoicePlayer.release();
        GiftsWindow.closeWindow();
        // Clears the send listener that initChatData set to chatController.
        GiftsWindow.setSendListener(null);
        // Pending 0, 8 and 15 messages are dropped so they cannot reach the helpers after
        // destruction.
        keyboardHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The EventBus picks an overload by the event's type, so a String, FeiyongBean, ChargeEvent or
     * Rong Message each reaches only its own method. All of them forward to ChatEventHandler.
     */
    @Subscriber
    public void onEventMainThread(String filepath) {
        eventHandler.onDownloadFinished(filepath);
    }


    @Subscriber
    public void onEventMainThread(FeiyongBean bean) {
        eventHandler.onFeeInfo(bean);
    }

    /**
     * Not annotated here because it overrides a BaseActivity method; MsgEvent objects also go to
     * ChatEventHandler.
     */
    @Override
    public void onEventMainThreadSub(MsgEvent event) {
        eventHandler.onMsgEvent(event);
    }

    @Subscriber
    public void onEventMainThread(ChargeEvent event) {
        eventHandler.onChargeEvent(event);
    }

    @Subscriber
    public void onEventMainThread(io.rong.imlib.model.Message message) {
        eventHandler.onMessageReceived(message);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            // Answer to the RECORD_AUDIO request: if it is granted, the chain moves on to CAMERA.
            case 22: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.requestPermissionIfNeeded(Manifest.permission.CAMERA, 23);
                }
            }
            break;
            // Code 23 is shared by the CAMERA and storage requests. Checking permissions[0] for
            // CAMERA means only a camera grant leads to the storage request, so a storage answer
            // ends the chain.
            case 23: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                    if (grantResult == PackageManager.PERMISSION_GRANTED
                            && Manifest.permission.CAMERA.equals(permissions[0])) {
                        presenter.requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 23);
                    }
                }
            }
            break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The field is null until initWidget has run.
        EmotionInputDetector inputDetector = this.inputDetector;
        if (inputDetector != null) {
            this.inputDetector.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            // An open emoji popup takes the back press alone and is only dismissed.
            if (emojiPopupWindow != null && emojiPopupWindow.isShowing()) {
                emojiPopupWindow.dismiss();
                return true;
            }
            if (inputDetector != null) this.inputDetector.hidePanel();
            // When the detector does not handle back, the result is set and the screen closes.
            // Otherwise, including when inputDetector is null, only result 1002 and the position
            // are set.
            if (inputDetector != null && !inputDetector.handleBackPressed()) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(1002, intent);
                super.onBackPressed();
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(1002, intent);
            }

        }
        // Reached for every key that does not close the popup, including back after the branch
        // above.
        return super.onKeyDown(i, keyEvent);
    }

    public void loadMessages(boolean isRefresh) {
        // The anchor passed on is -1 for an empty list. With two or more messages whose first
        // sender is "-100", the second message's id is used; otherwise the first one's is.
        // Example: [sender -100, id 57, ...] gives 57.
        int lastMessageID = -1;
        if (messages != null && messages.size() > 0) {
            if (messages.size() >= 2) {
                if (messages.get(0).getSenderUserId().equals("-100")) {
                    lastMessageID = messages.get(1).getMessageId();
                } else {
                    lastMessageID = messages.get(0).getMessageId();
                }
            } else {
                lastMessageID = messages.get(0).getMessageId();
            }
        }
        presenter.loadHistoryMessages(isRefresh, lastMessageID);
    }

    @Override
    public void onGiftAction(String giftId, RXGiftMessage giftMessage) {
        String userId = giftId;
        // mContext is cast to ChatActivity, so it must be this activity. The dialog is anchored on
        // emojiContainer.
        AskGiftDialog dialog = new AskGiftDialog((ChatActivity) mContext, userId, mContext.getString(R.string.ask_gift_title), mContext.getString(R.string.give_gift_text), 0, giftMessage);
        dialog.setAnchorView(emojiContainer);
        dialog.show();
    }

    /**
     * Static parts used in every Factory.makeJP call of the listener lambdas; they are set once by
     * the static initializer.
     */
    private static JoinPoint.StaticPart adapterClickJoinPoint;
    private static JoinPoint.StaticPart toggleIconClickJoinPoint;
    private static JoinPoint.StaticPart moreIconClickJoinPoint;
    private static JoinPoint.StaticPart globalLayoutJoinPoint;

    static {
        // Runs when the class loads, so the static parts exist before any listener can fire.
        initPointcuts();
    }

    private static void initPointcuts() {
        // Each static part pairs a "method-execution" kind with a lambda signature made of string
        // fields. Nothing in this class reads those fields back; they only travel inside the join
        // points.
        Factory factory = new Factory("ChatActivity.java", ChatActivity.class);
        adapterClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initChatAdapter$4", "com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity", "android.view.View", "view", "", "void"), 652);
        moreIconClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$2", "com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity", "android.view.View", "view", "", "void"), 481);
        toggleIconClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$1", "com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity", "android.view.View", "view", "", "void"), 472);
        globalLayoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initChatData$0", "com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity", "android.view.View", "decorView", "", "void"), 387);
    }
}
