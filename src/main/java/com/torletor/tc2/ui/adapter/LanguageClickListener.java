/*
 * Handles a tap on one language row: onClick packs itself, the view and a join point into a
 * LangageSetClickClosure and passes it to AspectClickGapHandler, while onClickAdvice holds the
 * action. That action turns the row index into a LanguageType code, stores it in the adapter's
 * selectedLanguage and calls applyLanguage with the code and the index.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.LanguageType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LanguageClickListener implements View.OnClickListener {
    final LangageSetAdapter adapter;
    final int position;

    LanguageClickListener(LangageSetAdapter _a, int _p) {
        adapter = _a;
        position = _p;
    }

    /**
     * Indexes 0 to 5 must follow the order of the list handed to the adapter; tapping row 2, for
     * example, selects YINNIYU's code. Any other index leaves selectedLanguage unchanged, null
     * until a valid row has been tapped, and still passes it to applyLanguage.
     */
    static final void onClickAdvice(LanguageClickListener _a, View view, JoinPoint proceedingJoinPoint) {
        switch (_a.position) {
            case 0:
                _a.adapter.selectedLanguage = LanguageType.ENGLISH.getLanguage();
                break;
            case 1:
                _a.adapter.selectedLanguage = LanguageType.MIANDIAN.getLanguage();
                break;
            case 2:
                _a.adapter.selectedLanguage = LanguageType.YINNIYU.getLanguage();
                break;
            case 3:
                _a.adapter.selectedLanguage = LanguageType.MELAYU.getLanguage();
                break;
            case 4:
                _a.adapter.selectedLanguage = LanguageType.FILIPINO.getLanguage();
                break;
            case 5:
                _a.adapter.selectedLanguage = LanguageType.YINDIYU.getLanguage();
                break;
        }
        _a.adapter.applyLanguage(_a.adapter.selectedLanguage, _a.position);
    }

    @Override
    public void onClick(View view) {
        // 点击事件交由切面处理
        JoinPoint pjp = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new LangageSetClickClosure(new Object[] {
                LanguageClickListener.this, view, pjp
        }).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("LangageSetAdapter.java", LanguageClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.LangageSetAdapter$1", "android.view.View", "view", "", "void"), 92);
    }

    /**
     * Static part describing onClick, built once in the class initializer and shared by every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        initJoinPoint();
    }
}
