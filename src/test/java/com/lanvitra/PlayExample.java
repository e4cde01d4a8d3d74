/*
 * Runs one scripted session against a local V5 server and prints what Unity receives after each
 * step, to be read rather than asserted. Its own @Before replaces the one in the base class: it
 * goes through the splash screen and builds MainActivity from the intent the splash started.
 * Because of that, the base class never resets the channel adapter, the login flag or the paid
 * flag here.
 */
package com.lanvitra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvitra.main.MainActivity;
import com.lanvitra.weixun.WX_SplashActivity;
import com.lanvitra.weixun.weixunSDK;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import sdkservice.V5Server;

/**
 * The start: launches the game as the launcher does, then makes the calls the Unity game makes
 * (login, role data, pay, exit, logout) and prints every message Unity receives. Inputs:
 * -Dplay.user (the name typed into the SDK login dialog) and -Dplay.amount (the pay amount).
 */
public class PlayExample extends GameTestBase {
	/**
	 * Index of the next Unity log line to print, so each step shows only the messages it produced.
	 */
	private int printed = 0;

	@Override
	@Before
	public void startGame() throws Exception {
		System.setProperty("wx.server", V5Server.start());
		WX_SplashActivity splash = Robolectric.buildActivity(WX_SplashActivity.class).setup().get();
		// One second of looper time lets the splash fire its delayed start of MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup()
				.get();
	}

	private void printUnity(String step) {
		System.out.println("== " + step);
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		// Resumes from where the last step stopped, since the log list only grows between calls.
		for (; printed < messages.size(); printed++) {
			System.out.println("Unity: " + messages.get(printed).msg);
		}
	}

	@Test
	public void play() throws Exception {
		printUnity("launch");
		login(System.getProperty("play.user", "player1"));
		printUnity("login");
		// The null role id, zone name and party name are left for the SDK to fill with defaults.
		weixunSDK.setExtData(activity, "1", null, "Hero", "10", "1", null, "100", "2", null);
		shadowOf(Looper.getMainLooper()).idle();
		printUnity("setExtData");
		// play.amount must be an integer; any other text makes parseInt throw.
		weixunSDK.pay(activity, Integer.parseInt(System.getProperty("play.amount", "600")), "order-1", "ext",
				"https://game.example/pay_callback");
		waitFor(() -> !unity("PayCallback").isEmpty());
		printUnity("pay");
		weixunSDK.exit(activity);
		shadowOf(Looper.getMainLooper()).idle();
		printUnity("exit");
		weixunSDK.logOut(activity);
		shadowOf(Looper.getMainLooper()).idle();
		printUnity("logOut");
	}
}
