/*
 * Bottom-sheet overlay for acting on a party seat. showDialog stores the seat and user, picks
 * which option rows are visible and slides the content panel up; closeDialog slides it down and
 * hides the whole view. Each click goes through onClick, which wraps it in an AspectJ join point
 * and hands it to AspectClickGapHandler; the real work runs in onClickBody, reached through
 * OperationDialogClickClosure. onClickBody forwards the chosen action to the OperateListener and
 * then clears the seat and user and closes in every case. The isAnim flag, set while either slide
 * runs, makes onClickBody skip the listener.
 */
package com.module.chatroom_zy.squeak.live.party.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.globals.Globals;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @des 操作麦位的弹窗
 */
public class OperationDialogView extends RelativeLayout implements View.OnClickListener {

    /**
     * Static part describing the execution of onClick. initJoinPoints builds it once in the static
     * block below, so every click reuses it instead of rebuilding the signature.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * These are static, so the seat and user stored by showDialog on one instance are seen by
     * every instance, and the reset to null in onClickBody clears them for all. initShow reads
     * mPartySeat, so it must be assigned before initShow runs.
     */
    public static PartySeat mPartySeat = null;
    public static User mUser = null;

    private Context mContext;
    private RelativeLayout mRlBg;
    private LinearLayout mLlLayout;
    private LinearLayout mLlSetHostess;
    private LinearLayout mLlRemoveHostess;
    private LinearLayout mLlSetManager;
    private LinearLayout mLlRemoveManager;
    private LinearLayout mLlOpenMicrophone;
    private LinearLayout mLlCloseMicrophone;
    private LinearLayout mLlLockSeat;
    private LinearLayout mLlUnLockSeat;
    private LinearLayout mLlLeaveSeat;
    private LinearLayout mLlShowGift;
    private LinearLayout mLlShowBlock;
    private LinearLayout mLlShowUnBlock;
    private LinearLayout mLlShowUserInfo;
    private LinearLayout mLlShowAccusation;
    private LinearLayout mLlShowShare;
    private LinearLayout mLlSeatOperation;
    private TextView mTvCancel;
    /**
     * Value handed to onSeatOperation when the seat-operation row is tapped.
     */
    private int seatStatus;
    /**
     * 外部回调
     */
    private OperateListener mOperateListener;
    private ActivityChatRoom activityChatRoom;
    /**
     * True while the open or close slide is running. onClickBody checks it and skips listener
     * dispatch, but it still clears state and closes. The field is public, so callers can read or
     * set it directly.
     */
    public boolean isAnim;

    /**
     * Builds the method-execution static part for onClick from these parts: modifier flag 1
     * (public), the declaring class, one View parameter named view, no exceptions and a void
     * return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OperationDialogView.java", OperationDialogView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.squeak.live.party.views.OperationDialogView", "android.view.View", "view", "", "void"), 151);
    }

    @Override
    public void onClick(View view) {
        // The join point records this view as both caller and target, with the clicked view as its
        // single argument.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // handleClick receives the closure rather than the click, so the handler decides whether
        // and when onClickBody runs. The order of args must match the casts in
        // OperationDialogClickClosure.run.
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] args = {this, view, joinPoint};
        handler.handleClick(new OperationDialogClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Callbacks for the option rows. onClickBody calls at most one of them per click, and only
     * when a listener has been set.
     */
    public interface OperateListener {
        void setHostess();

        void removeHostess();

        void setManager();

        void removeManager();

        void openMicrophone();

        void closeMicrophone();

        void lockSeat();

        void unLockSeat();

        void leaveSeat();

        void showGift();

        void showUserInfo();

        void onShowBlock();

        void onShowUnBlock();

        void showAccusation();

        void onShowShare();

        void onSeatOperation(int status);
    }

    public OperationDialogView(Context context) {
        this(context, null);
    }

