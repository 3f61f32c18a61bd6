/*
 * Shows a recharge sheet for an item passed in as an encoded string, and wires its buttons to
 * listeners that keep a reference back to this activity. onCreate decodes the item into chosenItem
 * and reads source from the intent, and the navigate listeners read both later. getAmount,
 * getGoodsId and isVipItem branch on whether the item is a ChooseVipList or a CoinAcount. The
 * location is set from the push-token check or from LocationBean events on the EventBus. finish is
 * overridden, so every close, including those from the listeners, hides the close view and slides
 * the sheet down.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ObjectDecoder;

import java.io.IOException;

import org.simple.eventbus.Subscriber;

public class RechargeActivity extends BaseActivity {

    private String chooseModel;
    private LocationBean location;

    private View rootView;
    String publicKeyString = "YOUR_BASE64_PUBLIC_KEY";

    private View navigateButton;
    private View vipNavigateButton;
    private View postButton;
    private View payButton;

    /**
     * Package-visible, like chosenItem, so the click listeners can read them; both are set in
     * onCreate.
     */
    String source;


    Object chosenItem;

    /**
     * Returns "" for null or for any other type; getGoodsId does the same with 0.
     */
    final String getAmount(Object item) {
        if (item instanceof ChooseVipList) {
            return ((ChooseVipList) item).amount;
        } else if (item instanceof CoinAcount) {
            return ((CoinAcount) item).amount;
        } else {
            return "";
        }
    }

    final int getGoodsId(Object item) {
        if (item instanceof ChooseVipList) {
            return ((ChooseVipList) item).goodsId;
        } else if (item instanceof CoinAcount) {
            return ((CoinAcount) item).goodsId;
        } else {
            return 0;
        }
    }

    final boolean isVipItem(Object item) {
        if (item instanceof ChooseVipList) {
            return true;
        } else if (item instanceof CoinAcount) {
            return false;
        } else {
            return false;
        }
    }


    /**
     * From API 17 on, compares the real display height with the usable height: for example, 2340
     * real against 2200 usable gives true. Before API 17 it counts soft keys as present only when
     * the device has neither a permanent menu key nor a back key.
     */
    public boolean hasSoftNavigationBar() {
        boolean hasSoftwareKeys = true;
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;
            hasSoftwareKeys = realDisplaySize.y != displaySize.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);

            hasSoftwareKeys = (!hasMenuKey) && (!hasBackKey);
        }

        return hasSoftwareKeys;
    }

    @Override
    public void finish() {
        findViewById(R.id.rechargeTvContainerHike).setAlpha(0);
        super.finish();
        overridePendingTransition(0, R.anim.anim_slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is MATCH_PARENT, so without a soft navigation bar the window fills the screen in both
        // directions.
        if (!hasSoftNavigationBar()) {
            getWindow().setLayout(-1, -1);
        }

        rootView = LayoutInflater.from(this).inflate(R.layout.recharge_layout, null);
        setContentView(rootView);

        if (!TextUtils.isEmpty(App.pushToken)) {
            location = new LocationBean();
            location.setCountryCode(App.channelKey);
        }

        source = getIntent().getStringExtra("sourceextra");
        initView();

        chooseModel = getIntent().getStringExtra("choosemodel");
        // This replaces the sourceextra value read above, and it is the value the navigate
        // listeners pass on.
        source = getIntent().getStringExtra("comesource");

        // On either exception the stack trace is printed and chosenItem stays null, which the
        // listeners treat as a non-VIP item.
        try {
            chosenItem = new ObjectDecoder<>(new Object()).decode(chooseModel);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        TextView priceTv = (TextView) rootView.findViewById(R.id.rechargeTvTitle);
        rootView.findViewById(R.id.rechargeTvSubtitle);

        postButton = rootView.findViewById(R.id.rechargeBtPost);
        payButton = rootView.findViewById(R.id.rechargeBtPay);
        navigateButton = rootView.findViewById(R.id.rechargeBtNavigate);
        vipNavigateButton = rootView.findViewById(R.id.rechargeBtVipNavigate);

        View cancelButton = rootView.findViewById(R.id.rechargeTvTitleCancel);
        View closeButton = rootView.findViewById(R.id.rechargeTvContainerHike);
        // The close view starts at 30% opacity, and finish sets it to 0 before closing.
        closeButton.setAlpha(0.3f);
        closeButton.setOnClickListener(new RechargeCloseClickListener(this));

        cancelButton.setOnClickListener(new RechargeCancelClickListener(this));

        postButton.setOnClickListener(new PostEventClickListener(this));

        vipNavigateButton.setOnClickListener(new VipNavigateClickListener(this));

        navigateButton.setOnClickListener(new NavigateClickListener(this));

        payButton.setOnClickListener(new RechargePayClickListener(this));


    }


    private void initView() {

    }


    @Subscriber
    public void onEventMainThread(LocationBean location) {
        this.location = location;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any WebViewActivity that is still open each time this sheet comes back to the
        // front.
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }
    }
}
