/*
 * Close-button click handler for PictureImagePreviewFragment. Like the back-button listener, it
 * wraps each click in an AspectJ join point and an ImageClickClosure and hands them to the click
 * aspect; when the closure proceeds, it calls closeActivity. The static initializer creates the
 * join-point static part so it exists before the first click.
 */
package com.torletor.tc2.pic;

import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
	final PictureImagePreviewFragment fragment;

	CloseClickListener(PictureImagePreviewFragment fragment) {
		this.fragment = fragment;
	}

	// the click is routed through the click aspect, which runs closeActivity
	@Override public void onClick(View v) {
		AspectClickGapHandler.getInstance().handleClick(new ImageClickClosure(new Object[]{this,v,Factory.makeJP(staticPart,this,this,v)}).linkClosureAndJoinPoint(69648));
	}

	private static JoinPoint.StaticPart staticPart = null;
	private static void initStaticPart() {
		Factory joinPointFactory = new Factory("PictureImagePreviewFragment.java", CloseClickListener.class);
		staticPart = joinPointFactory.makeSJP("method-execution", //执行方法的标记，固定值
			joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.pic.PictureImagePreviewFragment$1", "android.view.View", "v", "", "void"), 77);
	}

	/**
	 * Finishes the fragment's host activity with no enter animation and the bottom_silent exit
	 * animation. When the fragment has no host activity (mActivity is null), the click does
	 * nothing.
	 */
	static final void closeActivity(final CloseClickListener listener, View v, JoinPoint joinPoint) {
		if (listener.fragment.mActivity != null) {
			listener.fragment.mActivity.finish();
			listener.fragment.mActivity.overridePendingTransition(0, R.anim.bottom_silent);
		}
	}
	static {
		initStaticPart();
	}

}
