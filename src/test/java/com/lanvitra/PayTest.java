/*
 * Exercises weixunSDK.pay. Pay needs a prior login, takes an order number from the V5 server,
 * hands a price and subject to PJApi billing, and reports the result to Unity as a PayCallback.
 * Without a login only a toast appears and nothing reaches Unity. Any failure along the way, from
 * a zero amount to an odd exchange rate or a missing server path, ends in a single 2 FAIL
 * callback.
 */
package com.lanvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.SOLNEVIO.SOLNEVIO_UserManagerImpl;

import com.lanvitra.weixun.weixunSDK;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.widget.MyFloatView;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkservice.V5Server;

public class PayTest extends GameTestBase {
	private static final String NOT_LOGGED_IN = "用户没有登录，请重新登录后再支付";

	/**
	 * The game order id is built from the amount, so 600 gives G-600. The wait counts every
	 * PayCallback in the test, earlier pays included.
	 */
	private List<String> pay(int amount, int results) throws InterruptedException {
		weixunSDK.pay(activity, amount, "G-" + amount, "ext", "https://game.example/cb");
		waitFor(() -> unity("PayCallback").size() == results);
		return unity("PayCallback");
	}

	@Test
	public void payAfterLoginReachesTheSdkWithPriceSubjectAndV5Order() throws Exception {
		login("dave");
		PJApi.setPaid(true);
		// A result is the retCode and then the message: 0 SUCCESS when billing succeeds.
		assertEquals(Arrays.asList("0 SUCCESS"), pay(600, 1));
		String sdkCall = lastLog("PJApi", "openPayActivity ");
		// 600 gives price 6.0 and a subject of 60.0 元宝. So the amount is divided by 100 and then
		// multiplied by the default exchangeRate of 10.
		assertTrue(sdkCall, sdkCall.matches("subject=购买60.0元宝 price=6.0 tradeNo=V5\\d{8}"));

		PJApi.setPaid(false);
		// With billing off, the SDK calls onError, which shows up as a second callback, 2 FAIL.
		assertEquals(Arrays.asList("0 SUCCESS", "2 FAIL"), pay(600, 2));
	}

	@Test
	public void payBeforeLoginOrRefusedByTheServerFails() throws Exception {
		weixunSDK.pay(activity, 600, "G-1", "ext", "https://game.example/cb");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NOT_LOGGED_IN, ShadowToast.getTextOfLatestToast());
		assertTrue(unity("PayCallback").isEmpty());

		login("erin");
		// The server turns amount 0 down before billing, so PJApi never logs openPayActivity.
		assertEquals(Arrays.asList("2 FAIL"), pay(0, 1));
		assertNull(lastLog("PJApi", "openPayActivity"));
	}

	@Test
	public void anOrderThatFailsAfterTheServerCallReachesThePayCallback() throws Exception {
		login("ivy");
		// Reflection reaches the private dataFromAssets and its config Properties to set a rate of
		// 1.5.
		Object assets = field(SOLNEVIO_UserManagerImpl.getInstance(), "dataFromAssets");
		((Properties) field(assets, "config")).setProperty("exchangeRate", "1.5");
		// With rate 1.5 the order fails after the server call and still yields one 2 FAIL.
		assertEquals(Arrays.asList("2 FAIL"), pay(600, 1));

		// A path the server does not serve makes the order request fail.
		System.setProperty("wx.server", V5Server.start() + "/gone");
		assertEquals(Arrays.asList("2 FAIL", "2 FAIL"), pay(600, 2));
		// A failed pay must not be logged as a login failure.
		assertNull(lastLog("WeixunSDK", "onLoginFailed"));
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class, so fields declared in a superclass are
		// not found.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void logoutTellsUnityThenRefusesPay() throws Exception {
		login("frank");
		weixunSDK.logOut(activity);
		shadowOf(Looper.getMainLooper()).idle();
		// Logout reaches Unity as UserCenterCallBack(Logout) and hides the SDK's float view.
		assertEquals(Arrays.asList("Logout"), unity("UserCenterCallBack"));
		assertFalse(MyFloatView.newInstance().isShowing());

		weixunSDK.pay(activity, 600, "G-2", "ext", "https://game.example/cb");
		shadowOf(Looper.getMainLooper()).idle();
		// After logout, pay is refused just as it is before any login.
		assertEquals(NOT_LOGGED_IN, ShadowToast.getTextOfLatestToast());
		assertTrue(unity("PayCallback").isEmpty());
	}
}
