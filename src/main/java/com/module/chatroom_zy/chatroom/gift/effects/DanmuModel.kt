/*
 * Immutable record for one danmu gift banner entry, holding the sender avatar, name, description,
 * gift icon, gift count and a whole-server flag. It also has a handwritten string form and a
 * getter that builds a fixed sample instance.
 */
package com.module.chatroom_zy.chatroom.gift.effects

data class DanmuModel(
    val danmuHead: String, //头像
    val danmuName: String, // 名称
    val danmuDesc: String, // 描述
    val danmuGift: String, // 礼物图标
    val danmuGiftCount: Int, // 礼物数量
    val isAll: Boolean // 是否是全服礼物
) {
    override fun toString(): String {
        return "DanmuModel(danmuHead='$danmuHead', danmuName='$danmuName', danmuDesc='$danmuDesc', danmuGift='$danmuGift', danmuGiftCount=$danmuGiftCount, isAll=$isAll)"
    }

    companion object {
        /**
         * Getter builds a new instance on every access; it does not cache one.
         */
        val testDanmuModel: DanmuModel
            get() = DanmuModel(
                "https://img.iplaysoft.com/wp-content/uploads/2019/free-images/free_stock_photo.jpg",
                "特朗普",
                "送给A,B,C,D",
                "https://pic.qqtn.com/up/2019-9/2019921106136688.png",
                3,
                true
            )
    }
}
