/*
 * Covers the push receiver, manifest arguments and teardown. Broadcasts shaped like JPush's own
 * show two things. An opened notification either starts MainActivity in a new task or brings back
 * the game's recent task, and a custom message is logged. ArgHelper reads manifest meta-data as
 * text and returns an empty string for unset keys. Destroying MainActivity quits the Unity player
 * and hides the float view.
 */
package com.lanvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.lanvitra.arg.ArgHelper;
import com.lanvitra.main.MainActivity;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.widget.MyFloatView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushArgLifecycleTest extends GameTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private void push(String action, String extra, String value) {
		// Uses the same package and category as the registration broadcast that
		// JPushInterface.init sends, so the receiver takes it as a push from the service.
		Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
		app.sendBroadcast(intent.putExtra(extra, value));
		// Idling delivers the broadcast on the main looper before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a recent-task entry whose base intent starts the splash screen of the given package.
	 * origActivity is the component to bring back.
	 */
	private static ActivityManager.RecentTaskInfo task(int id, String pkg, ComponentName origActivity) {
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		task.id = id;
		task.baseIntent = new Intent().setComponent(new ComponentName(pkg, "com.lanvitra.weixun.WX_SplashActivity"))
				.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		task.origActivity = origActivity;
		return task;
	}

	@Test
	public void openedNotificationStartsMainActivityOrBringsTheRunningTaskBack() {
		// Clears earlier starts, so only the receiver's start is read.
		shadowOf(app).clearNextStartedActivities();
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_MSG_ID, "m1");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// With no recent tasks set, the receiver starts MainActivity with NEW_TASK alone and
		// passes the message id on.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		assertEquals("m1", started.getStringExtra(JPushInterface.EXTRA_MSG_ID));

		String pkg = app.getPackageName();
		ComponentName alias = new ComponentName(pkg, "com.lanvitra.main.Alias");
		// The first entry has id -1 and the second belongs to another package. The receiver passes
		// over both and relaunches the origActivity of task 4.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(Arrays.asList(
				task(-1, pkg, null), task(3, "com.other.game", null), task(4, pkg, alias)));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_MSG_ID, "m2");
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(alias, started.getComponent());
		// Bringing a task back adds LAUNCHED_FROM_HISTORY to NEW_TASK, and exactly one activity is
		// started.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, started.getFlags());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void customMessageIsLogged() {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "double gold tonight");
		assertEquals("double gold tonight", lastLog("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "));
	}

	@Test
	public void argumentsReadManifestMetaDataAsText() {
		// Adds a key whose value is the text empty_value to the installed package's meta-data.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("UNSET_ARG", "empty_value");
		assertEquals("lanvitra-app-key", ArgHelper.getArg("SOLNEVIO_SDK_APPKEY"));
		assertEquals("7", ArgHelper.getArg("WX_ONEKEY_CHANNEL_ID"));
		// Both that value and a key that is absent read back as an empty string.
		assertEquals("", ArgHelper.getArg("UNSET_ARG"));
		assertEquals("", ArgHelper.getArg("NO_SUCH_ARG"));
	}

	@Test
	public void destroyingMainActivityQuitsUnityAndHidesTheFloatView() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		// Shows the float view first, so that hiding it on destroy can be observed.
		PJApi.showFloat(game.get());
		game.pause().stop().destroy();
		assertFalse(MyFloatView.newInstance().isShowing());
		// quit is logged with nothing after it, so lastLog returns an empty string rather than
		// null.
		assertEquals("", lastLog("Unity", "quit"));
	}
}
