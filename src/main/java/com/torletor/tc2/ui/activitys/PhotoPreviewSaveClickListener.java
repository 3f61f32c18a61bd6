/*
 * Click listener for the popup's save item, sent through AspectClickGapHandler like the other
 * popup listeners. runClick dismisses the popup, then saves the current photo at once if
 * WRITE_EXTERNAL_STORAGE is held, and otherwise asks for that permission.
 */
package com.torletor.tc2.ui.activitys;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

// 保存到本地的点击事件，经 AspectJ 切面处理
class PhotoPreviewSaveClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final PhotoPreviewActivity activity;

    PhotoPreviewSaveClickListener(PhotoPreviewActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("PhotoPreviewActivity.java", PhotoPreviewSaveClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhotoPreviewActivity$5", "android.view.View", "view", "", "void"), 377);
    }

    static final void runClick(PhotoPreviewSaveClickListener clickListener, android.view.View view, JoinPoint joinPoint) {
        clickListener.popupWindow.dismiss();
        // The check runs on every click, since the permission can be revoked between uses.
        if (clickListener.activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            clickListener.activity.saveToExternal();
        } else {
            // Request code 1 is the only code onRequestPermissionsResult handles. The save is not
            // retried there, so the user taps save again after granting.
            clickListener.activity.requestStoragePermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClick(final android.view.View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new PhotoPreviewSaveClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
    }
}
