/*
 * Click listener for the popup's set-current item, sent through AspectClickGapHandler like the
 * others. runClick dismisses the popup and calls deleteCurrentPhoto, which posts an UPDATE_PHOTO
 * request with defaultFlag 0 for the photo in view.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.PopupWindow;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

// 设置当前图片的点击事件，经 AspectJ 切面处理
class PhotoPreviewSetCurrentClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final PhotoPreviewActivity activity;

    PhotoPreviewSetCurrentClickListener(PhotoPreviewActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("PhotoPreviewActivity.java", PhotoPreviewSetCurrentClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhotoPreviewActivity$6", "android.view.View", "view", "", "void"), 390);
    }

    static final void runClick(PhotoPreviewSetCurrentClickListener clickListener, android.view.View view, JoinPoint joinPoint) {
        clickListener.popupWindow.dismiss();
        // No index check is needed here: deleteCurrentPhoto itself returns early when
        // currentPosition is past the end of medias.
        clickListener.activity.deleteCurrentPhoto();
    }

    @Override
    public void onClick(final android.view.View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        // Each click makes a fresh JoinPoint that ties this listener and the view to the static
        // part built when the class loads.
        AspectClickGapHandler.getInstance().handleClick(new PhotoPreviewSetCurrentClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
    }
}
