/*
 * Shows a gift notice naming sender, receiver and gift, with the gift count in a second text view
 * whose scale is driven by a Rebound spring. setGiftTip is the entry point. It formats the text,
 * measures it to choose a side-by-side or stacked arrangement, rebuilds the two children's
 * constraints, highlights the gift name and restarts the spring. The screen width used for
 * measuring is read once during construction.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.common.globals.Globals;
import com.common.utils.ViewUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;

/**
 * @description: 礼物效果提示View
 */
public class LiveSvgaGiftTipLayout extends ConstraintLayout {
    public static final int DIARYMSG_MAX_LINES = 1;
    TextView mGiftNum;
    TextView mGiftTip;
    private int mScreenWidth;

    /**
     * Created empty in initView rather than cloned from the inflated layout. It is reused on every
     * rendLayout call, which clears the children's constraints before setting new ones.
     */
    private ConstraintSet set; // 用于重新排布子控件的约束
    private SpringSystem springSystem = SpringSystem.create();
    public Spring viewAnimSpring;

    // 文本宽度是否超出一行可用宽度
    private boolean calLines(String text) {
        float v = Layout.getDesiredWidth(text, 0, text.length(), mGiftTip.getPaint());
        // The threshold is the screen width minus 15 dp on each side and a further 30 dp. On a
        // 1080 px screen at 3x density that is 1080 - 90 - 90 = 900 px, and text measuring 900 px
        // or more counts as too wide.
        return v >= mScreenWidth - 2 * Globals.services.viewUtils.dpToPx(15) - Globals.services.viewUtils.dpToPx(30);
    }

    private void initView(Context context) {
        // Attaches the layout's children directly to this view; the two findViewById lookups
        // depend on those IDs existing in it.
        inflate(context, R.layout.layout_live_svga_gift_tip, this);
        mGiftTip = findViewById(R.id.live_svga_gift_tip);
        mGiftNum = findViewById(R.id.live_svga_gift_num);
        mScreenWidth = ViewUtils.getScreenWidth(getContext());

        set = new ConstraintSet();
    }

    private void rendLayout(String text) {
        set.clear(mGiftTip.getId());
        set.clear(mGiftNum.getId());
        // Too wide: the tip is centred in the parent and the number sits centred below it.
        if (calLines(text)) {
            set.connect(mGiftTip.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(mGiftTip.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.connect(mGiftTip.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(mGiftTip.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.constrainHeight(mGiftTip.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(mGiftTip.getId(), ConstraintSet.WRAP_CONTENT);

            set.connect(mGiftNum.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(mGiftNum.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.connect(mGiftNum.getId(), ConstraintSet.TOP, mGiftTip.getId(), ConstraintSet.BOTTOM);
            set.constrainHeight(mGiftNum.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(mGiftNum.getId(), ConstraintSet.WRAP_CONTENT);
        } else {
            // Fits: the tip is pinned left and vertically centred, and the number follows on its
            // right with bottom edges aligned.
            set.connect(mGiftTip.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(mGiftTip.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(mGiftTip.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.constrainHeight(mGiftTip.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(mGiftTip.getId(), ConstraintSet.WRAP_CONTENT);

            set.connect(mGiftNum.getId(), ConstraintSet.LEFT, mGiftTip.getId(), ConstraintSet.RIGHT);
            set.connect(mGiftNum.getId(), ConstraintSet.BOTTOM, mGiftTip.getId(), ConstraintSet.BOTTOM);
            set.constrainHeight(mGiftNum.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(mGiftNum.getId(), ConstraintSet.WRAP_CONTENT);
        }


        set.applyTo(this); // 让修改后的属性值重新 “刷到” view 身上
    }

    public LiveSvgaGiftTipLayout(Context context) {
        this(context, null);
    }

    public LiveSvgaGiftTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSvgaGiftTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setGiftTip(String senderNamer, String receiverName, String giftName, String number) {
        Ln.e("LiveSvgaLayout ======= senderNamer = %s, receiverName = %s,giftName = %s, number = %s", senderNamer, receiverName, giftName, number);
        // The string resource takes three arguments in the order sender, receiver, gift name. The
        // number is added only for measuring and is shown in its own view.
        String string = String.format(getContext().getString(R.string.live_svga_gift_tip), senderNamer, receiverName, giftName);

        // The arrangement is chosen before any text is set. It measures the tip and number
        // together, so a long count can force the stacked arrangement.
        rendLayout(string + number);

        try {
            SpannableString spannableString = new SpannableString(string);
            // If the gift name does not occur in the formatted text, indexOf gives -1 and setSpan
            // throws; a null name throws here. Both cases land in the catch, which shows the text
            // without the colour span.
            int i = string.indexOf(giftName);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffef52")), i, i + giftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGiftTip.setText(spannableString);
        } catch (Exception exception) {
            mGiftTip.setText(string);
        }
        mGiftNum.setText(number);
        mGiftNum.setVisibility(GONE);

        // Destroying the previous spring stops it from scaling the number after a new tip replaces
        // the old one.
        if (viewAnimSpring != null) {
            viewAnimSpring.destroy();
        }
        viewAnimSpring = springSystem.createSpring();
        // Friction is low relative to tension, so the scale overshoots 1 and oscillates before it
        // settles.
        viewAnimSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4));
        viewAnimSpring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);

                // Once at rest, the listener detaches itself, so this spring makes no further
                // updates to mGiftNum.
                spring.removeListener(this);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                float currentValue = (float) spring.getCurrentValue();
                mGiftNum.setScaleX(currentValue);
                mGiftNum.setScaleY(currentValue);
            }
        });
        // Starts the animation from the spring's current value, 0 for a new spring, toward full
        // scale 1.
        viewAnimSpring.setEndValue(1);
    }
}
