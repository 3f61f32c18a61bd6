/*
 * Shows comment cards in a RecyclerView from a list that grows only through addComments and is
 * emptied by clearComments. Each card states who wrote to whom and shows a reply hint. The hint
 * depends on whether the reply content is the exact text "说了悄悄话". The card background is drawn at
 * random on every bind, so it can change when the card scrolls back into view.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CommentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {
    /**
     * Background drawables for the cards; onBindViewHolder picks one by a random index into this
     * array.
     */
    private int[] cardColors = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7};
    private List<CommentBean> comments = new ArrayList<>();
    private Random random ;
    private LayoutInflater inflater;
    private Context context;
    public CommentAdapter2(Context context) {
        this.context=context;
        random= new Random();
        inflater = LayoutInflater.from(this.context);
    }



    /**
     * Null or empty input changes nothing. Appending 3 comments to 5 existing ones sets start to
     * 4, so rows 5 to 7 are announced as inserted. With 0 or 1 existing items start stays 0, and
     * the whole list is refreshed instead.
     */
    public void addComments(List<CommentBean> comments) {
        if (comments != null && comments.size() > 0) {
            int start=0;
            if(this.comments.size()>0){
                start=this.comments.size()-1;
            }
            this.comments.addAll(comments);

            if(start==0){
                notifyDataSetChanged();
            }else {
                notifyItemRangeInserted(start + 1, comments.size());
            }
        }
    }


    /**
     * Does nothing when the list is already empty; otherwise it announces removal of every row and
     * empties the list.
     */
    public void clearComments() {
        if (comments.size() > 0) {
            notifyItemRangeRemoved(0, comments.size());
            this.comments.clear();
        }
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentBean bean = comments.get(position);
        holder.contentText.setText(bean.getSendName() + " 对 " + bean.getReplayName() +" "+ bean.getReplayContent());
        // Content equal to "说了悄悄话" gets the masked hint, and any other content gets the "私聊吧"
        // hint. getReplayContent must not return null here, since equals is called on it.
        if(!bean.getReplayContent().equals("说了悄悄话")){
            holder.replyHint.setText(bean.getReplayName()+" 回复: 私聊吧");
        }else {
            holder.replyHint.setText(bean.getReplayName()+" 回复: ****(仅限发起者与该用户可见)");
        }
        // random.nextInt(6) yields 0 to 5, which is used as the index into cardColors.
        holder.bgImage.setBackgroundResource(cardColors[random.nextInt(6)]);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_refine_comments,null));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView replyHint;
        TextView contentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.iv_bg);
            replyHint = itemView.findViewById(R.id.tv_state);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
