// Stand-in for Banner 1.4.x (youth5201314, not served by any registry): a tap on the image at a position (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
