/*
 * Routes clicks on the text selector panel's confirm button through AspectJ. onClick builds a
 * JoinPoint from a static part prepared once at class load, then passes a
 * TextSelectorPanelClickTask to the shared AspectClickGapHandler instead of acting itself. In this
 * file the panel's listener is called only from onClick_aroundBody0.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class PanelClickListener implements View.OnClickListener{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TextSelectorPanel panel;

    static {
        // Fills ajc$tjp_0 before any instance exists, so every onClick can build its JoinPoint
        // from it.
        ajc$preClinit();
    }

    PanelClickListener(TextSelectorPanel panel_){
        panel = panel_;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TextSelectorPanel.java", PanelClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.TextSelectorPanel$1", "android.view.View", "v", "", "void"), 46);
    }

    // 点击的实际处理，由切面闭包回调
    static final void onClick_aroundBody0(PanelClickListener panelClickListener, View view, JoinPoint joinPoint) {
        // If the panel has no listener set, the click does nothing.
        if (panelClickListener.panel.listener != null) {
            panelClickListener.panel.listener.onTextSelected();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] args = {this, view, joinPoint};
        handler.handleClick(new TextSelectorPanelClickTask(args).linkClosureAndJoinPoint(69648));
    }
}
