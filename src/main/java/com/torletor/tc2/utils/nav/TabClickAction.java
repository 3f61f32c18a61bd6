/*
 * Closure that unpacks the NavPager, clicked view and join point stored by the tab click listener
 * and passes them to NavPager.handleTabClick.
 */
package com.torletor.tc2.utils.nav;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TabClickAction extends AroundClosure {


    public TabClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NavPager.handleTabClick((NavPager) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
