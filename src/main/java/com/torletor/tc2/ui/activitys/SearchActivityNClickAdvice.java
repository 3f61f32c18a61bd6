/*
 * An around closure whose run passes the activity, view and join point from its state to the
 * static SearchActivity.onSearchClick.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivityNClickAdvice extends AroundClosure {
    public SearchActivityNClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The same activity, view, join point layout as the back-click closure, but routed to
        // onSearchClick.
        SearchActivity activity = (SearchActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        SearchActivity.onSearchClick(activity, view, ajp);
        return null;
    }
}
