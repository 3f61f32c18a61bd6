/*
 * Shows a growing list of images whose drawable resource ids are stored in the beans' url field.
 * addBeans appends each non-empty batch and tells the RecyclerView either to redraw everything or
 * that a range was inserted, based on the earlier size. onBindViewHolder parses the bound bean's
 * url as a resource id and sets it as the row image's background.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.YingYueBean;

import java.util.ArrayList;
import java.util.List;

public class YingYueAdapter extends RecyclerView.Adapter<YingYueAdapter.ImageHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<YingYueBean> beans;

    public YingYueAdapter(Context context) {
        this.beans = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addBeans(List<YingYueBean> tempBeans) {
        // A null or empty batch is ignored and sends no notification.
        if (tempBeans != null && tempBeans.size() > 0) {
            int formerCount = 0;
            if (beans.size() > 0) {
                // For example, 5 beans before adding 3 give formerCount 4, so the insert is
                // reported at position 5 with count 3.
                formerCount = beans.size()-1;
            }

            beans.addAll(tempBeans);

            // With an empty list or exactly one earlier bean formerCount stays 0, so the whole
            // list is redrawn instead.
            if (formerCount == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(formerCount + 1, tempBeans.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // If the url is not a decimal integer, Integer.valueOf throws NumberFormatException while
        // binding.
        YingYueBean bean = beans.get(position);
        // the bean's url holds a drawable resource id
        holder.imageView.setBackgroundResource(Integer.valueOf(bean.getUrl()));
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root element are not
        // applied.
        return new ImageHolder(inflater.inflate(R.layout.item_yingyue_adapter, null));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
