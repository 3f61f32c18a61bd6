/*
 * Lists the logged-in user's private and system IM conversations and keeps the list current.
 * loadConversations is the single refresh path: onResume, each received IM message, a returning
 * chat and a tap on the empty view all call it. It replaces the conversations list, redraws the
 * rows and shows or hides the empty view, then asks for the profiles of partners not yet known,
 * which fill userInfos and redraw again. The adapter reads both collections directly and picks a
 * private or system row for each entry. Each of the three click listeners wraps its click in a
 * closure and a join point and hands it to AspectClickGapHandler, which decides whether the static
 * click body runs.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.DateUtils;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.SystemMsgUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Messages tab: the IM client's private and system conversations, newest first, each with the
 * partner's name and photo, the last message and the unread count. A private row opens the chat;
 * ChatActivity returns result 1002 with the row position, which MainActivity hands to onItemResult.
 * The system row opens the system notices.
 */
public class MessagesFragmentTest extends BaseFragment implements View.OnClickListener {
    /**
     * Static description of this class's onClick execution, built once by ajc$preClinit in the
     * static block below and reused for every join point made in onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Shared with the adapter and the row holders, which index it by adapter position; it is only
     * ever cleared and refilled as a whole in the list callback, never edited row by row.
     */
    final List<Conversation> conversations = new ArrayList<>();
    /**
     * Profiles of the private partners by user id, filled as rows appear.
     */
    final Map<String, IMUserInfos.DataBean> userInfos = new HashMap<>();
    private RecyclerView listView;
    private TextView emptyView;
    private ConversationAdapter adapter;

    static {
        ajc$preClinit();
    }

    /**
     * The adapter is created here, so loadConversations does nothing before the view exists. The
     * EventBus registration made here is undone in onDestroyView, so received messages refresh the
     * list only while the view is alive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, null);
        listView = view.findViewById(R.id.rcv_messages);
        emptyView = view.findViewById(R.id.tv_empty);
        emptyView.setOnClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read again on each resume, so rows reflect messages read or received while another screen
     * was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    // Every message the IM client receives may change a row.
    @Subscriber
    public void onEventMainThread(Message message) {
        loadConversations();
    }

    /**
     * The chat at position was closed: its unread count is gone, so the list is read again.
     */
    public void onItemResult(int position) {
        loadConversations();
    }

