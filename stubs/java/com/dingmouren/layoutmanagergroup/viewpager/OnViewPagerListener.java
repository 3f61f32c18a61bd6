// Stand-in for LayoutManagerGroup (DingMouRen, not served by any registry): told the first page is laid out, a page left the screen, and a page was settled on.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
