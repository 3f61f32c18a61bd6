/*
 * Animates a view's scroll offsets (scrollX and scrollY) along a path chosen by a type code. It
 * builds one sequential AnimatorSet whose segment durations equal segment length divided by speed.
 * configure must run first: it builds the set and reapplies speed, delay, repeat count and
 * interpolator. start then plays the set. An end listener restarts it on the view's queue, either
 * until stop or until the repeat count runs out.
 */
package com.torletor.tc2.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动动画
 */
public class ScrollAnimator {
    private float distanceX;
    private float distanceY;
    /**
     * 0 plays a six-segment loop, 1 plays right and back, 2 plays down and back, and 3 plays
     * diagonal and back. Any other value builds an empty sequence, and -1 also stops start() from
     * running.
     */
    private int animationType;

    /**
     * Scroll pixels per second, used by toDuration.
     */
    private int speed;
    private View view;
    private boolean infinite = true;
    /**
     * A negative value means repeat forever. infinite mirrors that case.
     */
    private int repeatCount = -1;
    private boolean running;

    private AnimatorSet animatorSet;
    /**
     * Holds one length per segment, in the order the segments are played, so that setSpeed can
     * pair index i with the set's i-th child.
     */
    private ArrayList<Float> distances;
    private long startDelay;
    private AccelerateDecelerateInterpolator interpolator;
    /**
     * Counts down once per completed play. With repeatCount 3, the set plays, drops to 2 and
     * restarts, plays, drops to 1 and restarts, then plays and drops to 0 and stops: three plays
     * in all. A count of 0 still plays once.
     */
    private int remainingRepeats;

    public ScrollAnimator(View view) {
        speed = 50;
        startDelay = 0;
        this.view = view;
        running = false;
        animatorSet = new AnimatorSet();
        distances = new ArrayList<>();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The restart is posted to the view's thread after the end callback returns. running
            // is checked only then, so a stop() in between prevents it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        if (infinite) {
                            animatorSet.start();
                        } else {
                            remainingRepeats--;
                            if (remainingRepeats > 0) {
                                animatorSet.start();
                            }
                        }
                    }
                }
            });
        }
    };

    private static float distance(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    private ObjectAnimator createDiagonalAnimator(float fromX, float toX, float fromY, float toY) {
        // The length is the straight-line length. With a 30 px change in x and a 40 px change in
        // y, the segment is 50 px long.
        float distance = distance(Math.abs(fromX - toX), Math.abs(fromY - toY));
        distances.add(distance);

        PropertyValuesHolder h1 = createHolder("scrollX", fromX, toX);
        PropertyValuesHolder h2 = createHolder("scrollY", fromY, toY);

        return ObjectAnimator.ofPropertyValuesHolder(view, h1, h2);
    }

    private ObjectAnimator createScrollXAnimator(float fromX, float toX) {
        distances.add(Math.abs(fromX - toX));
        return createIntAnimator("scrollX", fromX, toX);
    }

    private ObjectAnimator createIntAnimator(String what, float from, float to) {
        // The scroll properties take ints, so the endpoints are truncated (12.7 becomes 12), while
        // distances keeps the float length.
        return ObjectAnimator.ofInt(view, what, (int) from, (int) to);
    }

    private PropertyValuesHolder createHolder(String type, float from, float to) {
        return PropertyValuesHolder.ofInt(type, (int) from, (int) to);
    }

    private ObjectAnimator createScrollYAnimator(float fromY, float toY) {
        distances.add(Math.abs(fromY - toY));
        return createIntAnimator("scrollY", fromY, toY);
    }

    private void buildAnimations() {
        buildSequence();
        // The parameters are applied after the sequence is built, because setSpeed reads the new
        // set's children and the new distances.
        applyParams();
    }

    private long toDuration(float distance) {
        // A 100 px segment at speed 50 lasts (100 / 50) * 1000 = 2000 ms.
        return (long) (((distance) / speed) * 1000);
    }

    private void attachListener() {
        // The listener is removed before it is added, so repeated start() calls do not attach it
        // twice.
        animatorSet.removeListener(animatorListener);
        animatorSet.addListener(animatorListener);
    }

    private void buildSequence() {
        AnimatorSet sequence = new AnimatorSet();
        distances.clear();
        switch (animationType) {
            case 0:
                // The path goes down, diagonally up-right, back left, diagonally down-right, back
                // left and back up, ending at offset (0, 0).
                sequence.playSequentially(createScrollYAnimator(0, distanceY),
                        createDiagonalAnimator(0, distanceX, distanceY, 0),
                        createScrollXAnimator(distanceX, 0),
                        createDiagonalAnimator(0, distanceX, 0, distanceY),
                        createScrollXAnimator(distanceX, 0),
                        createScrollYAnimator(distanceY, 0)
                );
                break;
            case 1:
                sequence.playSequentially(createScrollXAnimator(0, distanceX),
                        createScrollXAnimator(distanceX, 0));
                break;
            case 2:
                sequence.playSequentially(createScrollYAnimator(0, distanceY),
                        createScrollYAnimator(distanceY, 0));
                break;
            case 3:
                sequence.playSequentially(createDiagonalAnimator(0, distanceX, 0, distanceY),
                        createDiagonalAnimator(distanceX, 0, distanceY, 0));

        }
        // stop() acts on the old set, because animatorSet is replaced only afterwards. It also
        // clears running, so a new start() is needed after configure.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            stop();
        }
        animatorSet = sequence;
    }

    private void applyParams() {
        setSpeed(speed);
        setStartDelay(startDelay);
        // Reapplying a finite count also resets remainingRepeats to repeatCount.
        setRepeatCount(infinite ? -1 : repeatCount);
        setInterpolator(interpolator);
    }

    public void setInterpolator(AccelerateDecelerateInterpolator i) {
        this.interpolator = i;
        animatorSet.setInterpolator(i);
    }

    public void setRepeatCount(int c) {
        if (c < 0) {
            // A negative count leaves repeatCount as it was and only sets infinite.
            infinite = true;
        } else {
            repeatCount = c;
            remainingRepeats = c;
            infinite = false;
        }
    }

    public void setSpeed(int newSpeed) {
        speed = newSpeed;

        // Each child's duration is recomputed from the matching distance. distances must have at
        // least as many entries as the set has children.
        List<Animator> list = animatorSet.getChildAnimations();
        for (int i = 0; i < list.size(); i++) {
            Animator anim = list.get(i);
            anim.setDuration(toDuration(distances.get(i)));
        }
    }

    public void setStartDelay(long d) {
        startDelay = d;
        animatorSet.setStartDelay(d);
    }

    public void start() {
        if (animationType != -1) {
            running = true;
            if (!infinite) {
                // A finite run restarts its countdown from repeatCount on every start().
                remainingRepeats = repeatCount;
            }
            attachListener();
            animatorSet.start();
        }
    }

    public void stop() {
        running = false;
        // The listener is removed before end(), because end() fires onAnimationEnd, which would
        // otherwise schedule a restart.
        animatorSet.removeListener(animatorListener);
        animatorSet.end();
        view.clearAnimation();
    }

    public void configure(int type, float distanceX, float distanceY) {
        this.animationType = type;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        buildAnimations();
    }

}
