/*
 * Removes the popup's inflated root from the frame it was added to. It reaches both views back
 * through the listener chain to ShowFillListener.
 */
package com.torletor.tc2.utils;

class DisappearAltTask implements Runnable {
    final DisappearAltListener disappearListener;

    DisappearAltTask(DisappearAltListener disappearListener) {
        this.disappearListener = disappearListener;
    }

    public void run() {
        ShowFillListener showListener = this.disappearListener.rotateListener.shakeListener.showListener;
        showListener.frameRootView.removeView(showListener.rootView);
    }
}
