/*
 * Defers a subclass's first load until the fragment both has a view and is marked visible, and
 * reports later visibility changes through setUserVisibleHint. onViewCreated records the root view
 * and, if the hint already says visible, calls onFragmentLazyLoad once and then
 * onVisibleChange(true). Later hint changes do the same, or report hiding. onCreate and onDestroy
 * reset all flags, so each create starts with a fresh first load.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Fragment 是否可见
     */
    private boolean isFragmentVisible;
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible;
    /**
     * 是否加载复用View
     */
    private boolean isReuseView;
    /**
     * 根视图
     */
    private View rootView;

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 设置 是否加载复用View
     *
     * @param isReuse 是否复用根视图
     */
    public void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * Fragment 的状态 是否可见
     *
     * @return 是否可见
     */
    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVariable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // rootView is not cleared in onDestroyView. A view created again before onDestroy
        // therefore skips this block, and no second lazy load fires.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentLazyLoad();
                    isFirstVisible = false;
                }
                onVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, which is the default from initVariable, the first recorded view is passed
        // up instead of the new one.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before any view exists, so calls are ignored until onViewCreated has
        // recorded one.
        if (rootView == null) {
            return;
        }

        if (isFirstVisible && isVisibleToUser) {
            onFragmentLazyLoad();
            isFirstVisible = false;
        }

        //可见
        if (isVisibleToUser) {
            onVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        //不可见
        if (isFragmentVisible) {
            onVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     * 视图第一次被加载 相当于懒加载
     */
    public void onFragmentLazyLoad() {
    }

    /**
     * 视图是否可见
     *
     * @param isVisible true:可见 false:不可见
     */
    public void onVisibleChange(boolean isVisible) {
    }
}
