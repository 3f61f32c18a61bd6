/*
 * Raises the selected gift count by one when the plus control is tapped and rewrites the count and
 * total-coin texts in GiftsWindow's shared static fields, with the tap routed through
 * AspectClickGapHandler.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

final class GiftsWindow$PlusClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        // Builds the static join point once at class load, before any tap can reach onClick.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftsWindow.java", GiftsWindow$PlusClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.GiftsWindow$10", "android.view.View", "view", "", "void"), 489);
    }

    static final void onPlusClick(GiftsWindow$PlusClickListener listener, View view, JoinPoint joinPoint) {
        // No upper bound applies here, unlike the zero floor in the minus listener; for example
        // count 4 becomes 5 and, with a coin value of 20, the total shows 100.
        GiftsWindow.selectedNumber = GiftsWindow.selectedNumber + 1;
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
        AspectClickGapHandler.getInstance().handleClick(new GiftsWindowPlusClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
    }

}
