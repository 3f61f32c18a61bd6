// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshKernel, handed to a header or footer when it is set up; the app only receives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
