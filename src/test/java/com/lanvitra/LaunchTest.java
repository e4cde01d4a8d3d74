/*
 * Checks the cold start. The splash screen paints its background colour, starts nothing at first,
 * then starts MainActivity and finishes itself. MainActivity then brings up crash reporting, push,
 * the WX configuration and PJApi, and each of these is observed through the log line it writes.
 */
package com.lanvitra;

import static com.lanvitra.GameTestBase.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanvitra.main.MainActivity;
import com.lanvitra.weixun.WX_SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashShowsManifestColourThenStartsMainActivityWhichInitialisesTheSdks() {
		WX_SplashActivity splash = Robolectric.buildActivity(WX_SplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The colour is compared as the signed int that ColorDrawable returns, read from the first
		// child of the splash's content view.
		assertEquals(-14575885, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// Advances the looper clock by one second, so the splash's delayed start must fire within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(MainActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Each check finds the line a component logs once it has started. lastLog gives null when
		// no line matches, so assertNotNull fails for a component that never started.
		assertNotNull(lastLog("Testin", "setUserInfo tester@company.example"));
		assertNotNull(lastLog("JPush", "[MyReceiver] 接收Registration Id : "));
		assertTrue(lastLog("WX", "DataFromAssets").contains("exchangeRate=10"));
		assertNotNull(lastLog("WX", "appid:100001"));
		// appKey=set means PJApi.newInstance got a non-empty key. Its appId must equal the appid
		// in the WX line above.
		assertNotNull(lastLog("PJApi", "newInstance appId=100001 appKey=set"));
	}
}
