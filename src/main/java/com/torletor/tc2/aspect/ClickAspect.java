/*
 * One shared instance, returned by aspectOf, hands every around-click join point to the singleton
 * AspectClickGapHandler.
 */
package com.torletor.tc2.aspect;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 点击切面（不织入）：被包装的点击经 AspectClickGapHandler 的点击间隔检查后执行
 */
public class ClickAspect {
    private static final ClickAspect instance = new ClickAspect();

    public static ClickAspect aspectOf() {
        return instance;
    }

    public void aroundClick(ProceedingJoinPoint joinPoint) {
        AspectClickGapHandler.getInstance().handleClick(joinPoint);
    }
}
