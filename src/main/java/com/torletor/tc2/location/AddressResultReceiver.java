/*
 * A ResultReceiver built with a null Handler, so send() calls onReceiveResult directly on
 * whichever thread sends the result.
 */
package com.torletor.tc2.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class AddressResultReceiver extends ResultReceiver {

    protected AddressResultReceiver() {
        super((Handler) null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }
}
