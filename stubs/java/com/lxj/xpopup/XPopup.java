/*
 * Stand-in for XPopup (li-xiaojun, not served by any registry): the builder under the letters the
 * code calls, e = atView(View) and c = asAttachList(String[], int[], OnSelectListener).
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder e(View atView) {
            this.atView = atView;
            return this;
        }

        public AttachListPopupView c(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return new AttachListPopupView(context, atView, data, iconIds, selectListener);
        }
    }
}
