/*
 * Handles a tap on a country row by routing it through AspectClickGapHandler. onClick builds an
 * AspectJ JoinPoint from the static part made once at class load, wraps this listener, the view
 * and that join point in a CountryItemClickClosure, and passes it to the handler. When the closure
 * runs it calls handleClick, which passes the row's bean to the adapter's selection listener if
 * one is set.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.CountryBean;

import org.aspectj.lang.JoinPoint;

class CountryClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart joinPoint;
    final CountryBean bean;
    final CountryAdapter adapter;

    static {
        joinPoint = null;
        // Fills the shared static part once per class, before any onClick can build a JoinPoint
        // from it.
        createJoinPoints();
    }

    CountryClickListener(CountryAdapter adapter, CountryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CountryAdapter.java", CountryClickListener.class);
        CountryClickListener.joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.torletor.tc2.ui.adapter.CountryAdapter$1","android.view.View","v","","void"),57);
    }

    static final void handleClick(CountryClickListener listener, View v, JoinPoint joinPoint) {
        // The adapter's listener is read at click time, so one set after binding still receives
        // the tap.
        if (listener.adapter.listener != null) {
            listener.adapter.listener.onCountrySelected(listener.bean);
        }

    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(CountryClickListener.joinPoint, (Object)this, (Object)this, view);
        AspectClickGapHandler.getInstance().handleClick(new CountryItemClickClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
