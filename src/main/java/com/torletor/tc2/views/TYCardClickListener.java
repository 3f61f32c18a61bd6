/*
 * Click listener for a TYCardDialog: onClick pairs the click with a static JoinPoint, wraps both
 * in TYCardClickClosure and passes it to AspectClickGapHandler. The closure ends in
 * showCardAndDismiss, which opens a CardSuccessDialog on the same activity and then dismisses the
 * owning dialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class TYCardClickListener
  implements android.view.View.OnClickListener
{
  private static JoinPoint.StaticPart joinPoint = null;
  final TYCardDialog dialog;

  static
  {
    initPointcuts();
  }

  TYCardClickListener(TYCardDialog paramTYCardDialog)
  {
    this.dialog = paramTYCardDialog;
  }

  private static void initPointcuts()
  {
    Factory localJoinPointFactory = new Factory("TYCardDialog.java", TYCardClickListener.class);
    joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.TYCardDialog$1", "android.view.View", "v", "", "void"), 101);
  }

  final static  void  showCardAndDismiss(TYCardClickListener paramDialogClickListener, View paramView, JoinPoint paramJoinPoint){
	  // Integer.valueOf parses cardType, so a non-numeric string throws NumberFormatException
	  // before any dialog is shown.
	  CardSuccessDialog localCardSuccessDialog = new CardSuccessDialog(paramDialogClickListener.dialog.activity, Integer.valueOf(paramDialogClickListener.dialog.cardType));
	  localCardSuccessDialog.show();
	  paramDialogClickListener.dialog.dismiss();
  }

  @Override
  public void onClick(View paramView){
	JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
	AspectClickGapHandler.getInstance().handleClick(new TYCardClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
  }
}
