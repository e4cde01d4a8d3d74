/*
 * Checks role data and exit. setExtData passes the given role fields through and fills missing
 * ones from the login and from fixed defaults; the WX proxy logs the result as parsed JSON and
 * logs malformed JSON as a failure. Before login, exit answers Unity with 0 and leaves the process
 * alive. After login it passes the last role data to PJApi.exitGame, answers 1 and kills the
 * process, but only after the game's exit callback has run.
 */
package com.lanvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.lanvitra.weixun.weixunSDK;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WX_GameProxy;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class RoleExitTest extends GameTestBase {
	private JSONObject role(String roleId, String roleName, String level, String zoneId, String zoneName,
			String balance, String vip, String party) throws Exception {
		// The role is read back from the last parsed-JSON line the WX proxy logged after idling.
		weixunSDK.setExtData(activity, "1", roleId, roleName, level, zoneId, zoneName, balance, vip, party);
		shadowOf(Looper.getMainLooper()).idle();
		return new JSONObject(lastLog("WX", "Json解析格式success："));
	}

	@Test
	public void roleDataKeepsGivenFieldsAndFillsDefaults() throws Exception {
		login("gina");
		JSONObject given = role("r9", "Hero", "30", "2", "East", "500", "4", "Blades");
		assertEquals("{\"roleId\":\"r9\",\"roleName\":\"Hero\",\"roleLevel\":\"30\",\"zoneId\":\"2\",\"zoneName\":"
				+ "\"East\",\"balance\":\"500\",\"vip\":\"4\",\"partyName\":\"Blades\"}", given.toString());

		// Null fields take defaults. roleId is the channel user id from login, and roleName and
		// zoneName are a fixed prefix followed by the login name and the zoneId (gina and 3 here).
		// The level is 1, balance 0, vip 1 and the party 无帮派.
		JSONObject filled = role(null, null, null, "3", null, null, null, null);
		// Pulls channelUserId out of the login success line with a regex.
		String channelUserId = lastLog("WeixunSDK", "onLoginSuccess info =").replaceAll(".*channelUserId:(\\S+).*", "$1");
		assertEquals(channelUserId, filled.getString("roleId"));
		assertEquals("Lanvitragina", filled.getString("roleName"));
		assertEquals("Lanvitra3", filled.getString("zoneName"));
		assertEquals(Arrays.asList("1", "3", "0", "1", "无帮派"), Arrays.asList(filled.getString("roleLevel"),
				filled.getString("zoneId"), filled.getString("balance"), filled.getString("vip"),
				filled.getString("partyName")));
		// A null zoneId defaults to 1.
		assertEquals("1", role(null, null, null, null, null, null, null, null).getString("zoneId"));

		// Invalid JSON does not throw; it is logged verbatim on the fail line.
		WX_GameProxy.getInstance().setExtData(activity, "{roleId:");
		assertEquals("{roleId:", lastLog("WX", "Json解析格式fail："));
	}

	@Test
	public void exitAnswersOneWhenLoggedInAndZeroBefore() throws Exception {
		weixunSDK.exit(activity);
		shadowOf(Looper.getMainLooper()).idle();
		// Before login, exit answers 0 and the process is not killed.
		assertEquals(Arrays.asList("0"), unity("ExitCallBack"));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		login("hank");
		// A one-element array lets the anonymous callback write back a result. It starts as true,
		// so a callback that never runs fails the check.
		final boolean[] killedAtExit = { true };
		WX_GameProxy.getInstance().exit(activity, new WXExitCallback() {
			@Override
			public void onNo3rdExiterProvide() {
			}

			@Override
			public void onExit() {
				killedAtExit[0] = ShadowProcess.wasKilled(Process.myPid());
			}
		});
		assertFalse("killed before the game's exit callback", killedAtExit[0]);
		// With no role data set, exitGame gets the login defaults: level 1, balance 0 and the zone
		// built from zoneId 1. The leading space is what follows the exitGame prefix.
		assertEquals(" Lanvitrahank lv1 Lanvitra1 0", lastLog("PJApi", "exitGame"));

		role("r1", "Hero", "12", "2", "East", "80", "1", "Blades");
		weixunSDK.exit(activity);
		shadowOf(Looper.getMainLooper()).idle();
		// After login, exit answers 1 and the process is killed.
		assertEquals(Arrays.asList("0", "1"), unity("ExitCallBack"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Role data set just before exit replaces the defaults, for example level 12 and balance
		// 80.
		assertEquals(" Hero lv12 East 80", lastLog("PJApi", "exitGame"));
	}
}
