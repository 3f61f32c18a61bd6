/*
 * ListView adapter for a menu of ItemMenuModel entries drawn with layout_menu_item. Rows reuse
 * convertView with a ViewHolder kept in its tag. A row whose key equals
 * key_party_host_password_head shows only its head text. Other rows show key and value text. A red
 * dot marks entries flagged as new features.
 */
package com.module.chatroom_zy.chatroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.beans.ItemMenuModel;
import com.torletor.app.R;

import java.util.List;

public class PartyCloseWindowAdapter extends BaseAdapter {
    private List<ItemMenuModel> mDatas;

    public PartyCloseWindowAdapter(List<ItemMenuModel> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // The list is used as given, and its size sets the row count.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        ItemMenuModel itemMenuModel = mDatas.get(position);
        // Views are looked up only when a new row is inflated; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated with no parent, so layout parameters come from the ListView when it adds
            // the row.
            convertView = View.inflate(parent.getContext(), R.layout.layout_menu_item, null);
            vh.tvMenuKey = convertView.findViewById(R.id.tv_menu_key);
            vh.tvMenuValue = convertView.findViewById(R.id.tv_menu_value);
            vh.tvMenuHead = convertView.findViewById(R.id.tv_menu_head);
            vh.redNewFeature = convertView.findViewById(R.id.red_dot_new_feature);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        /** 只要是设置Id相同的，那么就要进行状态重置（每次都要判断） */
        if (itemMenuModel.getKey() == R.id.key_party_host_password_head) {
            // Both branches set every visibility because a recycled row may last have shown the
            // other kind.
            vh.tvMenuHead.setVisibility(View.VISIBLE);
            vh.tvMenuKey.setVisibility(View.GONE);
            vh.tvMenuValue.setVisibility(View.GONE);
            vh.tvMenuHead.setText(itemMenuModel.value);
        } else {
            vh.tvMenuHead.setVisibility(View.GONE);
            vh.tvMenuKey.setVisibility(View.VISIBLE);
            vh.tvMenuValue.setVisibility(View.VISIBLE);
        }
        /** 设置系统的新功能 */
        if (itemMenuModel.isNewFeature) {
            // Reset in both branches so a recycled row never keeps a stale red dot.
            vh.redNewFeature.setVisibility(View.VISIBLE);
        } else {
            vh.redNewFeature.setVisibility(View.GONE);
        }
        // Key text comes from the model's icon field and is set even on header rows, where the key
        // view is hidden.
        vh.tvMenuKey.setText(itemMenuModel.icon);
        vh.tvMenuValue.setText(itemMenuModel.value);
        return convertView;
    }

    class ViewHolder {
        public TextView tvMenuKey;
        public TextView tvMenuValue;
        public TextView tvMenuHead;
        /** 新功能数红点 */
        public View redNewFeature;
    }
}
