// Stand-in for the JPush push service: init makes a registration id and broadcasts it to the
// app's own package, as the service does; no push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void init(Context context) {
		String packageName = context.getPackageName();
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.setPackage(packageName);
		intent.addCategory(packageName);
		// This stub makes a new random id on every init, while JPush keeps one registration id per
		// installation across launches.
		intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", ""));
		context.sendBroadcast(intent);
	}

	public static void reportNotificationOpened(Context context, String msgId) {
		Log.d("JPushInterface", "reportNotificationOpened " + msgId);
	}
}
