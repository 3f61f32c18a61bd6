/*
 * Process-wide store mapping user ids to WealthLv entries, plus a renderer that fills a container
 * view from that store. If no entry has been put for a user, rendering hides the container.
 */
package com.module.chatroom_zy.chatroom.gift.effects

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torletor.tc2.utils.GlideImageHelper

/**
 * 存储并显示用户的财富等级
 */
object WealthyLevelManager {

   /**
    * A later put for the same id replaces the earlier entry.
    */
   private val userWealthyMap = HashMap<Long,WealthLv>()

    fun get(userId: Long): WealthLv? {
        return userWealthyMap[userId]
    }

    fun put(userId: Long,wealthLv: WealthLv){
        userWealthyMap[userId] = wealthLv
    }

    fun renderWealthUI(wealthViewContainer: ViewGroup, userId: Long){
        // A missing entry and a level of 0 both hide the container, so a level-0 user shows no
        // badge.
        if(userWealthyMap[userId]== null || userWealthyMap[userId]?.wealthLevel == 0){
            wealthViewContainer.visibility = View.GONE
            return
        }

        wealthViewContainer.visibility = View.VISIBLE
        // Children are looked up by tag, so the container layout must hold views tagged tvValue
        // and ivBg.
        wealthViewContainer.findViewWithTag<TextView>("tvValue").text = userWealthyMap[userId]?.wealthLevel.toString()

        wealthViewContainer.findViewWithTag<ImageView>("ivBg").let {
            Glide.with(it.context).load(GlideImageHelper.getBaseUrl()+userWealthyMap[userId]?.img).into(it)
        }


    }

}
