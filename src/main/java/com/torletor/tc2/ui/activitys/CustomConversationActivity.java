/*
 * Opens a private conversation screen for the id passed in the intent extra named extra, with a
 * white action-bar title and a back button. After the views are set up, it asks RongIMClient for
 * up to 20 history messages of that conversation. The text of each text message is written to the
 * error log; other message types are skipped and nothing is put into the list.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.torletor.tc2.views.ActionBar;
import com.torletor.tc2.views.RippleUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class CustomConversationActivity extends BaseActivity{
    private ActionBar actionBar;
    private TextView titleView;
    /**
     * Read from the launching intent in onCreate before the history request uses it; it is null if
     * the extra is absent.
     */
    private String targetId;

    private void readTargetId() {
        Intent intent = getIntent();
        targetId = intent.getStringExtra("extra");
    }

    private void initView() {
        XRecyclerView recyclerView = findViewById(R.id.conversation_rv);
        actionBar = findViewById(R.id.back);
        actionBar.setBackButtonImage(R.drawable.top_back_white);
        titleView = new TextView(mContext);
        titleView.setText(getString(R.string.message_detail_title));
        titleView.setTypeface(RippleUtils.typeface);
        titleView.setTextSize(17);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setGravity(Gravity.CENTER);
        // The title is added to the action bar at wrap-content width and height 56, anchored to
        // the bottom centre.
        actionBar.addView(titleView, LayoutParamsUtils.create(ViewGroup.LayoutParams.WRAP_CONTENT, 56, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick(){

            @Override
            public void onItemClick(int id) {
                CustomConversationActivity.this.finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_conversation);
        initView();
        readTargetId();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    // The instanceof check keeps the cast to TextMessage from failing on other
                    // content types.
                    if (message.getContent() instanceof TextMessage){
                        TextMessage textMessage = (TextMessage)message.getContent();
                        Log.e("devlog","##############################"+textMessage.getContent());
                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
