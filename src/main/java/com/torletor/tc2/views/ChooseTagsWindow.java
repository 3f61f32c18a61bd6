/*
 * Shows a popup of tag chips from which the user picks at most ten. The constructor copies the
 * full list and the preselected list, picks a colour palette from the logged-in user's sex, builds
 * the chips, and dims the host activity until the popup is dismissed. Each chip keeps its
 * selection as a boolean view tag under R.id.tag_selected. selectedNames enforces the limit of
 * ten, and selectedItems is what the confirm listener receives; a tap updates all three together.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.ChooseItem;
import com.common.globals.Globals;
import com.torletor.tc2.views.tagview.ColorFactory;
import com.torletor.tc2.views.tagview.TagContainerLayout;
import com.torletor.tc2.views.tagview.TagView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能描述：(选择标签)
 */

public class ChooseTagsWindow extends PopupWindow {
    @BindView(R.id.tag_container)
    TagContainerLayout tagContainerLayout;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.sel_num_tv)
    TextView mSelNumTv;

    private Context context;
    /**
     * Hex colour strings without alpha; callers put FF in front, so an entry such as 3F51B5
     * becomes #FF3F51B5.
     */
    private String[] colors;

    private List<ChooseItem> allItems = new ArrayList<>();
    /**
     * Names of the selected chips, counted against the limit of ten and kept in step with
     * selectedItems.
     */
    private List<String> selectedNames = new ArrayList<>();
    List<ChooseItem> selectedItems = new ArrayList<>();
    TagsConfirmListener listener;

    /**
     * Copies both lists into this window's own lists, so later selection changes leave the
     * caller's lists alone; the list elements themselves are shared.
     */
    public ChooseTagsWindow(Context cntext, List<ChooseItem> allItems, List<ChooseItem> selectedItems, int width, int height, TagsConfirmListener listener) {
        super(width, height);
        this.context = cntext;
        this.listener = listener;
        this.allItems.addAll(allItems);
        this.selectedItems.addAll(selectedItems);
        initColors();
        initTags();
        // Dims the host activity to half opacity; the dismiss listener sets it back to full.
        setWindowAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1);
            }
        });
    }

    /**
     * Only an Activity has a window whose attributes can change here; for any other context, both
     * dimming and restoring are skipped.
     */
    private void setWindowAlpha(Context cntext, float f) {
        if (cntext instanceof Activity) {
            Activity context = (Activity) cntext;
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = f;
            context.getWindow().setAttributes(lp);
        }
    }

    private void initTags() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_tags, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        TagAdapter adapter = new TagAdapter();

        final List<String> tags = new ArrayList<>();

        for (ChooseItem item : allItems) {
            tags.add(item.getName());
        }
        tagContainerLayout.setTags(tags);
        // The counter shows the current selections over the fixed limit, for example 3/10.
        mSelNumTv.setText(selectedItems.size() + "/10");

        // Marks preselected chips by matching names without regard to case. The inner break stops
        // at the first match, so each chip is coloured and added to selectedNames at most once,
        // even if the preselected list repeats a name. Chip i takes colour i modulo the palette
        // size: index 7 with a five-colour palette uses colors[2].
        for (int i = 0; i < allItems.size(); i++) {
            for (int j = 0; j < selectedItems.size(); j++) {
                ChooseItem selectedItem = selectedItems.get(j);
                ChooseItem allItem = allItems.get(i);
                if (allItem.getName().equalsIgnoreCase(selectedItem.getName())) {
                    TagView tagView = tagContainerLayout.getTagView(i);
                    String color = colors[i % colors.length];
                    tagView.setTagBackgroundColor(Color.parseColor("#FF" + color));
                    tagView.setTagTextColor(Color.parseColor("#FFFFFFFF"));
                    selectedNames.add(allItem.getName());
                    tagView.setTag(R.id.tag_selected, true);
                    break;
                }
            }
        }

        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagLongClick(int position, String tag) {

            }

            @Override
            public void onTagClick(int position, String tag) {
                TagView tagView = tagContainerLayout.getTagView(position);
                // A chip that was never toggled has no tag, so a null tag counts as unselected.
                Object selectedBoolean = tagView.getTag(R.id.tag_selected);
                boolean selected = false;
                if (selectedBoolean != null) {
                    selected = (boolean) selectedBoolean;
                }
                Log.d("ChooseTagsWindow", "onTagClick: selected " + selected);
                if (selected) {
                    tagView.setTag(R.id.tag_selected, false);
                    tagView.setTagBackgroundColor(context.getResources().getColor(R.color.gray_vd));
                    tagView.setTagTextColor(context.getResources().getColor(R.color.black_646));
                    // Deselecting removes the first selectedItems entry whose name matches without
                    // regard to case, while selectedNames.remove needs an exact match.
                    selectedNames.remove(tag);
                    for (int i = 0; i < selectedItems.size(); i++) {
                        ChooseItem item = selectedItems.get(i);
                        if (item.getName().equalsIgnoreCase(tag)) {
                            selectedItems.remove(item);
                            break;
                        }
                    }

                } else {
                    // The limit is checked against selectedNames. At ten, a toast appears and the
                    // return skips the counter update.
                    if (selectedNames.size() >= 10) {
                        Toasty.info(context, context.getString(R.string.tag_num_over_10)).show();
                        return;
                    } else {
                        tagView.setTag(R.id.tag_selected, true);
                        Random random = new Random();
                        String color = colors[position % colors.length];
                        tagView.setTagBackgroundColor(Color.parseColor("#FF" + color));
                        tagView.setTagTextColor(Color.parseColor("#FFFFFFFF"));
                        selectedNames.add(tag);
                        // Adds the item at the tapped position, so chip positions must follow
                        // allItems order, as set in initTags.
                        selectedItems.add(allItems.get(position));
                    }
                }
                mSelNumTv.setText(selectedItems.size() + "/10");
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });
        // The confirm tap goes through the click listener class, which passes selectedItems to
        // listener and dismisses the popup.
        mConfirmTv.setOnClickListener(new ChooseTagsWindow$ConfirmClickListener(this));
    }

    /**
     * Uses the male palette when the user's sex is "1" and the female palette otherwise; with no
     * logged-in user, colors stays unset.
     */
    private void initColors() {
        if (App.getLoginUser() != null) {
            if ("1".equals(App.getLoginUser().getSex())) {
                colors = ColorFactory.MALE_COLORS;
            } else {
                colors = ColorFactory.FEMALE_COLORS;
            }
        }

    }

    /**
     * List adapter that gives one centred TextView, 45 dp high, for each item in allItems, and
     * keeps each row's holder in its view tag.
     */
    private class TagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allItems.size();
        }

        @Override
        public Object getItem(int position) {
            return allItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagItemHolder holder;
            // A new row is built only when there is no view to reuse; reused rows already carry
            // their holder in the tag.
            if (convertView == null) {
                convertView = new TextView(context);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(45.0f)));
                ((TextView) convertView).setGravity(Gravity.CENTER);
                ((TextView) convertView).setTextColor(context.getResources().getColor(R.color.blue_0066ff));
                holder = new TagItemHolder();
                holder.label = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (TagItemHolder) convertView.getTag();
            }
            holder.label.setText(allItems.get(position).getName());
            return convertView;
        }
    }

    private class TagItemHolder {
        private TextView label;
    }

    public interface TagsConfirmListener {
        void onConfirm(List<ChooseItem> selectedItems);
    }
}
