/*
 * Shows one outgoing chat message in a reusable row. It picks the view group that matches the
 * content type (text, GIF emoji, image, voice clip, voice-call record, video-call record or gift),
 * fills that group and hides the others. bind is the entry point: it restores the bubble
 * background, refreshes the avatar, fills the matching group and wires its listeners, sets the
 * name and timestamp, and ends with updateVipMask. Taps on call records reach startVoiceCall or
 * startVideoCall, which gate on VIP status and an async balance fetch before a call screen or
 * popup opens. The click listener classes in this package read package-visible fields such as
 * listener, popupWindow, imageMessage and adapter.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lxj.xpopup.XPopup;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.cusmsg.RXEmojiMessage;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.cusmsg.RXVoiceMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.DateUtils;
import com.common.globals.Globals;
import com.torletor.tc2.utils.DurationFormatter;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.PopupPositionUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;
import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * bind may run for many different messages on one instance. That is why it resets the background
 * and every group's visibility on each call, and uses view tags to skip reloading an image that is
 * already shown.
 */
public class ChatSendViewHolder extends BaseChatViewHolder<Message> {
    /**
     * The charge dialog shown by startVoiceCall when the balance is short. Both of its buttons
     * dismiss it and set this field back to null.
     */
    private CoinsChargeDialog chargeDialog;
    /**
     * Receives avatar, image and voice-bubble taps forwarded by ItemClick, ImageClick and
     * PlayVoiceClick.
     */
    ChatMessageAdapter.MessageActionListener listener;
    /**
     * The call paths cast this to Activity and ChatActivity, so the holder must be created with a
     * ChatActivity as its context.
     */
    Context context;
    /**
     * Package-visible so ImageClick can pass this view to onMediaClick.
     */
    RoundCornerImageView imageMessage;
    /**
     * Anchor for ChatTimePopWindow and for the coins charge launcher.
     */
    private View anchorView;
    /**
     * Raw screen coordinates of the last touch on the message text. The touch listener records
     * them before the long press fires, and showCopyPopup uses them to place the popup.
     */
    int touchX;
    int touchY;
    /**
     * Read by PlayVoiceClick, which passes it to onLayoutClick.
     */
    LinearLayout voiceBubble;
    /**
     * The most recent copy popup. CopyTextClick dismisses it after copying.
     */
    PopupWindow popupWindow;
    /**
     * MessageMenuClick uses it to delete messages and to reach emotionInputDetector for resending.
     */
    ChatMessageAdapter adapter;
    private ShapedImageView avatar;
    private TextView timeText;
    private LinearLayout bubbleLayout;
    private EmojiconTextView messageText;
    /**
     * Chat this row belongs to. sendVoiceTransMessage reads its target id, sender user id,
     * portrait and title, and startVideoCall reads its target id.
     */
    private Conversation conversation;
    private TextView nameText;
    private TextView voiceDuration;
    private CircleProgressBar progressBar;
    private ViewGroup contentContainer;

    private LinearLayout textBubble;

    private RelativeLayout giftAnimLayoutMale;
    private LinearLayout giftLayoutFemale;
    private ImageView giftImageMale;
    private ImageView giftImage;
    private TextView giftCountMale;
    private TextView giftCount;
    private RoundCornerImageView emojiImage;

    private RelativeLayout imageLayout;

    private LinearLayout voiceLayout;
    private ImageView voiceIcon;
    private TextView voiceStatusText;

    /**
     * Prices supplied by the adapter. A value of 0 or less makes the call paths show the
     * invalid-price toast instead of continuing.
     */
    private int textPrice, voicePrice;
    private View vipMask, vipHint;
    /**
     * Captured once so bind can put it back, because the gift branch replaces the bubble
     * background and a reused row would otherwise keep the gift shape.
     */
    private Drawable defaultBubbleBackground;

