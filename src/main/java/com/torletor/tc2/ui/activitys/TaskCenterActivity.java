/*
 * Lists the logged-in user's tasks. onCreate binds views, sets up the list and adapter, shows a
 * loading dialog and posts the task-list request. The reply replaces the adapter's task group and
 * sets the refresh layout's view state. Pull-to-refresh, load-more and taps on the error or empty
 * view all repeat the same request.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.TaskGroup;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.TaskAdapter;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TaskCenterActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    private HotokRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TaskAdapter adapter;
    private TaskGroup taskGroup;
    private int pageNo;

    /**
     * The adapter is built before any data arrives, with taskGroup still null, and gets data later
     * through setTaskGroup. rootFl is handed to it as its animation container.
     */
    private void setupAdapter() {
        adapter = new TaskAdapter(this, taskGroup);
        recyclerView.setAdapter(adapter);
        adapter.setAnimationContainer(rootFl);
    }

    /**
     * Requires a logged-in user, since the uId comes from App.getLoginUser(). Both callbacks hide
     * the loading dialog and end refresh and load-more, because onCreate, a pull or a load-more
     * may have started the request.
     */
    private void loadTasks() {
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.TASK_LIST, params, new MyResponseCallback<TaskGroup>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setViewState(3);
            }

            @Override
            public void onSuccess(TaskGroup data) {
                super.onSuccess(data);
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null) {
                    // State 2 is set for a non-null reply, 1 for a null one and 3 for a failure.
                    // The whole group is replaced, not appended to.
                    refreshLayout.setViewState(2);
                    taskGroup = data;
                    adapter.setTaskGroup(taskGroup);
                } else {
                    refreshLayout.setViewState(1);
                }
            }
        }, TaskGroup.class, false);
    }

    private void initView() {
        pictureLeftBack.setOnClickListener(new TaskCenterBackClickListener(this));
        ivMoreOpe.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        // Uses the context field, so onCreate must assign it before calling initView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                loadTasks();
            }

            @Override
            public void loadMore() {
                pageNo = 1;
                loadTasks();
            }

            @Override
            public void onErrorViewClick() {
                pageNo = 1;
                loadTasks();
            }

            @Override
            public void onEmptyViewClick() {
                pageNo = 1;
                loadTasks();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // Binding must follow setContentView so the annotated fields find their views, and it must
        // come before initView, which reads pictureLeftBack and ivMoreOpe.
        ButterKnife.bind(this);
        context = this;
        initView();
        setupAdapter();
        loading(getString(R.string.loading));
        loadTasks();
    }
}
