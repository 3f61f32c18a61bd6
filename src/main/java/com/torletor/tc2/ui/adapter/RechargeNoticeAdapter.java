/*
 * Feeds a RecyclerView a seemingly endless stream of recharge notices built from a fixed
 * MobileMoney list. getItemCount reports Integer.MAX_VALUE whenever the list has entries, and
 * onBindViewHolder folds each large position back into the list with a modulo. Each row reads
 * nickname + content + currencySuffix + "话费". The nickname and the currencySuffix part are
 * coloured.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.MobileMoney;

import java.util.List;

public class RechargeNoticeAdapter extends RecyclerView.Adapter<RechargeNoticeAdapter.NoticeHolder> {
    private Context context;
    private List<MobileMoney> notices;

    /**
     * This field is public and read at every bind, so a change shows on rows bound after it.
     */
    public String currencySuffix = "100元";

    public RechargeNoticeAdapter(Context context, List<MobileMoney> notices) {
        this.context = context;
        this.notices = notices;
    }


    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {

        // With 5 notices, position 12 becomes 12 % 5 = 2. An empty list never reaches this
        // division, because getItemCount is 0 then.
        position %= notices.size();

        Log.e("jdoe", "#########################position1 " + position);
        String nickname = notices.get(position).getNickname();
        String s1 = notices.get(position).getContent();
        String s = nickname + s1 + currencySuffix;
        String s2 = s + "话费";

        SpannableString ss = new SpannableString(s2);
        ForegroundColorSpan f = new ForegroundColorSpan(context.getResources().getColor(R.color.c3fac7a));
        //字体颜色1
        ForegroundColorSpan f1 = new ForegroundColorSpan(context.getResources().getColor(R.color.c3fac7a));

        // The first span covers the nickname only, from 0 up to its length.
        ss.setSpan(f1, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span runs from the end of the content to the end of s, which is exactly
        // currencySuffix; the trailing 话费 stays uncoloured.
        ss.setSpan(f, nickname.length() + s1.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(ss);

    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout attributes on the XML root are not applied
        // against the RecyclerView.
        return new NoticeHolder(LayoutInflater.from(context).inflate(R.layout.item_rechargenotice, null));
    }


    @Override
    public int getItemCount() {
        // endless scrolling: positions wrap around the notice list
        return notices == null || notices.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public NoticeHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);

        }
    }
}
