/*
 * Holds the RecentVisitorClickListener, clicked view and join point in state slots 0, 1 and 2; run
 * casts them back in that order, calls openRecentVisitors, and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that runs the body of RecentVisitorClickListener.onClick
public class RecentVisitorClickClosure extends AroundClosure
{
    public RecentVisitorClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RecentVisitorClickListener.openRecentVisitors((RecentVisitorClickListener)this.state[0],(View)this.state[1],(org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
