// Replacement for the WX one-key proxy's entry point: it loads the channel adapter named by the
// manifest's WX_ONEKEY_CHANNEL_CLASS and forwards every call to it.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Intent;

import com.wx.onekeysdk.proxy.utils.MLog;

public class WX_GameProxy {
	private static WX_GameProxy instance;
	private WX_UserManagerBase channel;

	public static WX_GameProxy getInstance() {
		if (instance == null)
			instance = new WX_GameProxy();
		return instance;
	}

	public void applicationInit(Activity activity) {
		String className = WXUtils.getManifestMeta(activity, "WX_ONEKEY_CHANNEL_CLASS");
		try {
			channel = (WX_UserManagerBase) Class.forName(className).getMethod("getInstance").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("channel class not found: " + className, e);
		}
		MLog.d("WX", "channel " + className);
		channel.applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		channel.onCreate(activity);
	}

	public void setUserListener(Activity activity, WX_UserListener listener) {
		channel.setUserListener(listener);
	}

	public void login(Activity activity, Object customParams) {
		channel.doLogin(activity, customParams);
	}

	public void logout(Activity activity, Object customParams) {
		channel.doLogout(activity, customParams);
	}

	public void startPay(Activity activity, int amount, String orderId, String extInfo, String callbackUrl,
			PayCallBack callBack) {
		channel.doStartPay(activity, new WXPayParams(amount, orderId, extInfo, callbackUrl, callBack));
	}

	public void exit(Activity activity, WXExitCallback callback) {
		channel.doSdkQuit(activity, callback);
	}

	public void setExtData(Activity activity, String extData) {
		channel.setExtData(activity, extData);
	}

	public void onStop(Activity activity) {
		channel.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		channel.onDestroy(activity);
	}

	public void applicationDestroy(Activity activity) {
		channel.applicationDestroy(activity);
	}

	public void onResume(Activity activity) {
		channel.onResume(activity);
	}

	public void onPause(Activity activity) {
		channel.onPause(activity);
	}

	public void onRestart(Activity activity) {
		channel.onRestart(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		channel.onActivityResult(activity, requestCode, resultCode, data);
	}
}
