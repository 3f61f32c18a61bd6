/*
 * Extends the pull-to-refresh frame so that a gesture is routed by the direction of its first
 * scroll. Each event passes through a GestureDetector in dispatchTouchEvent, and its scroll
 * callback marks the gesture horizontal once per gesture. While a gesture is horizontal, events go
 * to the parent class's dispatchTouchEventSupper instead of its normal dispatch. ACTION_UP clears
 * the three per-gesture flags, isFirst, mIsHorizontalMode and mIsDisallowIntercept, before the
 * next gesture.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CusPtrFrameLayout extends PtrFrameLayout {
    private GestureDetector detector;


    private GestureDetector.OnGestureListener gestureListener;

    /**
     * True until the first onScroll of a gesture, and set back to true on ACTION_UP.
     */
    private boolean isFirst = true;
    /**
     * Mirrors the last requestDisallowInterceptTouchEvent value within the current gesture.
     */
    private boolean mIsDisallowIntercept;
    private boolean mIsHorizontalMode;

    public CusPtrFrameLayout(Context context) {
        super(context);

        initGesture();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGesture();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initGesture();
    }

    private void initGesture() {
        gestureListener = new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector report the down event as handled.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float oldX = e1.getX();
                float newX = e2.getX();
                float oldY = e1.getY();
                float newY = e2.getY();

                // Direction is fixed once, from the first scroll's total displacement. For
                // example, (100,100) to (130,110) gives |30| > |10|, so horizontal. A tie counts
                // as vertical.
                if (isFirst) {
                    isFirst = false;
                    mIsHorizontalMode = Math.abs(newX - oldX) > Math.abs(newY - oldY);
                }


                // Each direction branch below, and the fallthrough, returns false, so only the
                // direction flag set above affects dispatch.
                if (oldX - newX > 0 && Math.abs(distanceX) > 0) {
                    //向左侧滑动
                    return false;
                }

                if (newX - oldX > 0 && Math.abs(distanceX) > 0) {
                    //向右侧滑动
                    return false;
                }

                if ((oldY - newY) > 0 && Math.abs(distanceY) > 0) {
                    //向上侧滑动
                    return false;
                }

                if ((newY - oldY) > 0 && Math.abs(distanceY) > 0) {
                    //向下侧滑动
                    return false;
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        };
        detector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isDetectedCurrEvent;
        // ACTION_UP ends the gesture and resets the flags before the normal dispatch, so the next
        // gesture decides its direction afresh.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isFirst = true;
            mIsHorizontalMode = false;
            mIsDisallowIntercept = false;
            return super.dispatchTouchEvent(event);
        }
        //用来检测当前手势是否是 左右滑动的
        isDetectedCurrEvent = detector.onTouchEvent(event);
        // The detector's result is true mainly for the down event, because onScroll always returns
        // false.
        if (isDetectedCurrEvent && mIsDisallowIntercept && mIsHorizontalMode) {
            return dispatchTouchEventSupper(event);
        }

        //已经确定了是 横向
        if (mIsHorizontalMode) {
            return dispatchTouchEventSupper(event);
        }
        return super.dispatchTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this view itself are also fed to the detector.
        return detector.onTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded so that dispatchTouchEvent can see that a child asked the parent not to
        // intercept.
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
