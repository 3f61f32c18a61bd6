/*
 * Holds one banner's id, image address, title, link address and action string as a mutable value
 * object for a multi-type list adapter. Every instance reports the same item type, so an adapter
 * keyed on that type renders all banners with one layout. The constructor fills every field, and
 * the setters allow later changes.
 */
package com.module.chatroom_zy.chatroom.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PartyBannerItem implements MultiItemEntity {
    /**
     * The only value getItemType returns; a list adapter uses it to pick the banner layout.
     */
    public static final int TYPE_NORMAL_BANNER = 0;

    private long bannerId;

    private String imageUrl;
    private String title;
    private String linkUrl;
    private String action;

    public PartyBannerItem(long id, String imageUrl, String title, String linkUrl, String action) {
        this.bannerId = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.linkUrl = linkUrl;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int getItemType() {
        return TYPE_NORMAL_BANNER;
    }

    public long getBannerId() {
        return bannerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
