/*
 * Click listener for the popup's delete item. onClick hands a closure of this listener, the view
 * and a fresh JoinPoint to AspectClickGapHandler. runClick holds the steps: dismiss the popup,
 * check the current index, and ask the activity to delete the photo in view. It reads the
 * activity's package-private medias and currentPosition directly.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.PopupWindow;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.yalantis.ucrop.entity.LocalMedia;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

// 删除当前图片的点击事件，经 AspectJ 切面处理
class PhotoPreviewDeleteClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final PhotoPreviewActivity activity;

    PhotoPreviewDeleteClickListener(PhotoPreviewActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("PhotoPreviewActivity.java", PhotoPreviewDeleteClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhotoPreviewActivity$7", "android.view.View", "view", "", "void"), 397);
    }

    static final void runClick(PhotoPreviewDeleteClickListener clickListener, android.view.View view, JoinPoint joinPoint) {
        clickListener.popupWindow.dismiss();
        // Guards against an emptied list or a stale index. For example, after every photo is
        // deleted, size 0 and position 0 return here.
        if (clickListener.activity.currentPosition >= clickListener.activity.medias.size()) {
            return;
        }
        // Wrapping the single item keeps the list passed to deleteMedias non-empty, which its
        // trailing-comma trim needs.
        ArrayList<LocalMedia> tt = new ArrayList<>();
        tt.add(clickListener.activity.medias.get(clickListener.activity.currentPosition));
        clickListener.activity.deleteMedias(tt);
    }

    @Override
    public void onClick(final android.view.View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new PhotoPreviewDeleteClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
    }
}
