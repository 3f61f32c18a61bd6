// Stand-in for the xwebview module (com.zzteck.xwebview, not served by any registry): X5WebView, a Tencent
// TBS WebView (served) with JavaScript on, which the pages shown in it need and the screens turn off
// again when they are torn down.
package com.zzteck.xwebview.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
