/*
 * Shows a full-screen pay window for a model that arrives serialized in the intent, and wires its
 * four buttons to listener classes that each receive this activity. onCreate decodes the model
 * once into cachedModel and stores the "comesource" extra in comeSource. The listeners read both
 * fields directly and classify the model with isVipModel, so both must be set before any click.
 * The cancel button is drawn at 30% opacity.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.utils.ObjectDecoder;

import java.io.IOException;

public class PayWindowActivity extends BaseActivity {
    private String chooseModel;
    Object cachedModel;
    String comeSource;

    private final String cacheKey = "vippaygoole";

    /**
     * Only a ChooseVipList counts as VIP; a null model fails both instanceof checks and yields
     * false.
     */
    final boolean isVipModel(Object model){
        if (model instanceof ChooseVipList){
            return true;
        }
        if (model instanceof CoinAcount){
            return false;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle saveBundle) {
        // -1 is MATCH_PARENT for width and height, so the window fills the screen; it is set
        // before super.onCreate runs.
        getWindow().setLayout(-1,-1);
        super.onCreate(saveBundle);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_paywindow, null);
        setContentView(root);

        chooseModel = getIntent().getStringExtra("choosemodel");
        comeSource = getIntent().getStringExtra("comesource");

        // The selected model arrives serialized in the intent
        try {
            // If decoding throws IOException or ClassNotFoundException, the trace is printed and
            // cachedModel stays null, which isVipModel treats as non-VIP.
            cachedModel = new ObjectDecoder<>(new Object()).decode(chooseModel);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        View choosepayBtn = root.findViewById(R.id.paywindow_choosepay);
        View payBtn = root.findViewById(R.id.paywindow_paybtn);
        View closeBtn = root.findViewById(R.id.paywindow_close);
        View cancelBtn = root.findViewById(R.id.paywindow_cancel);

        cancelBtn.setAlpha(0.3f);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        closeBtn.setOnClickListener(new PayWindowCloseClickListener(this));

        // The choose-pay view gets PayWindowPayClickListener, while the pay button gets
        // ChoosePayClickListener, the one that routes to a payment screen.
        choosepayBtn.setOnClickListener(new PayWindowPayClickListener(this));
        payBtn.setOnClickListener(new ChoosePayClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void launchPay(Activity activity, Object model,String paySource){

    }
}