    /**
     * Inflates rc_item_send_message through the base class and looks up each child view once. bind
     * only switches these views on and off; it never looks them up again.
     */
    public ChatSendViewHolder(Context context, ViewGroup root, ChatMessageAdapter.MessageActionListener listener,
                              Handler handler, Conversation conversation, View anchorView,
                              boolean hideTime, int voicePrice, int textPrice, ChatMessageAdapter adapter) {
        super(root, R.layout.rc_item_send_message);
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.conversation = conversation;

        emojiImage = (RoundCornerImageView) itemView.findViewById(R.id.emojiImage);
        bubbleLayout = (LinearLayout) itemView.findViewById(R.id.message_sent);
        // Read before any bind runs, so it holds the layout's own drawable.
        defaultBubbleBackground = bubbleLayout.getBackground();

        timeText = (TextView) itemView.findViewById(R.id.date);

        contentContainer = (ViewGroup) itemView.findViewById(R.id.rc_content);

        nameText = (TextView) itemView.findViewById(R.id.name);
        giftAnimLayoutMale = itemView.findViewById(R.id.giftAnimLayoutMale);
        voiceIcon = (ImageView) itemView.findViewById(R.id.voiceIcon);
        giftImageMale = (ImageView) itemView.findViewById(R.id.giftImageMale);
        giftCountMale = (TextView) itemView.findViewById(R.id.giftCountMale);
        giftLayoutFemale = itemView.findViewById(R.id.giftLayoutFemale);
        giftImage = (ImageView) itemView.findViewById(R.id.giftImage);
        giftCount = (TextView) itemView.findViewById(R.id.giftCount);
        voiceStatusText = (TextView) itemView.findViewById(R.id.voiceStatusText);
        voiceLayout = (LinearLayout) itemView.findViewById(R.id.voiceCallLayout);

        avatar = (ShapedImageView) itemView.findViewById(R.id.avatar);
        messageText = (EmojiconTextView) itemView.findViewById(R.id.messageText);
        imageMessage = (RoundCornerImageView) itemView.findViewById(R.id.imageMessage);
        imageLayout = itemView.findViewById(R.id.imageLayout);
        vipMask = itemView.findViewById(R.id.vipMask);
        vipHint = itemView.findViewById(R.id.vipHint);
        voiceBubble = (LinearLayout) itemView.findViewById(R.id.rc_voice_bubble);
        textBubble = itemView.findViewById(R.id.textBubble);
        voiceDuration = (TextView) itemView.findViewById(R.id.rc_duration);
        progressBar = (CircleProgressBar) itemView.findViewById(R.id.progress_bar);
        this.listener = listener;
        this.context = context;
        this.textPrice = textPrice;
        this.voicePrice = voicePrice;
    }


