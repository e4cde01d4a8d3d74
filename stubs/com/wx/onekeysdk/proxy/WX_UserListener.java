// Replacement for the WX one-key proxy's account listener, given by the game.
package com.wx.onekeysdk.proxy;

public interface WX_UserListener {
	void onLogout(Object customObject);

	void onLoginSuccess(WXUser user, Object customObject);

	void onLoginFailed(String retCode, Object customObject);
}
