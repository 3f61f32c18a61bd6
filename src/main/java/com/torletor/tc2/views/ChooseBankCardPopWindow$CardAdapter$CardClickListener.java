/*
 * Handles a tap on one card row of the bank-card popup. onClick builds an AspectJ join point from
 * the static part prepared once in the static initializer, then hands a click task wrapping this
 * listener, the view and that join point to the shared AspectClickGapHandler. onClickAdvice holds
 * the selection effect itself: it marks the card, reports it to the popup's select listener if one
 * is set, and closes the popup.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.BankCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseBankCardPopWindow$CardAdapter$CardClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart pointcut;
  final ChooseBankCardPopWindow.CardAdapter adapter;
  final BankCard card;

  static {
      initPointcut();
  }

  private static void initPointcut() {
      Factory factory = new Factory("ChooseBankCardPopWindow.java", ChooseBankCardPopWindow$CardAdapter$CardClickListener.class);
      pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ChooseBankCardPopWindow$ChooseCardsAdapter$1", "android.view.View", "view", "", "void"), 160);
  }

  ChooseBankCardPopWindow$CardAdapter$CardClickListener(ChooseBankCardPopWindow.CardAdapter adapter, BankCard card) {
      this.adapter = adapter;
      this.card = card;
  }

  /**
   * The listener comes in as an explicit argument rather than as this. setDefaultStatus(1) sets
   * the same value that onBindViewHolder tests to show the check mark.
   */
  static final void onClickAdvice(ChooseBankCardPopWindow$CardAdapter$CardClickListener clickListener, View view, JoinPoint joinPoint) {
      clickListener.card.setDefaultStatus(1);
      ChooseBankCardPopWindow.CardSelectListener listener = clickListener.adapter.window.listener;
      if (listener != null) {
          listener.onCardSelected(clickListener.card);
      }
      clickListener.adapter.window.dismiss();
  }

   @Override
   public void onClick(View view) {
     JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
     AspectClickGapHandler.getInstance().handleClick(new ChooseBankCardClickTask(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
  }}
