/*
 * Click handler for a bank-card row that passes each click to AspectClickGapHandler instead of
 * acting on it directly. The static join point is built once, when the class loads. Each onClick
 * wraps that join point, the listener and the view into a runtime join point and passes a closure
 * over them to handleClick. The row's reaction lives in onClickAdvice: in select mode it flips the
 * row's checkbox.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BankCardsAdapter$CardClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final BankCardsAdapter adapter;
    final BankCardsAdapter.CardsViewHolder holder;

    // Static join point describing onClick for the click aspect
    private static void createJoinPoints() {
        Factory joinPointFactory = new Factory("BankCardsAdapter.java", BankCardsAdapter$CardClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.BankCardsAdapter$2", "android.view.View", "v", "", "void"), 76);
    }

    // The click is routed through the aspect, which runs onClickAdvice
    @Override
    public void onClick(View view) {
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        // The array order (listener, view, join point) matches the parameters of onClickAdvice.
        Object[] objArr = {this, view, JoinPoint};
        aspectClickGapHandler.handleClick(new BankCardClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    BankCardsAdapter$CardClickListener(BankCardsAdapter BCAs, BankCardsAdapter.CardsViewHolder viewHolder) {
        this.adapter = BCAs;
        this.holder = viewHolder;
    }

    /**
     * Toggling the checkbox fires the OnCheckedChangeListener set in onBindViewHolder, which
     * records the new state and notifies the selection listener; outside select mode a tap changes
     * nothing.
     */
    static final void onClickAdvice(BankCardsAdapter$CardClickListener clickListener, View view, JoinPoint JoinPoint) {
        if (clickListener.adapter.selectMode) {
            CheckBox itemCardscheckbox = clickListener.holder.itemCardscheckbox;
            itemCardscheckbox.setChecked(!itemCardscheckbox.isChecked());
        }
    }

    static {
        createJoinPoints();
    }
}
