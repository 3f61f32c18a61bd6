/*
 * Dialog-styled screen that loads a list of suggested users, shows up to six of them in a
 * three-column grid and greets them all with one request. onCreate sizes the window, binds the
 * views and calls loadSayHiList, whose success fills models and refreshes the adapter's own copy.
 * Sending posts every uId in models, then for each returned entry starts a private text message
 * through RongIMClient and closes the screen. Touches outside the window do not close it and
 * onKeyDown consumes keys, so the close view or a successful send ends it.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.models.SayHiModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.SystemHintsDialog;
import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SayHiFragmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initView runs after ButterKnife.bind, so its setOnClickListener replaces the binding's
     * listener on sendLayout and sendLayout taps arrive through onClick instead. Both paths call
     * sendGreetings with the full models list.
     */
    @OnClick({R.id.sendView, R.id.refreshView, R.id.closeView, R.id.sendLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendLayout:
            case R.id.sendView:
                sendGreetings(models);
                break;
            case R.id.closeView:
                finish();
                break;
            case R.id.refreshView:
                // retryCount is not reset before a refresh, so after three earlier failures a new
                // failure shows its error at once without retrying.
                loadSayHiList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows every key, so the dialog cannot be dismissed with back
        return true;
    }

    /**
     * Counts failures that reach the default branch, across every load in this activity's
     * lifetime; success does not reset it. With a fresh count a load is tried up to three times:
     * failures 1 and 2 retry, and failure 3 shows the error.
     */
    int retryCount = 0;
    private void loadSayHiList() {
        loading(getString(R.string.label_loading2));

        Map<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(0));
        params.put("limit", String.valueOf(0));
        params.put("longitude", String.valueOf(0));
        params.put("offset", String.valueOf(0));
        params.put("search", "");

        MyRequest.sendPostRequest(ApiUrls.SAY_HI_LIST, params,
                new MyResponseCallback<SayHiModel>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        // The loader is dismissed before a retry, and loadSayHiList shows it
                        // again.
                        dissLoad();
                        switch (e.getCode()) {
                            // These two server codes open a dialog instead of retrying and leave
                            // retryCount unchanged.
                            case 10099:
                                ImageBannerDialog dialog2 = new ImageBannerDialog(SayHiFragmentActivity.this, "0");
                                dialog2.show();
                                break;
                            case 10100:
                                String dialogTitle = getString(R.string.dialog_title_label);
                                String dialogContent = getString(R.string.err_code_10100);
                                SystemHintsDialog dialog = new SystemHintsDialog(SayHiFragmentActivity.this, dialogTitle, dialogContent,
                                        R.layout.dialog_system_background_1, true);
                                dialog.show();
                                break;
                            default:
                                retryCount++;
                                if(retryCount >= 3) {
                                    Toasty.error(SayHiFragmentActivity.this, e.getMsg(), 200, false).show();
                                } else
                                    loadSayHiList();
                                break;
                        }
                    }

                    @Override
                    public void onSuccessList(List<SayHiModel> sayHiModels) {
                        super.onSuccessList(sayHiModels);
                        dissLoad();
                        // The activity list is replaced and then copied into the adapter, which
                        // keeps its own list. Both need updating because sendGreetings reads the
                        // activity list while the grid draws the adapter's.
                        SayHiFragmentActivity.this.models.clear();
                        SayHiFragmentActivity.this.models.addAll(sayHiModels);

                        adapter.refresh(SayHiFragmentActivity.this.models);
                    }
                }, SayHiModel.class, true);
    }

    /**
     * Grid adapter holding a private copy of the models; refresh replaces that copy and redraws.
     */
    class SayHiAdapter extends RecyclerView.Adapter<SayHiAdapter.ItemViewHolder> {

        List<SayHiModel> models;

        public SayHiAdapter(List<SayHiModel> models) {
            this.models = new ArrayList<>();
            this.models.clear();
            this.models.addAll(models);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            itemViewHolder.nameView.setText(models.get(i).nickName);

            ImageLoader2.displayThumb100(itemViewHolder.avatarView, models.get(i).coverImg);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)itemViewHolder.itemLayout.getLayoutParams();

            // Weight is one third of the screen width minus 60dp; for example, with screenWidth
            // 1080 and dpToPx(60) returning 180, each item gets (1080 - 180) / 3 = 300.
            params.weight = (App.screenWidth - Globals.services.viewUtils.dpToPx(60.0f)) / 3;

            itemViewHolder.itemLayout.setLayoutParams(params);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_sayhi_layout, viewGroup, false);

            return new ItemViewHolder(itemView);
        }

        public void refresh(List<SayHiModel> models) {
            this.models.clear();
            this.models.addAll(models);

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // At most six items are shown; nine models, for example, give a count of 6.
            // sendGreetings still sends every loaded uId, including those not shown.
            int count = models == null ? 0 : (models.size() > 6 ? 6 : models.size());
            Log.d("reviewer", "getItemCount: " + count);
            return count;
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarView;
            TextView nameView;
            LinearLayout itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.avatarView = (ImageView)itemView.findViewById(R.id.avatarView);
                this.nameView = (TextView)itemView.findViewById(R.id.nameView);
                TextView dateView = (TextView)itemView.findViewById(R.id.dateView);
                this.itemLayout = itemView.findViewById(R.id.itemLayout);
            }
        }
    }

    RecyclerView recyclerView;
    LinearLayout sendLayout;
    private SayHiAdapter adapter;

    /**
     * Source for both the adapter refresh and sendGreetings; only a successful load fills it.
     */
    private List<SayHiModel> models = new ArrayList<>();
    private LinkedList<SayHiBean.DataBean> sayHiBeans = new LinkedList<>();

    private void initView() {
        sendLayout = findViewById(R.id.sendLayout);
        sendLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter copies models while it is still empty and receives content later through
        // refresh.
        adapter = new SayHiAdapter(models);
        // With three columns, the six-item cap fills two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void sendGreetings(List<SayHiModel> list) {
        loading(getString(R.string.now_send));

        Map<String, String> params = new HashMap<>();
        // Builds a comma-joined id list; for example uIds 12, 34 and 56 give "12,34,56" once the
        // trailing comma is removed.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).uId);
            sb.append(",");
        }
        // With an empty list nothing is appended, so uIds is left out and the request is still
        // sent.
        if (sb.toString().length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            params.put("uIds", sb.toString());
        }

        MyRequest.sendPostRequest(ApiUrls.SAY_HI_SEND, params, new MyResponseCallback<SayHiBean.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(SayHiFragmentActivity.this, e.getMsg(), 0, false).show();
            }

            @Override
            public void onSuccessList(List<SayHiBean.DataBean> list) {
                super.onSuccessList(list);
                dissLoad();

                // Each returned entry is recorded and gets its own private message to its target
                // id with its message text. The sends complete asynchronously, and finish() below
                // does not wait for them.
                for (int i = 0; i < list.size(); i++) {
                    sayHiBeans.add(list.get(i));
                    sendMessage2(String.valueOf(list.get(i).getTargetId()), list.get(i).getMessage());
                }

                // The success text depends on the logged-in user's sex value; a missing user or
                // any value other than "0" takes the second string.
                if(App.getLoginUser() != null && "0".equals(App.getLoginUser().getSex())) {
                    Toasty.success(SayHiFragmentActivity.this,
                            getString(R.string.say_hi_success), 200, false).show();
                } else {
                    Toasty.success(SayHiFragmentActivity.this,
                            getString(R.string.say_hi_success2), 200, false).show();
                }

                finish();
            }
        }, SayHiBean.DataBean.class, true);
    }

    /**
     * Builds a private-conversation text message, stamps it with the current time and the current
     * RongIM user as sender, and sends it. Only success is acted on, by posting the sent Message
     * on EventBus.
     */
    public void sendMessage2(String targetId, String msg) {
        TextMessage messageContent = TextMessage.obtain(msg);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        message.setSentTime(System.currentTimeMillis());
        //设置用户身份
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());

        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                EventBus.getDefault().post(message);

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that a touch outside the dialog window does not finish the
        // activity.
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_layout);
        // Must follow setContentView, since the binding finds its four views in this layout.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen, e.g. 1080 pixels give 918; height wraps the content.
        params.width = (int) (App.screenWidth * 0.85);
        getWindow().setAttributes(params);

        // Runs after ButterKnife.bind, so this activity's own listener on sendLayout is the one
        // that stays.
        initView();

       loadSayHiList();
    }

    @Override
    public void onClick(View view) {
        // Only sendLayout is handled here; the other clickable views reach onViewClicked through
        // the binding.
        switch (view.getId()) {
            case R.id.sendLayout:
                sendGreetings(models);
                break;
        }
    }
}
