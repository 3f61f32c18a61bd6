/*
 * Shows a full-screen bottom popup of custom emojis, paged eight per grid, and sends a tapped
 * emoji as a private chat message. All state is static, so one popup is active at a time. show2
 * resets that state, builds the popup and asks the server for the emoji list. The reply's callback
 * builds the pages. A tap first queries the chat count; the server status then decides whether the
 * emoji is sent at once or routed to the record or VIP flow. sendState blocks a second tap until a
 * failure callback or the popup's dismissal sets it back to 1.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.cusmsg.RXEmojiMessage;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChartBean;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.CustomEmoji;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CustomEmojiWindow {
    /**
     * Package-private so DismissClickListener can dismiss it; show2 replaces it with a new
     * PopupWindow on every call.
     */
    static PopupWindow popupWindow;
    private static View contentView;
    static ViewPager viewPager;
    static CircleIndicator indicator;
    static String emojiTag;
    private static TextView tagView;
    /**
     * The same list instance is handed to every CustomEmojiAdapter, so its contents are cleared
     * and refilled in place rather than replaced.
     */
    private static List<CustomEmoji> emojis = new ArrayList<>();
    private static int pageCount;
    /**
     * Emojis per grid page; it is used both to split the list into pages and to turn a tap
     * position back into a list index.
     */
    private static int pageSize = 8;
    static View touchedView;
    private static int currentPage = 0;
    private static List<GridView> pages = new ArrayList<>();
    private static List<CustomEmojiAdapter> pageAdapters = new ArrayList<>();
    static int selectedIndex = -1;
    private static Activity activity;
    private static String targetId;

    /**
     * Set to 0 by an emoji tap. It goes back to 1 only through setSendState, which the popup's
     * dismiss listener and the failure callbacks call.
     */
    private static int sendState = 1; //0表正在发送，1表可以发送
    private static GiftListener vipListener;

    /**
     * Empties the page lists before a new load, because buildPages only appends to them. It leaves
     * sendState, activity, targetId and vipListener as they were.
     */
    public static void reset() {
        pages.clear();
        emojis.clear();
        pageAdapters.clear();
        pageCount = 0;
        currentPage = 0;
        selectedIndex = -1;
        emojiTag = "";
    }

    /**
     * Public so the popup's dismiss listener, the failure callbacks and outside callers can reopen
     * the send gate.
     */
    public static void setSendState(int state) {
        sendState = state;
    }

    /**
     * buildPages appends to pages without clearing, so a second call without reset adds a second
     * set of pages after the first.
     */
    static void refreshPages() {
        buildPages();
    }

    /**
     * Posts with no parameters. On success the shared list is replaced and pages are built. On
     * failure only a toast is shown, so the pager stays empty.
     */
    private static void loadEmojis() {
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.CUSTOM_EMOJI_LIST, params, new MyResponseCallback<CustomEmoji>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toast.makeText(App.getAppContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<CustomEmoji> list) {
                super.onSuccessList(list);
                emojis.clear();
                emojis.addAll(list);
                refreshPages();
            }
        }, CustomEmoji.class, true);
    }

    /**
     * Only types 3 does anything. Status 0 stores the url for a later resend and then either posts
     * a ChatRecordBean (vip "1") or calls vipListener.onClose (vip "0"). Any other status sends at
     * once. On failure it toasts the server message and sendState goes back to 1.
     */
    private static void checkChatCountAndSend(int types, String url){
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "1");
        MyRequest.sendPostRequest(ApiUrls.QUERY_CHAT_COUNT, maps, new MyResponseCallback<ChartBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                setSendState(1);
                Toast.makeText(App.getAppContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ChartBean chartBean) {
                super.onSuccess(chartBean);
                Log.e("devuser","#############queryChatCount "+chartBean.getStatus()+"  #############getChatCount  " + chartBean.getChatCount());
                if(types ==3){
                    if(chartBean.getStatus() == 0){
                        // The url is kept on tagView so that resendEmojiMessage can send this same
                        // emoji later.
                        tagView.setTag(url+"");
                        // A VIP status other than "1" or "0" does nothing here, so sendState stays
                        // 0 until the popup is dismissed.
                        if(App.getLoginUser().getVipStatus("").equals("1")){
                            ChatRecordBean chatRecordBean = new ChatRecordBean();
                            chatRecordBean.setType(3);
                            chatRecordBean.setTime(System.currentTimeMillis());
                            chatRecordBean.setUId(App.getLoginUser().getuId());
                            chatRecordBean.setTargetId(targetId);
                            chatRecordBean.setMethod("addSendMsg");
                            EventBus.getDefault().post(chatRecordBean);
                        }else if(vipListener != null && App.getLoginUser().getVipStatus("").equals("0")){
                            vipListener.onClose();
                        }
                    }else{
                        sendEmojiMessage(url);

                    }
                }
            }
        }, ChartBean.class, false);

    }


    /**
     * The order matters. reset must run before loadEmojis, and viewPager and indicator must be
     * assigned before it too, because the list reply calls buildPages, which uses both.
     */
    public static void show2(Activity act, View view, String target_id){
        reset();
        activity = act;
        targetId = target_id;
        // The activity is still strongly held by the static field, so get() returns it here.
        WeakReference<Activity> wrActivity = new WeakReference<>(activity);
        contentView = View.inflate(wrActivity.get(), R.layout.windown_emoji, null);
        indicator = (CircleIndicator) contentView.findViewById(R.id.indicator);
        tagView = contentView.findViewById(R.id.tag);
        View body = contentView.findViewById(R.id.html_mask);
        Drawable d = body.getBackground();
        // Drawable alpha runs from 0 to 255, so 204 leaves the mask at 80% opacity.
        d.setAlpha(204);
        body.setBackground(d);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets PopupWindow handle outside touches and the back key for
        // dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        FrameLayout pointLl = (FrameLayout) contentView.findViewById(R.id.pointlayout);
        // A tap on the body area goes through DismissClickListener, which dismisses the popup and
        // so triggers the dismiss listener below.
        contentView.findViewById(R.id.body).setOnClickListener(new DismissClickListener());

        // 关闭弹窗后恢复为可发送状态
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSendState(1);

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so that tap positions within a grid can be mapped to indexes in the full
                // list.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadEmojis();
        //底部弹出动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        //设置动画时间
        animation.setDuration(200);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);


    }

    /**
     * Sends to targetId in a private conversation. On success it posts the Message on EventBus,
     * updates the chat count and dismisses the popup, which resets sendState. On error it toasts
     * and resets sendState.
     */
    public static void sendEmojiMessage(String dynamic){
        RXEmojiMessage emojiMessage = RXEmojiMessage.obtain("0", dynamic);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, emojiMessage, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // For other content types nothing is posted and the popup stays open, so sendState
                // remains 0 until it is dismissed.
                if(message.getContent() instanceof RXEmojiMessage) {
                    EventBus.getDefault().post(message);
                    AppServicesHolder.appServices.userApi.setChatCount();
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                setSendState(1);
                Toast.makeText(App.getAppContext(), "发送失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void resendEmojiMessage(){
        // This needs a url already stored on tagView by a status-0 reply in checkChatCountAndSend.
        // tagView itself is assigned by show2.
        sendEmojiMessage(tagView.getTag().toString());
    }

    public static void setVipListener(GiftListener listener) {
        vipListener = listener;
    }

    private static void buildPages() {
        // Rounds up, so 17 emojis give ceil(17 / 8.0) = 3 pages. An empty list gives 0 pages, the
        // loop does not run, and selectedIndex stays at -1 from reset.
        pageCount = (int) Math.ceil(emojis.size() * 1.0D / pageSize);
        for (int i = 0; i < pageCount; ++i) {
            GridView view = (GridView) LayoutInflater.from(App.getAppContext()).inflate(R.layout.windown_grid, null);
            CustomEmojiAdapter adapter = new CustomEmojiAdapter(App.getAppContext(), emojis, i, pageSize);
            view.setAdapter(adapter);
            pages.add(view);
            pageAdapters.add(adapter);
            // The pager adapter is rebuilt from the growing pages list on each pass, and the
            // indicator is rebound to match.
            viewPager.setAdapter(new GridPagerAdapter(pages));
            indicator.setViewPager(viewPager);
            // Only the first page's adapter gets setPage(0) and an immediate refresh.
            if (i == 0) {
                selectedIndex = 0;
                adapter.setPage(selectedIndex);
                adapter.notifyDataSetChanged();
            }
            //单击事件监听
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Maps a grid position to a list index. For example, position 2 on page 1
                    // gives 2 + 1 * 8 = 10. On the last page of 17 emojis, position 3 gives 19,
                    // which the next check ignores.
                    int clickedEmoji = position + currentPage * pageSize;
                    if (clickedEmoji < emojis.size()) {
                        selectedIndex = clickedEmoji;
                        touchedView = itemView;
                        // The gate closes right after the request is issued; only a failure
                        // callback or the popup's dismissal reopens it.
                        if(sendState == 1) {
                            checkChatCountAndSend(3,emojis.get(clickedEmoji).getUrl());
                            sendState = 0;
                        }else{
                            Toasty.normal(activity,"正在发送，请耐心等待哦").show();
                        }
                    }
                }
            });
        }
    }

}
