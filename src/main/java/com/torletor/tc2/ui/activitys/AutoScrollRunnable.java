/*
 * Moves the VIP open list one row forward for each AutoScrollTask tick. If any exception is
 * thrown, it resets the adapter's list, restarts the auto-scroll timer and sets the position back
 * to 0.
 */
package com.torletor.tc2.ui.activitys;

class AutoScrollRunnable implements Runnable {
    final AutoScrollTask task;

    AutoScrollRunnable(AutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Lists of fewer than six entries never scroll. The position is read and then
            // incremented, and it is not wrapped here.
            if (this.task.list.size() >= 6) {
                this.task.activity.vipfc_RcFake.smoothScrollToPosition(this.task.activity.scrollPosition);
                this.task.activity.scrollPosition = this.task.activity.scrollPosition + 1;
            }
        } catch (Exception e) {
            this.task.activity.openListAdapter.setVipList(this.task.list);
            this.task.activity.openListAdapter.notifyDataSetChanged();
            this.task.activity.startAutoScroll(this.task.list);
            this.task.activity.scrollPosition = 0;
            e.printStackTrace();
        }
    }
}
