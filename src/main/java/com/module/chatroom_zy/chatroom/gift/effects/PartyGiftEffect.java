/*
 * Holds one gift-effect event for a room: the resource describing what to show, repeat-send state,
 * layout config, timing and identity fields, and flags set by callers. The resource type and
 * package ID are not stored. getGiftResourceType and getPackageId work them out from the attached
 * PartyGiftEffectResource, so setting or replacing that resource changes what they return. Apart
 * from those two methods and getImageUrl, every member is a plain field accessor with no
 * validation.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import java.util.HashMap;

/**
 * @description: 直播间的礼物效果类
 */
public class PartyGiftEffect {
    private int effectDisplayTime;
    private GiftLayoutConfig giftLayoutConfig;
    private PartyGiftEffectResource liveGiftEffectResource;
    private PartyGiftRepeatEffect liveGiftRepeatEffect;
    private String localEffectUrl;
    private long timestamp;
    private long transactionId;
    private int type;
    private boolean hadMergedStartType = false;
    private boolean isSpecialGift;
    private boolean isLocalSend;
    private HashMap<String, String> svgaKeyImages;// Svga图片map
    private int currentShowNumber;
    private int currCount;//当前连送数目
    /**
     * These are the codes getGiftResourceType returns; the plain-image case returns the literal 1
     * and has no constant.
     */
    private static final int CODE_SVGA_GIFT = 3;// 礼物资源code赋值，svga资源
    private static final int CODE_WEB_GIFT = 2;// 礼物资源code赋值，web资源

    public PartyGiftEffect() {
    }

    public int getCurrCount() {
        return currCount;
    }

    public int getCurrentShowNumber() {
        return currentShowNumber;
    }

    public int getEffectDisplayTime() {
        return effectDisplayTime;
    }

    public GiftLayoutConfig getGiftLayoutConfig() {
        return giftLayoutConfig;
    }

    /**
     * @return 礼物效果资源类型 1.普通礼物 2.网页礼物 3.Svga礼物
     */
    public int getGiftResourceType() {
        // SVGA is checked before web, so a resource with both IDs above zero (say svga 4 and web
        // 9) reports 3. A null resource, or IDs of zero or less, falls through to 1.
        if (liveGiftEffectResource != null && liveGiftEffectResource.getSvgaPackageId() > 0) {
            return CODE_SVGA_GIFT;
        } else if (liveGiftEffectResource != null && liveGiftEffectResource.getWebPackageId() > 0) {
            return CODE_WEB_GIFT;
        } else {
            return 1;
        }
    }

    public String getImageUrl() {
        // Returns null when no resource is attached, and also when the resource's image is null.
        PartyGiftEffectResource liveGiftEffectResource = getLiveGiftEffectResource();
        if (liveGiftEffectResource != null) {
            return liveGiftEffectResource.getImage();
        }
        return null;
    }

    public PartyGiftEffectResource getLiveGiftEffectResource() {
        return liveGiftEffectResource;
    }

    public PartyGiftRepeatEffect getLiveGiftRepeatEffect() {
        return liveGiftRepeatEffect;
    }

    public String getLocalEffectUrl() {
        return localEffectUrl;
    }

    /**
     * 是否有礼物动画资源 获取到资源ID
     */
    public long getPackageId() {
        // Types 2 and 3 are returned only when the resource is non-null, so these branches reach
        // the resource only when it is set. With svga 0 and web 7 the result is 7; type 1 yields
        // 0.
        if (getGiftResourceType() == CODE_SVGA_GIFT) {
            return liveGiftEffectResource.getSvgaPackageId();
        } else if (getGiftResourceType() == CODE_WEB_GIFT) {
            return liveGiftEffectResource.getWebPackageId();
        }
        return 0;
    }

    public HashMap<String, String> getSvgaKeyImages() {
        return svgaKeyImages;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public boolean isHadMergedStartType() {
        return hadMergedStartType;
    }

    public boolean isLocalSend() {
        return isLocalSend;
    }

    public boolean isSpecialGift() {
        return isSpecialGift;
    }

    public void setCurrCount(int currCount) {
        this.currCount = currCount;
    }

    public void setCurrentShowNumber(int currentShowNumber) {
        this.currentShowNumber = currentShowNumber;
    }

    public void setEffectDisplayTime(int effectDisplayTime) {
        this.effectDisplayTime = effectDisplayTime;
    }

    public void setGiftLayoutConfig(GiftLayoutConfig giftLayoutConfig) {
        this.giftLayoutConfig = giftLayoutConfig;
    }

    public void setHadMergedStartType(boolean hadMergedStartType) {
        this.hadMergedStartType = hadMergedStartType;
    }

    public void setLiveGiftEffectResource(PartyGiftEffectResource liveGiftEffectResource) {
        this.liveGiftEffectResource = liveGiftEffectResource;
    }

    public void setLiveGiftRepeatEffect(PartyGiftRepeatEffect liveGiftRepeatEffect) {
        this.liveGiftRepeatEffect = liveGiftRepeatEffect;
    }

    public void setLocalEffectUrl(String localEffectUrl) {
        this.localEffectUrl = localEffectUrl;
    }

    public void setLocalSend(boolean localSend) {
        isLocalSend = localSend;
    }

    public void setSpecialGift(boolean specialGift) {
        isSpecialGift = specialGift;
    }

    /**
     * Stores the caller's map instance itself, so later changes made through either reference are
     * seen by both.
     */
    public void setSvgaKeyImages(HashMap<String, String> svgaKeyImages) {
        this.svgaKeyImages = svgaKeyImages;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
