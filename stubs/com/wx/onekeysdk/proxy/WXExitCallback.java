// Replacement for the WX one-key proxy's exit callback.
package com.wx.onekeysdk.proxy;

public interface WXExitCallback {
	void onNo3rdExiterProvide();

	void onExit();
}
