// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshFooter; setNoMoreData returns true if the footer shows it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
