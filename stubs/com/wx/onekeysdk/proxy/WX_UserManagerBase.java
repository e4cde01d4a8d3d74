// Replacement for the WX one-key proxy's channel base: what the proxy forwards to a channel.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Intent;

public abstract class WX_UserManagerBase {
	private WX_UserListener userListener;

	public void setUserListener(WX_UserListener listener) {
		this.userListener = listener;
	}

	public WX_UserListener getUserListener() {
		return userListener;
	}

	public abstract void applicationInit(Activity activity);

	public abstract void onCreate(Activity activity);

	public abstract void doLogin(Activity activity, Object params);

	public abstract void doLogout(Activity activity, Object params);

	protected abstract void doStartPay(Activity activity, WXPayParams params);

	protected abstract void doSdkQuit(Activity activity, WXExitCallback exitCallback);

	public abstract void setExtData(Activity activity, String extData);

	public abstract void onStop(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void applicationDestroy(Activity activity);

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
