/*
 * Throttles clicks for around advice. Each intercepted call goes through handleClick, which runs a
 * global time-gap check and then a per-view gap check before the join point may proceed. The gap
 * state lives in static fields shared by every caller: a global last-click time with an optional
 * one-shot longer gap from setCustomGap, and one-shot per-view gaps stored by view id through
 * recordClick or recordViewGap. allowClick sets an instance flag that lets the next intercepted
 * call through even if the checks fail.
 */
package com.torletor.tc2.aspect;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

import org.aspectj.lang.ProceedingJoinPoint;

import es.dmoral.toasty.Toasty;

/**
 * 点击速度控制
 * 用于控制点击间隔，500ms内不能连续操作多次
 */
public class AspectClickGapHandler {

    /**
     * Set by allowClick and cleared by handleClick just before it proceeds, so the flag lets the
     * next intercepted click pass even when the gap checks reject it.
     */
    private volatile boolean clickAllowed = false;

    public static AspectClickGapHandler instance = null;
    private static Throwable initError;

    static {
        // Static initializers run in text order, so this block runs after the instance = null
        // initializer above; moving it above that line would reset instance to null. A failure is
        // kept in initError and surfaces as the cause of getInstance's exception.
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    /**
     * 点击间隔 毫秒
     */
    private static long minGap = 500;
    /**
     * 普通onClick上一次点击时间
     */
    private static long lastClickTime = 0L;
    /**
     * 普通onClick点击间隔
     */
    private static long customGap = 0L;

    /**
     * 每个view的点击时间
     */
    private static HashMap<Integer, Long> viewClickTimes = new HashMap<>();

    /**
     * 每个view的点击间隔
     */
    private static HashMap<Integer, Long> viewClickGaps = new HashMap<>();



    private static void createInstance() {
        instance = new AspectClickGapHandler();
    }

    public static AspectClickGapHandler aspectOf() {
        return getInstance();
    }

    public static AspectClickGapHandler getInstance() {
        if(instance == null)
            throw new org.aspectj.lang.NoAspectBoundException("com.torletor.tc2.aspects.AspectClickGapHandler", initError);
        return instance;
    }

    /**
     * Order matters: when the global check passes it records the current time as the last click
     * even if the per-view check then blocks, and when it fails the per-view check is not reached.
     */
    private boolean checkGap(ProceedingJoinPoint joinPoint){
        long curTime = System.currentTimeMillis();
        View clickView = getClickedView(joinPoint);

        if(!checkGlobalGap(clickView, curTime)){
            return false;
        }

        if(!checkViewGap(clickView, curTime)){
            return false;
        }

        return true;
    }

    private Long getViewGap(int viewId) {
        Long gap = AspectClickGapHandler.viewClickGaps.get(viewId);
        return gap;
    }


    private Long getViewClickTime(int viewId) {
        return AspectClickGapHandler.viewClickTimes.get(viewId);
    }


    /**
     * Only the first argument is inspected, as in onClick(View); a join point without a View there
     * yields null, which skips the toast and the per-view check.
     */
    private View getClickedView(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 0 && args[0] instanceof View) {
            return (View)args[0];
        }
        return null;
    }

    /**
     * Uses the larger of the one-shot custom gap and the 500 ms default. Example:
     * setCustomGap(3000) at t=0 sets lastClickTime to 0; a click at t=1000 is blocked and toasts
     * since 3000 > 500; a click at t=3200 passes, stores 3200 and resets customGap, so later
     * clicks use 500 ms. Blocks at the default gap stay silent.
     */
    private boolean checkGlobalGap(View clickView, long curTime) {
        long gap = Math.max(customGap, minGap);
        if(curTime - lastClickTime < gap){
            if(gap > minGap && clickView != null){
                Toasty.normal(clickView.getContext(), "您的操作太快了").show();
            }
            return false;
        }
        lastClickTime = curTime;
        customGap = 0L;
        return true;
    }

    /**
     * Applies only to views with a positive id that have both a recorded time and a gap. Example:
     * recordClick(id, 2000) at t=0; a click at t=1500 is blocked with a toast, one at t=2100
     * passes and removes both entries, so each record limits one interval.
     */
    private boolean checkViewGap(View clickView, long curTime) {
        if(clickView == null){
            return true;
        }
        int viewId = clickView.getId();
        if(viewId <= 0) {
            return true;
        }

        Long lastClickTime = getViewClickTime(viewId);
        Long viewClickGap = getViewGap(viewId);

        if(lastClickTime == null || viewClickGap == null){
            return true;
        }

        if(curTime - lastClickTime < viewClickGap){
            if(viewClickGap > minGap && clickView != null){
                Toasty.normal(clickView.getContext(), "您的操作太快了").show();
            }
            return  false;
        }

        AspectClickGapHandler.viewClickTimes.remove(viewId);
        AspectClickGapHandler.viewClickGaps.remove(viewId);
        return true;
    }

    public static boolean isClickAllowed(AspectClickGapHandler handler) {
        return handler.clickAllowed;
    }

    public static void setClickAllowed(AspectClickGapHandler handler, boolean allowed) {
        handler.clickAllowed = allowed;
    }

    public static boolean checkClick(AspectClickGapHandler handler, ProceedingJoinPoint joinPoint) {
        return handler.checkGap(joinPoint);
    }

    /**
     * 记录view控件点击间隔
     *
     * @param viewId
     * @param gap    view间隔
     */
    public static void recordClick(int viewId, long gap) {
        AspectClickGapHandler.viewClickTimes.put(viewId, System.currentTimeMillis());
        AspectClickGapHandler.viewClickGaps.put(viewId, gap);
    }

    /**
     * 设置下次点击间隔
     *
     * @param gap 间隔
     */
    public static void setCustomGap(long gap){
        // Starting the gap now means the next click is measured from this call, not from the
        // previous click.
        lastClickTime = System.currentTimeMillis();
        customGap = gap;
    }

    /**
     * 记录view控件点击间隔
     *
     * @param view 控件
     * @param gap view间隔
     */
    public static void recordViewGap(View view, long gap){
        if(view != null){
            recordClick(view.getId(), gap);
        }
    }

    public void allowClick(org.aspectj.lang.JoinPoint joinPoint) {
        AspectClickGapHandler.setClickAllowed(AspectClickGapHandler.this, true);
    }

    /**
     * Proceeds when either the gap checks pass or allowClick was called; checkClick runs first
     * regardless, so an allowed click still updates the global last-click time. Exceptions from
     * the intercepted method are logged and not rethrown.
     */
    public void handleClick(ProceedingJoinPoint joinPoint) {
        boolean checked = AspectClickGapHandler.checkClick(AspectClickGapHandler.this, joinPoint);
        boolean clickAllowed = AspectClickGapHandler.isClickAllowed(AspectClickGapHandler.this);

        if(!clickAllowed && !checked)
            return;

        try {
            AspectClickGapHandler.setClickAllowed(AspectClickGapHandler.this,false);
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e("AspectClickGapHandler", "onViewClicked: ", throwable);
        }
    }

    // The around advice, under the names the woven listeners call it by
    public void aroundClick(ProceedingJoinPoint joinPoint) {
        handleClick(joinPoint);
    }

    public void aroundOnClick(ProceedingJoinPoint joinPoint) {
        handleClick(joinPoint);
    }

    public void aroundClickJoinPoint(ProceedingJoinPoint joinPoint) {
        handleClick(joinPoint);
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) {
        handleClick(joinPoint);
    }
}
