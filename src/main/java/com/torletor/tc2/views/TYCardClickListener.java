package com.torletor.tc2.views;

import android.view.View;

import i.a.a.b.b;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.a;

class TYCardClickListener
  implements android.view.View.OnClickListener
{
  /**
   * Set once in the static block below, before any click reads it.
   */
  private static a.a_2 joinPoint = null;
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
    b localJoinPointFactory = new b("TYCardDialog.java", TYCardClickListener.class);
    joinPoint = localJoinPointFactory.e("method-execution", localJoinPointFactory.d("1", "onClick", "com.torletor.tc2.views.TYCardDialog$1", "android.view.View", "v", "", "void"), 101);
  }

  /**
   * The new dialog is built on the host Activity and shown before this one is dismissed; a
   * non-numeric cardType throws NumberFormatException here.
   */
  final static  void  showCardAndDismiss(TYCardClickListener paramDialogClickListener, View paramView, a paramJoinPoint){
	  CardSuccessDialog localCardSuccessDialog = new CardSuccessDialog(paramDialogClickListener.dialog.activity, Integer.valueOf(paramDialogClickListener.dialog.cardType));
	  localCardSuccessDialog.show();
	  paramDialogClickListener.dialog.dismiss();
  }

  @Override
  public void onClick(View paramView){
	a localJoinPoint = b.b(joinPoint, this, this, paramView);
	AspectClickGapHandler.getInstance().handleClick(new TYCardClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
  }
}
