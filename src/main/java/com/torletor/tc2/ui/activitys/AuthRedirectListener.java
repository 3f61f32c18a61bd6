/*
 * Click listener for the result screen's action button. onClick builds a join point from the
 * static part prepared when the class loads. It packs itself, the view and that join point into an
 * AuthResultA1ClickAdvice and hands it to AspectClickGapHandler. The navigation itself lives in
 * gotoAuthentication.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class AuthRedirectListener implements View.OnClickListener{
        /** Fields */
        final AuthResultActivity resultActivity;

        /** Constructor */
        AuthRedirectListener(AuthResultActivity activity){
            this.resultActivity = activity;
        }

        // Woven click: the original body runs through the aspect's closure.
        @Override
        public void onClick(View v) {
            org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = Factory.makeJP(factory, this, this, v);
            AspectClickGapHandler.getInstance().handleClick(
                    new AuthResultA1ClickAdvice(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Opens AuthenticationActivity for a result with the activity's requestCode (112) and then
         * finishes the result screen.
         */
        static final void gotoAuthentication(AuthRedirectListener listener, View v, org.aspectj.lang.JoinPoint linkClosureAndJoinPoint) {
            Intent intent = new Intent(listener.resultActivity,AuthenticationActivity.class);
            listener.resultActivity.startActivityForResult(intent, listener.resultActivity.requestCode);
            listener.resultActivity.finish();
        }

        /**
         * Declared before the static block, so its null initializer runs first and the value set
         * by initAspectJ is kept.
         */
        private static JoinPoint.StaticPart factory = null;
        static {
            initAspectJ();
        }

        private static void initAspectJ(){
            Factory factory = new Factory("AuthResultActivity.java", AuthRedirectListener.class);
            AuthRedirectListener.factory = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.AuthResultActivity$1", "android.view.View", "v", "", "void"), 37);
        }
}
