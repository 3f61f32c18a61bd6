/*
 * A screen for entering a chat room by its room number. The user types into etContent and starts a
 * search with the search button or the keyboard's search or Enter key. startSearch asks
 * chatroomApi for the room and, if a room comes back, hands it to
 * ActivityChatRoomList.userEnterChatroom. Button clicks reach onClick, which wraps the real
 * handling in a closure given to AspectClickGapHandler, so onClickBody runs only when that handler
 * runs the closure.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.module.chatroom_zy.chatroom.ActivityChatRoomList;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivitySearchRoom extends BaseActivity implements View.OnClickListener {

    View iftvExit;
    EditText etContent;
    View iftvClean;
    View tvSearch;

    private void initListener() {
        iftvExit.setOnClickListener(this);
        iftvClean.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    private void initView() {
        iftvExit = findViewById(R.id.iftv_exit);
        etContent = findViewById(R.id.et_content);
        iftvClean = findViewById(R.id.iftv_clean);
        tvSearch = findViewById(R.id.tv_search);

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Action id 0 comes from a hardware Enter key, which sends both a down and an up
            // event. The non-down event is consumed without a search, so one press starts one
            // search.
            if (actionId == 0 && event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                ((InputMethodManager) etContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(ActivitySearchRoom.this
                                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                startSearch();
                return true;
            }
            return false;
        });

        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorWhite);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.status_bar_color);
        immersionBar.init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_room);
        // initView must run first, because initListener sets listeners on the views it looks up.
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Puts focus in the input field each time the screen becomes visible.
        etContent.requestFocus();
    }

    private void startSearch() {
        // An empty field shows a toast and sends no request.
        if (TextUtils.isEmpty(etContent.getText())) {
            Toast.makeText(this, "房间号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        AppServicesHolder.appServices.chatroomApi.searchChatroom(this, etContent.getText().toString(), new MyResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                // A null result does nothing. A missing chatRoom object means no room was found,
                // and the server's message is shown as a toast. An empty cName falls back to the
                // room id, so roomId "1024" with no name enters as "1024".
                if (resultObject != null) {
                    JSONObject chatRoom = resultObject.getJSONObject("chatRoom");
                    if (chatRoom != null) {
                        String chatRoomId = chatRoom.getString("roomId");
                        String chatRoomName = chatRoom.getString("cName");
                        if (TextUtils.isEmpty(chatRoomName)) {
                            chatRoomName = chatRoomId;
                        }
                        ActivityChatRoomList.userEnterChatroom(ActivitySearchRoom.this, chatRoom, chatRoomId, chatRoomName);
                    } else {
                        Toast.makeText(ActivitySearchRoom.this, resultObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    // ***************AspectJ切面注解***********************
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptor for onClick once, when the class loads; each click
     * then only makes a JoinPoint from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ActivitySearchRoom.java", ActivitySearchRoom.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.ActivitySearchRoom", "android.view.View", "view", "", "void"), 109);
    }

    /**
     * Holds the real click handling: exit closes the screen, clean empties the field and search
     * runs startSearch. Any other id is ignored.
     */
    static final void onClickBody(ActivitySearchRoom activitySearchRoom, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.iftv_exit) {
            activitySearchRoom.finish();
        } else if (view.getId() == R.id.iftv_clean) {
            activitySearchRoom.etContent.setText("");
        } else if (view.getId() == R.id.tv_search) {
            activitySearchRoom.startSearch();
        }
    }

    @Override
    public void onClick(final View view) {
        // Packs this activity, the view and a new JoinPoint into the closure. onClickBody is not
        // called here; it runs only through the closure that AspectClickGapHandler receives.
        final JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        final AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        instance.handleClick(new ActivitySearchRoom$ClickClosure(new Object[]{
                this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
