/*
 * Centred alert with an optional icon, a message, a confirm button and an optional cancel row.
 * Texts and icon are fixed by the constructors and applied in onCreate, which also sizes the
 * window and attaches SystemHintsCancelClickListener and SystemHintsConfirmClickListener, each
 * given this dialog.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.utils.LayoutParamsUtils;

public class SystemHintsDialog extends Dialog {
	//按钮的容器
	private LinearLayout buttonRow;
	//显示的icon
	private ImageView iconView;
	//显示的文字
	private TextView titleView;
	//取消按钮
	private TextView cancelButton;
	//确定按钮
	private TextView confirmButton;
	//显示的文字内容
	private String title;
	//取消按钮的文字
	private String cancelText;
	//确定按钮的文字
	private String confirmText;

	/**
	 * Drawable resource for the icon; 0 hides the icon view.
	 */
	private int iconRes = 0;
	
	/**
	 * When true, the icon gets fresh wrap-content params, centred horizontally with a top margin
	 * of 10 pixels.
	 */
	private boolean alignIcon=false;
	
	ConfirmListener callback;
	
	Context context;
	
	public SystemHintsDialog(@NonNull Context context, String title, String confirmText, int iconRes) {
		super(context, R.style.Theme_AppCompat_Dialog_Alert);
		this.context = context;
		this.title = title;
		this.confirmText = confirmText;
		this.iconRes = iconRes;
	}

	public SystemHintsDialog(@NonNull Context context, String title, String confirmText, int iconRes,boolean alignIcon) {
		super(context, R.style.Theme_AppCompat_Dialog_Alert);
		this.context = context;
		this.title = title;
		this.confirmText = confirmText;
		this.iconRes = iconRes;
		this.alignIcon=alignIcon;
	}

	/**
	 * Only this constructor sets cancelText; the other two leave it null, so their dialogs hide
	 * the button row.
	 */
	public SystemHintsDialog(@NonNull Context context, String title, String cancelText, String confirmText,int iconRes) {
		super(context, R.style.Theme_AppCompat_Dialog_Alert);
		this.context = context;
		this.title = title;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		this.iconRes = iconRes;
		this.alignIcon=false;
	}
	
	/**
	 * Stores the listener in a package-visible field, where the click listeners built with this
	 * dialog can reach it.
	 */
	public void setCallback(ConfirmListener callback) {
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.MyDialogAnim);
		// Inflated with a null parent, so the root's layout params come only from the margin
		// params built next.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_systemhints, null, false);
		ViewGroup.LayoutParams lp = LayoutParamsUtils.createMarginParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 20, 0, 20, 0);
		view.setLayoutParams(lp);
		setContentView(view, lp);
		buttonRow = (LinearLayout) findViewById(R.id.dialog_systemhints_button_row);
		iconView = (ImageView) findViewById(R.id.dialog_systemhints_icon);
		titleView = (TextView) findViewById(R.id.dialog_systemhints_title);
		cancelButton = (TextView) findViewById(R.id.dialog_systemhints_cancel);
		confirmButton = (TextView) findViewById(R.id.dialog_systemhints_confirm);
		cancelButton.setOnClickListener(new SystemHintsCancelClickListener(this));
		confirmButton.setOnClickListener(new SystemHintsConfirmClickListener(this));
		if(iconRes!=0){
			iconView.setVisibility(View.VISIBLE);
			iconView.setBackgroundResource(iconRes);
			if(alignIcon){
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity= Gravity.CENTER_HORIZONTAL;
				params.topMargin=10;
				iconView.setLayoutParams(params);
			}
		} else
			iconView.setVisibility(View.GONE);
		titleView.setText(title);
		// TextUtils.isEmpty treats null and an empty string alike, so either one leaves the row
		// GONE.
		if(!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
			buttonRow.setVisibility(View.VISIBLE);
		}else{
			buttonRow.setVisibility(View.GONE);
		}
		confirmButton.setText(confirmText);

		Window window = this.getWindow();
		WindowManager.LayoutParams lp2 = window.getAttributes();
		int width = window.getWindowManager().getDefaultDisplay().getWidth();
		// 45 is subtracted per side in raw pixels, not dp; a 1080 px wide display gives a 990 px
		// dialog.
		lp2.width = width - 45 * 2;
		lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp2.gravity = Gravity.CENTER;
		lp2.format = PixelFormat.TRANSLUCENT;
		window.setAttributes(lp2);
		window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectangle_round));
	}
}
