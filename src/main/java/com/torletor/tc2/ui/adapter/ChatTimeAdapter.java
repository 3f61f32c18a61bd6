/*
 * Shows chat time options, each row giving its minutes with "min" appended, a check icon shown
 * only on the first row, and a selected icon driven by the item's isSelect flag. Each bind
 * attaches a ChatTimeItemClickListener that holds this adapter and the row's position. On a tap,
 * that listener passes the position to the OnItemClickListener set through setOnItemClickListener.
 * The adapter binds straight from the list the caller passed in.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.ChatTimeBean;

import java.util.List;

/**
 * @ClassName: ChatTimeAdapter
 */
public class ChatTimeAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ChatTimeBean.DataBean> items;
    /**
     * Package-private so ChatTimeItemClickListener can read it at click time; it may be null, and
     * then onClickAdvice skips the call.
     */
    OnItemClickListener itemClickListener;
    private String[] timeLabels;

    public ChatTimeAdapter(Context context, List<ChatTimeBean.DataBean> items) {
        this.context = context;
        this.items = items;
        this.timeLabels = context.getResources().getStringArray(R.array.chat_time_list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatTimeViewHolder vh = (ChatTimeViewHolder) holder;
        ChatTimeBean.DataBean dataBean = items.get(position);
        // Rows after the first use INVISIBLE, so the check icon keeps its space, while the
        // selected icon uses GONE and takes no space when the item is unselected.
        if (position == 0) {
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            vh.checkIcon.setVisibility(View.INVISIBLE);
        }
        if (dataBean.isSelect()) {
            vh.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.selectedIcon.setVisibility(View.GONE);
        }
        // A time of 15 gives the text "15min".
        vh.timeText.setText(items.get(position).getTime() + "min");
        // A new listener on every bind fixes the position as it was at that bind.
        vh.container.setOnClickListener(new ChatTimeItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_time_item, null);
        ChatTimeViewHolder viewHolder = new ChatTimeViewHolder(view);
        return viewHolder;
    }

    public static class ChatTimeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private ImageView selectedIcon;
        private ImageView checkIcon;
        TextView timeText;

        public ChatTimeViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.check_icon);
            selectedIcon = view.findViewById(R.id.select_icon);
            container = view.findViewById(R.id.container);
            timeText = view.findViewById(R.id.time_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
