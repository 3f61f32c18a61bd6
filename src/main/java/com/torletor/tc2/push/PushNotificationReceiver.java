/*
 * Receives notification callbacks from the io.rong push library. When a notification arrives, the
 * code only logs it. When one is clicked and its source is not FROM_ADMIN, MainActivity is started
 * in a new task unless it is already the top activity of the most recent task. Both callbacks
 * return false.
 */
package com.torletor.tc2.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torletor.tc2.ui.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.PushNotificationMessage.PushSourceType;

import java.util.List;

public class PushNotificationReceiver extends PushMessageReceiver {

	//判断主界面是否在栈顶
	public boolean isMainActivityOnTop(Context context) {
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for the single most recent task, on which the app relies to tell whether
		// MainActivity is in front. The literal class name must match MainActivity's fully
		// qualified name for the check to succeed.
		List<RunningTaskInfo> list = activityManager.getRunningTasks(1);
		if(!list.isEmpty() &&list.get(0).topActivity.getClassName().equals("com.torletor.tc2.ui.MainActivity")){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onNotificationMessageArrived(Context context, PushType pushType,
												PushNotificationMessage pushNotificationMessage) {
		Log.e("annaw", "############################onNotificationMessageArrived");
		Log.e("annaw", "############################onNotificationMessageArrived");
		Log.e("annaw", "############################onNotificationMessageArrived");
		Log.e("annaw", "############################onNotificationMessageArrived");
		return false;
	}

	@Override
	public boolean onNotificationMessageClicked(Context context, PushType pushType,
			PushNotificationMessage pushNotificationMessage) {
		// Pushes whose source is FROM_ADMIN fall through and start nothing.
		if(!pushNotificationMessage.getSourceType().equals(PushSourceType.FROM_ADMIN)) {
			String targetId = pushNotificationMessage.getTargetId();
			boolean onTop = isMainActivityOnTop(context);
			if(!onTop){
				Intent intent = new Intent(context, MainActivity.class);
				// This flag is required because the receiver's Context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		return false;
	}

	@Override
	public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
		super.onThirdPartyPushState(pushType,action,resultCode);
	}
}
