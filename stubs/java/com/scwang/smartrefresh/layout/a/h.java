/*
 * Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): RefreshInternal, the
 * part common to headers and footers, under its obfuscated name and letters: n onInitialized,
 * o onMoving, b/j onReleased and onStartAnimator, h onFinish (the delay before it springs back),
 * f onHorizontalDrag, i isSupportHorizontalDrag, a onStateChanged.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface h {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void n(i_2 kernel, int height, int maxDragHeight);

    void o(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void b(j refreshLayout, int height, int maxDragHeight);

    void j(j refreshLayout, int height, int maxDragHeight);

    int h(j refreshLayout, boolean success);

    void f(float percentX, int offsetX, int offsetMax);

    boolean i();

    void a(j refreshLayout, RefreshState oldState, RefreshState newState);
}
