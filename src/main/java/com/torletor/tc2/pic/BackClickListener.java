/*
 * Back-button click handler for PicturePreviewActivity. Each click is wrapped in an AspectJ join
 * point and a PicturePreviewClickClosure, and both are passed to the click aspect; when the
 * closure proceeds, finishActivity closes the activity. The static part describing onClick is
 * built once when the class loads, so it exists before any click builds a join point from it.
 */
package com.torletor.tc2.pic;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
	final PicturePreviewActivity activity;

	BackClickListener(PicturePreviewActivity activity) {
		this.activity = activity;
	}

	// the click is routed through the click aspect, which runs finishActivity
	@Override public void onClick(View v) {
		AspectClickGapHandler.getInstance().handleClick(new PicturePreviewClickClosure(new Object[]{this,v,Factory.makeJP(staticPart,this,this,v)}).linkClosureAndJoinPoint(69648));
	}

	private static JoinPoint.StaticPart staticPart = null;
	private static void initStaticPart() {
		Factory joinPointFactory = new Factory("PicturePreviewActivity.java", BackClickListener.class);
		staticPart = joinPointFactory.makeSJP("method-execution", //执行方法的标记，固定值
			joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.pic.PicturePreviewActivity$1", "android.view.View", "view", "", "void"), 48);
	}

	/**
	 * Called from PicturePreviewClickClosure.run with the listener, view and join point that it
	 * unpacks from the closure state, in that order.
	 */
	static final void finishActivity(final BackClickListener listener, View v, JoinPoint joinPoint) {
		listener.activity.finish();
	}
	static {
		initStaticPart();
	}

}