    /**
     * The returned view becomes the content of the PopupWindow built in showCopyPopup. Its title
     * carries a CopyTextClick that holds the text to copy.
     */
    private View buildCopyView(final int position, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_copy, null);
        TextView copyTitle = view.findViewById(R.id.copyTitle);
        copyTitle.setText(context.getString(R.string.copy));
        view.findViewById(R.id.copyTitle).setOnClickListener(new CopyTextClick(this, text));
        return view;
    }

    /**
     * Runs for taps on video-call records. When the VIP status reads "0", an OpenVipDialog opens
     * and nothing else happens. Otherwise the balance is fetched asynchronously, and all further
     * decisions are made in onSuccess.
     */
    final void startVideoCall(final Message message) {
        if (App.getLoginUser().getVipStatus("").equals("0")) {
            new OpenVipDialog(context, "", "4",
                    null).show();
        } else {
            // onFailure is empty, so a failed balance fetch leaves the screen unchanged.
            CommonHelper.fetchBalance(new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Float.valueOf(data);
                    // Stops with a toast when textPrice is 0 or negative.
                    if (textPrice <= 0) {
                        Toasty.info(context, context.getString(R.string.invalid_price), 800, false).show();
                    } else {
                        // The popup opens when chatTimeList is 1 and the user's sex is "1";
                        // otherwise the chat's own video call starts, as its video button does.
                        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                            // A new private conversation is built from the RXLiveMessage itself.
                            // Its send id becomes the target id, its target id becomes the sender
                            // user id, and its name and header become the title and portrait. The
                            // cast relies on this method being reached only from listeners
                            // attached to RXLiveMessage rows.
                            Conversation conversation = new Conversation();
                            conversation.setConversationTitle(((RXLiveMessage) message.getContent()).getSendName());
                            conversation.setPortraitUrl(((RXLiveMessage) message.getContent()).getSendHeader());
                            conversation.setTargetId(((RXLiveMessage) message.getContent()).getSendId());
                            conversation.setSenderUserId(((RXLiveMessage) message.getContent()).getTargetId());
                            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                            // Passes textPrice and 2, where the voice path passes voicePrice and
                            // 1.
                            ChatTimePopWindow.show((Activity) context, anchorView, textPrice, 2, conversation);
                        } else {
                            ((ChatActivity) context).toolBarUtils.requestVideoChat(conversation.getTargetId());
                        }
                    }
                }

                @Override
                public void onFailure(String data) {

                }
            });

        }
    }

    /**
     * Runs for taps on voice-call records. It uses the same VIP gate as startVideoCall, but with
     * "5" in the dialog instead of "4". After the balance fetch succeeds, a positive voicePrice
     * either opens the time popup or compares the balance with the price. Enough coins start
     * sendVoiceTransMessage; too few open a charge dialog.
     */
    final void startVoiceCall(final Message message) {
        if (App.getLoginUser().getVipStatus("").equals("0")) {
            new OpenVipDialog(context, "", "5",
                    null).show();
        } else {
            CommonHelper.fetchBalance(new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The balance arrives as a string. Float.valueOf throws NumberFormatException
                    // inside the callback if the string is not numeric.
                    final float balance = Float.valueOf(data);
                    if (voicePrice <= 0) {
                        Toasty.info(context, context.getString(R.string.invalid_price), 800, false).show();
                    } else {
                        // Same condition as in startVideoCall; here the popup gets voicePrice and
                        // 1.
                        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                            Conversation conversation = new Conversation();
                            conversation.setConversationTitle(((RXVoiceMessage) message.getContent()).getSendName());
                            conversation.setPortraitUrl(((RXVoiceMessage) message.getContent()).getSendHeader());
                            conversation.setTargetId(((RXVoiceMessage) message.getContent()).getSendId());
                            conversation.setSenderUserId(((RXVoiceMessage) message.getContent()).getTargetId());
                            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                            ChatTimePopWindow.show((Activity) context, anchorView, voicePrice, 1, conversation);
                        } else {
                            if (voicePrice <= 0) {
                                CoinsChargeLauncher.startCoinsCharge((ChatActivity) context, anchorView, "3");
                            } else {
                                // The balance is truncated, not rounded. With voicePrice 10, a
                                // balance of 9.9 becomes 9 and opens the charge dialog, while 10.0
                                // becomes 10 and sends the call message.
                                if ((int) balance >= voicePrice) {
                                    // The truncated balance is passed as income and voicePrice as
                                    // unit.
                                    sendVoiceTransMessage((int) balance, voicePrice);
                                } else {
                                    // A new dialog is created each time the balance is short. It
                                    // is stored in the field so the listener can dismiss it and
                                    // clear the reference.
                                    chargeDialog = new CoinsChargeDialog(context, "钻石不足，请充值后再视频或语音噢", "取消 ", "去充值", 0, "15");
                                    chargeDialog.onEventReceived(new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Both buttons dismiss and null the field. Confirm
                                            // then opens CoinsChargeActivity.
                                            chargeDialog.dismiss();
                                            chargeDialog = null;
                                            Intent i = new Intent(context, CoinsChargeActivity.class);
                                            context.startActivity(i);
                                        }

                                        @Override
                                        public void cancel() {
                                            chargeDialog.dismiss();
                                            chargeDialog = null;
                                        }
                                    });
                                    chargeDialog.show();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String data) {

                }
            });
        }
    }

    /**
     * Both views are hidden first so a reused row drops the previous message's mask. The mask
     * appears only for a message that has a UId and SENT status, and then only in two cases: text
     * whose extra JSON has type "no_vip", or any image. For example, a sent text with extra
     * {"type":"no_vip"} gets a tappable mask; a text with empty extra or another type gets none.
     */
    private void updateVipMask(Message message) {
        vipHint.setVisibility(View.GONE);
        vipMask.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(message.getUId()) && message.getSentStatus() == Message.SentStatus.SENT) {
            MessageContent content = message.getContent();
            if (content != null) {
                if (content instanceof TextMessage) {
                    TextMessage textMessage = ((TextMessage) content);
                    if (textMessage != null) {
                        String extra = textMessage.getExtra();
                        if (StringUtils.hasContent(extra)) {
                            // fastjson throws on malformed extra. updateVipMask is called after
                            // bind's try block, so such an exception is not caught there.
                            JSONObject jsonObject = JSON.parseObject(extra);
                            if (jsonObject != null && "no_vip".equals(jsonObject.getString("type"))) {
                                vipMask.setVisibility(View.VISIBLE);
                                showVipMask(message);
                            }
                        }
                    }
                }
                // Sent images get the mask whatever their extra holds.
                if (content instanceof ImageMessage) {
                    vipMask.setVisibility(View.VISIBLE);
                    showVipMask(message);
                }
            }
        }
    }

    /**
     * Sends the call-start message to the peer and, when the send succeeds, opens
     * VoiceChatActivity. If the conversation's target is the current user, the peer is the
     * conversation's sender user; otherwise the peer is the target.
     */
    private void sendVoiceTransMessage(final int income, final int unit) {
        String targetId;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        // The channel id is the current user id followed by DateUtils.buildUniqueFileName of the
        // current time, the peer, the current user and "T". The same value goes into the message
        // and into the bundle.
        final String channelId = RongIMClient.getInstance().getCurrentUserId() +
                DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetId, RongIMClient.getInstance().getCurrentUserId(), "T");

        final RXVoiceTransMessage myMessage = RXVoiceTransMessage.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 1000,
                targetId,
                RongIMClient.getInstance().getCurrentUserId(),
                -1,
                channelId,
                0,
                App.getLoginUser().getPhoto(),
                conversation.getPortraitUrl(),
                App.getLoginUser().getSex(),
                conversation.getConversationTitle(),
                App.getLoginUser().getNickName());


        // Sent as a private message with null push content and push data. onAttached and onError
        // are empty, so a failed send opens nothing.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                targetId, myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        // Only a successful RXVoiceTransMessage send opens the voice screen.
                        if (message.getContent() instanceof RXVoiceTransMessage) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("conversation",conversation);
                            bundle.putInt("isSend", 1);
                            bundle.putString("channelId", channelId);
                            // income carries the truncated balance from startVoiceCall.
                            bundle.putInt("income", income);
                            bundle.putInt("unit", voicePrice);
                            ((ChatActivity) context).jumpActivityExtra(VoiceChatActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {

                    }
                });
    }

    /**
     * Nothing is shown here. The method prepares an XPopup builder anchored at the mask and
     * installs MessageMenuClick, which opens the resend and delete menu when the mask is tapped.
     * The builder and listener are replaced on every bind that shows the mask.
     */
    private void showVipMask(Message message) {
        final XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(vipMask);
        vipMask.setOnClickListener(new MessageMenuClick(this, builder, message));
    }

    /**
     * Each long press creates a new focusable, wrap-content PopupWindow and stores it in
     * popupWindow so CopyTextClick can dismiss it.
     */
    private void showCopyPopup(final View view, final int position, final String text) {
        final View popupView = buildCopyView(position, text);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // PopupPositionUtils computes the position from the raw touch saved by the touch listener.
        // The two results are used as x and y offsets from the top-start corner.
        int[] position1 = PopupPositionUtils.calculatePopupPosition(view, popupView, touchX, touchY);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, position1[0], position1[1]);
    }

    /**
     * Every content branch sets the visibility of the text bubble, voice bubble, image layout,
     * call layout and content container, because views keep their state from the previous message.
     * Only the emoji branch shows contentContainer. After the branch, isEnd controls the name and
     * currentTime controls the timestamp. updateVipMask runs last.
     */
    @Override
    public void bind(Message message, int position, long currentTime, boolean isEnd) {
        super.bind(message, position, currentTime, isEnd);
        // Restores the layout's bubble drawable, because the gift branch replaces it.
        bubbleLayout.setBackground(defaultBubbleBackground);

        // nameText's tag holds the avatar URL loaded last. On the first bind the tag is null, so
        // the photo loads and is tagged. A later bind with the same URL skips the reload, and an
        // empty or null photo loads nothing.
        if (App.getLoginUser().getPhoto() != null && !TextUtils.isEmpty(App.getLoginUser().getPhoto()) && !App.getLoginUser().getPhoto().equals(nameText.getTag())) {
            ImageLoader2.displayThumb100(avatar,App.getLoginUser().getPhoto());
            nameText.setTag(App.getLoginUser().getPhoto());
        }
        // The listener receives the position from bind time.
        avatar.setOnClickListener(new ItemClick(this, position));
        if (message.getContent() != null && message.getContent() instanceof TextMessage) {
            final String text = ((TextMessage) message.getContent()).getContent();
            textBubble.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            voiceBubble.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            messageText.setText(text);
            // Only records the raw touch position. It returns false so the event still reaches
            // long-click detection.
            messageText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    return false;
                }
            });
            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads getLayoutPosition when the press happens, not the position from bind
                    // time. The listener then returns false, so the long click is reported as not
                    // consumed.
                    showCopyPopup(v, getLayoutPosition(), text);
                    return false;
                }
            });
        } else if (message.getContent() instanceof RXEmojiMessage) {
            voiceBubble.setVisibility(View.GONE);
            textBubble.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            emojiImage.setVisibility(View.VISIBLE);

            RXEmojiMessage rxEmojiMessage = ((RXEmojiMessage) message.getContent());

            // The tag holds the emoji content loaded last. Rebinding the same content skips the
            // Glide request. A new one loads as a GIF from the base URL plus the content and is
            // tagged after the request starts.
            if (!rxEmojiMessage.getContent().toString().equals(emojiImage.getTag())) {
                emojiImage.setTag(null);
                Glide.with(context)
                        .asGif()
                        .load(GlideImageHelper.getBaseUrl() + rxEmojiMessage.getContent())
                        .placeholder(R.mipmap.ease_default_image)
                        .error(R.mipmap.ease_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(emojiImage);
                emojiImage.setTag(rxEmojiMessage.getContent().toString());
            }
        } else if (message.getContent() instanceof ImageMessage) {

            voiceBubble.setVisibility(View.GONE);
            textBubble.setVisibility(View.GONE);

            contentContainer.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);

            ImageMessage imageMessage = ((ImageMessage) message.getContent());
            // The extra string is both the cache key and the URL source. A null extra skips the
            // load, so the view keeps whatever it showed before.
            if (imageMessage.getExtra() != null && !imageMessage.getExtra().toString().equals(this.imageMessage.getTag())) {
                this.imageMessage.setTag(null);
                // Every "/100" is removed from the extra before loading, for example
                // "img/100/a.jpg" becomes "img/a.jpg".
                String thumbUri = imageMessage.getExtra().replace("/100", "");
                Glide.with(context).asBitmap()
                        .load(thumbUri)
                        .dontAnimate()
                        .placeholder(R.mipmap.ease_default_image)
                        .error(R.mipmap.ease_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(this.imageMessage) {
                                  // The view is resized only when the bitmap's width divided by
                                  // 10, using integer division, is over 100. A 1010 px width gives
                                  // 101 and resizes; 1009 gives 100 and does not. A 1200 x 800
                                  // bitmap becomes 120 x 80 dp. Smaller bitmaps leave the layout
                                  // params as they are.
                                  @Override
                                  protected void setResource(Bitmap resource) {
                                      super.setResource(resource);
                                      if (resource != null) {
                                          ViewGroup.LayoutParams parames = ChatSendViewHolder.this.imageMessage.getLayoutParams();
                                          if (resource.getWidth() / 10 > 100) {
                                              parames.height = Globals.services.viewUtils.dpToPx(resource.getHeight() / 10);
                                              parames.width = Globals.services.viewUtils.dpToPx(resource.getWidth() / 10);
                                              ChatSendViewHolder.this.imageMessage.setLayoutParams(parames);
                                          }
                                      }
                                  }

                                  // Applies the same one-tenth sizing rule once the resource is
                                  // ready. The annotation makes resource non-null here, so there
                                  // is no null check.
                                  @Override
                                  public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                      super.onResourceReady(resource, transition);
                                      ViewGroup.LayoutParams parames = ChatSendViewHolder.this.imageMessage.getLayoutParams();
                                      if (resource.getWidth() / 10 > 100) {
                                          parames.height = Globals.services.viewUtils.dpToPx(resource.getHeight() / 10);
                                          parames.width = Globals.services.viewUtils.dpToPx(resource.getWidth() / 10);
                                          ChatSendViewHolder.this.imageMessage.setLayoutParams(parames);
                                      }
                                  }
                              }
                        );
                this.imageMessage.setTag(imageMessage.getExtra().toString());
            }

            // ImageClick gets the bind position and the message, and casts the message's content
            // to ImageMessage when tapped.
            this.imageMessage.setOnClickListener(new ImageClick(this, position, message));
            if (message.getReceivedStatus().isDownload()) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else if (message.getContent() instanceof VoiceMessage) {
            contentContainer.setVisibility(View.GONE);

            voiceBubble.setVisibility(View.VISIBLE);
            textBubble.setVisibility(View.GONE);

            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);

            VoiceMessage voiceMessage = ((VoiceMessage) message.getContent());
            // The width starts at 60 dp and gains 2 dp per second only above 5 seconds, with no
            // upper limit. For example, 3 s gives 60 dp, 10 s gives 80 dp and 60 s gives 180 dp.
            ViewGroup.LayoutParams lp = voiceBubble.getLayoutParams();
            int duration = voiceMessage.getDuration();
            int width = 60;
            if (duration > 5) {
                width += (duration * 2);
            }
            lp.width = Globals.services.viewUtils.dpToPx(width);
            voiceBubble.setLayoutParams(lp);
            // Shows seconds followed by an apostrophe, for example "10'".
            voiceDuration.setText(duration + "'");
            voiceBubble.setOnClickListener(new PlayVoiceClick(this, position));
        } else if (message.getContent() instanceof RXVoiceMessage) {

            contentContainer.setVisibility(View.GONE);
            voiceBubble.setVisibility(View.GONE);
            textBubble.setVisibility(View.GONE);

            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);


            // Clears any listener left from an earlier bind, because only some statuses install
            // one below.
            voiceLayout.setOnClickListener(null);
            // Status 0 shows the no-answer text and a VoiceCallClick. Status 2 shows the refused
            // text and a VoiceRetryClick. Status 1 shows the formatted duration and status 3 the
            // cancelled text, neither with a listener. Any other status leaves the call layout
            // hidden.
            if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 0) {

                voiceLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.video_call_no_answer));
                voiceIcon.setImageResource(R.mipmap.ic_voice_send);
                voiceLayout.setOnClickListener(new VoiceCallClick(this, message));

            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 2) {

                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_voice_send);
                voiceStatusText.setText(context.getString(R.string.video_call_refuse));
                voiceLayout.setOnClickListener(new VoiceRetryClick(this, message));

            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 1) {

                // DurationFormatter formats getDuraion, and the result fills the video_call_break
                // format string.
                String time = DurationFormatter.formatDuration(((RXVoiceMessage) message.getContent()).getDuraion());
                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_voice_send);
                voiceStatusText.setText(String.format(context.getString(R.string.video_call_break), time));

            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 3) {

                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_voice_send);
                voiceStatusText.setText(context.getString(R.string.video_call_cancle));

            }

        } else if (message.getContent() instanceof RXLiveMessage) {
            contentContainer.setVisibility(View.GONE);
            voiceBubble.setVisibility(View.GONE);
            textBubble.setVisibility(View.GONE);

            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            giftLayoutFemale.setVisibility(View.GONE);
            giftAnimLayoutMale.setVisibility(View.GONE);
            voiceLayout.setOnClickListener(null);

            // Same pattern as the voice record, with video icons. Statuses 0, 2 and 1 attach
            // VideoCallClick, VideoRetryClick and VideoLiveClick, and each of these calls
            // startVideoCall. Status 3 gets no listener.
            if (((RXLiveMessage) message.getContent()).getMsgStatus() == 0) {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.live_call_no_answer));
                voiceIcon.setImageResource(R.mipmap.ic_vedio_send);
                voiceLayout.setOnClickListener(new VideoCallClick(this, message));

            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 2) {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_vedio_send);
                voiceStatusText.setText(context.getString(R.string.video_call_refuse));
                voiceLayout.setOnClickListener(new VideoRetryClick(this, message));

            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 1) {
                contentContainer.setVisibility(View.GONE);
                String time = DurationFormatter.formatDuration(((RXLiveMessage) message.getContent()).getDuration());

                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_vedio_send);
                voiceStatusText.setText(String.format(context.getString(R.string.video_call_break), time));
                voiceLayout.setOnClickListener(new VideoLiveClick(this, message));

            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 3) {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.ic_vedio_send);
                voiceStatusText.setText(context.getString(R.string.video_call_cancle));
            }
        }else if (message.getContent() instanceof RXGiftMessage) {

            contentContainer.setVisibility(View.GONE);
            voiceBubble.setVisibility(View.GONE);
            textBubble.setVisibility(View.GONE);

            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);

            final RXGiftMessage rxGiftMessage = (RXGiftMessage) message.getContent();

            // The gift bubble shape depends on whether the local user's sex is "1". The next bind
            // restores defaultBubbleBackground.
            if (App.getLoginUser().getSex().equals("1")) {
                bubbleLayout.setBackgroundResource(R.drawable.shape_chat_bubble_send_gift_male);
            } else {
                bubbleLayout.setBackgroundResource(R.drawable.shape_chat_bubble_send_gift_female);
            }

            // When the sex is "0", type 0 shows giftLayoutFemale and any other type shows
            // giftAnimLayoutMale; the count and image go into giftCount and giftImage. For any
            // other sex value, giftLayoutFemale is shown and the count and image are written to
            // the Male-suffixed views.
            if (App.getLoginUser().getSex().equals("0")) {
                if (rxGiftMessage.getType() == 0) {

                    giftAnimLayoutMale.setVisibility(View.GONE);
                    giftLayoutFemale.setVisibility(View.VISIBLE);

                } else {
                    giftAnimLayoutMale.setVisibility(View.VISIBLE);
                    giftLayoutFemale.setVisibility(View.GONE);
                }
                // The count is shown with an X prefix, for example 3 becomes "X3".
                giftCount.setText("X" + ((RXGiftMessage) message.getContent()).getCount());
                GlideImageHelper.loadImageNoPlaceholder(context, GlideImageHelper.getBaseUrl() + ((RXGiftMessage) message.getContent()).getAnimName(), giftImage);
            } else {

                giftAnimLayoutMale.setVisibility(View.GONE);
                giftLayoutFemale.setVisibility(View.VISIBLE);

                giftCountMale.setText("X" + ((RXGiftMessage) message.getContent()).getCount());

                GlideImageHelper.loadImageNoPlaceholder(context, GlideImageHelper.getBaseUrl() + ((RXGiftMessage) message.getContent()).getAnimName(), giftImageMale);
            }
        }
        // Exceptions from date formatting are printed and swallowed, so bind still reaches
        // updateVipMask.
        try {
            // isEnd shows the name and fills the time text. Whether the time is visible is decided
            // by currentTime just below.
            if (isEnd) {
                nameText.setVisibility(View.VISIBLE);
                String createTime = DateUtils.formatFullDateTime(message.getReceivedTime());
                String time = DateUtils.getFriendlyTimeText(createTime, "MM/dd/yyyy HH:mm:ss");
                timeText.setText(time);
            } else {
                nameText.setVisibility(View.GONE);
            }
            // A currentTime of 0 or less hides the timestamp, even when isEnd has just set its
            // text.
            if (currentTime > 0) {
                timeText.setVisibility(View.VISIBLE);
                String createTime = DateUtils.formatFullDateTime(message.getReceivedTime());
                String time = DateUtils.getFriendlyTimeText(createTime, "MM/dd/yyyy HH:mm:ss");
                timeText.setText(time);
            } else {
                timeText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the branches and outside the try, so the mask state is settled last for this
        // message.
        updateVipMask(message);
    }


}
