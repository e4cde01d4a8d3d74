// Replacement for the WX one-key proxy's channel account listener.
package com.wx.onekeysdk.proxy;

public interface SdkAccountListener {
	void onGotAuthorizationCode(WXUser user);

	void onGotError(int errorCode);
}
