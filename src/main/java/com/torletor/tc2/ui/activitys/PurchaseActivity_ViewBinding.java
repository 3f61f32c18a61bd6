/*
 * Connects a PurchaseActivity to its inflated layout. It looks up each required view by id, stores
 * it in the matching activity field, and sends clicks on the back, support, image and location
 * views to the activity's single onViewClicked, which tells them apart by id. The four clickable
 * views are also kept here, so unbind can detach their listeners after nulling the activity
 * fields. unbind can succeed only once; a second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null state marks the bindings as cleared.
     */
    private PurchaseActivity target;
    /**
     * These four references exist only so unbind can remove the click listeners once the
     * activity's matching fields are null.
     */
    private View purchaseIvbackView;
    private View purchaseIvserverView;
    private View purchaseIvImageView;
    private View purchaseTvLocationView;

    @UiThread
    public PurchaseActivity_ViewBinding(final PurchaseActivity purchaseActivity, View view) {
        this.target = purchaseActivity;
        // If the layout lacks any of these ids, construction throws, and the description string
        // goes into the exception message.
        View backView = Utils.findRequiredView(view, R.id.sj, "field 'purchaseIvback' and method 'onViewClicked'");
        purchaseActivity.purchaseIvback = Utils.castView(backView, R.id.sj, "field 'purchaseIvback'", ImageView.class);
        this.purchaseIvbackView = backView;
        // Each debounced listener forwards the clicked view itself, so rapid double taps yield one
        // call and onViewClicked can switch on the view's id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                purchaseActivity.onViewClicked(view2);
            }
        });
        purchaseActivity.purchaseTvtitle = Utils.findRequiredViewAsType(view, R.id.so, "field 'purchaseTvtitle'", TextView.class);
        View serverView = Utils.findRequiredView(view, R.id.sk, "field 'purchaseIvserver' and method 'onViewClicked'");
        purchaseActivity.purchaseIvserver = Utils.castView(serverView, R.id.sk, "field 'purchaseIvserver'", ImageView.class);
        this.purchaseIvserverView = serverView;
        serverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                purchaseActivity.onViewClicked(view2);
            }
        });
        View imageView = Utils.findRequiredView(view, R.id.si, "field 'purchaseIvImage' and method 'onViewClicked'");
        purchaseActivity.purchaseIvImage = Utils.castView(imageView, R.id.si, "field 'purchaseIvImage'", ImageView.class);
        this.purchaseIvImageView = imageView;
        // Wired like the other three; onViewClicked handles this id before its switch and opens
        // the recharge bill screen.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                purchaseActivity.onViewClicked(view2);
            }
        });
        View locationView = Utils.findRequiredView(view, R.id.sn, "field 'purchaseTvLocation' and method 'onViewClicked'");
        purchaseActivity.purchaseTvLocation = Utils.castView(locationView, R.id.sn, "field 'purchaseTvLocation'", TextView.class);
        this.purchaseTvLocationView = locationView;
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                purchaseActivity.onViewClicked(view2);
            }
        });
        purchaseActivity.purchaseRvPayment = Utils.findRequiredViewAsType(view, R.id.sm, "field 'purchaseRvPayment'", RecyclerView.class);
        purchaseActivity.purchaseRvCoinlist = Utils.findRequiredViewAsType(view, R.id.sl, "field 'purchaseRvCoinlist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseActivity purchaseActivity = this.target;
        // Clearing target first means a repeated unbind reaches the exception instead of
        // dereferencing listener views that are already null.
        if (purchaseActivity != null) {
            this.target = null;
            purchaseActivity.purchaseIvback = null;
            purchaseActivity.purchaseTvtitle = null;
            purchaseActivity.purchaseIvserver = null;
            purchaseActivity.purchaseIvImage = null;
            purchaseActivity.purchaseTvLocation = null;
            purchaseActivity.purchaseRvPayment = null;
            purchaseActivity.purchaseRvCoinlist = null;
            // Detaching each listener stops further clicks from reaching the activity once its
            // view fields are null.
            this.purchaseIvbackView.setOnClickListener(null);
            this.purchaseIvbackView = null;
            this.purchaseIvserverView.setOnClickListener(null);
            this.purchaseIvserverView = null;
            this.purchaseIvImageView.setOnClickListener(null);
            this.purchaseIvImageView = null;
            this.purchaseTvLocationView.setOnClickListener(null);
            this.purchaseTvLocationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
