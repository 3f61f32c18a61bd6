/*
 * Shows a bottom popup for picking and sending gifts. Its views, gift list, selection and balance
 * live in static fields shared with the listener classes beside it, so the state describes one
 * window at a time. show3 resets that state, builds and wires the popup, then loads the balance; a
 * successful balance load fetches the gift list, which fills paged grids and selects the first
 * gift. Sending posts to the server, plays an animation, updates the balance and notifies the
 * registered send listener, and closeWindow dismisses the popup and drops the view references.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.FloatEffects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class GiftsWindow {

    /**
     * Whole gift list for the current window; a grid cell maps into it as page times pageSize plus
     * position.
     */
    static List<Gift> giftList = new ArrayList<Gift>();
    private static List<GiftPagerAdapter> gridAdapters = new ArrayList<GiftPagerAdapter>();
    private static FrameLayout giftImageContainer;
    private static TextView titleText;
    private static List<GridView> gridViews = new ArrayList<GridView>();
    private static ImageView leftIcon;
    private static ImageView rightIcon;
    private static TextView sendLabel;
    static PopupWindow popupWindow;
    private static View popupView;
    /**
     * Gifts per grid page; the server is asked for up to 500 at once and the list is split
     * locally.
     */
    private static int pageSize = 8;
    private static int currentPage = 0;
    private static int pageCount = 0;
    /**
     * Index into giftList of the selected gift, -1 when none; set to 0 once the first page is
     * built.
     */
    static int selectedIndex = -1;
    static int selectedNumber = 1;
    static String remark;
    static View selectedGridChild;

    static TextView sendButton;

    /**
     * Screen position of the gift list area, taken after the popup is shown and handed to the
     * floating-text animation.
     */
    static int[] windowLocation = new int[2];
    private static int[] gridLocation = new int[2];

    /**
     * Notified after a send, either by the server callback or directly for users whose sex field
     * is "0"; cleared by closeWindow but not by resetState.
     */
    static GiftListener sendListener;

    static UserBalance userBalance;
    static TextView balanceText, totalCoinText, numberText, minusText, plusText;
    static CircleIndicator indicator;
    static ViewPager viewPager;

    static LinearLayout giftListContainer;

    static void refreshGiftList() {
        loadGiftList();
    }

    public static void closeWindow() {
        // Does nothing when no window exists. Dismissing first fires the dismiss listener from
        // show3, then the view references are dropped; the gift list and selection remain until
        // the next resetState.
        if (popupWindow != null) {
            popupWindow.dismiss();

            popupView = null;
            popupWindow = null;
            giftImageContainer = null;
            balanceText = null;
            totalCoinText = null;
            numberText = null;
            minusText = null;
            plusText = null;
            sendButton = null;
            indicator = null;
            viewPager = null;
            giftListContainer = null;
            selectedGridChild = null;
            sendListener = null;
            gridViews.clear();
            titleText = null;
            leftIcon = null;
            rightIcon = null;
            sendLabel = null;
        }
    }

    private static void loadGiftList() {

        Map<String, String> params = new HashMap<>();
        // When reached from show3 the page is 0, and pageSize 500 requests the whole list in one
        // response.
        params.put("page", currentPage + "");
        params.put("pageSize", 500 + "");
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.GIFT_LIST, params, new MyResponseCallback<Gift>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toast.makeText(App.getAppContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<Gift> list) {
                super.onSuccessList(list);

                giftList.clear();
                giftList.addAll(list);
                fillGridPages();
            }

        }, Gift.class, true);
    }

    /**
     * 加载用户余额
     */
    private static void loadUserBalance(boolean onlyLoadUserData) {

        // onlyLoadUserData is false when the window opens: a success goes on to load the gift list
        // and a failure shows a toast. It is true after a send, where only the balance text is
        // refreshed and failures stay silent.
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, params, new MyResponseCallback<UserBalance>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (!onlyLoadUserData && balanceText != null) {
                    Toast.makeText(App.getAppContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(UserBalance balance) {
                super.onSuccess(balance);

                userBalance = balance;
                // balanceText is null after closeWindow; returning here keeps the callback off
                // dropped views and skips loading a list for a closed window. The balance itself
                // is still stored above.
                if (balanceText == null) {
                    return;
                }
                balanceText.setText(userBalance.getResult() + "");

                if (!onlyLoadUserData) {
                    refreshGiftList();
                }

            }
        }, UserBalance.class, false);
    }


    /**
     * Clears data and selection for a new window but leaves the view references and sendListener,
     * which closeWindow and setSendListener manage.
     */
    public static void resetState() {
        gridViews.clear();
        giftList.clear();
        gridAdapters.clear();
        pageCount = 0;
        currentPage = 0;
        selectedIndex = -1;
        userBalance = null;
        selectedNumber = 1;
        remark = "";
        selectedGridChild = null;
        windowLocation = new int[2];
    }

    /**
     * 赠送礼物
     */
    static void sendGift(final int coin, final int count, final String giftId, final String goddessId) {
        // Taken before the asynchronous request, because a grid tap can change selectedIndex while
        // it is in flight.
        final int sentIndex = selectedIndex;

        Map<String, String> params = new HashMap<>();
        // coin is the total for the whole count, not a unit price, as read from the total text by
        // the send listener.
        params.put("coin", coin + "");
        params.put("count", count + "");
        params.put("giftId", giftId);
        params.put("goddessId", goddessId);
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.SEND_GIFT, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                super.onSuccess(httpResult);
                // If the window closed while the request ran, only the event is posted: no
                // animation, balance reload or listener call.
                if (balanceText == null) {
                    EventBus.getDefault().post(new MsgEvent("", 3));
                    return;
                }

                playGiftAnimation(coin, count);
                // Quiet reload: it updates the balance without toasts and without loading the gift
                // list again.
                loadUserBalance(true);


                // Shows an immediate estimate from the balance held before the send; for example,
                // 100 minus a 30-coin send shows 70, until the reload's success rewrites the text.
                final int num = userBalance.getResult() - coin;
                balanceText.setText(num + "");

                EventBus.getDefault().post(new MsgEvent("", 3));
                if (sendListener != null) {
                    // Reports the gift that was selected when the send was made.
                    sendListener.onGiftSend(count, giftList.get(sentIndex));
                }
            }

        }, HttpResult.class, false);
    }

    /**
     * show3 leaves this unchanged but closeWindow clears it, so set it again for each window that
     * needs one.
     */
    public static void setSendListener(GiftListener listener) {
        sendListener = listener;
    }

    private static void playGiftAnimation(int coin, int count) {

        // With no tapped cell on page 0, the default first selection's cell is the start point,
        // and its window position is written to gridLocation.
        if (selectedGridChild == null && currentPage == 0) {
            selectedGridChild = gridViews.get(0).getChildAt(0);
            selectedGridChild.getLocationInWindow(gridLocation);
        }

        // coin is the whole total: 500 or more, such as 50 of a 10-coin gift, shows the coin
        // popup; 499 or less shows floating text from the tapped cell.
        if (coin >= 500) {
            FloatEffects.showCoinPopup(App.getAppContext(), count, giftList.get(selectedIndex).getPic(), giftImageContainer);
        } else {
            FloatEffects.showFloatingText(count, giftList.get(selectedIndex).getPic(), selectedGridChild, giftImageContainer, windowLocation);
        }
    }

    public static void show3(Activity activity, View parent, final String goddessId) {
        // Must run first so no selection, grids or balance from an earlier window carry over into
        // this one.
        resetState();
        final WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
        activity = mActivity.get();

        popupView = View.inflate(activity, R.layout.gifts_popup_window, null);
        View layout = popupView.findViewById(R.id.layout_bg);
        Drawable background = layout.getBackground();
        // Alpha runs from 0 to 255, so 204 leaves the panel background about 80 percent opaque.
        background.setAlpha(204);
        layout.setBackground(background);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setOutsideTouchable(true);

        // A background drawable is set alongside setOutsideTouchable so touches outside the
        // content can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        viewPager = popupView.findViewById(R.id.gift_pager);
        giftImageContainer = popupView.findViewById(R.id.gift_image_container);

        popupView.findViewById(R.id.close_window_button).setOnClickListener(new GiftsWindow$CloseClickListener());

        // Fires on every dismissal, whether from the close button, an outside touch or
        // closeWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new MsgEvent("", 121));
            }
        });

        balanceText = popupView.findViewById(R.id.balance);
        totalCoinText = popupView.findViewById(R.id.totalCoin);
        numberText = popupView.findViewById(R.id.number);
        numberText.setText(selectedNumber + "");

        minusText = popupView.findViewById(R.id.minus);
        plusText = popupView.findViewById(R.id.plus);
        sendButton = popupView.findViewById(R.id.send_button);
        ImageView headerImageView = popupView.findViewById(R.id.user_header);
        TextView hintTv = popupView.findViewById(R.id.hint);
        giftListContainer = popupView.findViewById(R.id.top_layout);
        titleText = popupView.findViewById(R.id.title);
        rightIcon = popupView.findViewById(R.id.gift_right);
        leftIcon = popupView.findViewById(R.id.gift_left);
        sendLabel = popupView.findViewById(R.id.send_button);
        final Activity finalActivity = activity;
        // Users whose sex field is "0" get the gift title and give-gift label, and all others get
        // the virtual-gift wording; both use the same side icons.
        if (App.getLoginUser().getSex().equals("0")) {
            titleText.setText(activity.getString(R.string.gift));
            sendLabel.setText(activity.getString(R.string.give_gift));
            rightIcon.setImageResource(R.mipmap.me_icon_shadows);
            leftIcon.setImageResource(R.mipmap.me_icon_shadows);
        } else {
            titleText.setText(activity.getString(R.string.virtual_gifts));
            sendLabel.setText(activity.getString(R.string.deatil_send));
            rightIcon.setImageResource(R.mipmap.me_icon_shadows);
            leftIcon.setImageResource(R.mipmap.me_icon_shadows);
        }
        View number_layout = popupView.findViewById(R.id.number_layout);
        // The count layout is both the tap target and the anchor of the number chooser.
        number_layout.setOnClickListener(new GiftsWindow$NumberClickListener(finalActivity, number_layout));

        sendButton.setOnClickListener(new GiftsWindow$SendClickListener(finalActivity, goddessId));

        minusText.setOnClickListener(new GiftsWindow$MinusClickListener());

        plusText.setOnClickListener(new GiftsWindow$PlusClickListener());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tracked so a grid tap can turn its page-local position into a giftList index.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicator = (CircleIndicator) popupView.findViewById(R.id.gift_page_indicator);

        // Slides up from one parent height below its place, accelerating over 200 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);

        mShowAction.setInterpolator(new AccelerateInterpolator());
        mShowAction.setDuration(200);

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupView.startAnimation(mShowAction);

        giftListContainer.getLocationOnScreen(windowLocation);
        // Starts the load chain of balance, then gift list, then grid pages; until it completes no
        // gift is selected.
        loadUserBalance(false);
    }

    private static void fillGridPages() {
        // Rounds up: 17 gifts at 8 per page give 3 pages (8, 8, 1). An empty list gives 0 pages,
        // so nothing is built and selectedIndex stays -1.
        pageCount = (int) Math.ceil((giftList.size() * 1.0) / pageSize);

        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) LayoutInflater.from(App.getAppContext()).inflate(R.layout.gift_grid, null);
            final GiftPagerAdapter adapter = new GiftPagerAdapter(App.getAppContext(), giftList, i, pageSize);
            gridView.setAdapter(adapter);

            gridViews.add(gridView);
            gridAdapters.add(adapter);

            // The pager adapter and indicator are rebound on each pass so they track the growing
            // list of grids.
            GridPagerAdapter pagerAdapter = new GridPagerAdapter(gridViews);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);

            // Selects the first gift by default with its own default count; for example, number 1
            // at 10 coins shows a total of 10.
            if (i == 0) {
                selectedIndex = 0;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();

                selectedNumber = giftList.get(selectedIndex).getNumber();
                numberText.setText(selectedNumber + "");

                totalCoinText.setText((selectedNumber * Integer.valueOf(giftList.get(selectedIndex).getCoin())) + "");
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Uses the pager's current page; for example, position 3 on page 2 gives 3 + 2
                    // × 8 = 19.
                    int index = position + (currentPage * pageSize);
                    // Ignores cells past the end of the list on a partly filled last page.
                    if (index < giftList.size()) {
                        selectedIndex = index;
                        selectedGridChild = view;

                        // Keeps a single highlight across pages by clearing every other page's
                        // adapter before this one is marked.
                        for (GiftPagerAdapter anotherAdapter : gridAdapters) {
                            if (anotherAdapter != adapter) {
                                anotherAdapter.setSelectedPosition(-1);
                                anotherAdapter.notifyDataSetChanged();
                            }
                        }

                        selectedNumber = giftList.get(index).getNumber();
                        numberText.setText(selectedNumber + "");

                        adapter.setSelectedPosition(index);
                        adapter.notifyDataSetChanged();

                        totalCoinText.setText((selectedNumber * Integer.valueOf(giftList.get(index).getCoin())) + "");
                    }
                }
            });
        }
    }
}
