/*
 * Shows a full-width, bottom-anchored dialog whose list receives rows one at a time through
 * insertItem and animates them with ListItemAnimator. The adapter is created in the constructor,
 * so a click listener and rows can be handed in before the dialog is shown. The RecyclerView
 * exists only after onCreate.
 */
package com.torletor.tc2.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.common.adapters.JsonRecyclerAdapter;
import com.torletor.app.R;

import recyclerview.item.animators.impl.ListItemAnimator;

public class RecommendListDialog extends Dialog {

    private JsonRecyclerAdapter adapter;

    private RecyclerView recyclerView;

    public RecommendListDialog(Context context) {
        super(context, R.style.dialog);

        this.context = context;
        adapter = new JsonRecyclerAdapter(R.layout.item_dialog_room_recommend_layout);
    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_room_recommend_layout, null, false));
        Window window = getWindow();
        // The window attributes are changed after setContentView so the dialog spans the screen
        // width and sits at the bottom.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new ListItemAnimator());
        adapter.setStartIndex(20);

        recyclerView.setAdapter(adapter);
    }

    public void setOnJSONBindingClickListener(JsonRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.adapter.setOnJSONBindingClickListener(itemClickListener);
    }

    /**
     * The adapter receives userId along with the row. The list scrolls to position 0 only when it
     * was already at the top or does not exist yet, so a user who has scrolled down keeps their
     * place.
     */
    public void insertItem(JSONObject item, String userId) {
        boolean isTop = true;

        if (recyclerView != null) {
            isTop = !recyclerView.canScrollVertically(-1);
        }

        this.adapter.addItemIfAbsent(item, userId);

        if (isTop) {
            if (recyclerView != null) {
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

}
