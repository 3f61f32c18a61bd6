/*
 * Shows a list of Comment objects in a RecyclerView, one adapter_item_comment row per comment.
 * replaceComments swaps the backing list and redraws it. onBindViewHolder fills the avatar, name,
 * text, time and an optional reply line, then wires the row's content view to the three listeners
 * set by setListener, setLongClickListener and setTouchListener. Clicks go through
 * CommentClickListener, which reads clickListener from this adapter at the moment of the click, so
 * that field is package-visible.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;
import com.torletor.tc2.models.Comment;
import com.torletor.tc2.utils.DateUtils;
import com.torletor.tc2.utils.ImageLoader2;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * The adapter's own copy of the data; replaceComments refills it, and getItemCount and
     * onBindViewHolder read from it.
     */
    private List<Comment> comments = new ArrayList<>();

    private Context context;

    OnCommentClickListener clickListener;

    private OnCommentLongClickListener longClickListener;

    private OnCommentTouchListener touchListener;

    public interface OnCommentTouchListener {
        void onItemTouch(View v, MotionEvent event);
    }

    public interface OnCommentLongClickListener {
        void onItemLongClick(Comment comment, View v, int pos);
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Comment comment = comments.get(position);

        // The photo URL is kept as the view's tag, so a recycled holder that already shows the
        // same avatar skips the reload.
        if (!comment.getPhoto().equals(holder.ivPhoto.getTag())) {
            holder.ivPhoto.setTag(comment.getPhoto());
            ImageLoader2.displayThumb100(holder.ivPhoto, comment.getPhoto());
        }
        holder.tvCommentInfo.setText(comment.getComment());
        holder.tvName.setText(comment.getNickName());
        // A time equal to the real-time status text is shown as it is, anything else gets formatted
        String time = "";
        if (context.getString(R.string.dating_realtime_status).equals(comment.getTime())) {
            time = comment.getTime();
        } else {
            // Any other value is passed with the pattern year-month-day hour:minute:second, which
            // getRelativeTimeText is given for reading the stored time.
            time = DateUtils.getRelativeTimeText(comment.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        holder.tvTime.setText(time);

        if (TextUtils.isEmpty(comment.getReplyNickName())) {
            holder.replyName.setVisibility(View.GONE);
        } else {
            holder.replyName.setVisibility(View.VISIBLE);
            // The reply label is the recevied_gift_reply string with the reply nickname filled in.
            // Characters 0 to 4 get colorBlue whatever the length of the name, because the span
            // range is fixed.
            SpannableString num = new SpannableString(String.format(context.getResources().getString(R.string.recevied_gift_reply), comment.getReplyNickName()));
            num.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.replyName.setText(num);
        }

        // A new listener on each bind carries this row's comment, so a recycled holder never
        // reports the previous comment.
        holder.content.setOnClickListener(new CommentClickListener(this, comment));

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // Passes the position captured at bind time, and holder.content rather than v.
                    longClickListener.onItemLongClick(comment, holder.content, position);
                }
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire when the finger lifts.
                return false;
            }
        });

        holder.content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchListener.onItemTouch(v, event);
                // Returning false lets the view go on with its own click and long-click handling
                // after the touch listener has seen the event.
                return false;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_comment, parent, false));
    }

    public void replaceComments(List<Comment> list) {
        // Clearing and then copying means a null list leaves the adapter empty, and later changes
        // to the caller's list do not reach the adapter until the next call.
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        // The whole list is redrawn, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so a row's id changes whenever rows before it are added
        // or removed.
        return i;
    }

    public void setListener(OnCommentClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(OnCommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setTouchListener(OnCommentTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
     * annotated fields in the constructor, and CommentAdapter$ViewHolder_ViewBinding does the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        View content;
        @BindView(R.id.replyName)
        TextView replyName;
        @BindView(R.id.iv_photo)
        ShapedImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_info)
        EmojiconTextView tvCommentInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCommentClickListener {

        void onItemClick(Comment comment);
    }
}
