/*
 * Covers login from the SDK dialog through the V5 server to Unity. A valid name yields a
 * LoginCallback, and an empty name or a cancel yields none. A server that refuses the login, or
 * cannot be reached, ends in a ShowLog failure line, and the progress dialog is dismissed
 * afterwards.
 */
package com.lanvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.lanvitra.weixun.weixunSDK;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends GameTestBase {
	@Test
	public void typedUserNameLogsInWithTokenV5UserIdAndChannelId() throws Exception {
		String first = login("alice");
		// The message is the token, a space, the V5 user id, a bar and channel 7. For example, a
		// 36-character UUID token is followed by 12|7.
		assertTrue(first, first.matches("[0-9a-f-]{36} \\d+\\|7"));
		String again = login("alice");
		// The same name keeps its V5 user id across logins while the token is new each time. A
		// different name gets a different id.
		assertEquals(first.split(" ")[1], again.split(" ")[1]);
		assertNotEquals(first.split(" ")[0], again.split(" ")[0]);
		assertNotEquals(first.split(" ")[1], login("bob").split(" ")[1]);
	}

	@Test
	public void emptyNameAndCancelGiveNoLoginCallback() {
		typeLogin("");
		// An empty name gives exactly one failure line in ShowLog.
		assertEquals(Arrays.asList("onLoginFailed RetCode = 登录失败"), unity("ShowLog"));

		weixunSDK.login(activity);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling must add no second ShowLog line, so the size stays 1.
		assertEquals(1, unity("ShowLog").size());
		assertTrue(unity("LoginCallback").isEmpty());
	}

	@Test
	public void refusingOrUnreachableServerFailsTheLoginAndClosesTheProgress() throws Exception {
		// Port 0 lets the OS pick a free port. This server answers every request with an error
		// code and the message account banned.
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		refusing.createContext("/sdk_service/process", exchange -> {
			byte[] body = "{\"transType\":\"CREATE_USER\",\"responseCode\":\"1003\",\"message\":\"account banned\"}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		// Points the HTTP layer at the refusing server. Its message text is what must reach
		// ShowLog.
		System.setProperty("wx.server", "http://127.0.0.1:" + refusing.getAddress().getPort());
		typeLogin("carol");
		waitFor(() -> unity("ShowLog").contains("onLoginFailed RetCode = account banned"));
		// stop(0) closes the port at once, so the next login meets a connection failure, which
		// shows up as the network-error text.
		refusing.stop(0);

		typeLogin("carol");
		waitFor(() -> unity("ShowLog").contains("onLoginFailed RetCode = 亲，网络异常，请重新登录"));
		// The latest dialog is the progress shown during the request, and it must be dismissed
		// after the failure.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(unity("LoginCallback").isEmpty());
	}
}
