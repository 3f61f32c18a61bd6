/*
 * Drives the recipient strip of the gift panel: a horizontal list of seats from
 * GiftExtraInfoManager, a select-all toggle, a summary of who will receive, and a slide-and-fade
 * show/hide of llTargetContainer. Selection state lives in GiftExtraInfoManager; this class only
 * reads it, triggers selectAll or unSelectAll, and redraws. The init block wires the adapter and
 * registers with EventBus, and onDestroy must be called to unregister and finish any running
 * animation. Row clicks go through ItemDelegate, which refreshes the summary afterwards.
 */
package com.module.chatroom_zy.chatroom.gift.beans

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.common.AppContext
import com.common.globals.Globals
import com.module.chatroom_zy.chatroom.adapters.BaseLzViewHolder
import com.module.chatroom_zy.chatroom.beans.BaseItemModel
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate
import com.module.chatroom_zy.chatroom.gift.GiftExtraInfoManager
import com.module.chatroom_zy.chatroom.gift.adapters.LzQuickAdapter
import com.module.chatroom_zy.chatroom.gift.utils.Ln
import com.module.chatroom_zy.chatroom.gift.views.GiftTargetItem
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat
import com.module.chatroom_zy.utils.ResUtil
import com.torletor.tc2.utils.GlideImageHelper
import org.simple.eventbus.EventBus

/**
 * isShowing holds the requested visibility on entry and then becomes the tracked state that
 * refreshVisible compares against.
 */
class GiftSelectorBlock(val containerView: View, var isShowing: Boolean) {

    lateinit var mListAdapter: BaseQuickAdapter<PartySeat, BaseLzViewHolder<PartySeat>>
    lateinit var rvTargets: RecyclerView

    // declared before init so that the assignment in init is not reset afterwards
    private var isRegistered = false

