/*
 * An around closure that calls the static SearchActivity.onBackClick with the activity, view and
 * join point held in its state.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivityLClickAdvice extends AroundClosure {
    public SearchActivityLClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The activity is at index 0, since onBackClick is static and needs the instance passed
        // in.
        SearchActivity activity = (SearchActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        SearchActivity.onBackClick(activity, view, ajp);
        return null;
    }
}
