/*
 * Returns the tapped located-country header to the caller once a shared click aspect lets the tap
 * through. onClick combines the static join point, built once in the class initializer, with this
 * listener and the view. It wraps them in a closure and passes that to the AspectClickGapHandler
 * singleton. When the handler proceeds, handleClick sends the country code and name back as result
 * 103 and finishes the activity.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.LocationBean;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CountryClickListener implements View.OnClickListener {
        /**
         * Shared by every instance; each click only adds its own this, target and view argument
         * through makeJP.
         */
        private static JoinPoint.StaticPart joinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory fac = new Factory("CountrySelectActivity.java", CountryClickListener.class);
            joinPoint = fac.makeSJP("method-execution",
                    fac.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.CountrySelectActivity$2$1", "android.view.View", "v", "", "void"),99);
        }

        final CountryHeaderAdapter adapter;
        final Object item;

        CountryClickListener(CountryHeaderAdapter adapter, Object item) {
            this.adapter = adapter;
            this.item = item;
        }

        // Runs the actual click once the click aspect lets it through
        static final void handleClick(CountryClickListener listener, View view, JoinPoint clickJoinPoint) {
            Intent intent = new Intent();
            // The item is the header's LocationBean, whose code already holds the phone prefix, so
            // these extras match the ones a list row sends.
            intent.putExtra("countrycode_key", ((LocationBean) listener.item).getCountryCode());
            intent.putExtra("countryname_key", ((LocationBean) listener.item).getCountryName());
            listener.adapter.activity.setResult(103, intent);
            listener.adapter.activity.finish();
        }

        @Override
        public void onClick(View v) {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
            Object[] args = {this, v, clickJoinPoint};
            handler.handleClick(new CountrySelectActivityBAClickAdvice(args).linkClosureAndJoinPoint(69648));
        }
    }
