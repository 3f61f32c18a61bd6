/*
 * Binds one received chat message to a single row layout that holds a panel for each content kind:
 * text, GIF emoji, image, voice clip, rich link, voice call, live call and gift. bind first loads
 * the conversation's avatar. It then shows the panel matching the content's type, hides the others
 * and wires that panel's click listener. Each listener is a small class in this package that keeps
 * a reference back to this holder. Those listeners read the holder's package-private fields
 * (adapterListener, context, coinCost, liveCost, anchorView, copyPopup, coinsDialog) when tapped.
 * The time header and time label are filled last.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXEmojiMessage;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.cusmsg.RXVoiceMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;
import com.torletor.tc2.utils.DateUtils;
import com.common.globals.Globals;
import com.torletor.tc2.utils.DurationFormatter;
import com.torletor.tc2.utils.GiftMessageUtils;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.PopupPositionUtils;
import com.torletor.tc2.views.CoinsChargeDialog;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ChatAcceptViewHolder extends BaseChatViewHolder<Message> {
    ShapedImageView avatar;
    private TextView timeHeader;
    private TextView timeText;
    LinearLayout textLayout;
    EmojiconTextView textContent;
    RoundCornerImageView imageContent;
    LinearLayout imageLayout;
    LinearLayout voiceLayout, emojiLayout;
    private RoundCornerImageView emojiImage;
    private TextView voiceDuration;
    private LinearLayout unlockLayout;
    private TextView unlockHint;
    private TextView unlockCountText;
    private ImageView unlockIcon;
    private RelativeLayout richContentLayout, giftLayout;
    private ViewGroup contentContainer;
    private TextView richContentDesc;
    private TextView richTitle;
    private ImageView richImage, voiceIcon, voiceStatusIcon;
    private TextView voiceStatusText, warningText;
    private LinearLayout bubbleLayout, voiceStatusLayout;

    ImageView warningIcon;
    /**
     * Receives position, media and layout clicks from the listeners in this package, which reach
     * it through the holder.
     */
    ChatMessageAdapter.MessageActionListener adapterListener;
    Context context;
    ImageView giftPlayIcon;
    private Conversation conversation;
    /**
     * Prices fixed at construction: coinCost is checked by the voice unlock path and liveCost by
     * the live unlock path. In both, a value of zero or below ends with a price failure toast.
     */
    int coinCost, liveCost;
    /**
     * Set by VoiceUnlockCallback when the balance is short. Either dialog button sets it back to
     * null.
     */
    CoinsChargeDialog coinsDialog;
    /**
     * The most recent popup made by showCopyPopup; each long press replaces it, and
     * CopyTextClickListener dismisses it after copying.
     */
    PopupWindow copyPopup;
    /**
     * Raw screen coordinates of the latest touch on the text bubble, recorded by the touch
     * listener in bind and passed to PopupPositionUtils by showCopyPopup.
     */
    int touchX, touchY;
    private ImageView giftIcon;
    private TextView giftCount;
    CircleProgressBar loadingProgress;

    /**
     * May be null; GiftClickListener checks it before calling.
     */
    GiftActionListener giftListener;

    /**
     * Passed by the unlock callbacks to ChatTimePopWindow and CoinsChargeLauncher as their anchor.
     */
    View anchorView;

    /**
     * Hands the receive row layout to the base class and looks up each child view once from
     * itemView. bind can then reuse the same views for every message this row shows.
     */
    public ChatAcceptViewHolder(Context context,
                                ViewGroup root,
                                ChatMessageAdapter.MessageActionListener adapterListener,
                                Handler handler,
                                Conversation conversation,
                                int coinCost,
                                int liveCost,
                                GiftActionListener giftListener,
                                View anchorView,
                                boolean isSentENum) {
        super(root, R.layout.rc_item_message_receive);
        bubbleLayout = itemView.findViewById(R.id.rc_content);
        contentContainer = itemView.findViewById(R.id.content_container);
        emojiLayout = itemView.findViewById(R.id.ll_emoji_layout);
        emojiImage = itemView.findViewById(R.id.emoji_image);
        warningIcon = itemView.findViewById(R.id.warning_icon);
        timeHeader = itemView.findViewById(R.id.tv_time_header);
        timeText = itemView.findViewById(R.id.tv_time);
        richContentLayout = itemView.findViewById(R.id.rich_content_layout);
        this.coinCost = coinCost;
        this.anchorView = anchorView;
        this.liveCost = liveCost;

        this.giftListener = giftListener;
        giftLayout = itemView.findViewById(R.id.gift_layout);
        giftIcon = itemView.findViewById(R.id.gift_icon);
        giftCount = itemView.findViewById(R.id.gift_count);
        unlockHint = itemView.findViewById(R.id.unlock_hint);
        voiceIcon = itemView.findViewById(R.id.voice_icon);
        unlockLayout = itemView.findViewById(R.id.unlock_layout);
        richContentDesc = itemView.findViewById(R.id.rich_content_desc);
        richTitle = itemView.findViewById(R.id.rich_title);
        richImage = itemView.findViewById(R.id.rich_content_image);
        voiceStatusIcon = itemView.findViewById(R.id.voice_status_icon);
        unlockIcon = itemView.findViewById(R.id.unlock_icon);
        unlockCountText = itemView.findViewById(R.id.unlock_count_text);
        voiceStatusText = itemView.findViewById(R.id.voice_status_text);
        voiceStatusLayout = itemView.findViewById(R.id.voice_status_layout);
        avatar = itemView.findViewById(R.id.rc_left);
        warningText = itemView.findViewById(R.id.warning_tips);
        imageLayout = itemView.findViewById(R.id.image_layout);
        textContent = itemView.findViewById(R.id.rc_content_tv);
        imageContent = itemView.findViewById(R.id.rc_content_iv);
        voiceLayout = itemView.findViewById(R.id.ll_voice_layout);
        textLayout = itemView.findViewById(R.id.layout_txt);
        voiceDuration = itemView.findViewById(R.id.tv_voice_time);
        loadingProgress = itemView.findViewById(R.id.progress_bar);
        giftPlayIcon = itemView.findViewById(R.id.gift_play_icon);
        this.adapterListener = adapterListener;
        this.conversation = conversation;
        this.context = context;
    }

    /**
     * Inflates the copy menu with no parent because the PopupWindow in showCopyPopup takes it as
     * content. Tapping its label runs CopyTextClickListener with the given text.
     */
    private View createCopyMenu(final int position, final String text) {
        View copyView = LayoutInflater.from(context).inflate(R.layout.copy_layout, null);
        TextView copyText = copyView.findViewById(R.id.copy_text);
        copyText.setText(context.getString(R.string.copy));

        CopyTextClickListener copyListener = new CopyTextClickListener(this, text);
        copyView.findViewById(R.id.copy_text).setOnClickListener(copyListener);
        return copyView;
    }

    /**
     * Sends an RXVoiceTransMessage privately to the voice message's sender and opens
     * VoiceChatActivity only from the success callback. The channel id is the current user id
     * followed by DateUtils.buildUniqueFileName of the current time, the sender id, the current
     * user id and "T". The same string goes into the message and the activity bundle, so both
     * carry one channel id. income and unit are copied into the bundle unchanged;
     * VoiceUnlockCallback passes the whole-unit balance and coinCost.
     */
    void sendVoiceTransMessage(RXVoiceMessage voiceMessage, int income, int unit){
        final String channelId = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), voiceMessage.getSendId(), RongIMClient.getInstance().getCurrentUserId(), "T");
        // The first two time arguments are the current time and the current time plus 1000 ms. The
        // other fields mix the voice message's sender id, header and name with the logged-in
        // user's id, photo, sex and nickname.
        RXVoiceTransMessage transMessage = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000l, voiceMessage.getSendId(), RongIMClient.getInstance().getCurrentUserId(), -1, channelId, 0l, App.getLoginUser().getPhoto(), voiceMessage.getSendHeader(), App.getLoginUser().getSex(), voiceMessage.getSendName(), App.getLoginUser().getNickName());
        // onAttached and onError are empty, so a failed send leaves the user on the chat screen.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, voiceMessage.getSendId(), transMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // The returned message's content type is checked before the call screen is opened.
                if (message.getContent() instanceof RXVoiceTransMessage) {
                    // The conversation addresses the voice message's sender: the target id is the
                    // sender id, and the sender user id is the message's target id.
                    Conversation conversation = new Conversation();
                    conversation.setConversationTitle(voiceMessage.getSendName());
                    conversation.setPortraitUrl(voiceMessage.getSendHeader());
                    conversation.setTargetId(voiceMessage.getSendId());
                    conversation.setSenderUserId(voiceMessage.getTargetId());
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    // The bundle carries the conversation, isSend 1, the channel id, income and
                    // unit for ChatActivity.jumpActivityExtra. The holder's context must be a
                    // ChatActivity, or the cast throws ClassCastException.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", conversation);
                    bundle.putInt("isSend", 1);
                    bundle.putString("channelId", channelId);
                    bundle.putInt("income", income);
                    bundle.putInt("unit", unit);
                    ((ChatActivity) context).jumpActivityExtra(VoiceChatActivity.class, bundle);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Creates a new focusable popup on each long press and keeps it in copyPopup so
     * CopyTextClickListener can dismiss it. Its position comes from PopupPositionUtils, given the
     * pressed view, the menu view and the last recorded touch point.
     */
    private void showCopyPopup(final View v, final int position, final String text) {
        View copyView = createCopyMenu(position, text);
        copyPopup = new PopupWindow(copyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        copyPopup.setBackgroundDrawable(new ColorDrawable());
        int[] loc = PopupPositionUtils.calculatePopupPosition(v, copyView, touchX, touchY);
        // With TOP|START gravity, loc[0] and loc[1] are offsets from the top-left corner.
        copyPopup.showAtLocation(v, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }

    /**
     * Fills the row for one message. position is captured by the avatar, image and voice
     * listeners. isSentENum decides the time header, and differTime decides the time label.
     */
    @Override
    public void bind(Message message, int position, long differTime, boolean isSentENum) {
        super.bind(message, position, differTime, isSentENum);

        // The avatar is reloaded only when the portrait URL differs from the URL stored in the
        // avatar's tag, so a recycled row for the same conversation skips the load. An empty
        // portrait URL leaves the previous image and tag in place.
        if (!TextUtils.isEmpty(conversation.getPortraitUrl())) {
            if (!conversation.getPortraitUrl().equals(avatar.getTag())) {
                // The tag is cleared before the load and set to the URL only after it has been
                // requested.
                avatar.setTag(null);
                GlideImageHelper.loadThumb100Placeholder(context, conversation.getPortraitUrl(), avatar);
                avatar.setTag(conversation.getPortraitUrl());
            }

        }
        // A new listener is attached on every bind so it holds this bind's position.
        avatar.setOnClickListener(new AvatarClickListener(this, position));
        // Content types are tested in this order. A message whose content matches none of them
        // keeps the panels, texts and listeners left by the row's previous bind.
        if (message.getContent() instanceof TextMessage) {
            String text = ((TextMessage) message.getContent()).getContent();
            // Each branch sets the visibility of the panels it does not use, because a recycled
            // row may still show the panel of the message it last held.
            emojiLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            textContent.setText(text);
            // The touch listener only records the raw position and returns false. The touch is not
            // consumed, so the view still detects the long press that uses these coordinates.
            textContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = (int) event.getRawX(); // get touch pos
                    touchY = (int) event.getRawY();
                    return false;
                }
            });

            // getLayoutPosition is read at press time, while the text is the one captured at bind.
            // Returning false reports the long click as not consumed.
            textContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showCopyPopup(v, getLayoutPosition(), text);
                    return false;
                }
            });
        } else if (message.getContent() instanceof RXEmojiMessage) {
            emojiLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            String emojiUrl = ((RXEmojiMessage) message.getContent()).getContent();
            // A null or empty value starts no load, so emojiImage keeps whatever it showed before.
            if (emojiUrl != null && !TextUtils.isEmpty(emojiUrl)) {
                // The emoji value is a path joined to GlideImageHelper.getBaseUrl and loaded as a
                // GIF. The error picture serves as both placeholder and failure image, and
                // DiskCacheStrategy.ALL caches source and resized data.
                RequestBuilder<?> requestBuilder = Glide.with(context).asGif();
                requestBuilder.load(GlideImageHelper.getBaseUrl() + emojiUrl);
                requestBuilder.placeholder(R.mipmap.message_picture_error)
                        .error(R.mipmap.message_picture_error)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(emojiImage);
            }
        } else if (message.getContent() instanceof ImageMessage) {
            voiceLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            if (!message.getSenderUserId().equals("10000")) {
                warningIcon.setVisibility(View.GONE);
                warningText.setVisibility(View.GONE);
            } else {
                warningIcon.setVisibility(View.GONE);
                warningText.setVisibility(View.GONE);
            }
            // Source order: extra when non-empty, then the Base64 data, then the thumbnail URI in
            // the else branch below.
            String url = ((ImageMessage) message.getContent()).getExtra();
            final String base = ((ImageMessage) message.getContent()).getBase64();
            final Uri thumUri = ((ImageMessage) message.getContent()).getThumUri();
            String tempUrl = "";
            if (!TextUtils.isEmpty(url)) {
                tempUrl = url;
            } else if (!TextUtils.isEmpty(base)) {
                tempUrl = base;
            }
            if (!TextUtils.isEmpty(tempUrl)) {
                // The Bitmap load has no animation. The target below resizes imageContent once the
                // bitmap arrives.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(tempUrl);
                requestBuilder.dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageContent) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // super.setResource puts the bitmap into the view before its size
                                // is changed.
                                super.setResource(resource);
                                if (resource != null) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContent.getLayoutParams();
                                    // Size rule: a tenth of each pixel dimension is used as dp,
                                    // but only when the tenth of the width exceeds 100. Example: a
                                    // 1200x900 bitmap gives 120, so the view becomes dpToPx(120)
                                    // by dpToPx(90). An 800-pixel-wide bitmap gives 80 and keeps
                                    // the current size.
                                    int width = resource.getWidth() / 10;
                                    if (width > 100) {
                                        layoutParams.height = Globals.services.viewUtils.dpToPx(resource.getHeight() / 10);
                                        layoutParams.width = Globals.services.viewUtils.dpToPx(resource.getWidth() / 10);
                                        imageContent.setLayoutParams(layoutParams);
                                    }
                                    if (App.getLoginUser().getSex().equals("0")) {
                                    }
                                }
                            }
                        });
            } else {
                // Reached when extra and Base64 are both empty; thumUri must then be non-null, or
                // toString throws.
                String _url = thumUri.toString();
                // For sender id "10000" the thumbnail string is treated as a path and prefixed
                // with the base URL.
                if (message.getSenderUserId().equals("10000")) {
                    _url = GlideImageHelper.getBaseUrl() + thumUri.toString();
                }
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(_url);
                requestBuilder.dontAnimate()
                        .placeholder(R.mipmap.message_picture_error)
                        .error(R.mipmap.message_picture_error)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageContent) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                                if (resource != null) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContent.getLayoutParams();
                                    int width = resource.getWidth() / 10;
                                    if (width > 100) {
                                        layoutParams.height = Globals.services.viewUtils.dpToPx(resource.getHeight() / 10);
                                        layoutParams.width = Globals.services.viewUtils.dpToPx(resource.getWidth() / 10);
                                        imageContent.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        });
            }
            // ImageClickListener carries this message and the bind position to the adapter's
            // onMediaClick.
            imageContent.setOnClickListener(new ImageClickListener(this, message, position));
            if (message.getReceivedStatus().isDownload()) {
                loadingProgress.setVisibility(View.GONE);
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
        } else if (message.getContent() instanceof VoiceMessage) {
            emojiLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            if (!message.getSenderUserId().equals("10000")) {
                voiceIcon.setVisibility(View.GONE);
            } else {
                voiceIcon.setVisibility(View.GONE);
            }
            // Bubble width grows with duration: 80 dp up to a duration of 5, then 80 + 2 x
            // duration dp, with no upper limit. Example: 5 gives 80, 6 gives 92, and 30 gives 140.
            int duration = ((VoiceMessage) message.getContent()).getDuration();
            if (duration > 5) {
                int length = 80 + duration * 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();
                layoutParams.width = Globals.services.viewUtils.dpToPx(length);
                voiceLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();
                layoutParams.width = Globals.services.viewUtils.dpToPx(80);
                voiceLayout.setLayoutParams(layoutParams);
            }
            // The label is the duration followed by an apostrophe, for example 12'.
            voiceDuration.setText(duration + "'");
            // VoiceClickListener reports voiceLayout and this bind position to onLayoutClick.
            voiceLayout.setOnClickListener(new VoiceClickListener(this, position));
        } else if (message.getContent() instanceof RichContentMessage) {
            emojiLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.GONE);
            // RichLinkClickListener opens the message URL only when it is non-empty.
            richContentLayout.setOnClickListener(new RichLinkClickListener(this, message));
            String imgUrl = ((RichContentMessage) message.getContent()).getImgUrl();
            // The image is reloaded only when imgUrl differs from the URL tagged on richImage.
            // imgUrl must be non-null, or equals throws.
            if (!imgUrl.equals(richImage.getTag())) {
                richImage.setTag(null);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                // The image path is joined to the base URL, and the tag is cleared before the
                // request and set after it, as for the avatar.
                requestBuilder.load(GlideImageHelper.getBaseUrl() + ((RichContentMessage) message.getContent()).getImgUrl());
                requestBuilder.dontAnimate()
                        .placeholder(R.mipmap.message_picture_error)
                        .error(R.mipmap.message_picture_error)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(richImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                            }
                        });
                richImage.setTag(imgUrl);
            }
            richTitle.setText(((RichContentMessage) message.getContent()).getTitle());
            richContentDesc.setText(((RichContentMessage) message.getContent()).getContent());
        } else if (message.getContent() instanceof RXVoiceMessage) {
            emojiLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            // isAccept is true for status 0 and 2. When the message's sex is "0", the logged-in
            // user's sex is "1" and isAccept holds, the unlock panel is shown. Otherwise statuses
            // 0, 2, 1 and 3 each show the status panel with their own text. Any other status
            // leaves every panel hidden.
            boolean isAccept = false;
            if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 0 || ((RXVoiceMessage) message.getContent()).getMsgStatus() == 2) {
                isAccept = true;
            }
            if (((RXVoiceMessage) message.getContent()).getSex().equals("0") && App.getLoginUser().getSex().equals("1") && isAccept) {
                unlockLayout.setVisibility(View.VISIBLE);
                unlockIcon.setImageResource(R.mipmap.unlock_voice_icon);
                unlockHint.setText(context.getString(R.string.unlock_live_hint));
                String countText = String.format(context.getString(R.string.unlock_count_text), coinCost);
                unlockCountText.setText(countText);
                unlockCountText.setText("");
                // VoiceUnlockClickListener checks VIP status and then fetches the balance before
                // anything is unlocked.
                unlockLayout.setOnClickListener(new VoiceUnlockClickListener(this, message));
            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 0) {
                //等待通话
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.waiting_call));
                voiceStatusIcon.setImageResource(R.mipmap.warning_icon);
                voiceStatusLayout.setOnClickListener(new VoiceWaitClickListener(this));
            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 2) {
                //已经失效
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.voice_expired));
                voiceStatusIcon.setImageResource(R.mipmap.warning_icon);
                voiceStatusLayout.setOnClickListener(new VoiceExpiredClickListener(this));
            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 1) {
                //通话通过
                String time = DurationFormatter.formatDuration(((RXVoiceMessage) message.getContent()).getDuraion());
                // Status 1 puts the time formatted above by DurationFormatter into the
                // video_end_time string.
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusIcon.setImageResource(R.mipmap.warning_icon);
                voiceStatusText.setText(String.format(context.getString(R.string.video_end_time), time));
            } else if (((RXVoiceMessage) message.getContent()).getMsgStatus() == 3) {
                //通话结束
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusIcon.setImageResource(R.mipmap.warning_icon);
                voiceStatusText.setText(context.getString(R.string.video_end));
            }
        } else if (message.getContent() instanceof RXLiveMessage) {
            emojiLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            // Follows the same status rules as the voice call branch. It differs in pricing with
            // liveCost, using the heart icon, the photo unlock icon and hint, the video_expired
            // text, and unlocking through LiveUnlockClickListener.
            boolean isAccept = false;
            if (((RXLiveMessage) message.getContent()).getMsgStatus() == 0 || ((RXLiveMessage) message.getContent()).getMsgStatus() == 2) {
                isAccept = true;
            }
            if (((RXLiveMessage) message.getContent()).getSex().equals("0") && App.getLoginUser().getSex().equals("1") && isAccept) {
                unlockLayout.setVisibility(View.VISIBLE);
                unlockIcon.setImageResource(R.mipmap.unlock_photo);
                String countText = String.format(context.getString(R.string.unlock_count_text), liveCost);
                unlockCountText.setText(countText);
                unlockCountText.setText("");
                unlockHint.setText(context.getString(R.string.unlock_photo_hint));
                unlockLayout.setOnClickListener(new LiveUnlockClickListener(this, message));
            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 0) {
                //等待通话
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.waiting_call));
                voiceStatusIcon.setImageResource(R.mipmap.warning_hearts);
                voiceStatusLayout.setOnClickListener(new LiveWaitClickListener(this));
            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 2) {
                //已经失效
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusText.setText(context.getString(R.string.video_expired));
                voiceStatusIcon.setImageResource(R.mipmap.warning_hearts);
                voiceStatusLayout.setOnClickListener(new LiveExpiredClickListener(this));
            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 1) {
                //通话通过
                String time = DurationFormatter.formatDuration(((RXLiveMessage) message.getContent()).getDuration());
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusIcon.setImageResource(R.mipmap.warning_hearts);
                voiceStatusText.setText(String.format(context.getString(R.string.video_end_time), time));
            } else if (((RXLiveMessage) message.getContent()).getMsgStatus() == 3) {
                //通话结束
                voiceStatusLayout.setVisibility(View.VISIBLE);
                voiceStatusIcon.setImageResource(R.mipmap.warning_hearts);
                voiceStatusText.setText(context.getString(R.string.video_end));
            }
        } else if (message.getContent() instanceof RXGiftMessage) {
            emojiLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            richContentLayout.setVisibility(View.GONE);
            voiceStatusLayout.setVisibility(View.GONE);

            final RXGiftMessage gift = (RXGiftMessage) message.getContent();

            giftLayout.setVisibility(View.VISIBLE);
            // The bubble background depends only on the logged-in user's sex: "1" picks one
            // drawable, and any other value picks the other.
            if (App.getLoginUser().getSex().equals("1")) {
                bubbleLayout.setBackgroundResource(R.drawable.msg_nan);
            } else {
                bubbleLayout.setBackgroundResource(R.drawable.msg_nv);
            }
            // Type 0 gifts get no click listener and an INVISIBLE play icon that still takes its
            // layout space. Other types show the icon and open GiftClickListener on tap.
            if (gift.getType() == 0) {
                giftPlayIcon.setVisibility(View.INVISIBLE);
                giftLayout.setOnClickListener(null);
            } else {
                giftPlayIcon.setVisibility(View.VISIBLE);
                giftLayout.setOnClickListener(new GiftClickListener(this, gift));
            }

            // Special gifts show contentContainer and remove the play icon from layout, overriding
            // the visibility set just above. The listener set above stays attached.
            if (GiftMessageUtils.isSpecialGift(gift)) {
                contentContainer.setVisibility(View.VISIBLE);
                giftPlayIcon.setVisibility(View.GONE);
            }
            // The count shows as X followed by the count, for example X3. The icon URL is the
            // animation name joined to the base URL.
            giftCount.setText("X" + ((RXGiftMessage) message.getContent()).getCount());
            GlideImageHelper.loadImageNoPlaceholder(context, GlideImageHelper.getBaseUrl() + ((RXGiftMessage) message.getContent()).getAnimName(), giftIcon);
        }
        // Both labels format the received time through DateUtils. An exception from the conversion
        // or formatting is printed, and the labels keep whatever state they had reached.
        try {
            // isSentENum controls the header. differTime above zero controls the second label, so
            // zero or a negative value hides it.
            if (isSentENum) {
                timeHeader.setVisibility(View.VISIBLE);
                timeHeader.setText(DateUtils.getFriendlyTimeText(DateUtils.formatFullDateTime(Long.valueOf(message.getReceivedTime())), "MM/dd/yyyy HH:mm:ss"));
            } else {
                timeHeader.setVisibility(View.GONE);
            }
            if (differTime > 0) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateUtils.getFriendlyTimeText(DateUtils.formatFullDateTime(Long.valueOf(message.getReceivedTime())), "MM/dd/yyyy HH:mm:ss"));
            } else {
                timeText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for gift taps: text is the formatted from_label string, and message is the tapped
     * gift.
     */
    public interface GiftActionListener {
        void onGiftAction(String text, RXGiftMessage message);
    }
}
