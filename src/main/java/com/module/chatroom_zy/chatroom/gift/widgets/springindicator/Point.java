/*
 * Holds a radius and a color exposed through getters only; both stay at 0 by default.
 */
package com.module.chatroom_zy.chatroom.gift.widgets.springindicator;

/**
 * 指示器上的圆点：半径和颜色
 */
public class Point {
    private float radius;
    private int color;

    public float getRadius() {
        return radius;
    }

    public int getColor() {
        return color;
    }
}
