/*
 * Subclasses implement the three choices; the LifecycleListener callbacks carry them, onStart to
 * onCancel, onStop to onTakePhoto and onPause to onPickPhoto.
 */
package com.torletor.tc2.callbacks;

/**
 * Choices of the picture-source popup (ChoosePicWindow): dismissed, camera, gallery.
 */
public abstract class ChoosePicListener implements LifecycleListener {
    public abstract void onCancel();

    public abstract void onTakePhoto();

    public abstract void onPickPhoto();

    @Override
    public void onStart() {
        onCancel();
    }

    @Override
    public void onStop() {
        onTakePhoto();
    }

    @Override
    public void onPause() {
        onPickPhoto();
    }
}
