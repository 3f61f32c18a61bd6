/*
 * Lays out payment scenes in cells of a computed width and a 44dp height. Each cell shows a name,
 * an icon loaded only when its path changes, and a highlight with a check icon on the row at
 * selectedIndex. A tap goes through PayScenesGridItemClickListener, which stores the tapped
 * position in selectedIndex and passes the scene to the ItemClickListener. setScenes,
 * setSelectedIndex and the tap do not notify the adapter, so a new list or highlight shows only
 * after the caller refreshes it.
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

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ItemClickListener;
import com.torletor.tc2.models.PayScenes;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

public class PayScenesGridAdapter extends RecyclerView.Adapter<PayScenesGridAdapter.PayScenesViewHolder>{
    Context context;
    List<PayScenes> scenes;
    /**
     * Used only as the divisor for the cell width; this code never changes it from 2.
     */
    private int columns = 2;
    ItemClickListener listener;
    /**
     * Starts at 0, so the first scene is highlighted until another is chosen.
     */
    int selectedIndex = 0;

    public PayScenesGridAdapter(Context context, List<PayScenes> scenes) {
        this.context = context;
        this.scenes = scenes;
    }

    @Override
    public void onBindViewHolder(@NonNull PayScenesGridAdapter.PayScenesViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer math in pixels: with a 1080-pixel screen and dpToPx(10) giving 30, the width is
        // 1080 / 2 - 30 - 8 = 502.
        int width = App.screenWidth / columns - Globals.services.viewUtils.dpToPx(10.0F) - 4 * 2;
        layoutParams.width = width;
        layoutParams.height = Globals.services.viewUtils.dpToPx(44.0F);
        // setMargins takes pixels, so these are 2 pixels on the left and right, not dp.
        layoutParams.setMargins(2, 0, 2, 0);
        holder.container.setLayoutParams(layoutParams);
        holder.nameText.setText(scenes.get(position).payScenesName);
        holder.container.setOnClickListener(new PayScenesGridItemClickListener(this, position));
        // The icon path is kept as the view's tag so a rebind with the same path skips the load; a
        // null icon loads nothing.
        if (scenes.get(position).icon != null && !scenes.get(position).icon.equals(holder.iconView.getTag())) {
            holder.iconView.setTag(scenes.get(position).icon);
            ImageLoader2.displayImage200(holder.iconView, scenes.get(position).icon);
        }
        if (selectedIndex == position) {
            holder.container.setBackgroundResource(R.drawable.bg_f8f1fe_r16);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackground(null);
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public PayScenesGridAdapter.PayScenesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_pay_scene, null);
        return new PayScenesViewHolder(v);
    }

    public void setScenes(List<PayScenes> scenes) {
        this.scenes = scenes;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return scenes == null ? 0 : scenes.size();
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    class PayScenesViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameText;
        RelativeLayout container;
        ImageView checkIcon;

        public PayScenesViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_pay_scene_icon);
            checkIcon = itemView.findViewById(R.id.item_pay_scene_selected_icon);
            nameText = itemView.findViewById(R.id.item_pay_scene_name);
            container = itemView.findViewById(R.id.item_pay_scene_container);

        }
    }
}
