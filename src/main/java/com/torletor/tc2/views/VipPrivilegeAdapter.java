/*
 * Adapts a list of privilege items to a three-column grid. Each cell shows the item's name and a
 * thumbnail icon loaded through GlideImageHelper. getView sizes each cell to a third of the screen
 * width less one pixel. Cells in the first row get a one-pixel top margin and cells in the last
 * row a one-pixel bottom margin.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.VipPriviliegeItem;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.List;

public class VipPrivilegeAdapter extends BaseAdapter {

    private List<VipPriviliegeItem> vipItems;

    private Context context;

    private LinearLayout itemLayout;

    private ImageView iconView;

    private TextView nameView;

    public VipPrivilegeAdapter(Context context, List<VipPriviliegeItem> vipItems) {
        this.context = context;
        this.vipItems = vipItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and getView is never asked for
        // one.
        return vipItems == null ? 0 : vipItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false);
        }
        itemLayout = convertView.findViewById(R.id.itemLayout);
        LinearLayout imageLayout = convertView.findViewById(R.id.imageLayout);
        iconView = convertView.findViewById(R.id.iconView);
        nameView = convertView.findViewById(R.id.nameView);

        // Copies the item layout's current params so width and margins can be changed without
        // touching the layout's own object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemLayout.getLayoutParams());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // For example, a 1080 px wide screen gives 1080 / 3 - 1 = 359 px per cell, leaving three
        // pixels free across a row.
        layoutParams.width = width / 3 - 1;


        //判断第一排
        if (position < 3) {
            layoutParams.setMargins(0, 1, 0, 0);
        }
        //判断最后一排
        if (getCount() - position <= 3) {
            int temp_ = getCount() % 3;
            switch (temp_) {
                case 1:
                    if (getCount() - position == 1) {
                        layoutParams.setMargins(0, 0, 0, 1);
                    } break;
                case 2:
                    if (getCount() - position <= 2) {
                        layoutParams.setMargins(0, 0, 0, 1);
                    }
                    break;
                case 0:
                    layoutParams.setMargins(0, 0, 0, 1);
                    break;
            }
        }

        itemLayout.setLayoutParams(layoutParams);
        nameView.setText(vipItems.get(position).name);
        GlideImageHelper.loadThumb400(context, vipItems.get(position).icon, iconView);

        return convertView;
    }
}