    /**
     * Without a logged-in user or before onCreateView it returns without a request. Only private
     * and system conversations are asked for, and rows keep the order the IM client returns. On
     * error the list stays as it was.
     */
    public void loadConversations() {
        if (App.getLoginUser() == null || adapter == null) return;
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                // A null list counts as empty: the rows are cleared and the empty view is shown.
                if (list != null) conversations.addAll(list);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
                // Profiles are requested after the rows are drawn, so a new partner first shows
                // its target id as its name until the profile arrives.
                loadUserInfos();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    // One request for the partners whose profile is not known yet.
    private void loadUserInfos() {
        // Unknown private partners are joined with commas; e.g. targets 12, 34 and 56, with 34
        // already in userInfos, give "12,56". If every partner is known, no request is made.
        StringBuilder ids = new StringBuilder();
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                    && !userInfos.containsKey(conversation.getTargetId())) {
                if (ids.length() > 0) ids.append(",");
                ids.append(conversation.getTargetId());
            }
        }
        if (ids.length() == 0) return;
        // Replies are keyed by the profile's numeric id turned into a string, matching the target
        // ids used for lookup; a partner missing from the reply stays unknown and is asked for
        // again on the next load.
        CommonHelper.fetchUserInfos(App.getLoginUser().getuId(), ids.toString(), new MyResponseCallback<IMUserInfos.DataBean>() {
            @Override
            public void onSuccessList(List<IMUserInfos.DataBean> list) {
                super.onSuccessList(list);
                for (IMUserInfos.DataBean info : list) {
                    userInfos.put(String.valueOf(info.getUId()), info);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the private chat of the row at position, as the other screens open a chat.
     */
    void openConversation(int position) {
        // Positions outside the list and a failed visitor check do nothing.
        if (position < 0 || position >= conversations.size() || !checkVisitorPermission()) return;
        String targetId = conversations.get(position).getTargetId();
        IMUserInfos.DataBean info = userInfos.get(targetId);
        Conversation conversation = new Conversation();
        conversation.setTargetId(targetId);
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setSenderUserId(conversations.get(position).getSenderUserId());
        // Without a loaded profile the chat opens with an empty photo and the target id as its
        // title.
        conversation.setPortraitUrl(info != null ? info.getPhoto() : "");
        conversation.setConversationTitle(info != null ? info.getNickName() : targetId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversation", conversation);
        bundle.putInt("position", position);
        // the conversation is read: its unread messages are cleared before it opens, as the system
        // notices' are (SystemMsgUtils)
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null);
        ((BaseActivity) mActivity).jumpActivityExtraForResult(ChatActivity.class, bundle);
    }

    /**
     * Only text messages show their own text; image and voice messages show a fixed bracketed
     * label, and any other content, or null, gives an empty preview.
     */
    static String previewText(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "";
    }

    /**
     * A sent time of 0 or less shows no time. Counts above 99 are capped, e.g. 150 shows "99+" and
     * 7 shows "7"; at 0 the badge is hidden.
     */
    static void bindCommon(Conversation conversation, TextView contentView, TextView timeView, TextView unreadView) {
        contentView.setText(previewText(conversation.getLatestMessage()));
        timeView.setText(conversation.getSentTime() > 0 ? DateUtils.formatShortDateTime(conversation.getSentTime()) : "");
        int unread = conversation.getUnreadMessageCount();
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(unread > 99 ? "99+" : "" + unread);
    }

    /**
     * The click aspect decides whether the body runs; the state order is fragment, view, join
     * point.
     */
    @Override
    public void onClick(View v) {
        // The join point records this fragment as both this and target and v as the argument; the
        // click body is reached only through the closure given to handleClick.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new MessagesFragmentClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * A tap on the empty list reads the conversations again.
     */
    static final void onClick_aroundBody1(MessagesFragmentTest fragment, View view, JoinPoint joinPoint) {
        // emptyView is the only view given this fragment as click listener, in onCreateView; the
        // id check keeps any other view from triggering a reload.
        if (view.getId() == R.id.tv_empty) {
            fragment.loadConversations();
        }
    }

    /**
     * The signature names onClick with one View parameter v returning void, which must match the
     * onClick above for the join point to describe it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MessagesFragmentTest.java", MessagesFragmentTest.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.MessagesFragmentTest", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Row of a private conversation.
     */
    static class FirstEntry extends RecyclerView.ViewHolder {
        /**
         * Both row kinds share these views, since onCreateViewHolder inflates item_message for
         * each.
         */
        final ImageView avatarView;
        final TextView nameView;
        final TextView contentView;
        final TextView timeView;
        final TextView unreadView;

        FirstEntry(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadView = itemView.findViewById(R.id.tv_count);
        }

        /**
         * The name falls back to the target id, and the avatar is cleared when there is no profile
         * or photo, so a recycled holder never keeps the previous row's picture. A photo path is
         * appended to ImageLoader2's base URL.
         */
        void bind(MessagesFragmentTest fragment, int position) {
            Conversation conversation = fragment.conversations.get(position);
            IMUserInfos.DataBean info = fragment.userInfos.get(conversation.getTargetId());
            nameView.setText(info != null ? info.getNickName() : conversation.getTargetId());
            if (info != null && !TextUtils.isEmpty(info.getPhoto())) {
                Glide.with(fragment.mActivity).load(ImageLoader2.getBaseUrl() + info.getPhoto()).into(avatarView);
            } else {
                avatarView.setImageDrawable(null);
            }
            bindCommon(conversation, contentView, timeView, unreadView);
            // A new listener is set on each bind and keeps the position of that bind.
            itemView.setOnClickListener(new ClickListener(fragment, position));
        }

        static class ClickListener implements View.OnClickListener {
            /**
             * Static description of this listener's onClick execution, built once in its own
             * static block.
             */
            private static JoinPoint.StaticPart ajc$tjp_0;
            final MessagesFragmentTest fragment;
            final int position;

            static {
                Factory factory = new Factory("MessagesFragmentTest.java", ClickListener.class);
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.MessagesFragmentTest$FirstEntry$ClickListener", "android.view.View", "v", "", "void"), 0);
            }

            ClickListener(MessagesFragmentTest fragment, int position) {
                this.fragment = fragment;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectClickGapHandler.getInstance().handleClick(new MessagesEntryClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }

            /**
             * Opens the row kept at bind time; openConversation checks the position against the
             * current list.
             */
            static final void onClick_aroundBody1(ClickListener listener, View view, JoinPoint joinPoint) {
                listener.fragment.openConversation(listener.position);
            }
        }
    }

    /**
     * Row of the system notices.
     */
    static class SecondEntry extends FirstEntry {

        SecondEntry(View itemView) {
            super(itemView);
        }

        @Override
        void bind(MessagesFragmentTest fragment, int position) {
            // The system row does not use userInfos: its name and icon are fixed.
            nameView.setText(fragment.getString(R.string.system_notice));
            avatarView.setImageResource(R.mipmap.ic_message);
            bindCommon(fragment.conversations.get(position), contentView, timeView, unreadView);
            // The listener needs no position, since any system row opens the same notices.
            itemView.setOnClickListener(new ClickListener(fragment));
        }

        static class ClickListener implements View.OnClickListener {
            private static JoinPoint.StaticPart ajc$tjp_0;
            final MessagesFragmentTest fragment;

            static {
                Factory factory = new Factory("MessagesFragmentTest.java", ClickListener.class);
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.MessagesFragmentTest$SecondEntry$ClickListener", "android.view.View", "v", "", "void"), 0);
            }

            ClickListener(MessagesFragmentTest fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectClickGapHandler.getInstance().handleClick(new MessagesFEntryClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }

            static final void onClick_aroundBody1(ClickListener listener, View view, JoinPoint joinPoint) {
                SystemMsgUtils.openSystemConversation(listener.fragment.mActivity);
            }
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<FirstEntry> {
        @Override
        public int getItemViewType(int position) {
            // Type 1 marks a system conversation and 0 any other; onCreateViewHolder must test the
            // same value to pick SecondEntry.
            return conversations.get(position).getConversationType() == Conversation.ConversationType.SYSTEM ? 1 : 0;
        }

        @NonNull
        @Override
        public FirstEntry onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            // SecondEntry extends FirstEntry, so onBindViewHolder reaches the overriding bind for
            // system rows.
            return viewType == 1 ? new SecondEntry(view) : new FirstEntry(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FirstEntry holder, int position) {
            holder.bind(MessagesFragmentTest.this, position);
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
