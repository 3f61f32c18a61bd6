/*
 * Lists selectable languages and marks with a check drawable the row whose index matches the saved
 * lang_position preference. Tapping a row goes through LanguageClickListener, which turns the row
 * index into a language code and calls applyLanguage. That stores the code and index, finishes
 * every activity in ActivityStack and relaunches MainActivity in a fresh task. The given list is
 * copied into the adapter's own ArrayList both on construction and on updateLanguages.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.LanguageBean;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class LangageSetAdapter extends RecyclerView.Adapter {

    private List<LanguageBean> languages = new ArrayList<>();
    private Context context;
    String selectedLanguage = null;

    public LangageSetAdapter(Context context, List<LanguageBean> languages) {
        this.context = context;
        updateLanguages(languages);
    }

    /**
     * Below API 24 the locale is also set directly through LanguageUtil; from API 24 on, only the
     * two preferences are written here before the restart.
     */
    final void applyLanguage(String lg, int position) {
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.setLanguage(context, lg);
        }
        App.getLoginPrefs().putString("language", lg);
        App.getLoginPrefs().putInt("lang_position", position);
        ActivityStack.finishAll();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK empties the task
        // so MainActivity starts as its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Null clears the list instead of failing.
     */
    public void updateLanguages(List<LanguageBean> languages) {
        this.languages.clear();
        if (languages != null) {
            this.languages.addAll(languages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return languages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        PresentRecordHolder itemView = (PresentRecordHolder) holder;
       itemView.tvLanguage.setText(languages.get(position).getLanguage());
        // The check mark follows the saved index rather than selectedLanguage, so it shows the
        // language last applied.
        if (App.getLoginPrefs().getInt("lang_position") == position) {
            itemView.mIvLanuage.setImageResource(R.drawable.icon_bg_yes);
        } else {
            itemView.mIvLanuage.setImageResource(R.drawable.icon_bg_no);
        }
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout_width and layout_height from the row's XML
        // are not turned into LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_language_set, null);
        PresentRecordHolder holder = new PresentRecordHolder(view);
        return holder;
    }

    class PresentRecordHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_language)
        TextView tvLanguage;
        @BindView(R.id.iv_lanuage)
        ImageView mIvLanuage;

        public PresentRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
