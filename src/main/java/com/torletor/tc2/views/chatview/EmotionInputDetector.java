/*
 * Drives a chat input bar that switches between the soft keyboard, a bottom panel and a
 * hold-to-record voice button, and sends text and voice through RongIMClient. An instance is made
 * with newInstance and wired with bind methods that each return this, and the views must be bound
 * before the paths that use them run. When mode is 1, text and voice go to messageListener.
 * Otherwise queryChatCount asks the server, and its answer decides between sending, posting a
 * ChatRecordBean on EventBus, or a VIP prompt. The canSend flag, also set from outside, allows one
 * pending text query at a time.
 */
package com.torletor.tc2.views.chatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.database.IMChatCountDao;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChartBean;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.IMChatCount;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.voice.AudioRecorder;
import com.torletor.tc2.utils.DurationFormatter;
import com.torletor.tc2.utils.voice.RecordPopupWindow;
import com.torletor.tc2.utils.voice.FileEncoder;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * One instance serves one chat screen; fields are package-private where the click listener classes
 * in this package read or write them directly.
 */
public class EmotionInputDetector {

    /**
     * Set in newInstance and used to show and hide the keyboard for inputEditText.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Reset to 0 at the start of each detectKeyboardHeight call, then set by the layout listener
     * whenever it measures a gap over 200 px.
     */
    private int keyboardHeight;
    public Activity activity;
    EditText inputEditText;
    /** 当前会话的目标用户ID */
    private String targetId;
    /** 聊天消息适配器（用于插入本地提示消息） */
    private ChatMessageAdapter chatAdapter;
    /**
     * Created once and kept, so repeated calls add no further listeners to the decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * 根据可见区域、界面高度与状态栏高度之差检测软键盘高度，
     * 并将高度缓存到 App 全局
     */
    private int detectKeyboardHeight() {
        // Reset first, so the call returns 0 when the measurement below finds no keyboard.
        keyboardHeight = 0;

        final View rootView = activity.getWindow().getDecorView();
        final View decorView = rootView;
        // The height is measured by a global layout listener that is registered once on the decor
        // view. It is also run directly here, so this call returns the current height.
        if (keyboardLayoutListener == null) {
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect keyboardHeightRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(keyboardHeightRect);

                // i is the visible frame height and j the full decor height; for example a 2000 px
                // decor with an 1100 px visible frame and a 60 px status bar gives j2 = 2000 -
                // 1100 - 60 = 840.
                int i = keyboardHeightRect.bottom - keyboardHeightRect.top;
                int j = decorView.getHeight();
                double d = (double)i / (double)j;
                boolean flag;
                if (d < 0.8D)
                    flag = true;
                else
                if (d == 0.80000000000000004D)
                    flag = false;
                else
                    flag = true;

                int k;
                try {
                    // Reads the status bar height resource id by reflection on the platform's
                    // internal dimen class; if this throws, k stays 0 and the status bar height is
                    // counted into j2.
                    Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                    Object dimenInstance = dimenClass.newInstance();
                    int i2 = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                    k = activity.getResources().getDimensionPixelSize(i2);
                }
                catch (Exception e)
                {
                    k = 0;
                    e.printStackTrace();
                }

                int j2 = j-i-k;
                // A gap of 200 px or less counts as no keyboard: keyboardHeight stays 0 and the
                // cached App value is left as it was.
                if(j2 > 200){
                    keyboardHeight = j2;
                    // Cached as a string so showEmotionPanel can fall back to it when a later
                    // measurement returns 0.
                    App.setKeyHeight(j2+"");
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener.onGlobalLayout();
        return keyboardHeight;
    }

    /**
     * Bottom panel container: showEmotionPanel sizes it to 230 dp and shows it, while hidePanel
     * and hidePanelAndShowInput set it to GONE.
     */
    View emotionPanel;
    /**
     * PanelToggleClickListener moves this pager to page 1 whenever it opens the panel or keeps it
     * open.
     */
    ViewPager viewPager;
    /** 发送模式（1=交由 messageListener 处理文字与语音） */
    int mode;
    /** 文字/语音发送回调 */
    ChatMessageListener messageListener;
    /**
     * Optional; every call on it, here and in the click listeners, is guarded by a null check.
     */
    PanelListener panelListener;
    /** 面板展开/收起控制标记 */
    Boolean panelOpenedFlag;
    /**
     * When true and the panel is already showing, the next more-button click keeps the panel open
     * on page 1 and clears this flag, instead of closing the panel.
     */
    Boolean pendingPanelOpen;
    /**
     * Text held while queryChatCount runs; sendPendingText sends and clears it, and each
     * sendOrQueueText call overwrites it.
     */
    public String pendingText = "";
    /** 发送标记，1 为可发送，发送中为 0 */
    private int canSend;
    /** 无免费次数时引导购买的监听 */
    private GiftListener limitListener;
    /**
     * Created on the first blocked voice touch and reused after that.
     */
    private OpenVipDialog vipDialog;
    /** 录音管理与 UI */
    private RecordPopupWindow recordPopup;
    private AudioRecorder audioRecorder;

    /**
     * Hold-to-record button whose tag holds the gesture state: "1" while recording inside bounds,
     * "2" once the finger moved out (a release then cancels), and "3" after release.
     */
    TextView voiceButton;
    private TextView durationView;
    private TextView recordHintView;
    /** 录音文件路径与时长 */
    private String voicePath;
    /**
     * Whole seconds, stored in onStop only on the non-mode-1 path, so sendPendingVoice can use it
     * after queryChatCount answers.
     */
    private int voiceDuration;

    /**
     * Used only as a Context source for dialogs, toasts, the count DAO and screen height, so
     * bindRootView must run before those paths.
     */
    private View contextView;
    private View moreButton;
    private View sendButton;

    /** 是否为系统用户，为 1 时不查询聊天次数直接发送 */
    private int isSystemUser;

    /**
     * Private, so instances come only from newInstance, which sets activity and
     * inputMethodManager.
     */
    private EmotionInputDetector() {
        panelOpenedFlag = false;
        pendingPanelOpen = false;
        new ArrayList<>();
        // Starts at 1 so the first text send can query straight away.
        canSend = 1;
    }

    /**
     * Measures again on each call and is true only when the layout listener found a gap over 200
     * px.
     */
    final boolean isKeyboardVisible() {
        return detectKeyboardHeight() > 0;
    }

    /** 面板切换前的回调，空实现 */
    final void onPanelOpening() {
    }

    /** 面板切换后的回调，空实现 */
    final void onPanelOpened() {
    }

    /**
     * 查询聊天次数后决定是否发送
     * type=1 文字；type=2 语音；status 为 0 时不直接发送（非 VIP 引导开通），否则发送
     */
    private void queryChatCount(final int type) {
        // The only request parameter is page; the reply's status and the user's VIP status pick
        // the branch below.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        MyRequest.sendPostRequest(ApiUrls.QUERY_CHAT_COUNT, map, new MyResponseCallback<ChartBean>() {
            // On failure nothing is sent, and canSend is set back to 1.
            @Override
            public void onFailure(MyException exception) {
                super.onFailure(exception);
                canSend = 1;
            }

            @Override
            public void onSuccess(ChartBean chatCount) {
                super.onSuccess(chatCount);
                Log.e("devtag", "#############queryChatCount "+chatCount.getStatus()+"  #############getChatCount  "+chatCount.getChatCount());
                // For example, type 1 with status 1 sends pendingText at once, while status 0 with
                // VIP status "0" stores the text locally and shows the upgrade notice instead of
                // sending.
                switch (type) {
                    case 1:
                        if (chatCount.getStatus() == 0) {
                            // A VIP status of "0" takes the stored-message path; any other value
                            // posts an addSendMsg ChatRecordBean on EventBus and sends nothing
                            // here.
                            if (App.getLoginUser().getVipStatus("").equals("0")) {
                                // 本地保存一条消息并插入提示，同时查询 VIP 信息
                                RongIMTools.saveOutgoingMessage(activity, targetId,
                                        RongIMTools.createTextMessage("no_vip", pendingText),
                                        new RongIMClient.ResultCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                chatAdapter.postLocalMessage("⚠️今日免费消息条数已用完，立即开通VIP送钻石送话费，还有免费私照看，马上开通VIP别错过缘分。<br/><br/><a href='vip'>开通VIP</a>");
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                AppServicesHolder.appServices.userApi.queryVip(activity,18,null);
                            } else {
                                ChatRecordBean data = new ChatRecordBean();
                                data.setType(1);
                                data.setTime(System.currentTimeMillis());
                                data.setUId(App.getLoginUser().getuId());
                                data.setTargetId(targetId);
                                data.setMethod("addSendMsg");
                                EventBus.getDefault().post(data);
                            }
                        } else {
                            sendPendingText();
                        }
                        break;
                    case 2:
                        // For voice the VIP test is turned round: status "1" posts the addSendMsg
                        // record, while "0" calls limitListener.onClose when a listener is set;
                        // any other value does nothing.
                        if (chatCount.getStatus() == 0) {
                            if (App.getLoginUser().getVipStatus("").equals("1")) {
                                ChatRecordBean data = new ChatRecordBean();
                                data.setType(2);
                                data.setTime(System.currentTimeMillis());
                                data.setUId(App.getLoginUser().getuId());
                                data.setTargetId(targetId);
                                data.setMethod("addSendMsg");
                                EventBus.getDefault().post(data);
                            } else {
                                if (limitListener != null && App.getLoginUser().getVipStatus("").equals("0"))
                                    limitListener.onClose();
                            }

                        } else {
                            // Sends the file and duration that onStop stored before this query
                            // started.
                            sendPendingVoice();
                        }
                        break;
                }
            }
        }, ChartBean.class, false);

    }


    /**
     * 发送语音消息，成功后上报聊天记录并更新聊天计数
     */
    private void sendVoiceMessage(final String targetId, final String voicePath, final int voiceDuration,
                                  final TextView textView) {
        // Builds a file Uri from the recorded path; voiceDuration is in whole seconds as computed
        // in onStop.
        VoiceMessage msg = VoiceMessage.obtain(Uri.fromFile(new File(voicePath)), voiceDuration);
        // A uId of "10000" sets the system-user flag, which stays set until setSystemUser changes
        // it.
        if (App.getLoginUser().getuId().equals("10000"))
            isSystemUser = 1;
        // The same string resource is passed as both push content and push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, msg,
                textView.getContext().getString(R.string.App_1024_102), textView.getContext().getString(R.string.App_1024_102),
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        // The message is posted on EventBus once when attached and again on
                        // success.
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The second call overwrites the first, so the received time ends up at
                        // now plus 1000 ms.
                        message.setReceivedTime(System.currentTimeMillis());
                        message.setReceivedTime(System.currentTimeMillis() + 1000);
                        EventBus.getDefault().post(message);
                        ChatRecordBean data = new ChatRecordBean();
                        data.setMethod("chat");
                        ChatRecordBean.Data dd = new ChatRecordBean.Data();
                        dd.setDuration(((VoiceMessage) message.getContent()).getDuration());
                        try {
                            // The recorded file is encoded into the record's content; if encoding
                            // throws, the record is still posted without content.
                            dd.setContent(FileEncoder.getInstance()
                                    .encode(contextView.getContext(),voicePath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        data.setType(3);
                        data.setUId(App.getLoginUser().getuId());
                        data.setTargetId(targetId);
                        data.setData(dd);
                        EventBus.getDefault().post(data);
                        // A VIP status of "1" resets the global count and clears all stored
                        // per-target counts, while users with sex "0" skip counting altogether.
                        if (App.getLoginUser().getVipStatus("").equals("1")) {
                            App.setImCount(0);
                            IMChatCountDao.getInstance(contextView.getContext()).clearCounts();
                        } else {
                            if (App.getLoginUser().getSex().equals("0"))
                                return;
                            // Otherwise the per-target count rises by one, starting at 1 when no
                            // row exists, and App's global count rises too; for example a stored
                            // count of 4 becomes 5.
                            if (IMChatCountDao.getInstance(contextView.getContext()).exists(targetId)) {
                                List<IMChatCount> counts = IMChatCountDao.getInstance(contextView.getContext()).getCounts(targetId);
                                IMChatCount chatCount = new IMChatCount();
                                chatCount.setUser_id(targetId);
                                chatCount.setIm_count(counts.get(0).getIm_count() + 1);
                                IMChatCountDao.getInstance(contextView.getContext()).updateCount(chatCount);
                            } else {
                                IMChatCount chatCount = new IMChatCount();
                                chatCount.setUser_id(targetId);
                                chatCount.setIm_count(1);
                                IMChatCountDao.getInstance(contextView.getContext()).insertCount(chatCount);
                            }
                            App.setImCount(App.getImCount() + 1);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }


    /**
     * Must run after bindEditText, since hideSoftInput reads the field's window token, and before
     * the voice button is touched, because the touch handler uses audioRecorder, recordPopup and
     * recordHintView.
     */
    public EmotionInputDetector initVoiceRecorder() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, and ADJUST_RESIZE
        // makes the window resize when the keyboard does appear.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        audioRecorder = new AudioRecorder();
        View recordHeadLayout = View.inflate(activity, R.layout.v_record, null);
        recordPopup = new RecordPopupWindow(activity, recordHeadLayout);

        final ImageView recordIconView = (ImageView) recordHeadLayout.findViewById(R.id.record_icon);
        durationView = (TextView) recordHeadLayout.findViewById(R.id.record_timer);
        recordHintView = (TextView) recordHeadLayout.findViewById(R.id.record_controller);

        /** 录音回调：更新音量图标与时长，录音结束后发送语音 */
        audioRecorder.setOnAudioStatusUpdateListener(new AudioRecorder.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                //        录音中....db为声音分贝，time为录音时长
                Log.e("devtag", "##########################onUpdate " + db + " #####time : " + time);
                // amplitude = 60 * db + 3000, so 30 dB gives 4800 and the third icon; results
                // below 0 or above 10000 leave the icon unchanged.
                int amplitude = (int) ((6000 * db / 100) + 3000);

                if ((amplitude >= 0) && (amplitude <= 2000))
                    recordIconView.setImageResource(R.mipmap.recording1);
                else if ((amplitude > 2000) && (amplitude <= 4000))
                    recordIconView.setImageResource(R.mipmap.recording2);
                else if ((amplitude > 4000) && (amplitude <= 6000))
                    recordIconView.setImageResource(R.mipmap.recording3);
                else if ((amplitude > 6000) && (amplitude <= 8000))
                    recordIconView.setImageResource(R.mipmap.recorded4);
                else if ((amplitude > 8000) && (amplitude <= 10000))
                    recordIconView.setImageResource(R.mipmap.recorded5);

                // From second 56 the hint counts down what is left (60 - sec, so 57 s shows 3); at
                // 60 s the recording is stopped, the popup closed and a toast shown.
                long sec = time / 1000;
                if (sec > 55) {
                    if (sec >= 60) {
                        audioRecorder.stopRecord();
                        recordPopup.dismissPopup();
                        Toasty.info(durationView.getContext(),
                                durationView.getContext().getString(R.string.Automatic_stop_2), 800).show();
                    } else {
                        recordHintView.setText(String.format(recordHintView.getContext().getString(R.string.Recording_round), (int) (60 - sec)));
                        durationView.setText(DurationFormatter.formatDuration(time));
                    }
                } else
                    durationView.setText(DurationFormatter.formatDuration(time));
            }

            @Override
            public void onStop(long time, final String filePath) {
                /**
                 *   录音结束回调，filePath 为录音文件路径，time 为录音时长（毫秒）
                 */
                voicePath = filePath;
                // The timer view is reset for the next recording before the length is checked.
                durationView.setText(DurationFormatter.formatDuration(0L));
                // Whole seconds, truncated; anything under 1000 ms is rejected with an error toast
                // and nothing is sent.
                int sec = (int) time / 1000;
                if (sec < 1) {
                    Toasty.error(durationView.getContext(),
                            durationView.getContext().getString(R.string.Audio_too_short_2), 200, false).show();
                } else {
                    // Mode 1 hands the file straight to messageListener with no count query;
                    // otherwise the duration is stored and queryChatCount(2) decides whether
                    // sendPendingVoice runs.
                    if (mode == 1) {
                        if (messageListener != null)
                            messageListener.onVoiceSend(filePath, sec);

                    } else {
                        voiceDuration = sec;
                        queryChatCount(2);
                    }
                }
            }

            @Override
            public void onError() {
                //语音出错了
                voiceButton.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /**
     * 取消录音并关闭录音弹窗
     */
    public void releaseRecorder() {
        // initVoiceRecorder must have run, because it creates audioRecorder and recordPopup.
        audioRecorder.cancelRecord();
        recordPopup.dismissPopup();
    }

    /** 根据触摸坐标判断是否脱出录音按钮区域（脱出则提示松开取消） */
    private boolean isOutOfBounds(int x, int y) {
        // Out of bounds means x outside the button's width, or y more than 50 px above or below
        // it; for example y = -60 is out and y = -40 is still inside.
        if (x < 0 || x > voiceButton.getWidth() || y < -50
                || y > voiceButton.getHeight() + 50)
            return true;
        else
            return false;
    }

    /**
     * Only activity and inputMethodManager are set here; the chained bind and set methods must
     * supply everything else.
     */
    public static EmotionInputDetector newInstance(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.activity = activity;
        detector.inputMethodManager = ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        return detector;
    }

    public EmotionInputDetector bindMoreButton(View inputAddBt) {
        moreButton = inputAddBt;
        moreButton.setOnClickListener(new PanelToggleClickListener(this));
        return this;
    }

    /**
     * 隐藏软键盘并以固定高度显示底部面板
     */
    final void showEmotionPanel() {
        int keyboardH;
        int tabHeight = ViewUtils.getScreenHeight(contextView.getContext()) / 3;

        // Besides returning the height, this registers the layout listener on first use and
        // refreshes the cached App key height.
        keyboardH = detectKeyboardHeight();

        if (keyboardH <= 0 && !TextUtils.isEmpty(App.getKeyHeight()))
            keyboardH = Integer.valueOf(App.getKeyHeight());

        hideSoftInput();
        // The panel gets a fixed 230 dp, whatever keyboard height was measured.
        emotionPanel.getLayoutParams().height = Globals.services.viewUtils.dpToPx(230F);
        emotionPanel.setVisibility(View.VISIBLE);
    }


    public EmotionInputDetector bindRootView(View contextView) {
        this.contextView = contextView;
        return this;
    }

    public interface PanelListener {
        /** 面板切换状态（show/hide） */
        void onPanelToggled(boolean showing);
        /** 面板显示或输入框被触摸后的回调 */
        void onPanelShown();
    }

    /**
     * 语音与文字消息的消费者回调
     */
    public interface ChatMessageListener {
        /** 文本发送回调 */
        void onTextSend(String text);
        /** 语音发送回调 */
        void onVoiceSend(String path, int duration);
    }
    /**
     * 显示软键盘并将焦点置于输入框
     */
    private void showSoftInput() {
        inputEditText.requestFocus();
        // Posting defers the show to the view's message queue, after the focus request above.
        inputEditText.post(new Runnable() {
            public void run() {
                Log.e("devtag", "####################showSoftInput ");
                inputMethodManager.showSoftInput(inputEditText, 0);
            }
        });
    }

    public EmotionInputDetector bindEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
        inputEditText.requestFocus();
        this.inputEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Action 1 is ACTION_UP: releasing a touch while the panel shows closes it and
                // opens the keyboard.
                if ((event.getAction() == 1) && (emotionPanel.isShown())) {
                    onPanelOpening();
                    hidePanelAndShowInput(true);
                    inputEditText.postDelayed(new Runnable() {
                        public void run() {
                            onPanelOpened();
                        }
                    }, 200L);
                }

                // Scheduled on every touch event, not only on release, so onPanelShown can run
                // several times for one gesture, each 500 ms later.
                inputEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (panelListener != null)
                            panelListener.onPanelShown();
                    }
                }, 500);
                // Returning false lets the EditText handle the touch as usual.
                return false;
            }
        });

        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // System users skip the button switching.
                if (isSystemUser == 1)
                    return;
                // Both branches hide the more button and show the send button, so after any edit
                // the send button is shown whatever the text.
                if (s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }


