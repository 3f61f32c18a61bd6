/*
 * Shows a list of countries in a RecyclerView, each row with its name and phone prefix.
 * onCreateViewHolder inflates the row layout and CountryViewHolder finds its three views once;
 * onBindViewHolder fills them and attaches a CountryClickListener carrying that row's bean. A tap
 * reaches the OnCountrySelectedListener given to setListener, which the click listener reads from
 * this adapter's package-visible field at click time.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CountryBean;
import com.torletor.tc2.utils.BuglyLogUtil;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
   protected List<CountryBean> countries;
   protected LayoutInflater inflater;
   /**
    * Read when a row is tapped, not when it is bound; while null, taps select nothing.
    */
   CountryAdapter.OnCountrySelectedListener listener;

   public CountryAdapter(Context context, List<CountryBean> countries) {
      this.countries = countries;
      this.inflater = LayoutInflater.from(context);
   }

   public void onBindViewHolder(CountryAdapter.CountryViewHolder viewHolder, int i) {
      CountryBean bean = this.countries.get(i);
      // Logs every bound bean through BuglyLogUtil.
      BuglyLogUtil.logInfo("CountryAdapter", bean.toString());
      viewHolder.nameText.setText(bean.getName());
      viewHolder.prefixText.setText(bean.getPhonePrefix());
      // A new listener per bind keeps the bean of this position, not the one from an earlier use
      // of the recycled row.
      viewHolder.contentView.setOnClickListener(new CountryClickListener(this, bean));
   }

   public CountryAdapter.CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new CountryAdapter.CountryViewHolder(this.inflater.inflate(R.layout.item_login_country_list, viewGroup, false));
   }

   /**
    * Swaps the list without notifying the RecyclerView, so the rows change only after a notify
    * call; returns this for chaining.
    */
   public CountryAdapter setCountries(List<CountryBean> countries) {
      this.countries = countries;
      return this;
   }

   public int getItemCount() {
      // A null list counts as zero rows.
      return this.countries != null ? this.countries.size() : 0;
   }

   public void setListener(CountryAdapter.OnCountrySelectedListener listener) {
      this.listener = listener;
   }

   public static class CountryViewHolder extends RecyclerView.ViewHolder {
      TextView nameText;
      TextView prefixText;
      View contentView;

      public CountryViewHolder(View itemView) {
         super(itemView);
         this.nameText = (TextView)itemView.findViewById(R.id.item_country_name_text);
         this.prefixText = (TextView)itemView.findViewById(R.id.item_country_phone_prefix_text);
         // The clickable area is looked up with an id from io.rong.imlib's R class, not the app's
         // own.
         this.contentView = itemView.findViewById(io.rong.imlib.R.id.content);
      }
   }

   public interface OnCountrySelectedListener {
      void onCountrySelected(CountryBean country);
   }
}
