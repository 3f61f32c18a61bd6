/*
 * Shows a chat conversation as a list of RongIM messages and picks a row holder by sender id, with
 * separate holders for the current user, other users and three fixed sender ids. The adapter keeps
 * the message list it is given and changes it in place through addOrUpdateMessage and
 * deleteMessage, refreshing every row after each change. onBindViewHolder compares each message
 * with the one after it to decide whether a time gap is long enough to pass a timestamp to the
 * holder. The offsets, enable flag, handler and listeners are handed to holders only when they are
 * created, so set them before rows are made.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.tc2.ui.adapter.chatsend.BaseChatViewHolder;
import com.torletor.tc2.ui.adapter.chatsend.ChatAcceptViewHolder;
import com.torletor.tc2.ui.adapter.chatsend.ChatSendViewHolder;
import com.torletor.tc2.ui.adapter.chatsend.LinkMessageViewHolder;
import com.torletor.tc2.ui.adapter.chatsend.OpenVipMessageViewHolder;
import com.torletor.tc2.ui.adapter.chatsend.SystemMessageViewHolder;
import com.torletor.tc2.views.chatview.EmotionInputDetector;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ChatMessageAdapter extends RecyclerView.Adapter<BaseChatViewHolder> {


    private Conversation conversation;

    private List<Message> messages;

    public interface MessageActionListener {
        void onLayoutClick(LinearLayout layout, int rowPosition);

        void onMediaClick(View bodyView, int rowPosition, Uri realUri, String path);

        void onPositionChange(int position);

    }

    private MessageActionListener listener;
    /**
     * Built with the looper of the thread that creates the adapter, and shared by every accept and
     * send holder.
     */
    public Handler handler = new Handler();

    public EmotionInputDetector emotionInputDetector;

    private Context context;
    private View view;
    private ChatAcceptViewHolder.GiftActionListener giftListener;

    /**
     * Registers itself with the emotion input detector, so emotionInputDetector must not be null;
     * a null messages list counts as empty only in getItemCount.
     */
    public ChatMessageAdapter(Context context, Conversation conversation, List<Message> messages, ChatAcceptViewHolder.GiftActionListener giftListener, View view, EmotionInputDetector emotionInputDetector) {
        this.conversation = conversation;
        this.messages = messages;
        this.context = context;
        this.view = view;
        this.giftListener = giftListener;
        this.emotionInputDetector = emotionInputDetector;
        emotionInputDetector.setChatAdapter(this);
    }


    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * A message with a positive id that matches one already in the list replaces the newest such
     * entry; any other message, including one with id 0 or less, is appended. With ids [3, 7, 9],
     * id 7 overwrites index 1 and id 12 becomes index 3.
     */
    public void addOrUpdateMessage(Message message) {
        boolean isUpdated = false;
        if (messages.size() > 0 && message.getMessageId() > 0) {
            // This loop scans the list from the newest message back to the oldest.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMessageId() == message.getMessageId()) {
                    messages.set(i, message);
                    isUpdated = true;
                    break;
                }
            }
        }
        if (!isUpdated) {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    /**
     * The message gets sender id "-101", which getItemViewType maps to the link holder, and it is
     * only posted on the default event bus, not added to this list.
     */
    public void postLocalMessage(String redirectUrl) {
        Message message = new Message();
        message.setSenderUserId("-101");
        message.setExtra(redirectUrl);
        EventBus.getDefault().post(message);
    }

    /**
     * Removes the message from the local RongIM store by id, with no result callback, then from
     * this list by equality, and refreshes; a null message does nothing.
     */
    public void deleteMessage(Message message) {
        if (message != null) {
            int[] ids = new int[]{message.getMessageId()};
            RongIMClient.getInstance().deleteMessages(ids, null);
            getMessages().remove(message);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so the caller's changes appear after the next refresh.
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Swaps the reference instead of filling the old list, so a list obtained earlier from
     * getMessages is no longer the one shown.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(BaseChatViewHolder holder, int position) {
        // nextTime stays 0 unless the next message was received more than five minutes (300,000
        // ms) after this one. With this one at 1,000,000 ms and the next at 1,400,000 ms, the gap
        // is 400,000 ms and nextTime becomes 1,400,000. A next message with received time 0 is
        // measured against the clock, but nextTime then takes its raw 0.
        long nextTime = 0;
        if ((position + 1) < messages.size()) {
            long previousTime = messages.get(position + 1).getReceivedTime() == 0 ? System.currentTimeMillis() : messages.get(position + 1).getReceivedTime();
            long curTime = messages.get(position).getReceivedTime();
            if (previousTime - curTime > 5 * 60 * 1000) {
                nextTime = messages.get(position + 1).getReceivedTime();
            }
        }

        if (holder instanceof ChatAcceptViewHolder) {
            if (position == 0) {
                ((ChatAcceptViewHolder) holder).bind(messages.get(position), position, nextTime, true);
            } else {
                ((ChatAcceptViewHolder) holder).bind(messages.get(position), position, nextTime, false);
            }
        } else if (holder instanceof ChatSendViewHolder) {
            if (position == 0) {
                ((ChatSendViewHolder) holder).bind(messages.get(position), position, nextTime, true);
            } else {
                ((ChatSendViewHolder) holder).bind(messages.get(position), position, nextTime, false);
            }
        }
        // Checked apart from the chain above, and a link holder is always bound with true.
        if (holder instanceof LinkMessageViewHolder) {
            holder.bind(messages.get(position), position, nextTime, true);
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The sender id must not be null, since equals is called on it; the three fixed ids are
        // tested before the current user id.
        int type = 0;
        if (messages.get(position).getSenderUserId().equals("-102")) {
            type = 990;
        } else if (messages.get(position).getSenderUserId().equals("-101")) {
            type = 8880;
        } else if (messages.get(position).getSenderUserId().equals("-100")) {
            type = 9;
        } else if (!messages.get(position).getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    @Override
    public BaseChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every type getItemViewType returns has a case here; any other type gives null.
        switch (viewType) {
            case 1: {
                return new ChatAcceptViewHolder(context, parent, listener, handler, conversation, sizeOffset, heightOffset, giftListener, view, enableFlag);
            }
            case 2: {
                return new ChatSendViewHolder(context, parent, listener, handler, conversation, view, enableFlag, sizeOffset, heightOffset, this);
            }
            case 9:
                return new OpenVipMessageViewHolder(context, parent, view);
            case 990:
                return new SystemMessageViewHolder(context, parent, view);
            case 8880:
                return new LinkMessageViewHolder(context, parent, view);

        }

        return null;
    }

    /**
     * Like the two offsets, read only when a holder is created, so later changes reach only new
     * holders.
     */
    private boolean enableFlag;

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    private int heightOffset;

    public void setHeightOffset(int heightOffset) {
        this.heightOffset = heightOffset;
    }

    private int sizeOffset;

    public void setSizeOffset(int sizeOffset) {
        this.sizeOffset = sizeOffset;
    }

    /**
     * The id is the row position, so it shifts whenever a message is inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
