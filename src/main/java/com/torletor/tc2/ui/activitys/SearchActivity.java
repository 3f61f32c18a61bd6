/*
 * A search screen that either looks up a user by the typed ID or, when the text starts with "@",
 * runs a local command. The keyboard's search or unspecified action and the right-hand text view
 * both call startSearch, which trims the input and then dispatches it. A lookup posts searchUid to
 * the server and opens SpaceActivity for the returned user; a failure or a null result reveals the
 * empty-result layout instead. Commands can store a new base URL, clear or set a stored tester
 * device id (followed by logout and process exit), or show the channel id.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.SearchBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.KeyboardUtils;
import com.torletor.tc2.utils.sputils.SpHelper;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class SearchActivity extends BaseActivity {

    private EditText searchInput;
    private ImageView backButton;
    /**
     * Made visible when a lookup fails or returns no user.
     */
    private LinearLayout resultEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView finds its views by id in this
        // layout.
        setContentView(R.layout.activity_search);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.status_red_bar);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        // The status-bar and navigation-bar settings chained above are applied when init is
        // called.
        immersionBar.init();
        initView();
        readIntent();
        initData();
    }

    private void readIntent() {
        getIntent();
    }

    private void initData() {
    }

    @Subscriber
    public void onEventMainThread(Message event) {
    }

    private void initView() {
        resultEmptyView = findViewById(R.id.layout_result_empty);
        backButton = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.et_input);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH, so an Enter key without a
            // declared search action also starts the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                InputMethodManager manager = ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // Hides the soft keyboard through the window token of the currently focused view
                // before the search runs.
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                startSearch();
                // Returning true marks the action as consumed; any other action returns false and
                // gets default handling.
                return true;
            }
            return false;
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //只做测试设备环境跳转使用
                if(searchInput.getText().toString().startsWith("@") ) {
                    // Once the text begins with "@", this replaces the field's input filters with
                    // a single 50-character limit so that longer commands fit.
                    searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The right-hand text view starts the same search path as the keyboard action.
        findViewById(R.id.tv_right).setOnClickListener(view -> startSearch());
        backButton.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(backButton.getContext(), backButton);
            finish();
        });
    }

    private void startSearch() {
        // Because of trim, input made only of spaces is treated as empty and only produces the
        // prompt toast.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            String searchText = searchInput.getHint().toString().trim();
            Toasty.normal(mContext, "请输入搜索的ID号").show();
        } else {
            String input = searchInput.getText().toString().trim();
            // For example, "@cid:" calls handleDebugCommand("cid:"), while "12345" calls
            // searchUser("12345").
            if(input.startsWith("@")) {
                handleDebugCommand(input.substring(1));
            } else {
                searchUser(input);
            }
        }
    }

    //以 @ 开头的调试指令: burl:, uid:, cid:
    private void handleDebugCommand(String command) {
        if (command == null) return;
        // Prefixes are tested in order: burl:, uid:, cid:. A command that matches none of them
        // does nothing.
        if (command.startsWith("burl:")) {
            //重新指向
            String url = command.substring(5).trim();
            SpHelper.getInstance(getApplicationContext()).putString("Api.BASE_URL", url);
            String result = SpHelper.getInstance(getApplicationContext()).getString("Api.BASE_URL", "");
            Toasty.normal(mContext, "重启生效 [" + result + "]").show();
        } else if (command.startsWith("uid:")) {
            //UID 伪装模式: 为空时清除测试设备号, 否则需要 abbr,targetUid 的格式查询设备号
            String targetUid = command.substring(4).trim();
            // An empty value after trimming clears TesterDeviceId, logs out and ends the process,
            // so the next launch starts without the stored id.
            if("".equals(targetUid)) {
                SpHelper.getInstance(App.appContext).putString("TesterDeviceId", ""); //置空
                Toasty.normal(mContext, "重启生效").show();
                App.logout();
                System.exit(0);
            } else
            if (targetUid.indexOf(",") != -1) {
                // For "uid:ab, 123", targetUid is "ab, 123", which gives abbr "ab" and targetUid
                // "123". The -1 limit keeps a trailing empty part, so "ab," yields ["ab", ""].
                // Parts after the second are ignored.
                String[] data = targetUid.split(",", -1);
                Map<String,String> params = new HashMap<>();
                params.put("abbr", data[0].trim()); //abbr
                params.put("targetUid", data[1].trim()); //target
                MyRequest.sendPostRequest(ApiUrls.GET_TESTER_DEVICE, params, new MyResponseCallback<JSONObject>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        Toasty.normal(mContext, "异常 [" + e.getMsg() + "]").show();
                    }

                    @Override
                    public void onSuccess(JSONObject ret) {
                        super.onSuccess(ret);
                        String deviceId = ret.getString("deviceId");
                        if (deviceId != null) {
                            // Commas are removed from the returned id before it is checked and
                            // stored.
                            deviceId = deviceId.replaceAll(",","");
                        }
                        // If no usable id is left, nothing is stored and no message is shown.
                        if(deviceId != null && !"".equals(deviceId)) {
                            deviceId = deviceId.trim();
                            SpHelper.getInstance(App.appContext).putString("TesterDeviceId", deviceId);
                            Toasty.normal(mContext, "重启生效 [" + deviceId + "]").show();
                            // The new id is saved first; then logout and exit make the next launch
                            // use it.
                            App.logout();
                            System.exit(0);
                        }
                    }
                }, JSONObject.class, false);
            }
        } else if(command.startsWith("cid:")) {
            // Shows the value currently held in App.channelId.
            Toasty.normal(mContext, "cid: " + App.channelId).show();
        }
    }
    private void searchUser(final String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("searchUid", userid);
        MyRequest.sendPostRequest(ApiUrls.SEARCH_USER, params, new MyResponseCallback<SearchBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                resultEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(SearchBean data) {
                super.onSuccess(data);
                // A non-null result opens SpaceActivity. The user id is passed after being
                // concatenated into a String.
                if (data != null) {
                    ((SearchActivity) mContext).jumpActivityExtra(SpaceActivity.class,
                            data.getUId() + "");
                } else {
                    resultEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }, SearchBean.class, false);
    }
}
