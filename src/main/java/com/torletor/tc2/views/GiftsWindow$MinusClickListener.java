/*
 * Lowers the selected gift count by one when the minus control is tapped, never below zero, and
 * rewrites the count and total-coin texts held in GiftsWindow's shared static fields; the tap
 * passes through AspectClickGapHandler like the other gift-window listeners.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

final class GiftsWindow$MinusClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftsWindow.java", GiftsWindow$MinusClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.GiftsWindow$9", "android.view.View", "view", "", "void"), 479);
    }


    static final void onMinusClick(GiftsWindow$MinusClickListener listener, View view, JoinPoint joinPoint) {
        // Subtract first, then clamp: 1 becomes 0, while 0 becomes -1 and is reset to 0, so the
        // count never goes negative.
        GiftsWindow.selectedNumber = GiftsWindow.selectedNumber - 1;
        if (GiftsWindow.selectedNumber < 0) {
            GiftsWindow.selectedNumber = 0;
        }
        GiftsWindow.numberText.setText(GiftsWindow.selectedNumber + "");
        // the total follows the count, as with a count chosen from the list (NumberChosen)
        if (GiftsWindow.selectedIndex >= 0) {
            GiftsWindow.totalCoinText.setText((GiftsWindow.selectedNumber * Integer.valueOf(GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getCoin())) + "");
        }
    }

    // Runs the click body through the click aspect.
    @Override
    public void onClick(View view) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new GiftsWindowMinusClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        // Runs after the field's null initializer above, because static initializers execute in
        // textual order.
        initJoinPoint();
    }

}
