/*
 * Stand-in for MagicIndicator (hackware1993, not served by any registry): a centred one-line tab
 * title whose text colour moves from the normal to the selected colour as its page comes in
 * (onEnter) and back as it goes (onLeave).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ColorTransitionPagerTitleView extends AppCompatTextView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(NORMAL_COLOR);
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, NORMAL_COLOR, SELECTED_COLOR));
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, SELECTED_COLOR, NORMAL_COLOR));
    }
}
