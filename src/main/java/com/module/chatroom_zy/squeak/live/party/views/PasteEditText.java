/*
 * Subclass of PatchedEditText that wraps bringPointIntoView, onDraw, onPreDraw and onTouchEvent in
 * try/catch and reports each call's outcome to an OnCatchErrorListener. The listener gets
 * onSuccess after a normal return, and onCatchError after an Exception is caught, printed and
 * logged. The class also notifies an OnPasteCallback when the paste context-menu item is chosen.
 * Both listeners are optional and are null-checked before each use.
 */
package com.module.chatroom_zy.squeak.live.party.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.module.chatroom_zy.squeak.base.base.views.widget.PatchedEditText;

/**
 * @des 捕获绘制、触摸时的异常,并提供粘贴回调
 */
public class PasteEditText extends PatchedEditText {
    /**
     * Invoked on every guarded call, so onSuccess fires on each draw, pre-draw and touch event,
     * not just once.
     */
    private OnCatchErrorListener mOnCatchErrorListener;
    private OnPasteCallback mOnPasteCallback;

    public PasteEditText(Context context) {
        super(context);
    }


    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bringPointIntoView(int offset) {
        try {
            boolean flag = super.bringPointIntoView(offset);
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onSuccess();
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PasteEditText", "===============bringPointIntoView=============");
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onCatchError();
            }
            // Reports that no scroll took place when the parent threw.
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PasteEditText", "===============onDraw=============");
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onCatchError();
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        try {
            boolean flag = super.onPreDraw();
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onSuccess();
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PasteEditText", "===============onPreDraw=============");
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onCatchError();
            }
        }
        // Returning false from onPreDraw cancels the current draw pass, so a throw in the parent
        // skips drawing for that frame.
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The callback runs before super handles the item, so the field still holds its pre-paste
        // text when onPaste is called. The paste itself still goes to the parent afterward.
        if (id == android.R.id.paste) {
            if (mOnPasteCallback != null){
                mOnPasteCallback.onPaste();
            }
        }

        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            boolean flag = super.onTouchEvent(event);
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onSuccess();
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PasteEditText", "===============onTouchEvent=============");
            if (null != mOnCatchErrorListener) {
                mOnCatchErrorListener.onCatchError();
            }
            // Swallowing the exception and returning false reports the touch event as not handled.
            return false;
        }
    }


    public void setOnCatchErrorListener(OnCatchErrorListener listener) {
        this.mOnCatchErrorListener = listener;
    }

    public interface OnCatchErrorListener {
        void onCatchError();

        void onSuccess();
    }

    /**
     * Replaces the stored callback. The watcher added here has empty methods and plays no part in
     * detecting a paste, which happens in onTextContextMenuItem.
     */
    public void setOnPasteCallback(OnPasteCallback onPasteCallback){
        mOnPasteCallback = onPasteCallback;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public interface OnPasteCallback {
        public abstract void onPaste();
    }
}
