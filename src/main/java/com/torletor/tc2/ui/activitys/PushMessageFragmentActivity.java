/*
 * Shows a short-lived preview screen for an incoming chat message. onCreate reads the message from
 * the intent, fetches the sender's profile to fill the avatar, nickname and preview text, and
 * schedules the screen to close after five seconds. A message delivered over EventBus replaces the
 * stored one and reloads the sender info. A tap on the action layout goes through
 * AspectClickGapHandler to handleClickAdvice. That clears the sender's unread status and, on
 * success, opens ChatActivity and closes this screen.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.ZJRoundImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PushMessageFragmentActivity extends BaseActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private LinearLayout actionLayout;
    private ZJRoundImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    /**
     * The message on display: null until loadMessageFromIntent runs, and replaced whenever
     * onEventMainThread receives a newer one.
     */
    private io.rong.imlib.model.Message message;
    /**
     * Whatever message this handler receives, it finishes the activity; onCreate posts one with a
     * 5000 ms delay, which makes the screen close itself five seconds after a message is loaded.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    static {
        ajc$preClinit();
    }

    private void loadMessageFromIntent(){

        // The launching intent must carry extras; the message is the parcelable stored under
        // "bean" and is null if that key is absent, a case onCreate checks before using it.
        message = (io.rong.imlib.model.Message)getIntent().getExtras().getParcelable("bean");
    }

    /**
     * 跳转到聊天界面~
     */
    private void navigateToChat() {

        // Without a message there is no sender to open a chat with, so the tap does nothing.
        if (message == null) {
            return;
        }
        try {
            // The chat opens only from the success callback, after the sender's private
            // conversation is marked read; on error the screen stays open and only the error code
            // is logged.
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.getSenderUserId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    Bundle bundle=new Bundle();
                    Conversation conversation = new Conversation();
                    conversation.setObjectName("0");
                    // the chat with the message's sender, as the other screens open one
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setTargetId(message.getSenderUserId());
                    // The conversation's sender is the logged-in user and its target is the
                    // message's sender; the title reuses whatever nickname loadSenderInfo has
                    // already put into the view.
                    conversation.setSenderUserId(App.getLoginUser().getuId());
                    conversation.setConversationTitle(nicknameView.getText().toString());
                    // The logged-in user's voice and video prices go into the bundle next to the
                    // conversation for ChatActivity to read.
                    bundle.putInt("voicePrice",App.getLoginUser().getmVoicePrice());
                    bundle.putInt("videoPrice",App.getLoginUser().getmVideoPrice());
                    bundle.putParcelable("conversation",conversation);
                    ActivityNavigator.startActivityWithBundle(PushMessageFragmentActivity.this, ChatActivity.class,bundle);

                    EventBus.getDefault().post(new MsgEvent("", 0));
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Log.e("devuser", "##############################errorCode " + e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    static final void handleClickAdvice(PushMessageFragmentActivity activity, View view, JoinPoint joinPoint) {
        // Only the action layout has this activity as its click listener (set in initView); any
        // other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.action_layout:
                activity.navigateToChat();
                break;
        }
    }

    private void loadSenderInfo(String userid) {
        // With no logged-in user no request is sent, and the views keep their layout defaults.
        if (App.getLoginUser() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("uIds", userid);
            // Posts the sender id as "uIds" to GET_USERS_INFO; the response is parsed as a list of
            // IMUserInfos.DataBean, of which only the first entry is used.
            MyRequest.sendPostRequest(ApiUrls.GET_USERS_INFO, params, new MyResponseCallback<IMUserInfos.DataBean>() {

                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                }


                @Override
                public void onSuccessList(List<IMUserInfos.DataBean> data) {
                    super.onSuccessList(data);
                    // The photo field is a path that is appended to ImageLoader2's base URL before
                    // Glide loads it into the round avatar view.
                    Glide.with(mContext)
                            .load(ImageLoader2.getBaseUrl() + data.get(0).getPhoto())
                            .into(avatarView);
                    nicknameView.setText(data.get(0).getNickName());

                    // The message field is read when the response arrives, so if a newer event
                    // replaced it meanwhile the preview shows the newer content. Text messages
                    // show their text, image and voice messages show fixed labels, and any other
                    // content type leaves the view unchanged.
                    if(message.getContent() instanceof TextMessage){
                        contentView.setText(((TextMessage)message.getContent()).getContent());
                    }else if(message.getContent() instanceof ImageMessage){
                        contentView.setText("[图片]");
                    }else if(message.getContent() instanceof VoiceMessage){
                        contentView.setText("[语音]");
                    }

                }


            }, IMUserInfos.DataBean.class, true);
        }


    }

    // Builds the static join point used by the click aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("PushMessageFragmentActivity.java", PushMessageFragmentActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PushMessageFragmentActivity", "android.view.View",
                        "v", "", "void"), 184);
    }

    /**
     * Looks up the preview views and makes the action layout the only view that sends clicks to
     * this activity's onClick.
     */
    private void initView() {
        contentView = (TextView) findViewById(R.id.rongcloud_content_tv);
        nicknameView = (TextView) findViewById(R.id.rongcloud_title_tv);
        avatarView = (ZJRoundImageView) findViewById(R.id.rongcloud_icon);

        actionLayout = (LinearLayout) findViewById(R.id.action_layout);

        actionLayout.setOnClickListener(this);

    }

    // Clicks go through the click aspect, which then runs handleClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.handleClick(new PushMessageClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Set before the content view is created, so the layout is placed under a translucent
        // status bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rongcloud_msg_notifition);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.bg1);
        immersionBar.init();

        fullScreen();

        initView();

        // initView must run before the message is loaded, because loadSenderInfo's callback writes
        // into the views it looks up.
        loadMessageFromIntent();

        // Registration happens only when BaseActivity's isContinueRegisterEventBus allows it, and
        // only then can onEventMainThread receive messages.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        // The auto-close is scheduled only when the intent held a message. The event handler below
        // never schedules it again, so a replacement message shares the first message's
        // five-second deadline.
        if(null != message){
            loadSenderInfo("" + message.getSenderUserId());
            handler.sendEmptyMessageDelayed(0,5000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventMainThread(io.rong.imlib.model.Message message) {

        this.message = message;
        loadSenderInfo("" + message.getSenderUserId());
    }
}
