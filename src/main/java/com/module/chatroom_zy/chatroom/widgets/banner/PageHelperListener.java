/*
 * Single-method callback that receives a view, a bean of type T and an int position.
 */
package com.module.chatroom_zy.chatroom.widgets.banner;

import android.view.View;

public interface PageHelperListener<T> {
    void getItemView(View view, T bean, int position);
}
