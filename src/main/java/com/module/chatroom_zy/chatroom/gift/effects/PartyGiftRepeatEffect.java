/*
 * Holds a gift's repeat-send numbers as plain fields with accessors; nothing here computes sum
 * from base, step or count.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

/**
 * @description: 礼物连送状态
 */
public class PartyGiftRepeatEffect {
    private int base;
    private int count;      // 礼物数量
    private int step;       // 步长
    private int sum;        // 礼物连送累积数值
    private int type;       // 礼物类型

    public int getBase() {
        return base;
    }

    public int getCount() {
        return count;
    }

    public int getStep() {
        return step;
    }

    public int getSum() {
        return sum;
    }

    public int getType() {
        return type;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the fields in the order type, base, step, count, sum, for example
        // LiveGiftRepeatEffect{type=1, base=0, step=1, count=3, sum=3}, under that label rather
        // than the class name.
        return "LiveGiftRepeatEffect{" +
                "type=" + type +
                ", base=" + base +
                ", step=" + step +
                ", count=" + count +
                ", sum=" + sum +
                '}';
    }
}
