/*
 * Wraps the country list adapter so that a located country can be shown as a header row above it
 * and be selected.
 */
package com.torletor.tc2.ui.activitys;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.ui.adapter.CommonViewHolder;
import com.torletor.tc2.ui.adapter.HeaderFooterAdapter;

class CountryHeaderAdapter extends HeaderFooterAdapter {

    final CountrySelectActivity activity;

    CountryHeaderAdapter(CountrySelectActivity activity, RecyclerView.Adapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    protected void bindHeaderViewHolder(CommonViewHolder holder, int position, int viewType, Object item) {
        // A null header item binds nothing and leaves the row without a click listener. Otherwise
        // the row shows the name and the code field, which by then holds the phone prefix.
        if (item != null) {
            LocationBean localBeen = (LocationBean) item;
            holder.setText2(R.id.user_set_country, localBeen.getCountryName());
            holder.setText2(R.id.user_set_country_num, localBeen.getCountryCode());
            holder.getView(R.id.content_select_country).setOnClickListener(new CountryClickListener(this, item));
        }
    }
}
