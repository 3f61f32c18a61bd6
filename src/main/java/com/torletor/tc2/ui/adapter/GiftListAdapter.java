/*
 * Lists received or sent gifts, each row showing sender photo, nickname, price with a coin icon,
 * and count. Data only grows through addModels until clearModels empties it. Both methods refresh
 * the whole list. One GiftItemClickListener per created row turns taps into onGiftSelected
 * callbacks, using the position stored in the row's tag.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.RecAndSendGiftModel;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftViewHolder> {

    /**
     * Package-private because GiftItemClickListener reads it; null means taps do nothing.
     */
    OnGiftSelectedListener clickListener;
    /**
     * Never null; starts empty and is changed only by addModels and clearModels.
     */
    List<RecAndSendGiftModel> models = new ArrayList<>();

    private Context context;

    public GiftListAdapter(Context context) {
        this.context = context;
    }


    public void addModels(List<RecAndSendGiftModel> mmodels) {
        // A null or empty list is ignored and triggers no refresh.
        if (mmodels != null && mmodels.size() > 0) {
            // Appends rather than replaces, so callers reset with clearModels first.
            models.addAll(mmodels);
            notifyDataSetChanged();
        }
    }

    public void clearModels() {
        // Skips the refresh when there is nothing to clear.
        if (models.size() > 0) {
            models.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(GiftViewHolder viewHolder, int i) {

        final RecAndSendGiftModel albumTypeModel = models.get(i);
        // The tag lets the shared click listener map the tapped view back to index i.
        viewHolder.itemView.setTag(Integer.valueOf(i));
        viewHolder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Both branches currently attach the same coin drawable.
        if ("0".equals(App.getLoginUser().getSex())) {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.coinny);
            // 这一步必须要做,否则不会显示.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            // setCompoundDrawables takes left, top, right, bottom, so the coin sits after the
            // price text.
            viewHolder.priceView.setCompoundDrawables(null, null, drawable1, null);
        } else {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.coinny);
            // 这一步必须要做,否则不会显示.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            viewHolder.priceView.setCompoundDrawables(null, null, drawable1, null);
        }
        // Appending an empty string makes the price text, so the String overload of setText is
        // used.
        viewHolder.priceView.setText(albumTypeModel.giftPrice + "");

        ImageLoader2.displayThumb100(viewHolder.photo, albumTypeModel.photo);
        viewHolder.nickname.setText(albumTypeModel.nickName);
        // A giftNum of 5 shows as "x5".
        viewHolder.countView.setText("x" + albumTypeModel.giftNum);


    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gifter_list_item, parent, false);
        // The listener is attached once per created view, not per bind; the row is resolved from
        // the tag at click time.
        v.setOnClickListener(new GiftItemClickListener(this));
        GiftViewHolder viewHolder = new GiftViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }


    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        TextView nickname;
        TextView priceView;
        TextView countView;
        ImageView photo;

        public GiftViewHolder(View itemView) {
            super(itemView);
            nickname = (TextView) itemView.findViewById(R.id.gifter_nick);
            priceView = (TextView) itemView.findViewById(R.id.gift_price);
            countView = (TextView) itemView.findViewById(R.id.gift_count);
            photo = (ImageView) itemView.findViewById(R.id.iv_gift);
        }
    }


    /**
     * Passing null turns gift taps back into no-ops.
     */
    public void setmItemClickListener(OnGiftSelectedListener clickListener) {

        this.clickListener = clickListener;
    }


    public interface OnGiftSelectedListener {
        void onGiftSelected(RecAndSendGiftModel data);
    }

}
