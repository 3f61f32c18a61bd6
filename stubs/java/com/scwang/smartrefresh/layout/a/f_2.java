// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshFooter under its obfuscated name; d = setNoMoreData (true if the footer shows it).
package com.scwang.smartrefresh.layout.a;

public interface f_2 extends h {
    boolean d(boolean noMoreData);
}
