// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshKernel under its obfuscated name, handed to a header or footer when it is set up; the app only receives it.
package com.scwang.smartrefresh.layout.a;

public interface i_2 {
}
