// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshHeader under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

public interface g_2 extends h {
}
