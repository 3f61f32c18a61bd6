/*
 * Handles the confirm tap in the tag popup. onClick builds an AspectJ join point from the static
 * part set up once in the static initializer, then passes a click task wrapping this listener, the
 * view and the join point to the shared AspectClickGapHandler. onClickAdvice holds the confirm
 * effect: it hands the window's own selectedItems list, not a copy, to the TagsConfirmListener if
 * one is set, then dismisses the window.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseTagsWindow$ConfirmClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart pointcut;
  final ChooseTagsWindow window;

  static {
      initPointcut();
  }

  private static void initPointcut() {
      Factory factory = new Factory("ChooseTagsWindow.java", ChooseTagsWindow$ConfirmClickListener.class);
      pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ChooseTagsWindow$3", "android.view.View", "view", "", "void"), 172);
  }

  ChooseTagsWindow$ConfirmClickListener(ChooseTagsWindow window) {
      this.window = window;
  }

  static final void onClickAdvice(ChooseTagsWindow$ConfirmClickListener clickListener, View view, JoinPoint joinPoint) {

      ChooseTagsWindow.TagsConfirmListener listener = clickListener.window.listener;
      if (listener != null) {
          listener.onConfirm(clickListener.window.selectedItems);
      }
      clickListener.window.dismiss();
  }

   @Override
   public void onClick(View view) {
     JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
     AspectClickGapHandler.getInstance().handleClick(new ChooseTagsClickTask(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
  }}
