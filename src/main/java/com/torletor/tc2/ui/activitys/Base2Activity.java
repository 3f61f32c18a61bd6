/*
 * Template for activities that supply a layout id. onCreate sets the layout, binds annotated views
 * and styles the navigation bar, then calls initData, initView and initListeners in that order.
 * Each hook does nothing unless a subclass overrides it.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.R;

public abstract class Base2Activity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, not of Base2Activity.
     */
    protected String className = this.getClass().getSimpleName();


    protected void initStatusBar() {// 初始化状态栏
        ImmersionBar statusBarView = ImmersionBar.with(this);
        statusBarView.navigationBarColor(R.color.grey_bf);
        statusBarView.init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }
}
