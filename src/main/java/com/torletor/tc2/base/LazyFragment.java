/*
 * Fragment base that calls lazyLoad each time the visibility hint becomes true, and keeps loaded
 * equal to that hint.
 */
package com.torletor.tc2.base;

public abstract class LazyFragment extends BaseFragment {
    protected boolean loaded = false;
    public final String tag = "LazyFragment";


    public abstract void lazyLoad();

    private void onVisible() {
        lazyLoad();
    }

    private void onInvisible() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A repeated true hint runs lazyLoad again; loaded does not stop repeat loads.
        if (getUserVisibleHint()) {
            loaded = true;
            onVisible();
        } else {
            loaded = false;
            onInvisible();
        }
    }
}
