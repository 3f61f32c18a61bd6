/*
 * Lets the user pick a country from a server-provided, letter-indexed list and returns the choice
 * as result 103 with the extras countrycode_key and countryname_key. onCreate puts a
 * CountryAdapter inside a CountryHeaderAdapter, hands the IndexBar the list's layout manager, then
 * requests the list. The located country can come from onCreate or from an event-bus LocationBean,
 * before or after the list. Whichever path runs while the list is present and no header exists
 * matches it by abbreviation, rewrites its code to the phone prefix, and adds it as a header. It
 * then tells the decoration and index bar the header count.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.decoration.DividerItemDecoration;
import com.torletor.tc2.models.CountryBean;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.HeaderFooterAdapter;
import com.torletor.tc2.views.CommonWhiteTitle;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CountrySelectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private IndexBar indexBar;
    private CommonWhiteTitle titleBar;
    private com.torletor.tc2.ui.adapter.CountryAdapter adapter;
    private HeaderFooterAdapter countryAdapter;
    private TextView floatingHint;
    /**
     * Starts empty and is replaced by the server list on success; the event handler reads
     * whichever list is current.
     */
    private List<CountryBean> countries = new ArrayList<>();
    private SuspensionDecoration decoration;
    /**
     * Holds the located country; its code is an abbreviation until matched, then the phone prefix.
     */
    private LocationBean location;
    private DividerItemDecoration divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        // A location seeded here carries only a code, so it becomes a header only after the list
        // arrives and supplies a name.
        if (!TextUtils.isEmpty(App.pushToken)) {
            location = new LocationBean();
            location.setCountryCode(App.channelKey);
        }
        titleBar = findViewById(R.id.topbar_select_country);
        titleBar.setTitleText("");
        titleBar.setActivity(this);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new com.torletor.tc2.ui.adapter.CountryAdapter(this, countries);
        adapter.setListener(new com.torletor.tc2.ui.adapter.CountryAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(CountryBean country) {
                Intent intent = new Intent();
                intent.putExtra("countrycode_key", country.getPhonePrefix());
                intent.putExtra("countryname_key", country.getName());
                setResult(103, intent);
                finish();
            }
        });
        // The RecyclerView shows the header wrapper rather than the list adapter, so refreshes go
        // through countryAdapter.notifyDataSetChanged().
        countryAdapter = new CountryHeaderAdapter(this, adapter);
        recyclerView.setAdapter(countryAdapter);
        floatingHint = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        indexBar.setmPressedShowTextView(floatingHint);
        indexBar.setNeedRealIndex(true);
        indexBar.setmLayoutManager(layoutManager);
        loadCountries();
    }


    private void loadCountries() {
        // The empty params map posts no fields; the loading dialog is dismissed in both callbacks.
        loading(getString(R.string.base_loading));
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.countryList, params, new MyResponseCallback<CountryBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccessList(List<CountryBean> welcomeBeen) {
                super.onSuccessList(welcomeBeen);
                dissLoad();
                if (welcomeBeen != null
                        && welcomeBeen.size() > 0) {
                    countries = welcomeBeen;
                    // Show the located country as a header above the list
                    if (countryAdapter.getHeaderCount() == 0 && location != null) {
                        for (int i = 0; i < countries.size(); i++) {
                            if (countries.get(i).getAbbreviation().equals(location.getCountryCode())) {
                                location.setCountryName(countries.get(i).getName());
                                // Overwriting the code with the phone prefix makes the header
                                // return the same kind of code as a list row.
                                location.setCountryCode(countries.get(i).getPhonePrefix());
                                countryAdapter.addHeader(R.layout.item_top_country, location);
                                decoration = new SuspensionDecoration(mContext, countries);
                                // The decoration is told how many header rows come before the list
                                // data.
                                decoration.setHeaderViewCount(countryAdapter.getHeaderCount());
                                recyclerView.addItemDecoration(decoration);
                            }
                        }
                    }
                    // The null check adds the divider only once, whichever of the two paths runs
                    // first.
                    if (divider == null) {
                        divider = new DividerItemDecoration(CountrySelectActivity.this, 1);
                        recyclerView.addItemDecoration(divider);
                    }
                    indexBar.setmSourceDatas(welcomeBeen);
                    // Set after any header is added, so the index bar's header count includes it.
                    indexBar.setHeaderViewCount(countryAdapter.getHeaderCount());
                    indexBar.invalidate();
                    adapter.setCountries(welcomeBeen);
                    countryAdapter.notifyDataSetChanged();
                }
            }
        }, CountryBean.class, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber
    public void onEventMainThread(LocationBean bean) {
        // Stored even when no header is made, so a later list load can still match it.
        location = bean;
        // Only a result of 200 with no header yet is handled. Before the list arrives the loop
        // finds nothing, and only the divider is added.
        if (bean.getResult() == 200
                && countryAdapter.getHeaderCount() == 0) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getAbbreviation().equals(bean.getCountryCode())) {
                    bean.setCountryName(countries.get(i).getName());
                    bean.setCountryCode(countries.get(i).getPhonePrefix());
                    countryAdapter.addHeader(R.layout.item_top_country, bean);
                    decoration = new SuspensionDecoration(mContext, countries);
                    decoration.setHeaderViewCount(countryAdapter.getHeaderCount());
                    recyclerView.addItemDecoration(decoration);
                }
            }
            if (divider == null) {
                divider = new DividerItemDecoration(this, 1);
                recyclerView.addItemDecoration(divider);
            }
            if (countries != null
                    && countries.size() > 0) {
                indexBar.setmSourceDatas(countries);
                indexBar.setHeaderViewCount(countryAdapter.getHeaderCount());
                indexBar.invalidate();
                adapter.setCountries(countries);
                countryAdapter.notifyDataSetChanged();
                if (decoration != null) {
                    // An existing decoration is pointed at the current list, which may have been
                    // replaced since it was made.
                    decoration.setmDatas(countries);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; a denial shows a long error toast and nothing
        // else.
        if (requestCode == MatchConstants.defaultDistance) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toasty.error(this, mContext.getString(R.string.updata_contact), Toast.LENGTH_LONG, false).show();
                }
            }
        }
    }

    // Appends sample entries to the list and refreshes the index bar
    public void updateDatas(View view) {
        // Five passes add ten entries; the index bar gets the grown list before the wrapper
        // adapter is refreshed.
        for (int i = 0; i < 5; i++) {
            countries.add(new CountryBean("东京"));
            countries.add(new CountryBean("大阪"));
        }
        indexBar.setmSourceDatas(countries);
        indexBar.invalidate();
        countryAdapter.notifyDataSetChanged();
    }

}
