package com.lanvitra;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void splashShowsManifestColourThenStartsMainActivityWhichInitialisesTheSdks() {
		WX_SplashActivity splash = Robolectric.buildActivity(WX_SplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(-14575885, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(MainActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Testin", "setUserInfo tester@company.example"));
		assertTrue(logged("JPush", "[MyReceiver] 接收Registration Id : "));
		assertTrue(logged("WX", "exchangeRate=10"));
		assertTrue(logged("WX", "appid:100001"));
		assertTrue(logged("PJApi", "appKey=set"));
	}
}
