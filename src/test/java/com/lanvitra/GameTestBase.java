/*
 * Shared base for the game's Robolectric tests. Before each test it points the HTTP layer at a
 * fresh V5 server, resets process-wide sign-in state and builds MainActivity. The helpers read
 * what reached Unity or another component from ShadowLog, because the UnityPlayer and the SDK
 * classes report only through log lines. typeLogin drives the SDK's login dialog on the main
 * looper. login then waits for the resulting LoginCallback, because the server reply arrives
 * asynchronously.
 */
package com.lanvitra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import cn.SOLNEVIO.SOLNEVIO_UserManagerImpl;

import com.lanvitra.main.MainActivity;
import com.lanvitra.weixun.weixunSDK;
import com.solnevio.sdk.PJApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdkservice.V5Server;

/** Starts MainActivity as the launcher would, with the V5 stand-in server behind HttpUtils. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected MainActivity activity;

	@Before
	public void startGame() throws Exception {
		System.setProperty("wx.server", V5Server.start());
		// The channel adapter and the SDK's login flag are process-wide: each test starts signed out.
		setStatic(SOLNEVIO_UserManagerImpl.class, "instance", null);
		setStatic(PJApi.class, "login", false);
		// paid is static as well. With false, PJApi billing answers with an error until a test
		// switches it on.
		PJApi.setPaid(false);
		// setup() runs create, start and resume, so whatever MainActivity initialises in onCreate
		// has already run when a test body starts.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Writes a static field by reflection, private fields included. A name the class does not
	 * declare throws NoSuchFieldException.
	 */
	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The messages Unity got for Platform.method, in order. */
	protected static List<String> unity(String method) {
		List<String> messages = new ArrayList<String>();
		// Matches the obj.method(msg) lines that UnitySendMessage logs. For example,
		// UNITY_OBJ.LoginCallback(abc 12|7) yields abc 12|7 once the prefix and the closing
		// parenthesis are cut.
		String prefix = weixunSDK.UNITY_OBJ + "." + method + "(";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
			}
		}
		return messages;
	}

	/** The text after the prefix in the last log line of the tag that starts with it, or null. */
	protected static String lastLog(String tag, String prefix) {
		// Later matches overwrite found, so the last one wins. A line equal to the prefix gives an
		// empty string, not null.
		String found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found = item.msg.substring(prefix.length());
			}
		}
		return found;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds of idling the main looper and sleeping 10 ms make the ten seconds. The sleep
		// gives work running off the main thread time to finish.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The condition is checked once more, so one that turns true in the last round still
		// passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** weixunSDK.login, then the given name typed into the SDK dialog and its positive button pressed. */
	protected void typeLogin(String name) {
		weixunSDK.login(activity);
		// Idling runs any posted work, so the dialog exists before getLatestAlertDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		// The positive button signs in with the typed name. An empty name makes the SDK report an
		// error instead.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles again so callbacks posted by the click run before the caller checks the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A login that the V5 server accepts; returns its LoginCallback message. */
	protected String login(String name) throws InterruptedException {
		// Counting first lets the method find the new callback even after earlier logins in the
		// same test.
		final int before = unity("LoginCallback").size();
		typeLogin(name);
		waitFor(() -> unity("LoginCallback").size() > before);
		// get(before) is the first message this login added. For example, with one earlier
		// callback it returns index 1.
		return unity("LoginCallback").get(before);
	}
}
