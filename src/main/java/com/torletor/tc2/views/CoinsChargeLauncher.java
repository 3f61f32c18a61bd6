/*
 * Opens CoinsChargeActivity with a plain explicit intent that carries no extras, using the given
 * activity as the context.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torletor.tc2.ui.activitys.CoinsChargeActivity;

import java.util.ArrayList;

public class CoinsChargeLauncher {

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The activity must still be alive, because it both builds the intent and starts the new
     * screen.
     */
    public static void startCoinsCharge(Activity activity, View view, String source) {
        activity.startActivity(new Intent(activity, CoinsChargeActivity.class));
    }
}
