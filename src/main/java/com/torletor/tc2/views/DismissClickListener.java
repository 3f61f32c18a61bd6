/*
 * Click listener for the emoji popup's body. Each click builds a join point, wraps the listener,
 * view and join point in a CustomEmojiWindowClickClosure, and passes it to
 * AspectClickGapHandler.handleClick. onClickBody dismisses the shared popup when one exists.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

import com.torletor.tc2.aspect.AspectClickGapHandler;

// 点击事件经由切面处理后再执行 onClickBody，关闭表情弹窗
final class DismissClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // The static part is built once, when the class loads, so it exists before any onClick
        // call.
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new CustomEmojiWindowClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomEmojiWindow.java", DismissClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.CustomEmojiWindow$5", "android.view.View", "view", "", "void"), 338);
    }

    /**
     * It reads the static popup field from CustomEmojiWindow and skips dismissal when it is null.
     * The listener, view and join point arguments are not used.
     */
    static final void onClickBody(DismissClickListener listener, View view, JoinPoint joinPoint) {
        if (CustomEmojiWindow.popupWindow != null) {
            CustomEmojiWindow.popupWindow.dismiss();
        }
    }
}