    init {
        // Toggles the selection: if every available seat is already selected it clears them,
        // otherwise it selects all. getSelectedUsers is evaluated on the list from the previous
        // rebuild, then getAvailableList rebuilds it, so the change acts on fresh seats.
        // mListAdapter is read only on click, after init has assigned it.
        containerView.findViewById<TextView>(R.id.tvSelect).setOnClickListener {
            if (GiftExtraInfoManager.getSelectedUsers().size == GiftExtraInfoManager.getAvailableList().size) {
                GiftExtraInfoManager.unSelectAll()
                mListAdapter.notifyDataSetChanged()
            } else {
                GiftExtraInfoManager.selectAll()
                mListAdapter.notifyDataSetChanged()
            }
            updateSelectedUI()
        }
        if (isShowing) {
            // A container left at alpha 0 by an earlier fade-out counts as hidden. It is set GONE
            // and isShowing is reset, so the next refreshVisible(true) animates it in.
            if (containerView.findViewById<LinearLayout>(R.id.llTargetContainer).alpha == 0F) {
                containerView.findViewById<LinearLayout>(R.id.llTargetContainer).visibility = View.GONE
                isShowing = false
            } else {
                containerView.findViewById<LinearLayout>(R.id.llTargetContainer).visibility = View.VISIBLE
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.llTargetContainer).visibility = View.GONE
        }
        val layoutManager = LinearLayoutManager(containerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        containerView.findViewById<RecyclerView>(R.id.rvTargets).layoutManager = layoutManager
        // One delegate serves as row factory, row click listener and child click listener.
        val itemDelegate = ItemDelegate(this)
        mListAdapter = LzQuickAdapter(itemDelegate)
        mListAdapter.setEnableLoadMore(false)
        mListAdapter.onItemChildClickListener = itemDelegate
        mListAdapter.setUpFetchEnable(false)
        mListAdapter.onItemClickListener = itemDelegate
        rvTargets = containerView.findViewById<RecyclerView>(R.id.rvTargets)
        rvTargets.adapter = mListAdapter
        // The adapter receives the manager's shared list instance, which later getAvailableList
        // calls clear and refill in place.
        mListAdapter.setNewData(GiftExtraInfoManager.getAvailableList())
        isRegistered = true
        EventBus.getDefault().register(this)
    }

    fun onDestroy(){
        if(isRegistered){
            isRegistered = false
            EventBus.getDefault().unregister(this)
        }
        // Ending rather than cancelling a running hide still lets RefreshVisible set the container
        // GONE, because listeners are removed only afterwards.
        val local = mAnimatorSet
        local?.let {
            if (it.isRunning)
                it.end()
            it.removeAllListeners()
        }
    }

    fun refreshData() {
        // Rebuilds the seat list from the room and rebinds it to the adapter.
        mListAdapter?.setNewData(GiftExtraInfoManager.getAvailableList())
    }

    private var mAnimatorSet: AnimatorSet? = null

    /**
     * @param isShow 是否显示赠送对象布局
     */
    fun refreshVisible(isShow: Boolean) {
        Ln.d("PartyGiftPopup refreshVisible isShowing = $isShowing , isShow = $isShow")
        // Does nothing when the requested state equals the tracked one, so repeated calls do not
        // restart the animation.
        if (isShowing != isShow) {
            isShowing = isShow
            val local = mAnimatorSet
            // A still-running animation is forced to its end first. A pending hide therefore sets
            // GONE before the show below sets VISIBLE, and its listener is then dropped so it
            // cannot fire later.
            local?.let {
                if (it.isRunning) it.end()
                it.removeAllListeners()
            }
            if (isShow) {
                // Made visible before animating so the slide and fade-in are seen; the start
                // offset is computed from the container's current height.
                containerView.findViewById<LinearLayout>(R.id.llTargetContainer).visibility = View.VISIBLE
                mAnimatorSet = AnimatorSet()
                // Slides from an offset derived from the container height back to 0 while fading
                // alpha from 0 to 1, both over 250 ms.
                val translationYAnimator = ObjectAnimator
                    .ofFloat(
                        containerView.findViewById<LinearLayout>(R.id.llTargetContainer),
                        "translationY",
                        Globals.services.viewUtils.dpToPx(containerView.findViewById<LinearLayout>(R.id.llTargetContainer).height.toFloat()).toFloat(), 0F
                    ).setDuration(250)
                val alphaAnimator = ObjectAnimator
                    .ofFloat(containerView.findViewById<LinearLayout>(R.id.llTargetContainer), "alpha", 0f, 1f)
                    .setDuration(250)
                mAnimatorSet?.let {
                    it.playTogether(translationYAnimator, alphaAnimator)
                    it.start()
                }
            } else {
                // Reverses the show path: it slides down and fades out over 250 ms, then
                // RefreshVisible sets GONE so the hidden strip takes no layout space.
                mAnimatorSet = AnimatorSet()
                val translationYAnimator = ObjectAnimator
                    .ofFloat(
                        containerView.findViewById<LinearLayout>(R.id.llTargetContainer),
                        "translationY",
                        0f, Globals.services.viewUtils.dpToPx(containerView.findViewById<LinearLayout>(R.id.llTargetContainer).height.toFloat()).toFloat()
                    ).setDuration(250)
                val alphaAnimator = ObjectAnimator
                    .ofFloat(containerView.findViewById<LinearLayout>(R.id.llTargetContainer), "alpha", 1f, 0f)
                    .setDuration(250)
                mAnimatorSet?.let {
                    it.addListener(RefreshVisible(translationYAnimator, alphaAnimator))
                    it.playTogether(translationYAnimator, alphaAnimator)
                    it.start()
                }
            }
        }
    }

    /**
     * Listener for the hide animation; only the end callback acts, and it removes the container
     * from layout.
     */
    inner class RefreshVisible(
        private val translationYAnimator: ObjectAnimator,
        private val alphaAnimator: ObjectAnimator
    ) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            containerView.findViewById<LinearLayout>(R.id.llTargetContainer).visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Redraws the receiver summary and the select-all button from the current selection. With 3
     * available seats: 3 selected shows gift_selector_info3 and the group icon, 2 shows
     * gift_selector_info2, 1 shows that user's nickname and portrait, and 0 shows
     * gift_selector_info1 with the no-selection icon and hides tvSendToTips.
     */
    fun updateSelectedUI() {
        val selectedUsers = GiftExtraInfoManager.getSelectedUsers()
        containerView.findViewById<TextView>(R.id.tvSendToTips).visibility = View.VISIBLE
        // Because of the size > 1 check, a lone seat that is selected takes the single-user
        // branch, not the all-selected one.
        if (selectedUsers.size == GiftExtraInfoManager.getAvailableList().size && selectedUsers.size > 1) {
            containerView.findViewById<TextView>(R.id.tvReceiverName).text = ResUtil.getString(R.string.gift_selector_info3)
            Glide.with(AppContext.context).load(R.mipmap.icon_gift_member_selector)
                .dontAnimate().transform(CircleCrop()).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(containerView.findViewById<ImageView>(R.id.ivSelectorImg))
        } else if (selectedUsers.size > 1) {
            containerView.findViewById<TextView>(R.id.tvReceiverName).text = ResUtil.getString(R.string.gift_selector_info2)
            Glide.with(AppContext.context).load(R.mipmap.icon_gift_member_selector)
                .dontAnimate().transform(CircleCrop()).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(containerView.findViewById<ImageView>(R.id.ivSelectorImg))
        } else if (selectedUsers.size == 1) {
            containerView.findViewById<TextView>(R.id.tvReceiverName).text = selectedUsers[0].nickname
            // The avatar URL is the helper's base URL followed by the user's portrait path.
            Glide.with(AppContext.context)
                .load(GlideImageHelper.getBaseUrl() + selectedUsers[0].portrait)
                .dontAnimate().transform(CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(containerView.findViewById<ImageView>(R.id.ivSelectorImg))
        } else {
            containerView.findViewById<TextView>(R.id.tvReceiverName).text = ResUtil.getString(R.string.gift_selector_info1)
            Glide.with(AppContext.context).load(R.mipmap.icon_gift_member_no_selector)
                .dontAnimate().transform(CircleCrop()).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(containerView.findViewById<ImageView>(R.id.ivSelectorImg))
            containerView.findViewById<TextView>(R.id.tvSendToTips).visibility = View.GONE
        }
        // The button shows the cancel text and unselect style when all seats are selected, which
        // also holds when no seats are available (0 == 0).
        if (selectedUsers.size == GiftExtraInfoManager.getAvailableList().size) {
            containerView.findViewById<TextView>(R.id.tvSelect).text = ResUtil.getString(R.string.solve_cancel)
            containerView.findViewById<TextView>(R.id.tvSelect).setTextColor(containerView.context.resources.getColor(R.color.color_333333))
            containerView.findViewById<TextView>(R.id.tvSelect).setBackgroundResource(R.drawable.bg_gift_unselect_all)
        } else {
            containerView.findViewById<TextView>(R.id.tvSelect).text = ResUtil.getString(R.string.select_all)
            containerView.findViewById<TextView>(R.id.tvSelect).setTextColor(containerView.context.resources.getColor(R.color.white))
            containerView.findViewById<TextView>(R.id.tvSelect).setBackgroundResource(R.drawable.bg_gift_select_all)
        }
        updateDiscountUI()
    }

    /**
     * Always hides the discount label; nothing in this class shows it.
     */
    fun updateDiscountUI() {
        containerView.findViewById<TextView>(R.id.tvDisCount).visibility = View.GONE
    }

    /**
     * Adapter delegate that builds GiftTargetItem rows bound to mListAdapter.
     */
    inner class ItemDelegate(val giftSelectorBlock: GiftSelectorBlock) :
        LzItemDelegate<PartySeat>() {
        override fun onCreateItemModel(parent: ViewGroup, viewType: Int): BaseItemModel<PartySeat> {
            val item = GiftTargetItem(parent, viewType)
            item.setAdapter(mListAdapter)
            return item
        }

        /**
         * Forwards a child-view click to the base item-click handling, then refreshes the summary
         * so the header and select-all button match.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            super.onItemClick(adapter, view, position)
            giftSelectorBlock.updateSelectedUI()
        }
    }
}
