/*
 * Home screen fragment: builds a tab pager from the JSON stored under "tabsOne" in the login
 * preferences and wires two buttons to this fragment as click listener. A click builds a join
 * point from the static part prepared at class load, packs fragment, view and join point into a
 * DaymicClickClosure and hands it to ClickAspect.aroundClick. The closure then calls
 * onClick_aroundBody1, which opens either FragmentShow with PHFragment or SearchActivity.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.content.Intent;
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
import com.torletor.tc2.ui.activitys.SearchActivity;
import com.torletor.tc2.ui.common.FragmentShow;
import com.torletor.tc2.utils.nav.NavPager;

import org.aspectj.runtime.reflect.Factory;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
  private View fragmentButton;
  private View searchButton;

  private HotFragmentTest hotFragment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_home, null);
    String tabsString = App.getLoginPrefs().getString("tabsOne");
    JSONObject tabsJSON = JSON.parseObject(tabsString);

    NavPager navPager = new NavPager(this, v, R.id.pager_view, R.id.pager_indicator, R.layout.view_tabs_three_item,
        butterknife.R.id.text, 5, this);
    navPager.setConfig(tabsJSON);

    fragmentButton = v.findViewById(R.id.home_yuanfabu);
    fragmentButton.setOnClickListener(this);

    searchButton = v.findViewById(R.id.home_search);
    searchButton.setOnClickListener(this);

      hotFragment = new HotFragmentTest();
      Bundle b = new Bundle();
      b.putBoolean("extra", false);
      hotFragment.setArguments(b);

    return v;
  }
   @Override
  public void onClick(View v) {
        // The click body is handed to the click aspect as a join point
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // Order matters: DaymicClickClosure casts state[0] to HomeFragment, state[1] to View and
        // state[2] to JoinPoint.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DaymicClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    public void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh runs each time the fragment resumes; its body is empty, so this call has no
        // effect.
        refresh();
  }

  public void onTabLeave() {
  }
    
    /**
     * Reached only through the closure. Because it is static, it reaches the fragment through the
     * passed instance and uses that instance's mActivity as the intent context. Ids other than the
     * two buttons match no case and do nothing.
     */
    static final void onClick_aroundBody1(HomeFragment fragment, View v, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_yuanfabu:
                intent = new Intent(fragment.mActivity, FragmentShow.class);
                // The class object goes in as a Serializable extra under the key "fragment".
                intent.putExtra("fragment", PHFragment.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_search:
                intent = new Intent(fragment.mActivity, SearchActivity.class);
                fragment.startActivity(intent);
                break;

        }
    }
    static {
        ajc$preClinit();
    }

    private static  void ajc$preClinit() {
        Factory factory = new Factory("HomeFragmentTest.java", HomeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.HomeFragmentTest", "android.view.View", "view", "", "void"), 86);
    }
}
