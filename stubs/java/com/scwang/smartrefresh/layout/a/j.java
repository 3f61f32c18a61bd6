// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshLayout under its obfuscated name, the layout a header or footer is told about; the app only receives it.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
