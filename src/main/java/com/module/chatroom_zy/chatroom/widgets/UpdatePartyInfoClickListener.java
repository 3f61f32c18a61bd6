/*
 * Click listener that returns the edited name and introduction from a ChangePartyInfoActivity to
 * whoever started it, then closes the screen. onClick hands a closure to
 * AspectClickGapHandler.aroundClick, and the closure calls onClickBody. The body reads both
 * EditTexts at that moment and places them under the same "name" and "content" keys that the
 * activity reads from its launching Intent.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdatePartyInfoClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChangePartyInfoActivity.java", UpdatePartyInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.ChangePartyInfoActivity$1", "android.view.View", "view", "", "void"), 64);
    }

    final ChangePartyInfoActivity activity;

    UpdatePartyInfoClickListener(ChangePartyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Both texts are copied to Strings at click time, and an empty box yields an empty string.
     * Result code 1 goes to setResult before finish, so the result is set before the activity
     * closes.
     */
    static final void onClickBody(UpdatePartyInfoClickListener listener, View view, JoinPoint thisJoinPoint) {
        Intent intent = new Intent();
        intent.putExtra("name", listener.activity.etName.getText().toString());
        intent.putExtra("content", listener.activity.etIntroduce.getText().toString());
        listener.activity.setResult(1, intent);
        listener.activity.finish();
    }

    @Override public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = view;
        args[2] = thisJoinPoint;
        aspect.aroundClick(new UpdatePartyInfoClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
