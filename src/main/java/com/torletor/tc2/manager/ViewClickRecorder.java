package com.torletor.tc2.manager;

import android.app.Activity;

import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.DataUtil;

/**
 * Records a click on a view as an action record, tagged with the screen it happened on (the screen
 * last put on ActivityStack). The records go out with DataUtil's other action records.
 */
public class ViewClickRecorder {

    public void record() {
        String screen = "";
        for (Activity activity : ActivityStack.activities.values()) {
            screen = activity.getClass().getSimpleName();
        }
        DataUtil.addActionRecord(screen + "_click");
    }
}
