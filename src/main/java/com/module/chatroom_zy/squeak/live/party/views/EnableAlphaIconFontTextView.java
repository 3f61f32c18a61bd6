/*
 * Icon-font text view that sets its alpha back to 1.0 right after each setEnabled and setPressed
 * call reaches the parent, so any alpha set earlier is overwritten.
 */
package com.module.chatroom_zy.squeak.live.party.views;

import android.content.Context;
import android.util.AttributeSet;

import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;

public class EnableAlphaIconFontTextView extends IconFontTextView {

	public EnableAlphaIconFontTextView(Context context) {
		this(context, null);
	}

	public EnableAlphaIconFontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EnableAlphaIconFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Both branches choose 1.0, so a disabled view is drawn at the same opacity as an enabled
		// one.
		if (enabled) {
			setAlpha(1.0f);
		} else {
			setAlpha(1.0f);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		setAlpha(1.0f);
	}

}