    public EmotionInputDetector bindEmotionButton(View emotionBt) {
        emotionBt.setOnClickListener(new EmotionClickListener(this));
        return this;
    }

    /**
     * 绑定发送按钮，并设置其点击间隔
     */
    public EmotionInputDetector bindSendButton(View sendButton) {
        // Registers a 3000 ms gap for this view with AspectClickGapHandler, which every click of
        // SendClickListener passes through.
        AspectClickGapHandler.recordViewGap(sendButton, 3 * 1000L);
        this.sendButton = sendButton;
        sendButton.setOnClickListener(new SendClickListener(this));
        return this;
    }

    /** 绑定切换输入/语音按钮，并处理图标切换 */
    public EmotionInputDetector bindPanelToggle(View switchBt) {
        // switchBt must be an ImageView, because VoiceSwitchClickListener casts it to set its
        // icon.
        switchBt.setOnClickListener(new VoiceSwitchClickListener(this, switchBt));
        return this;
    }

    public EmotionInputDetector bindVoiceButton(TextView bt) {
        voiceButton = bt;
        bt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                // Mode 0 with VIP status "0" and sex "1" blocks recording: the VIP dialog is shown
                // and the event is consumed.
                if (mode == 0 && App.getLoginUser().getVipStatus("mVoiceText").equals("0")
                        && App.getLoginUser().getSex().equals("1")) {
                    if (vipDialog != null)
                        vipDialog.show();
                    else {
                        vipDialog = new OpenVipDialog(contextView.getContext(), "开通vip与妹子畅聊无阻"
                                ,"3",null);
                        vipDialog.show();
                    }
                    return true;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 手指按下录制按钮
                            recordPopup
                                    .showPopup(view, Gravity.CENTER, 0, 0);
                            voiceButton.setText(voiceButton.getContext().getString(R.string.Release_to_close));
                            recordHintView.setText(voiceButton.getContext().getString(R.string.Slide_up_to_cancel));
                            // ACTION_MOVE switches the tag between "1" and "2", and ACTION_UP
                            // reads it to choose between cancel and stop.
                            voiceButton.setTag("1");
                            voiceButton
                                    .setBackgroundResource(R.drawable.corners_bg_gray);
                            audioRecorder.startRecord(activity);
                            break;
                        case MotionEvent.ACTION_UP:
                            recordPopup.dismissPopup();
                            // Tag "2" means the finger left the button, so release discards the
                            // recording; any other tag stops it normally.
                            if (voiceButton.getTag().equals("2"))
                                audioRecorder.cancelRecord();
                            else
                                audioRecorder.stopRecord();
                            voiceButton.setText(voiceButton.getContext().getResources().getString(R.string.Voice_input));
                            voiceButton.setTag("3");
                            voiceButton.setVisibility(View.VISIBLE);
                            inputEditText.setVisibility(View.GONE);
                            voiceButton
                                    .setBackgroundResource(R.drawable.corners_bg_blue);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (isOutOfBounds(x, y)) {// 移出范围
                                voiceButton.setText(voiceButton.getContext().getString(R.string.Release_to_close));
                                recordHintView.setText(voiceButton.getContext().getString(R.string.Release_to_cancel));
                                voiceButton.setTag("2");
                            } else {
                                voiceButton.setText(voiceButton.getContext().getString(R.string.Release_to_close));
                                recordHintView.setText(voiceButton.getContext().getString(R.string.Slide_up_to_cancel));
                                voiceButton.setTag("1");
                            }
                            voiceButton
                                    .setBackgroundResource(R.drawable.corners_bg_gray);
                            break;
                    }
                    // Returning true on ACTION_DOWN makes the view deliver the later MOVE and UP
                    // events to this listener.
                    return true;

                }
            }
        });
        return this;
    }

    /** 底部面板底层容器 */
    public EmotionInputDetector bindEmotionPanel(View emotionPanel) {
        this.emotionPanel = emotionPanel;
        return this;
    }

    /**
     * 返回键处理：若面板展开则将其收起
     */
    public boolean handleBackPressed() {
        // True only when the panel was showing; it is then hidden without opening the keyboard.
        boolean handle = false;
        if (emotionPanel.isShown()) {
            hidePanelAndShowInput(false);
            handle = true;
        }
        return handle;
    }

    public void setChatAdapter(ChatMessageAdapter adapter) {
        this.chatAdapter = adapter;
    }

    public void sendPendingText() {
        // Empty pendingText does nothing; otherwise the text goes to targetId, and both the input
        // and pendingText are cleared.
        if (!TextUtils.isEmpty(pendingText)) {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            sendTextMessage(pendingText, targetId);
            inputEditText.setText("");
            pendingText = "";
        }
    }


    /**
     * The parameter shadows the field. Empty text is ignored. A system user sends straight away.
     * Otherwise only one count query runs at a time: canSend stays 0 until a send succeeds or fails
     * in sendTextMessage, the count query fails, or setCanSend is called, and extra taps just show
     * a toast.
     */
    public void sendOrQueueText(String pendingText) {
        if (!TextUtils.isEmpty(pendingText)) {
            // Stored before branching so sendPendingText and the query callback can read it.
            this.pendingText = pendingText;
            if (isSystemUser == 1) {
                sendPendingText();
            } else {
                if (canSend == 1) {
                    queryChatCount(1);
                    canSend = 0;
                } else
                    Toasty.normal(contextView.getContext(), "正在发送，请耐心等待哦").show();
            }

        }
    }

    /**
     * The send uses the targetId parameter while the records use the field; they match when called
     * from sendPendingText.
     */
    public void sendTextMessage(String content, final String targetId) {
        if (App.getLoginUser().getuId().equals("10000"))
            isSystemUser = 1;
        TextMessage textMessage = TextMessage.obtain(content);
        // The system-user path leaves canSend alone and updates no counts.
        if (isSystemUser == 1) {
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId,
                    textMessage, null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            ChatRecordBean data = new ChatRecordBean();
                            data.setType(1);
                            data.setTime(System.currentTimeMillis());
                            data.setUId(App.getLoginUser().getuId());
                            data.setTargetId(EmotionInputDetector.this.targetId);
                            data.setMethod("addSendMsg");
                            EventBus.getDefault().post(data);
                            message.setReceivedTime(System.currentTimeMillis());
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("devtag", "#########################message " + message + " $$$$$$$$$$$$$$errorCode : " + errorCode);
                        }

                    });
        } else {
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId,
                    textMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            EventBus.getDefault().post(message);

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("devtag", "##############################message " + message + " ###############errorCode " + errorCode);
                            canSend = 1;
                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Only a missing received time is filled in, with now plus 1000 ms.
                            if (message.getReceivedTime() <= 0)
                                message.setReceivedTime(System.currentTimeMillis() + 1000);
                            EventBus.getDefault().post(message);
                            // canSend goes back to 1 on success and on error, which unblocks
                            // sendOrQueueText.
                            canSend = 1;
                            AppServicesHolder.appServices.userApi.setChatCount();
                            ChatRecordBean data = new ChatRecordBean();
                            data.setType(1);
                            data.setUId(App.getLoginUser().getuId());
                            data.setTargetId(targetId);
                            data.setMethod("chat");
                            ChatRecordBean.Data dd = new ChatRecordBean.Data();
                            dd.setContent(textMessage.getContent());
                            data.setData(dd);
                            EventBus.getDefault().post(data);
                            // Same counting rules as in sendVoiceMessage, keyed by the field
                            // targetId.
                            if (App.getLoginUser().getVipStatus("").equals("1")) {
                                App.setImCount(0);
                                IMChatCountDao.getInstance(contextView.getContext()).clearCounts();
                            } else {
                                if (App.getLoginUser().getSex().equals("0"))
                                    return;
                                if (IMChatCountDao.getInstance(contextView.getContext()).exists(EmotionInputDetector.this.targetId)) {
                                    List<IMChatCount> counts = IMChatCountDao.getInstance(contextView.getContext()).getCounts(EmotionInputDetector.this.targetId);
                                    IMChatCount chatCount = new IMChatCount();
                                    chatCount.setUser_id(EmotionInputDetector.this.targetId);
                                    chatCount.setIm_count(counts.get(0).getIm_count() + 1);
                                    IMChatCountDao.getInstance(contextView.getContext()).updateCount(chatCount);
                                } else {
                                    IMChatCount chatCount = new IMChatCount();
                                    chatCount.setUser_id(EmotionInputDetector.this.targetId);
                                    chatCount.setIm_count(1);
                                    IMChatCountDao.getInstance(contextView.getContext()).insertCount(chatCount);
                                }
                                App.setImCount(App.getImCount() + 1);
                            }

                        }
                    });
        }

    }

    public void sendPendingVoice() {
        // durationView supplies the Context for the push strings, so initVoiceRecorder must have
        // run.
        sendVoiceMessage(targetId, voicePath, voiceDuration, durationView);
    }

    /**
     * The chat screen is back in front (from the VIP or charge screen, the picker, a call): a send
     * that was held back there may be tried again.
     */
    public void onResume() {
        canSend = 1;
    }

    /**
     * 1 allows the next text query; 0 makes sendOrQueueText show the waiting toast instead.
     */
    public void setCanSend(int canSend) {
        this.canSend = canSend;
    }

    /**
     * 1 routes non-empty text and voice to messageListener; other values go through
     * queryChatCount, and 0 also enables the VIP check on the voice button.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public EmotionInputDetector bindViewPager(ViewPager vp) {
        // Needed before the more button is clicked, since PanelToggleClickListener calls
        // setCurrentItem on it.
        viewPager = vp;
        return this;
    }

    public void setLimitListener(GiftListener l) {
        limitListener = l;
    }

    /**
     * 隐藏软键盘与底部面板（外部可调用）
     */
    public void hidePanel() {
        hideSoftInput();
        emotionPanel.setVisibility(View.GONE);
    }

    public void setPanelListener(PanelListener l) {
        panelListener = l;
    }

    public void setMessageListener(ChatMessageListener l) {
        messageListener = l;
    }

    public void setSystemUser(int isSystemUser) {
        // 1 makes text skip the count query and the button switching while typing; sending as uId
        // "10000" also sets it.
        this.isSystemUser = isSystemUser;
    }

    public void hidePanelAndShowInput(boolean showKeyBoard){
        // Does nothing while the panel is hidden, so the keyboard opens only when a panel is being
        // closed.
        if(emotionPanel.isShown()){
            emotionPanel.setVisibility(View.GONE);
            if(showKeyBoard)
                showSoftInput();
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput(){
        // inputEditText must be bound, since its window token picks the window to hide the
        // keyboard from.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }
}