    public OperationDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. intiView must run before initListener, because initListener
     * dereferences the views that intiView looks up.
     */
    public OperationDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        intiView();
        initListener();
    }

    /**
     * Hides all sixteen option rows, the same result as reset. It does not touch the background or
     * the cancel text.
     */
    private void commentArea() {
        // 1.设置Hostess
        mLlSetHostess.setVisibility(View.GONE);
        // 2.撤销Hostess
        mLlRemoveHostess.setVisibility(View.GONE);
        // 3.设置管理
        mLlSetManager.setVisibility(View.GONE);
        // 4.撤销管理
        mLlRemoveManager.setVisibility(View.GONE);
        // 5.开麦
        mLlOpenMicrophone.setVisibility(View.GONE);
        // 6.关麦
        mLlCloseMicrophone.setVisibility(View.GONE);
        // 7.封麦
        mLlLockSeat.setVisibility(View.GONE);
        // 8.解封
        mLlUnLockSeat.setVisibility(View.GONE);
        // 9.下麦
        mLlLeaveSeat.setVisibility(View.GONE);
        // 10.送礼物
        mLlShowGift.setVisibility(View.GONE);
        // 11.封禁
        mLlShowBlock.setVisibility(View.GONE);
        // 12.解封
        mLlShowUnBlock.setVisibility(View.GONE);
        // 13.详情
        mLlShowUserInfo.setVisibility(View.GONE);
        // 14.举报
        mLlShowAccusation.setVisibility(View.GONE);
        // 15.分享
        mLlShowShare.setVisibility(View.GONE);
        // 16.麦位操作
        mLlSeatOperation.setVisibility(View.GONE);
    }

    /**
     * Routes the background, every option row and the cancel text to this view's onClick. Cancel
     * has no branch in onClickBody, so a cancel tap only triggers the shared clear-and-close step.
     */
    private void initListener() {
        mRlBg.setOnClickListener(this);
        mLlSetHostess.setOnClickListener(this);
        mLlRemoveHostess.setOnClickListener(this);
        mLlSetManager.setOnClickListener(this);
        mLlRemoveManager.setOnClickListener(this);
        mLlOpenMicrophone.setOnClickListener(this);
        mLlCloseMicrophone.setOnClickListener(this);
        mLlLockSeat.setOnClickListener(this);
        mLlUnLockSeat.setOnClickListener(this);
        mLlLeaveSeat.setOnClickListener(this);
        mLlShowGift.setOnClickListener(this);
        mLlShowUserInfo.setOnClickListener(this);
        mLlShowBlock.setOnClickListener(this);
        mLlShowUnBlock.setOnClickListener(this);
        mLlShowAccusation.setOnClickListener(this);
        mLlShowShare.setOnClickListener(this);
        mLlSeatOperation.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Starts with every row hidden. Only type 1 with an occupied seat then shows the leave-seat
     * and user-info rows. Any other type, or type 1 with an empty seat, leaves every option row
     * hidden.
     */
    private void initShow(int type) {
        reset();
        if (type == 1) {
            // 座位不为空
            if (mPartySeat.getSeatUser() != null) {
                seatExistUser();
            }
        }

    }

    private void intiView() {
        // Inflates with this layout as the parent, so the lookups below search the inflated
        // hierarchy.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_party_operation_dialog, this);
        mRlBg = v.findViewById(R.id.rl_bg);
        mLlLayout = v.findViewById(R.id.ll_layout);
        mLlSetHostess = v.findViewById(R.id.ll_set_hostess);
        mLlRemoveHostess = v.findViewById(R.id.ll_remove_hostess);
        mLlSetManager = v.findViewById(R.id.ll_set_manager);
        mLlRemoveManager = v.findViewById(R.id.ll_remove_manager);
        mLlOpenMicrophone = v.findViewById(R.id.ll_open_microphone);
        mLlCloseMicrophone = v.findViewById(R.id.ll_close_microphone);
        mLlLockSeat = v.findViewById(R.id.ll_lock_seat);
        mLlUnLockSeat = v.findViewById(R.id.ll_unlock_seat);
        mLlLeaveSeat = v.findViewById(R.id.ll_leave_seat);
        mLlShowGift = v.findViewById(R.id.ll_show_gift);
        mLlShowUserInfo = v.findViewById(R.id.ll_show_user_info);
        mLlShowAccusation = v.findViewById(R.id.ll_show_accusation);
        mLlShowBlock = v.findViewById(R.id.ll_show_block);
        mLlShowUnBlock = v.findViewById(R.id.ll_show_unblock);
        mLlShowShare = v.findViewById(R.id.ll_show_share);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        mLlSeatOperation = v.findViewById(R.id.ll_seat_operation);
    }

    /**
     * Static and called from the closure, so it works on the view passed in rather than on this.
     * joinPoint is not read.
     */
    static final void onClickBody(OperationDialogView view, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // Dispatch is skipped while a slide animation runs, so taps made during opening or closing
        // reach no listener.
        if (!view.isAnim) {

            if (id == R.id.rl_bg) {
                view.closeDialog();
            } else if (id == R.id.ll_set_hostess) {
                // 1.设置Hostess
                if (view.mOperateListener != null) {
                    view.mOperateListener.setHostess();
                }
            } else if (id == R.id.ll_remove_hostess) {
                // 2.撤销Hostess
                if (view.mOperateListener != null) {
                    view.mOperateListener.removeHostess();
                }
            } else if (id == R.id.ll_set_manager) {
                // 3.设置管理
                if (view.mOperateListener != null) {
                    view.mOperateListener.setManager();
                }
            } else if (id == R.id.ll_remove_manager) {
                // 4.撤销管理
                if (view.mOperateListener != null) {
                    view.mOperateListener.removeManager();
                }
            } else if (id == R.id.ll_open_microphone) {
                // 5.开麦
                if (view.mOperateListener != null) {
                    view.mOperateListener.openMicrophone();
                }
            } else if (id == R.id.ll_close_microphone) {
                // 6.关麦
                if (view.mOperateListener != null) {
                    view.mOperateListener.closeMicrophone();
                }
            } else if (id == R.id.ll_lock_seat) {
                // 7.封麦
                if (view.mOperateListener != null) {
                    view.mOperateListener.lockSeat();
                }
            } else if (id == R.id.ll_unlock_seat) {
                // 8.解封
                if (view.mOperateListener != null) {
                    view.mOperateListener.unLockSeat();
                }
            } else if (id == R.id.ll_leave_seat) {
                // 9.下麦
                if (view.mOperateListener != null) {
                    view.mOperateListener.leaveSeat();
                }
            } else if (id == R.id.ll_show_gift) {
                // 10.礼物
                if (view.mOperateListener != null) {
                    view.mOperateListener.showGift();
                }
            } else if (id == R.id.ll_show_block) {
                // 11.封禁
                if (view.mOperateListener != null) {
                    view.mOperateListener.onShowBlock();
                }
            } else if (id == R.id.ll_show_unblock) {
                // 12.解封
                if (view.mOperateListener != null) {
                    view.mOperateListener.onShowUnBlock();
                }
            } else if (id == R.id.ll_show_accusation) {
                // 13.举报
                if (view.mOperateListener != null) {
                    view.mOperateListener.showAccusation();
                }
            } else if (id == R.id.ll_show_user_info) {
                // 14.详情
                if (view.mOperateListener != null) {
                    view.mOperateListener.showUserInfo();
                }
            } else if (id == R.id.ll_show_share) {
                // 15.分享
                if (view.mOperateListener != null) {
                    view.mOperateListener.onShowShare();
                }
            } else if (id == R.id.ll_seat_operation) {
                if (view.mOperateListener != null) {
                    view.mOperateListener.onSeatOperation(view.seatStatus);
                }
            }
        }

        // Runs for every click, including background taps, cancel and taps ignored during
        // animation. The listener callbacks above run before this step, so they can still read
        // mPartySeat and mUser. Work deferred past the callback finds them null.
        view.mPartySeat = null;
        view.mUser = null;
        view.closeDialog();
    }

    /**
     * Hides all sixteen option rows. initShow calls it first so that rows shown for an earlier
     * seat do not carry over to the next one.
     */
    private void reset() {
        // 1.设置Hostess
        mLlSetHostess.setVisibility(View.GONE);
        // 2.撤销Hostess
        mLlRemoveHostess.setVisibility(View.GONE);
        // 3.设置管理
        mLlSetManager.setVisibility(View.GONE);
        // 4.撤销管理
        mLlRemoveManager.setVisibility(View.GONE);
        // 5.开麦
        mLlOpenMicrophone.setVisibility(View.GONE);
        // 6.关麦
        mLlCloseMicrophone.setVisibility(View.GONE);
        // 7.封麦
        mLlLockSeat.setVisibility(View.GONE);
        // 8.解封
        mLlUnLockSeat.setVisibility(View.GONE);
        // 9.下麦
        mLlLeaveSeat.setVisibility(View.GONE);
        // 10.送礼物
        mLlShowGift.setVisibility(View.GONE);
        // 11.封禁
        mLlShowBlock.setVisibility(View.GONE);

        mLlShowUnBlock.setVisibility(View.GONE);
        // 13.详情
        mLlShowUserInfo.setVisibility(View.GONE);
        // 14.举报
        mLlShowAccusation.setVisibility(View.GONE);
        // 15.分享
        mLlShowShare.setVisibility(View.GONE);
        // 16.麦位操作
        mLlSeatOperation.setVisibility(View.GONE);
    }

    // 座位有人
    private void seatExistUser() {
        // 1.设置Hostess
        mLlSetHostess.setVisibility(View.GONE);
        // 2.撤销Hostess
        mLlRemoveHostess.setVisibility(View.GONE);
        // 3.设置管理
        mLlSetManager.setVisibility(View.GONE);
        // 4.撤销管理
        mLlRemoveManager.setVisibility(View.GONE);
        // 5.开麦
        mLlOpenMicrophone.setVisibility(View.GONE);
        // 6.关麦
        mLlCloseMicrophone.setVisibility(View.GONE);
        // 7.封麦
        mLlLockSeat.setVisibility(View.GONE);
        // 8.解封
        mLlUnLockSeat.setVisibility(View.GONE);
        // 9.下麦
        mLlLeaveSeat.setVisibility(View.VISIBLE);
        // 10.送礼物
        mLlShowGift.setVisibility(View.GONE);
        // 11.封禁
        mLlShowBlock.setVisibility(View.GONE);

        mLlShowUnBlock.setVisibility(View.GONE);
        // 13.详情
        mLlShowUserInfo.setVisibility(View.VISIBLE);
        // 14.举报
        mLlShowAccusation.setVisibility(View.GONE);
        // 15.分享
        mLlShowShare.setVisibility(View.GONE);
        // 16.麦位操作
        mLlSeatOperation.setVisibility(View.GONE);
    }

    // 座位为空
    private void seatNotExistUser() {
        // 1.设置Hostess
        mLlSetHostess.setVisibility(View.GONE);
        // 2.撤销Hostess
        mLlRemoveHostess.setVisibility(View.GONE);
        // 3.设置管理
        mLlSetManager.setVisibility(View.GONE);
        // 4.撤销管理
        mLlRemoveManager.setVisibility(View.GONE);
        // 5.开麦
        mLlOpenMicrophone.setVisibility(View.GONE);
        // 6.关麦
        mLlCloseMicrophone.setVisibility(View.GONE);
        // 7.封麦
        mLlLockSeat.setVisibility(View.GONE);
        // 8.解封
        mLlUnLockSeat.setVisibility(View.GONE);
        // 9.下麦
        mLlLeaveSeat.setVisibility(View.GONE);
        // 10.送礼物
        mLlShowGift.setVisibility(View.GONE);
        // 11.封禁
        mLlShowBlock.setVisibility(View.GONE);

        mLlShowUnBlock.setVisibility(View.GONE);
        // 13.详情
        mLlShowUserInfo.setVisibility(View.GONE);
        // 14.举报
        mLlShowAccusation.setVisibility(View.GONE);
        // 15.分享
        mLlShowShare.setVisibility(View.GONE);
        // 16.麦位操作
        mLlSeatOperation.setVisibility(View.GONE);
    }

    /**
     * Slides the panel down from its resting position by its own current height over 150 ms, then
     * hides the whole overlay. isAnim stays true until the end callback, which blocks dispatch
     * meanwhile. If the panel has a height of 0, nothing moves before the overlay is hidden.
     */
    public void closeDialog() {
        isAnim = true;
        float startY = 0;
        float endY = mLlLayout.getHeight();
        ObjectAnimator animatorTranslationYContent = ObjectAnimator.ofFloat(mLlLayout, View.TRANSLATION_Y, startY, endY).setDuration(150);
        animatorTranslationYContent.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE removes the overlay, background included, once the panel is out of sight.
                // Clearing isAnim afterward lets a reopened dialog dispatch clicks.
                setVisibility(GONE);
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorTranslationYContent.start();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }


    /**
     * Stores the seat and user before calling initShow, which reads mPartySeat. It then makes the
     * overlay visible and slides the panel from the offset dpToPx returns for 210 up to 0 over 200
     * ms.
     */
    public void showDialog(ActivityChatRoom activityChatRoom, int type, PartySeat partySeat, User user) {
        this.activityChatRoom = activityChatRoom;
        this.mPartySeat = partySeat;
        this.mUser = user;
        initShow(type);
        setVisibility(VISIBLE);
        // Set before the animation starts, so a tap in the first frames skips dispatch. It is
        // cleared in onAnimationEnd.
        isAnim = true;
        ObjectAnimator animatorContent = ObjectAnimator.ofFloat(mLlLayout, View.TRANSLATION_Y,
                Globals.services.viewUtils.dpToPx(210f), 0f).setDuration(200);
        animatorContent.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorContent.start();
    }
}
