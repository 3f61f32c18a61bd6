/*
 * Holds the views and data for a banner page. The data is set through a fluent Builder, and
 * builder() copies the builder's references into a new PageBean.
 */
package com.module.chatroom_zy.chatroom.widgets.banner;

import android.view.View;

import java.util.List;

public class PageBean {
    public View bottomLayout;
    public View openView;
    public List<Object> datas;

    /**
     * Copies the builder's references as they are, so the list is shared with the builder, not
     * copied. Because the raw Builder type is used, a List of any T lands in the List<Object>
     * field.
     */
    public PageBean(Builder builder) {
        this.bottomLayout = builder.bottomLayout;
        this.openView = builder.openView;
        this.datas = builder.datas;
    }

    /**
     * The setters return the raw Builder type, so chaining after the first call loses T.
     */
    public static class Builder<T> {

        View bottomLayout;
        View openView;
        List<T> datas;

        public Builder setIndicator(View bottomLayout) {
            this.bottomLayout = bottomLayout;
            return this;
        }

        public Builder setOpenView(View openView) {
            this.openView = openView;
            return this;
        }

        public Builder setDataObjects(List<T> mDatas) {
            this.datas = mDatas;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }

}
