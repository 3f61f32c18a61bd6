/*
 * Shows a centered dialog that asks the user to send a requested gift, with the gift's image and
 * count taken from an RXGiftMessage. The cancel button dismisses the dialog. The confirm button's
 * listener fetches the balance, and CoinCheckCallback then calls either sendGift or
 * showCoinDialog. sendGift posts the gift to the server and, on success, sends a gift chat message
 * and dismisses the dialog. The package-private giftMessage and activity fields are read directly
 * by those listener classes.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.torletor.tc2.utils.GiftMessageUtils;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.LayoutParamsUtils;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AskGiftDialog extends Dialog {

    /**
     * Read directly by ConfirmClickListener and CoinCheckCallback for price, count, ids and gift
     * type. onCreate dereferences it without a check, so it must be non-null before the dialog is
     * shown.
     */
    RXGiftMessage giftMessage;

    public AskGiftDialog(@NonNull Activity context, String title, String subtitle, String cancelButtonLabel, int confirmButtonLabel, RXGiftMessage giftMessage) {
        super(context, R.style.dialog);
        this.activity = context;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = cancelButtonLabel;
        this.giftMessage = giftMessage;
    }

    /**
     * Used as the context for inflating, for image loading, for launching the VIP screen and for
     * the recharge prompt and chat toolbar.
     */
    Activity activity;

    private String title;
    private String subtitle;
    private String hint;

    private LinearLayout extraLayout;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView giftImage;
    private TextView countView;


    /**
     * Built lazily and set back to null by either of its buttons, so the next low-balance case
     * creates a fresh prompt.
     */
    private SystemHintsDialog coinDialog;

    /**
     * Stays null unless setAnchorView is called; showCoinDialog passes it unchanged to the
     * recharge launcher.
     */
    private View anchorView;


    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_gift_view, null, false);
        contentView.setLayoutParams(LayoutParamsUtils.createMarginParams(-1, -2, 20f, 0f, 20f, 0f));
        setContentView(contentView);

        extraLayout  = (LinearLayout) findViewById(R.id.dialog_ask_gift_extra_layout);
        titleView    = (TextView) findViewById(R.id.dialog_ask_gift_title_view);
        cancelButton = (TextView) findViewById(R.id.dialog_ask_gift_cancel_view);
        confirmButton= (TextView) findViewById(R.id.dialog_ask_gift_confirm_view);
        countView   = (TextView)  findViewById(R.id.item_gift_interactive_number);
        giftImage    = (ImageView)findViewById(R.id.gift_image);

        GlideImageHelper.loadImage(activity,giftMessage.getAnimName(),giftImage);
        // Concatenating with a string turns the int count into text; passing the int to setText
        // would treat it as a string resource id instead.
        countView.setText(""+giftMessage.getCount());

        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        titleView.setText(title);

        // The subtitle text is not displayed here; it only decides visibility, so a null or empty
        // subtitle hides the extra section.
        if (!TextUtils.isEmpty(subtitle)){
            extraLayout.setVisibility(View.VISIBLE);
        } else {
            extraLayout.setVisibility(View.GONE);
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width in pixels minus 90, e.g. a 1080-pixel-wide display gives a
        // 990-pixel dialog.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth() - 90;
        params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_gift_select_background));
    }

    /**
     * 赠送礼物
     */
    final void sendGift(int coin, int count, String giftId, String goddeseID) {
        // coin is the total cost worked out by CoinCheckCallback, count times price. isWechat is
        // added only for wechat gift messages and is otherwise left out of the form.
        Map<String, String> params = new HashMap<>();
        params.put("coin", "" + coin);
        params.put("count", "" + count);
        params.put("giftId", giftId);
        params.put("goddessId", goddeseID);
        params.put("uId", App.getLoginUser().getuId());
        if (GiftMessageUtils.isWechat(giftMessage)) {
            params.put("isWechat", "1");
        }
        MyRequest.sendPostRequest(ApiUrls.SEND_GIFT, params, new MyResponseCallback<HttpResult>() {

            @Override
            public void onFailure(MyException e) {
                // On failure nothing beyond the base callback runs, so the dialog stays open and
                // no chat message is sent.
                super.onFailure(e);


            }


            @Override
            public void onSuccess(HttpResult userBean) {
                super.onSuccess(userBean);
                EventBus.getDefault().post(new MsgEvent("",3));

                // The Gift is rebuilt from the message's name, animation name as picture and price
                // as a string, which is what sendGiftMessage takes.
                Gift giftItem = new Gift();
                giftItem.setName(giftMessage.getGiftName());
                giftItem.setPic(giftMessage.getAnimName());
                giftItem.setCoin(giftMessage.getPrice() + "");

                // The chat goes to the gift message's sender as a private conversation, with the
                // logged-in user as sender. The server request's goddessId may be a different
                // party, chosen in CoinCheckCallback.
                Conversation conversation = new Conversation();
                conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                conversation.setTargetId(giftMessage.getSendId());
                conversation.setConversationTitle(App.getLoginUser().getNickName());
                conversation.setSenderUserId(App.getLoginUser().getuId());

                ChatToolBarUtils chatToolBarUtils = new ChatToolBarUtils(activity, 0);
                chatToolBarUtils.setConversation(conversation);
                // 发送礼物消息
                if (GiftMessageUtils.isWechat(giftMessage)) {
                    // Wechat gift messages carry a small JSON extra flag; other gifts send an
                    // empty extra.
                    chatToolBarUtils.sendGiftMessage(count, giftItem, 0, "{\"wechat\":\"true\"}");
                } else {
                    chatToolBarUtils.sendGiftMessage(count, giftItem, 0, "");
                }


                // Dismissed only after the server reports success.
                dismiss();

            }
        }, HttpResult.class, false);
    }

    final void showCoinDialog() {
        // Reuses a prompt that is still referenced. Both of its buttons dismiss and clear it, and
        // confirm then opens the recharge flow with anchorView.
        if (coinDialog == null) {
            coinDialog = new SystemHintsDialog(activity, "钻石不足，请充值后送礼物喔", "取消 ", "去充值",0);
            coinDialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    coinDialog.dismiss();
                    coinDialog = null;
                    CoinsChargeLauncher.startCoinsCharge(activity, anchorView, "6");
                }

                @Override
                public void cancel() {
                    coinDialog.dismiss();
                    coinDialog = null;
                }
            });
            coinDialog.show();
        } else {
            coinDialog.show();
        }
    }
}
