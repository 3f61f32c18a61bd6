/*
 * Shows a dialog listing up to three recommended users fetched from recommendUsers, under a title
 * made of titleText plus loadingText. onCreate binds the views, installs the internal click
 * listener and starts the load. Each reply item is turned into an adapter row and inserted at the
 * top. Taps go first to any external listener. An "$icon" tap then opens SpaceActivity for that
 * user, and a "$jietong" tap dismisses the dialog and starts a recommended video call a second
 * later. An empty reply or a failed request cancels the dialog.
 */
package com.torletor.tc2.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.adapters.JsonRecyclerAdapter;
import com.common.globals.Globals;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.RongIMTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogTuijian extends Dialog {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private JsonRecyclerAdapter adapter;


    /**
     * Works both before and after onCreate. Before it, title is null and onCreate applies the
     * stored text; after it, the title updates at once.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;

        if (title != null) {
            title.setText(titleText + loadingText);
        }
    }

    String titleText = "";
    String loadingText = "正在视频通话中";

    @OnClick(R.id.close)
    void close() {
        // cancel() still notifies any cancel listener after the dismiss; the repeated dismissal
        // does nothing more.
        dismiss();
        cancel();
    }

    private JsonRecyclerAdapter.OnItemClickListener externalListener;
    /**
     * The tag of the tapped child view decides the action, and the external listener is told first
     * whatever the tag.
     */
    JsonRecyclerAdapter.OnItemClickListener itemClickListener = new JsonRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, View view, JSONObject myData) {
            if (externalListener != null) {
                externalListener.onItemClick(v, view, myData);
            }

            if ("$icon".equals(view.getTag())) {
                ActivityNavigator.startActivityWithExtras(App.appContext, SpaceActivity.class, myData.getString("uId"), String.valueOf(1));
            } else if ("$jietong".equals(view.getTag())) {
                dismiss();
                AspectClickGapHandler.setCustomGap(3000L);
                // The call is posted to App.mainHandler with a 1000ms delay, after the dialog has
                // already been dismissed.
                App.mainHandler.postDelayed(() -> {
                    startVideoCall(myData);
                }, 1000L);
            }

        }
    };

    private void startVideoCall(JSONObject params) {
        String uid = params.getString("uId");
        String fwName = params.getString("nickName");
        String fwIcon = params.getString("photo");
        // fastjson converts the price string stored by loadRecommendations; a missing price gives
        // 0.
        int videoPrice = params.getIntValue("videoPrice");

        RongIMTools rongIMTools = AppServicesHolder.appServices.imTools;
        RongIMTools.startRecommendVideoCall(context, uid, fwName, fwIcon, videoPrice);
    }

    public void addItem(JSONObject item) {
        // A list that cannot scroll up, or has not been created yet, counts as at the top. Only
        // then is position 0 scrolled into view, so a user who has scrolled down keeps their
        // place.
        boolean isTop = true;

        if (recyclerView != null) {
            isTop = !recyclerView.canScrollVertically(-1);
        }

        adapter.addItemFirst(item);

        if (isTop) {
            if (recyclerView != null) {
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    public void loadRecommendations() {
        // Old rows are cleared first so that a reload does not stack onto earlier results.
        adapter.clearItems();

        Map<String, String> params = new HashMap<>();

        MyRequest.sendPostRequest(ApiUrls.recommendUsers, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                DialogTuijian.this.cancel();
            }

            @Override
            public void onSuccessList(List<JSONObject> body) {
                if (body == null || body.size() <= 0) {
                    DialogTuijian.this.cancel();
                } else {
                    // At most three entries are read, and null entries are skipped but still
                    // count. For example, [null, a, b, c] yields only a and b.
                    for (int i = 0, size = Math.min(body.size(), 3); i < size; i++) {
                        JSONObject fwUserInfo = body.get(i);

                        if (fwUserInfo == null) {
                            continue;
                        }

                        // Plain keys carry the call data that startVideoCall reads. The "$" keys
                        // feed the row layout, with the photo path prefixed by imgPrefix and the
                        // price followed by a per-minute unit.
                        JSONObject item = new JSONObject();
                        item.put("uId", fwUserInfo.getString("uId")); // (声音、视频)用户ID，开启（声音、视频）通话时需要
                        item.put("photo", fwUserInfo.getString("photo")); // (声音、视频)头像地址的相对路径，开启（声音、视频）通话时需要
                        item.put("nickName", fwUserInfo.getString("nickName")); // (声音、视频)用户昵称，开启（声音、视频）通话时需要
                        item.put("videoPrice", fwUserInfo.getString("videoPrice")); // (声音、视频)消费平台钻石币/分钟，开启（声音、视频）通话时需要
                        item.put("voicePrice", fwUserInfo.getString("voicePrice"));
                        item.put("$icon", WebUrlModel.imgPrefix + fwUserInfo.getString("photo"));
                        item.put("$nickname", fwUserInfo.getString("nickName"));
                        item.put("$zifei", fwUserInfo.getString("videoPrice") + "钻石/分钟");
                        // addItem puts each row first, so the rows appear in reverse reply order:
                        // a, b, c is shown as c, b, a.
                        DialogTuijian.this.addItem(item);
                    }
                }
            }
        }, JSONObject.class, true);
    }

    public DialogTuijian(Context context) {
        super(context, R.style.dialog);

        this.context = context;
        adapter = new JsonRecyclerAdapter(R.layout.item_dialog_fwuser);
    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Globals.services.viewUtils.inflateView(R.layout.dialog_tuijian));
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setStartIndex(3);
        recyclerView.setAdapter(adapter);
        title.setSelected(true);
        title.setText(titleText + loadingText);

        adapter.setOnJSONBindingClickListener(itemClickListener);
        // A load starts on every creation; the adapter it clears already exists from the
        // constructor.
        loadRecommendations();
    }

    /**
     * The external listener is notified before the built-in icon and call handling, which still
     * run after it.
     */
    public void setOnJSONBindingClickListener(JsonRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.externalListener = itemClickListener;
    }
}
