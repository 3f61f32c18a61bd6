/*
 * Shows a countdown as four single-digit text views plus a progress bar, all inflated from one
 * layout. refreshView splits the remaining time with TimeUtil.getTime into two two-digit fields
 * and writes their digits, swapping the digit views when the layout runs right to left. The public
 * Disposable is assigned outside this class; cancelCountDown and onDetachedFromWindow dispose of
 * it.
 */
package com.module.chatroom_zy.squeak.live.myroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.chatroom_zy.utils.RTLUtil;
import com.module.chatroom_zy.utils.TimeUtil;
import com.torletor.app.R;

import io.reactivex.disposables.Disposable;

public class PartyCountDownBeanLayout extends FrameLayout {

    private TextView mTvMin;
    private TextView mTvSecond;
    private TextView mTvTenMin;
    private TextView mTvTenSecond;
    private static final String TAG = "PartyCountDown";
    public Disposable disposable;
    private Context mContext;
    private ProgressBar mProgressBar;
    private int mTotalCountDownTime;

    public PartyCountDownBeanLayout(@NonNull Context context) {
        this(context, null);
    }

    public PartyCountDownBeanLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyCountDownBeanLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_party_bean_count_down_layout, this);
        mTvTenMin = findViewById(R.id.tvTimerTenMin);
        mTvMin = findViewById(R.id.tvTimerMin);
        mTvTenSecond = findViewById(R.id.tvTimerTenSecond);
        mTvSecond = findViewById(R.id.tvTimerSecond);
        mProgressBar = findViewById(R.id.progressBar);
    }

    public void cancelCountDown() {
        // The isDisposed check makes a repeat call harmless, and clearing the field lets a new
        // timer be attached afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public interface Callback {
        void onTimeEnd();
        void onProgress(int progress);
    }

    public Callback mCallback;

    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        // The field is not cleared here, so a later cancelCountDown sees it as already disposed
        // and does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Log.d(TAG, "onDetachedFromWindow dispose");
        }
    }

    public void refreshView(Integer leftTime) {
        int[] time = TimeUtil.getTime(leftTime);
        if (!RTLUtil.isRTL()) {
            // Index 1 fills the minute digits and index 2 the second digits, tens then units; for
            // example, 7 shows as 0 and 7.
            mTvTenMin.setText(String.valueOf(time[1] == 0 ? 0 : time[1] / 10));
            mTvMin.setText(String.valueOf(time[1] == 0 ? 0 : time[1] % 10));
            mTvTenSecond.setText(String.valueOf(time[2] == 0 ? 0 : time[2] / 10));
            mTvSecond.setText(String.valueOf(time[2] == 0 ? 0 : time[2] % 10));
        } else {
            // Under right to left the four views are written in reverse order. With index 1 equal
            // to 12 and index 2 equal to 34, the second view shows 1, ten-second 2, minute 3 and
            // ten-minute 4, so the digits still read correctly once mirrored.
            mTvSecond.setText(String.valueOf(time[1] == 0 ? 0 : time[1] / 10));
            mTvTenSecond.setText(String.valueOf(time[1] == 0 ? 0 : time[1] % 10));
            mTvMin.setText(String.valueOf(time[2] == 0 ? 0 : time[2] / 10));
            mTvTenMin.setText(String.valueOf(time[2] == 0 ? 0 : time[2] % 10));
        }
        // Progress is only updated when a positive total is set and it is not less than the time
        // left. Example: a total of 60 with 15 left gives 1 - 0.25 = 0.75, shown as 75.
        if (mTotalCountDownTime >= leftTime && mTotalCountDownTime > 0) {
            float progress = 1f - ((1f * leftTime) / mTotalCountDownTime);
            Log.d(TAG, "Party CountDown refreshView " + progress);
            mProgressBar.setProgress((int)(progress * 100));
        }
    }
}
