package com.torletor.tc2.net;

import android.util.Log;

import java.util.List;

/**
 * Answer of a MyRequest call, delivered on the main thread: onSuccess for an object,
 * onSuccessList for a list, onFailure otherwise. getResultText is the raw answer.
 */
public abstract class MyResponseCallback<T> {
    private String resultText;

    void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getResultText() {
        return resultText;
    }

    public void onSuccess(T result) {
    }

    public void onSuccessList(List<T> result) {
    }

    public void onFailure(MyException e) {
        Log.e("MyResponseCallback", "request failed: " + e.getCode() + " " + e.getMsg());
    }
}
