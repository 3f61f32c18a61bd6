/*
 * Cancel-button listener for SystemHintsDialog whose clicks go through AspectClickGapHandler
 * before taking effect. onClick builds a join point and a SystemHintsCancelClosure holding the
 * listener, the view and that point, and hands the closure to the handler. The effect of the click
 * is in handleCancelClick.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class SystemHintsCancelClickListener
  implements android.view.View.OnClickListener
{
  /**
   * Static part shared by every instance, built once when the class loads.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  final SystemHintsDialog dialog;

  static
  {
    initPointcuts();
  }

  SystemHintsCancelClickListener(SystemHintsDialog paramSystemHintsDialog)
  {
    this.dialog = paramSystemHintsDialog;
  }

  private static void initPointcuts()
  {
    Factory localJoinPointFactory = new Factory("SystemHintsDialog.java", SystemHintsCancelClickListener.class);
    // The signature describes a public void onClick(View v) on SystemHintsDialog's first inner
    // class.
    joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.SystemHintsDialog$1", "android.view.View", "v", "", "void"), 83);
  }

  final static  void  handleCancelClick(SystemHintsCancelClickListener paramCancelClickListener, View paramView, JoinPoint paramJoinPoint){
	  // The callback is optional; without one only the finish below happens. The dialog's context
	  // must be an Activity, or the cast fails.
	  if(paramCancelClickListener.dialog.callback!=null)
		  paramCancelClickListener.dialog.callback.cancel();

	  ((Activity)paramCancelClickListener.dialog.context).finish();
  }

  @Override
  public void onClick(View paramView){
	JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
	AspectClickGapHandler.getInstance().handleClick(new SystemHintsCancelClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
  }
}
