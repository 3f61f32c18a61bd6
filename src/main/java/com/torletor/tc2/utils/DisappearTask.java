/*
 * Detaches the popup root from its frame, finding both through the DisappearListener,
 * RotateListener, ShakeListener and ShowNoRotateListener chain.
 */
package com.torletor.tc2.utils;

class DisappearTask implements Runnable {
    final DisappearListener disappearListener;

    DisappearTask(DisappearListener disappearListener) {
        this.disappearListener = disappearListener;
    }

    public void run() {
        ShowNoRotateListener showListener = this.disappearListener.rotateListener.shakeListener.showListener;
        showListener.frameRootView.removeView(showListener.rootView);
    }
}
