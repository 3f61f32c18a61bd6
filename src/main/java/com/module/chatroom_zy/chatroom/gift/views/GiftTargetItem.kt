/*
 * Renders one seat in a gift recipient picker and toggles whether that seat's user is selected.
 * setData loads the round avatar, draws the seat number and restores selection from the shared
 * GiftExtraInfoManager.selectorUserId set. Clicking the avatar runs a SelectData listener, which
 * flips its flag, calls updateSelectStatus to change the view and the shared set, then notifies
 * the adapter's item-child click listener.
 */
package com.module.chatroom_zy.chatroom.gift.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.common.AppContext
import com.module.chatroom_zy.chatroom.adapters.BaseLzViewHolder
import com.module.chatroom_zy.chatroom.beans.BaseItemModel
import com.module.chatroom_zy.chatroom.gift.GiftExtraInfoManager
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat
import com.torletor.tc2.utils.GlideImageHelper

class GiftTargetItem(group: ViewGroup, type: Int) :
    BaseItemModel<PartySeat>(group, type) {
    
    /**
     * Kept only so SelectData can forward clicks; it stays null until setAdapter is called.
     */
    private var mListAdapter: BaseQuickAdapter<PartySeat, BaseLzViewHolder<PartySeat>>? = null

    fun setAdapter(mListAdapter: BaseQuickAdapter<PartySeat, BaseLzViewHolder<PartySeat>>) {
        this.mListAdapter = mListAdapter
    }
    
    /**
     * Click listener that carries its own selection flag, seeded in setData, so successive clicks
     * alternate between select and deselect.
     */
    class SelectData(
        val giftTargetItem: GiftTargetItem,
        var isSelected: Boolean,
        val partySeat: PartySeat?
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            isSelected = !isSelected
            giftTargetItem.updateSelectStatus(partySeat, isSelected)

            // With no adapter, view holder or child click listener attached, the click stops after
            // the local update.
            val adapter = giftTargetItem.mListAdapter ?: return
            if (giftTargetItem.viewHolder == null ||
                adapter.onItemChildClickListener == null
            ) {
                return
            }
            // Position is always passed as 0, so listeners cannot use it to tell which seat was
            // clicked.
            adapter.onItemChildClickListener.onItemChildClick(adapter, view, 0)
        }
    }

    fun updateSelectStatus(seat: PartySeat?, selected: Boolean) {
        val numTv: IconFontTextView = getView<View>(R.id.iftv_number) as IconFontTextView
        if (false == selected) {
            getView<View>(R.id.ivSelector).visibility = View.GONE
            // Deselecting removes the user from the shared set that setData reads back on the next
            // bind.
            GiftExtraInfoManager.selectorUserId.remove(seat?.userId)
            numTv.setTextColor(context.resources.getColor(R.color.color_707B85))
            numTv.setBackgroundResource(R.drawable.shape_party_seat_number_normal)
        } else {
            getView<View>(R.id.ivSelector).visibility = View.VISIBLE
            // userId is asserted non-null here, so selecting a seat whose userId is null throws.
            GiftExtraInfoManager.selectorUserId.add(seat?.userId!!)
            numTv.setTextColor(context.resources.getColor(R.color.color_FFC700))
            getView<View>(R.id.iftv_number).setBackgroundResource(R.drawable.shape_banner_bottom_indector)
        }
    }

    override fun setData(t: PartySeat) {
        Glide.with(AppContext.context).load(GlideImageHelper.getBaseUrl() + t.seatUser.portrait)
            .dontAnimate()
            .transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(getView<ImageView>(R.id.iv_head))
        val isSelected: Boolean = GiftExtraInfoManager.selectorUserId.contains(t.userId!!)
        setVisible(R.id.ivSelector, isSelected)
        setText(
            R.id.iftv_number,
            if (t.seat == -1) "\ue961" else if (t.seat == 0) "\ue962" else t.seat.toString()
        )
        updateSelectStatus(t, isSelected)
        // Each bind installs a fresh listener, so its flag restarts from the shared set rather
        // than from earlier clicks.
        val glide = SelectData(this, isSelected,t)
        getView<View>(R.id.iv_head).setOnClickListener(glide)
    }

    override fun setItemLayoutRes(): Int {
        return R.layout.new_gift_select_seat_item
    }

}
