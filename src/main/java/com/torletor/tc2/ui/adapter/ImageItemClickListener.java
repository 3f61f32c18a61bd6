/*
 * Opens the image preview for a tapped row. onClick passes the tap through
 * AspectClickGapHandler.aroundOnClick as an ImageItemClickClosure. onClickAdvice then calls
 * CommonHelper.previewImages with the adapter's activity, its full path list and the position
 * captured when the row was bound.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.CommonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageItemClickListener implements View.OnClickListener {
    final int position;
    final ImageAdapter adapter;
    ImageItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // The click goes through the click aspect, which runs onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new ImageItemClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Created once when the class loads; it describes onClick(View) as a method-execution join
     * point and is shared by every click.
     */
    private static JoinPoint.StaticPart joinPoints;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory jpf = new Factory("ImageAdapter.java", ImageItemClickListener.class);
        joinPoints = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick",
                "com.torletor.tc2.ui.adapter.ImageAdapter$1", "android.view.View", "view", "", "void"), 85);
    }
    final static void onClickAdvice(ImageItemClickListener listener, View v, JoinPoint joinPoint) {
        // No listener is checked here; the preview call depends only on the adapter's activity,
        // its paths and the stored position.
        CommonHelper.previewImages(listener.adapter.activity, listener.adapter.paths, listener.position);
    }
}
