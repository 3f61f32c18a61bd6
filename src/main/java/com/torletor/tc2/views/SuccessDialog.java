/*
 * Modal confirmation dialog showing a title, icon and button label given at construction. Button
 * clicks are wrapped in an AspectJ JoinPoint and a SuccessDialogClickClosure and passed to
 * AspectClickGapHandler; the closure's run calls dismissOnClick, which notifies the optional
 * ConfirmListener and then dismisses.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class SuccessDialog extends Dialog implements android.view.View.OnClickListener{
    /**
     * Built once in the static initializer and shared by every instance; each click pairs it with
     * the dialog and view through Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    Drawable icon;
    //标题
    String title;
    //确定按钮的文字
    String buttonText;
    //按钮
    TextView confirmButton;
    //标题看控件
    TextView titleView;
    //图标
    ImageView iconView;
    
    ConfirmListener listener;
    
    public SuccessDialog(Activity context,String title,Drawable icon,String buttonText) {
		super(context, R.style.MyDialog);
        this.title=title;
        this.icon = icon;
        this.buttonText=buttonText;
	}
    
    public void setListener(ConfirmListener listener){
    	this.listener=listener;
    }
    
    @Override
    public void dismiss(){
		super.dismiss();
    }
    static{
        initPointcuts();
    }

    private static void initPointcuts()
    {
        Factory localJoinPointFactory = new Factory("SuccessDialog.java", SuccessDialog.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.SuccessDialog", "android.view.View", "v", "", "void"), 79);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        confirmButton = ((TextView)findViewById(R.id.dialog_success_button));
        titleView = ((TextView)findViewById(R.id.dialog_success_title));
        iconView = ((ImageView)findViewById(R.id.dialog_success_image));
        setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(this);
        // With both flags off, neither the back key nor an outside touch closes the dialog; only
        // the button path dismisses it.
        setCancelable(false);
    }
    @Override
    public void show()
    {
        // The views are looked up in onCreate, which Dialog runs during the first show, so texts
        // are bound only after super.show(); before that the view fields are null.
        super.show();
        titleView.setText(title);
        confirmButton.setText(buttonText);
        iconView.setImageDrawable(icon);
    }

    /**
     * Separate from com.torletor.tc2.callbacks.ConfirmListener, which SystemHintsDialog uses.
     */
    public static abstract interface ConfirmListener
    {
        public abstract void onConfirm();
    }
    
    final static  void dismissOnClick(SuccessDialog paramSuccessDialog, View paramView, JoinPoint paramJoinPoint){
        if(paramView.getId()==R.id.dialog_success_button){
        	// The listener is optional and runs before dismiss, while the dialog is still showing.
        	if(paramSuccessDialog.listener!=null)
        		paramSuccessDialog.listener.onConfirm();
        	paramSuccessDialog.dismiss();
        }
	}

    @Override
	public void onClick(View paramView)
    {
        JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
        AspectClickGapHandler.getInstance().handleClick(new SuccessDialogClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
}
