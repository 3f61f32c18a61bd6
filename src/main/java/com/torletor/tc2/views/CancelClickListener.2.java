package com.torletor.tc2.views;

import android.app.Activity;
import android.view.View;

import i.a.a.b.b;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.a;

class CancelClickListener
  implements android.view.View.OnClickListener
{
  private static a.a_2 joinPoint = null;
  final SystemHintsDialog dialog;

  static
  {
    initPointcuts();
  }

  CancelClickListener(SystemHintsDialog paramSystemHintsDialog)
  {
    this.dialog = paramSystemHintsDialog;
  }

  private static void initPointcuts()
  {
    b localJoinPointFactory = new b("SystemHintsDialog.java", CancelClickListener.class);
    joinPoint = localJoinPointFactory.e("method-execution", localJoinPointFactory.d("1", "onClick", "com.torletor.tc2.views.SystemHintsDialog$1", "android.view.View", "v", "", "void"), 83);
  }

  /**
   * Cancel runs the callback's cancel, then finishes the host Activity, not just the dialog; a
   * non-Activity context makes the cast throw.
   */
  final static  void  handleCancelClick(CancelClickListener paramCancelClickListener, View paramView, a paramJoinPoint){
	  if(paramCancelClickListener.dialog.callback!=null)
		  paramCancelClickListener.dialog.callback.cancel();

	  ((Activity)paramCancelClickListener.dialog.context).finish();
  }

  @Override
  public void onClick(View paramView){
	// Handling goes through SystemHintsCancelClosure, whose run calls handleCancelClick with this,
	// the view and localJoinPoint.
	a localJoinPoint = b.b(joinPoint, this, this, paramView);
	AspectClickGapHandler.getInstance().handleClick(new SystemHintsCancelClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
  }
}
