/*
 * Single callback that passes the clicked View and an untyped Object, which receivers must cast.
 */
package com.torletor.tc2.callbacks;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object object);
}
