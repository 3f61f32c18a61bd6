/*
 * Shows a tab pager built from the JSON stored under "tabsTwo" in the login preferences, parsed
 * and handed to a NavPager with this fragment as click listener. Clicks do not run directly:
 * onClick wraps the fragment, the view and a join point in a closure and passes it to
 * ClickAspect.aroundClick, which decides whether and when the click body runs.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.ClickAspect;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.utils.nav.NavPager;

import org.aspectj.runtime.reflect.Factory;

public class DaymicFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The click body is handed to the click aspect as a join point
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The closure reads this array by index, so the order this, view, join point must stay.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ChatClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daymic, null);
        String tabsStringTwo = App.getLoginPrefs().getString("tabsTwo");
        JSONObject tabsJSONTwo = JSON.parseObject(tabsStringTwo);
    
        NavPager navPagertwo = new NavPager(this, view, R.id.pager_view, R.id.pager_indicator, R.layout.view_tabs_three_item, butterknife.R.id.text, 20, this);
        navPagertwo.setTextSizeEnabled(false);
        navPagertwo.setConfig(tabsJSONTwo);
        return view;

    }
    static final void onClick_aroundBody1(DaymicFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        view.getId();
    }

    static {
        // Runs once at class load, so ajc$tjp_0 is set before any onClick calls makeJP. The field
        // below has no initializer, so this value survives; static initializers run in textual
        // order, and an initializer on that field would overwrite it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DaymicFragmentTest.java", DaymicFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.DaymicFragmentTest", "android.view.View", "view", "", "void"), 54);
    }
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

}
