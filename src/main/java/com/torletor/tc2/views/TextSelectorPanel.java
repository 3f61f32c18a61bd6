/*
 * Inflates a panel that holds a four-column grid of text items and a confirm button, and tells a
 * registered listener when the button is pressed. The constructor builds one item per entry in
 * colorResIds and hands them to TextItemAdapter. The button's PanelClickListener reads the
 * package-private listener field at click time, so a listener set after construction is still
 * used.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;

public class TextSelectorPanel extends LinearLayout {

    private RecyclerView recyclerView;

    private Context context;

    /**
     * Package-private so PanelClickListener, in the same package, can read it; it stays null until
     * setOnTextSelectorListener is called.
     */
    OnTextSelectorListener listener;

    public interface OnTextSelectorListener{

        void onTextSelected();

    }

    /**
     * Twelve entries, so the grid shows three full rows of four.
     */
    public static int[] colorResIds = {
                R.color.default_pink,
                R.color.color_orange,
                R.color.color_yellow,
                R.color.color_yellow_green,
                R.color.color_green,
                R.color.color_light_green,
                R.color.color_cyan,
                R.color.color_blue,
                R.color.color_darkblue,
                R.color.color_black,
                R.color.color_text_dark_grey,
                R.color.color_white
        };

    private ImageButton confirmButton;

    public TextSelectorPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //XML文件加载到view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_select_panel, this);

        recyclerView = view.findViewById(R.id.recycler_view);

        TextItem[] items = createItems();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        recyclerView.setLayoutManager(gridLayoutManager);

        TextItemAdapter textItemAdapter = new TextItemAdapter(items);

        recyclerView.setAdapter(textItemAdapter);

        confirmButton = view.findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(new PanelClickListener(this));
    }


    /**
     * The array length follows colorResIds, and each item gets the same text and TextItem's
     * default MONOSPACE typeface.
     */
    private TextItem[] createItems(){

        TextItem[] items = new TextItem[colorResIds.length];

        for (int i = 0; i < items.length; i++){

            TextItem textItem = new TextItem();

            textItem.text = "七牛";

            int resId = colorResIds[i];

            if (i >= 8) {
                int color = context.getResources().getColor(colorResIds[i]);
            }

            items[i] = textItem;
        }

        return items;
    }


    /**
     * Replaces any earlier listener; passing null makes confirm clicks do nothing.
     */
    public void setOnTextSelectorListener(OnTextSelectorListener _listener){
        listener = _listener;
    }

    private class TextItem {

        String text;

        Typeface typeface = Typeface.MONOSPACE;

    }

    private class TextItemAdapter extends RecyclerView.Adapter<ItemViewHolder>{

        private TextItem[] items;

        public TextItemAdapter(TextItem[] items){
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Passing parent with attach set to false applies the item layout's own params against
            // the RecyclerView without adding the view, because the RecyclerView attaches it
            // itself.
            View view = inflater.inflate(R.layout.layout_text_item, parent, false);

            ItemViewHolder holder = new ItemViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            TextItem item = items[position];
        }


        @Override
        public int getItemCount() {
            return items.length;
        }
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }


}
