package com.torletor.tc2.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

public class AddressResultReceiver extends ResultReceiver {

    protected AddressResultReceiver() {
        super((Parcel) null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }
}
