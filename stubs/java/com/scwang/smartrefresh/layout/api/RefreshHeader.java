// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
