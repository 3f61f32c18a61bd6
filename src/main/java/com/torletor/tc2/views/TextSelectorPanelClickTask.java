package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure given to ClickAspect; the aspect reaches PanelClickListener.invokeListener through run.
 */
public class TextSelectorPanelClickTask extends AroundClosure {

    public TextSelectorPanelClickTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the state array from the constructor and ignores the argument. Slots are listener,
        // view, then join point.
        Object[] props = this.state;
        PanelClickListener.onClick_aroundBody0((PanelClickListener) props[0], (View) props[1], (JoinPoint) props[2]);
        return null;
    }
}
