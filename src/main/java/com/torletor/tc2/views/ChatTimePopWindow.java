/*
 * Shows a full-screen popup that slides up from the bottom, where the user picks a call duration
 * and sees its price and their balance. show resets state, builds the views, dims the activity,
 * shows the popup and then starts two requests, one for duration options and one for the balance.
 * All state is static, so one popup is tracked at a time. CloseClickListener and SendClickListener
 * read popupWindow, unitPrice, priceView, context and selectedIndex directly. Each price shown is
 * unitPrice times the chosen option's time.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.ChatTimeBean;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.ChatTimeAdapter;
import com.torletor.tc2.utils.ClickThrottle;

import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatTimePopWindow {
    /**
     * Package-private so CloseClickListener can dismiss it. dismissPopup and show clear it, but
     * the close button only dismisses it.
     */
    static PopupWindow popupWindow;
    private static RelativeLayout zeroSexLayout;
    private static RelativeLayout otherSexLayout;
    private static TextView secondaryPriceView;
    private static RecyclerView recyclerView;

    private static TextView balanceView;
    /**
     * Set on every show call, even when the throttle then returns early.
     */
    static int unitPrice;
    static TextView priceView;
    /**
     * Reset to -1 by show and changed only by a tap. It stays -1 when the user keeps the
     * preselected first option.
     */
    static int selectedIndex = -1;
    private static TextView sendButton;
    /**
     * Holds the activity from the latest show call; it is used for the grid layout manager and for
     * starting the call.
     */
    static Context context;
    private static ChatTimeAdapter timeAdapter;

    /**
     * Does nothing when the popup is null or already hidden; in that case the old reference is
     * kept.
     */
    public static void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private static void loadTimeOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.CHAT_TIME_OPTIONS, params, new MyResponseCallback<ChatTimeBean.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);

            }
            @Override
            public void onSuccessList(List<ChatTimeBean.DataBean> dataBeans) {
                super.onSuccessList(dataBeans);
                // A null or empty option list leaves both price views and the grid untouched.
                if (dataBeans != null && dataBeans.size() > 0) {
                    // The first option is the default, e.g. unitPrice 10 and time 5 show "50".
                    priceView.setText(""+unitPrice*dataBeans.get(0).getTime());
                    List<ChatTimeBean.DataBean> timeBeans = new ArrayList<>();
                    // Copies every option into timeBeans and marks only the first as selected.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if(i==0){
                            dataBeans.get(i).setSelect(true);
                            timeBeans.add(dataBeans.get(i));
                        }else {

                            timeBeans.add(dataBeans.get(i));
                        }

                    }


                    secondaryPriceView.setText(""+unitPrice*timeBeans.get(0).getTime());
                    // Options are laid out in a three-column grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    timeAdapter = new ChatTimeAdapter(context, timeBeans);
                    timeAdapter.setOnItemClickListener(new ChatTimeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {


                            // index is the tapped adapter position; the loop then marks only that
                            // entry as selected.
                            selectedIndex = index;
                            for (int j = 0; j < timeBeans.size(); j++) {

                                if (j == index) {

                                    timeBeans.get(index).setSelect(true);

                                } else {

                                    timeBeans.get(j).setSelect(false);

                                }

                            }
                            // Refreshes the grid so the changed selection flags are redrawn.
                            timeAdapter.notifyDataSetChanged();

                            // Every index updates the price views to the tapped option's price.
                            priceView.setText("" + (unitPrice * timeBeans.get(index).getTime()));
                            secondaryPriceView.setText(""+unitPrice * timeBeans.get(index).getTime());

                        }
                    });
                    // The adapter is attached only after options arrive, so the grid is empty
                    // until then.
                    recyclerView.setAdapter(timeAdapter);
                }
            }
        }, ChatTimeBean.DataBean.class, true);
    }

    private static void loadBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, params, new MyResponseCallback<UserBalance>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }


            @Override
            public void onSuccess(UserBalance userBean) {
                super.onSuccess(userBean);

                // A failure leaves the balance view with whatever text the layout gives it.
                balanceView.setText(userBean.getResult() + "");

            }
        }, UserBalance.class, false);

    }

    /**
     * type 1 makes the send button start a voice call; any other value starts a video call.
     */
    public static void show(Activity activity, View anchorView, int price, int type, Conversation conversation) {
        unitPrice = price;
        selectedIndex = -1;
        // Returns early when ClickThrottle says 1000 ms have not elapsed; unitPrice and
        // selectedIndex have already been overwritten by then.
        if (!ClickThrottle.isIntervalElapsed(1000)) {
            return;
        }

        // Cleared so the popup built below replaces any previous one.
        if (popupWindow != null && popupWindow.isShowing()) {  // 如果当前正在显示
            popupWindow.dismiss();  // 则隐藏
            popupWindow = null;
        }

        context = activity;

        final Activity currentActivity = new WeakReference<Activity>(activity).get();
        View contentView = LayoutInflater.from(currentActivity).inflate(R.layout.popup_chat_time_layout, null, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_chat_time_recycler_view);
        zeroSexLayout = contentView.findViewById(R.id.popup_chat_time_zero_sex_layout);
        otherSexLayout = contentView.findViewById(R.id.popup_chat_time_two_sex_layout);
        secondaryPriceView = (TextView) contentView.findViewById(R.id.popup_chat_time_emerald_two);
        // A sex value of "0" shows the zero-sex layout; every other value shows the other layout.
        if (App.getLoginUser().getSex().equals("0")) {
            otherSexLayout.setVisibility(View.GONE);
            zeroSexLayout.setVisibility(View.VISIBLE);
        } else {
            otherSexLayout.setVisibility(View.VISIBLE);
            zeroSexLayout.setVisibility(View.GONE);
        }

        sendButton = (TextView) contentView.findViewById(R.id.popup_chat_time_send);
        priceView = (TextView) contentView.findViewById(R.id.popup_chat_time_price_view);
        balanceView = contentView.findViewById(R.id.popup_chat_time_balance_view);
        // Fills the screen and is focusable, so touches go to the popup rather than the activity.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);

        // 关闭当前弹窗的点击事件
        contentView.findViewById(R.id.popup_chat_time_close).setOnClickListener(new CloseClickListener());

        // 设置当前弹窗消失时的一些操作
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                //使该Activity恢复原来的状态
                WindowManager.LayoutParams lp = currentActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                currentActivity.getWindow().setAttributes(lp);
            }
        });
        // Black with alpha 0x34 (52 of 255) gives a light translucent tint behind the content.
        int bgColor = 0x34000000;
        ColorDrawable colorDrawable = new ColorDrawable(bgColor);
        popupWindow.setBackgroundDrawable(colorDrawable);
        WindowManager.LayoutParams lp = currentActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;//这句就是设置窗口里崆件的透明度的．0.0为完全透明　１．０为完全不透明．
        currentActivity.getWindow().setAttributes(lp);

        // Slides the content from one parent height below into place over 200 ms, speeding up as
        // it goes.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();

        }

        // 显示弹窗
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);

        // Both requests start after the popup is visible, and their results fill the views
        // whenever they return.
        loadTimeOptions();
        loadBalance();
        // The listener keeps this call's type and conversation; the price and index are read only
        // at click time.
        sendButton.setOnClickListener(new SendClickListener(type,conversation));


    }


}
