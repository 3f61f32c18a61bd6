// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): the states of a pull to refresh or to load.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading
}
