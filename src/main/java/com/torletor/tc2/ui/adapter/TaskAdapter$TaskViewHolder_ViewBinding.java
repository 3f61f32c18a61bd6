/*
 * Finds the card, title and content container of one task-section item and stores them on a
 * TaskAdapter.TaskViewHolder, and unbind clears them together with the target.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TaskViewHolder target;

  @UiThread
  public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", LinearLayout.class);
    target.itemTaskCardView = Utils.findRequiredViewAsType(source, R.id.item_task_card_view, "field 'itemTaskCardView'", CardView.class);
    target.taskGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_card_title, "field 'taskGroupTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCardContent = null;
    target.itemTaskCardView = null;
    target.taskGroupTitle = null;
  }
}
