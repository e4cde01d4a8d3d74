/*
 * Handles JPush broadcasts by their action. Registration ids, custom messages, received
 * notifications and rich-push callbacks are only logged. An opened notification is reported back
 * to JPush and then brings the game to the front, first by resuming a running recent task of the
 * game's package and otherwise by starting MainActivity in a new task that carries the push
 * extras.
 */
package com.lanvitra.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanvitra.main.MainActivity;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is read once and shared by every branch below.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction());

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));


		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// 打开自定义的Activity
			
			
			JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
			
			// Only the 16 most recent tasks are examined, and RECENT_IGNORE_UNAVAILABLE drops
			// tasks the system cannot relaunch.
			final int MAX_TASKS = 16;  
			  
			ActivityManager aman = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
			  
			List<ActivityManager.RecentTaskInfo> tasks = aman.getRecentTasks(MAX_TASKS, ActivityManager.RECENT_IGNORE_UNAVAILABLE);  
			  
			int numTasks = tasks.size();  
			// 若游戏已有任务在运行，则将其带回前台
			for (int i = 0; i < numTasks && i < MAX_TASKS; i++) {  
			    final ActivityManager.RecentTaskInfo task = tasks.get(i);  
			  
			    ComponentName tComponent = task.baseIntent.getComponent();  
			    String pkgName = tComponent.getPackageName();  
			  
			    // A positive task id means the task is still running. The first running task of
			    // the package is reused.
			    if (task.id > 0 && pkgName.equals("com.cmge.ggplay.xhcqruOB")) {  
			  
			        Intent intentTmp = new Intent(task.baseIntent);  
			  
			        if (task.origActivity != null) {  
			            intentTmp.setComponent(task.origActivity);  
			        }  
			  
			        // Clearing RESET_TASK_IF_NEEDED keeps the existing task's activity stack as it
			        // is. NEW_TASK is needed because a receiver's context is not an activity.
			        intentTmp.setFlags((intentTmp.getFlags()&~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) |  
			                Intent.FLAG_ACTIVITY_NEW_TASK);  
			  
			        intentTmp.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);  
			  
			        context.startActivity(intentTmp);  
			        // Returning here skips the fallback launch below, so only one activity is
			        // started.
			        return;  
			    }  
			}
			
			// Fallback when no running task matched: the push extras are forwarded to
			// MainActivity.
			Intent i = new Intent(context, MainActivity.class);
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
