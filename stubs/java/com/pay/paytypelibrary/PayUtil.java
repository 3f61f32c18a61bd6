/*
 * Stand-in for the Sandpay paytypelibrary's PayUtil (vendor AAR, not served by any registry): a
 * payment stand-in that starts no payment. Wxpay answers unpaid: nothing is paid and the order stays
 * unpaid on the server.
 */
package com.pay.paytypelibrary;

import android.content.Context;
import android.util.Log;

public class PayUtil {
    public static void Wxpay(Context context, OrderInfo orderInfo) {
        Log.i("PayUtil", "no payment started, order stays unpaid: " + orderInfo);
    }
}
