// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshLayout, the layout a header or footer is told about; the app only receives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
