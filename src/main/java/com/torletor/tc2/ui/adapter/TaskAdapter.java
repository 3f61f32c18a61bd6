/*
 * Displays a task group as three cards for daily, weekly and one-time tasks, each filled with one
 * inflated row per task. setTaskGroup stores the group and redraws. onBindViewHolder hands each
 * card to bindTaskList, which builds the rows, styles each status label through applyStatusStyle
 * and attaches a listener through bindClickAction. claimTask posts a claim, passes the award to
 * FloatEffects.showPlusPopup with animationContainer, marks the task 2 and redraws. The container
 * passed is whatever is set at that moment, null if setAnimationContainer was never called.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.Task;
import com.torletor.tc2.models.TaskGroup;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.FloatEffects;
import com.torletor.tc2.utils.ImageLoader2;
import com.wang.avi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
    /**
     * Used for inflation, resources and strings, and cast to BaseActivity in claimTask, so a claim
     * needs an activity context of that type.
     */
    Context context;
    private TaskGroup taskGroup;
    /**
     * Parent handed to FloatEffects.showPlusPopup; null until setAnimationContainer is called.
     */
    private FrameLayout animationContainer;

    public TaskAdapter(Context context, TaskGroup taskGroup) {
        this.context = context;
        setTaskGroup(taskGroup);
    }

    @Override
    public int getItemCount() {
        // The card count is fixed: three whenever a group is set, even if some of its lists are
        // empty, and none when it is null.
        return null == taskGroup ? 0 : 3;
    }

    public void setTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
        notifyDataSetChanged();
    }

    public void setAnimationContainer(FrameLayout animationContainer) {
        this.animationContainer = animationContainer;
    }

    private void bindTaskList(TaskViewHolder viewHolder, int position) {
        // Positions map 0 to the daily list, 1 to the weekly list and 2 to the one-time list.
        TaskGroup taskInfo = this.taskGroup;
        List<Task> taskList = null;
        switch (position) {
            case 0:
                taskList = taskInfo.getDayTaskList();
                viewHolder.taskGroupTitle.setText("日常任务");
                break;
            case 1:
                taskList = taskInfo.getWeekTaskList();
                viewHolder.taskGroupTitle.setText("周任务");
                break;
            case 2:
                taskList = taskInfo.getOnceTaskList();
                viewHolder.taskGroupTitle.setText("一次性任务");
                break;
            default:
                taskList = taskInfo.getDayTaskList();
                break;
        }

        // Cleared first, even for an empty section, because a recycled holder still has the rows
        // of the section it showed before.
        viewHolder.llCardContent.removeAllViews();
        if (null != taskList && taskList.size() > 0) {
            for (int i = 0; i < taskList.size(); i++) {
                Task taskItem = taskList.get(i);

                // A new row is inflated for each task on every bind, so each row starts from the
                // layout's own defaults.
                View taskViewItem = LayoutInflater.from(context).inflate(R.layout.item_card_content, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewHolder.llCardContent.addView(taskViewItem, params);

                ImageView imgTaskIcon = (ImageView) taskViewItem.findViewById(R.id.iv_task_icon);
                TextView tvTaskName = (TextView) taskViewItem.findViewById(R.id.tv_task_name);
                ImageView imgAward = (ImageView) taskViewItem.findViewById(R.id.iv_reward_icon);
                TextView tvTaskAward = (TextView) taskViewItem.findViewById(R.id.tv_reward_num);
                TextView tvTaskStatus = (TextView) taskViewItem.findViewById(R.id.tv_task_status);
                TextView tvDaysCount = (TextView) taskViewItem.findViewById(R.id.tv_task_pb_fore);
                TextView tvDaysSum = (TextView) taskViewItem.findViewById(R.id.tv_task_pb_total);
                ProgressBar daysProgressBar = (ProgressBar) taskViewItem.findViewById(R.id.pb_task);
                View vDividerLine = taskViewItem.findViewById(R.id.divider_card_content);
                // Only the weekly card shows the streak progress; the other cards hide the bar and
                // both counters.
                if (position == 1) {
                    daysProgressBar.setVisibility(View.VISIBLE);
                    tvDaysCount.setVisibility(View.VISIBLE);
                    tvDaysSum.setVisibility(View.VISIBLE);
                } else {
                    daysProgressBar.setVisibility(View.GONE);
                    tvDaysCount.setVisibility(View.GONE);
                    tvDaysSum.setVisibility(View.GONE);
                }

                // The divider is hidden under the last row only: with three tasks, rows 0 and 1
                // show it and row 2 does not.
                if (i == taskList.size() - 1) {
                    vDividerLine.setVisibility(View.GONE);
                } else {
                    vDividerLine.setVisibility(View.VISIBLE);
                }

                ImageLoader2.displayImage200(imgTaskIcon, taskItem.getTaskIcon());
                tvTaskName.setText(taskItem.getTaskName());
                ImageLoader2.displayImage200(imgAward, taskItem.getAwardIcon());
                tvTaskAward.setText(taskItem.getAmount());
                // Progress is counted against a fixed 7: a continuous value of 3 shows "3" and
                // "/7" and a bar three sevenths full.
                tvDaysCount.setText(taskItem.getContinuous() + "");
                tvDaysSum.setText("/" + 7);
                daysProgressBar.setMax(7);
                daysProgressBar.setProgress(taskItem.getContinuous());
                applyStatusStyle(tvTaskStatus, taskItem.getStatus());
                bindClickAction(tvTaskStatus, taskItem);
            }
        }
    }

    /**
     * Apply TextView style (text/color/background) according to task status.
     */
    private void applyStatusStyle(TextView statusView, int status) {
        // Statuses 0, 1 and 2 get the label_unfinished, label_receive and label_received texts
        // with their own colors and backgrounds; any other value keeps the freshly inflated row's
        // default look.
        switch (status) {
            case 0:
                statusView.setTextColor(context.getResources().getColor(R.color.task_status_done));
                statusView.setBackgroundResource(R.drawable.bg_stroke_pink_radius_14);
                statusView.setText(context.getString(R.string.label_unfinished));
                break;
            case 1:
                statusView.setTextColor(context.getResources().getColor(R.color.bar_white));
                statusView.setBackgroundResource(R.drawable.bg_pink_radius_14);
                statusView.setText(context.getString(R.string.label_receive));
                break;
            case 2:
                statusView.setTextColor(context.getResources().getColor(R.color.bar_white));
                statusView.setBackgroundResource(R.drawable.bg_gray_radius_14);
                statusView.setText(context.getString(R.string.label_received));
                break;
            default:
                // leave unchanged
                break;
        }
    }

    /**
     * Bind click action for a task status view depending on its status.
     */
    private void bindClickAction(TextView statusView, Task taskItem) {
        // Status 1 gets a listener holding this adapter, the task and its status view, the same
        // pair that claimTask takes.
        if (taskItem.getStatus() == 1) {
            statusView.setOnClickListener(new ClaimClickListener(this, taskItem, statusView));
        } else if (taskItem.getStatus() == 0) {
            // For status 0 the task event is compared with event strings from resources, so it
            // must match one of them exactly; the first match picks the listener.
            if (context.getString(R.string.task_event_call_video_5_min).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new MainType3ClickListener(this));
            } else if (context.getString(R.string.task_event_share_the_video).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new MainType2ClickListener(this));
            } else if (context.getString(R.string.task_event_invite_successful).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new InviteClickListener(this));
            } else if (context.getString(R.string.task_event_upload_photo).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new UserPhotoClickListener(this));
            } else if (context.getString(R.string.task_event_identity_authentication).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new AuthenticationClickListener(this));
            } else if (context.getString(R.string.task_event_perfect_information).equals(taskItem.getTaskEvent())) {
                statusView.setOnClickListener(new UserInfoClickListener(this));
            } else {
                // Events matching none of these, and tasks in any status but 0 or 1, get no
                // listener, so tapping their label does nothing.
                statusView.setOnClickListener(null);
            }
        } else {
            statusView.setOnClickListener(null);
        }
    }

    /**
     * Posts this task's event and the logged-in user's uId to CLAIM_TASK_URL, showing a loading
     * indicator until a reply arrives. A null task does nothing.
     */
    final void claimTask(final Task task, final TextView statusView) {
        if (task == null) return;
        // The cast throws if the adapter was built with a context that is not a BaseActivity,
        // before any request is sent.
        final BaseActivity act = (BaseActivity) context;
        if (act != null) act.loading(context.getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("taskEvent", task.getTaskEvent());
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.CLAIM_TASK_URL, params, new MyResponseCallback<Object>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                // On failure only the loading indicator is dismissed; the task keeps status 1 and
                // its listener, so the claim can be tried again.
                if (act != null) act.dissLoad();
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (act != null) act.dissLoad();
                // Screen position of the status view, passed on with the award
                int[] location = new int[2];
                statusView.getLocationOnScreen(location);
                // An amount that does not parse as an integer, such as "1.5" or null, leaves 0 for
                // the popup, while the task is still marked 2 below.
                int amount = 0;
                try {
                    amount = Integer.parseInt(task.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FloatEffects.showPlusPopup(context, amount, task.getAwardIcon(), animationContainer, location);
                // Setting status 2 and redrawing rebinds every card, so this row is rebuilt with
                // the received style and no click listener.
                task.setStatus(2);
                notifyDataSetChanged();
            }
        }, Object.class, false);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder viewHolder, int position) {
        bindTaskList(viewHolder, position);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the card gets its layout parameters
        // from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_task, viewGroup, false);
        final TaskViewHolder taskViewHolder = new TaskViewHolder(view);

        return taskViewHolder;
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_card_title)
        TextView taskGroupTitle;
        @BindView(R.id.item_task_card_view)
        CardView itemTaskCardView;
        @BindView(R.id.ll_card_content)
        LinearLayout llCardContent;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through TaskAdapter$TaskViewHolder_ViewBinding; bindTaskList relies
            // on llCardContent and taskGroupTitle being set here.
            ButterKnife.bind(this, itemView);
        }
    }
}
