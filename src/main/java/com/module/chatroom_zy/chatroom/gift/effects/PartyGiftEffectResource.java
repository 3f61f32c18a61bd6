/*
 * Plain data holder for one gift's display content: sender and receiver names and avatars, the
 * gift name and image, a query string and two animation package IDs. PartyGiftEffect reads the two
 * IDs to pick the effect kind, and returns image as its image URL.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

/**
 * @description: 直播礼物资源
 */
public class PartyGiftEffectResource {
    private String giftName;//礼物名字
    private String image;//图片
    private String query;
    private String receiverCover;//接收礼物的人的头像
    private String receiverName;//接收礼物的人的昵称
    private String senderCover;//送出礼物的人的头像
    private String senderName;//送出礼物的人的昵称
    /**
     * A value above zero makes PartyGiftEffect classify the gift as SVGA, even when webPackageId
     * is also set.
     */
    private long svgaPackageId;//svga礼物的包Id
    /**
     * Consulted only when svgaPackageId is zero or below; a value above zero then yields resource
     * type 2.
     */
    private long webPackageId;//web礼物的包ID

    public String getGiftName() {
        return giftName;
    }

    public String getImage() {
        return image;
    }

    public String getQuery() {
        return query;
    }

    public String getReceiverCover() {
        return receiverCover;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSenderCover() {
        return senderCover;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getSvgaPackageId() {
        return svgaPackageId;
    }

    public long getWebPackageId() {
        return webPackageId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReceiverCover(String receiverCover) {
        this.receiverCover = receiverCover;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderCover(String senderCover) {
        this.senderCover = senderCover;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSvgaPackageId(long svgaPackageId) {
        this.svgaPackageId = svgaPackageId;
    }

    public void setWebPackageId(long webPackageId) {
        this.webPackageId = webPackageId;
    }
}
