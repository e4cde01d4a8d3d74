// Replacement for the WX one-key proxy's pay result callback.
package com.wx.onekeysdk.proxy;

public interface PayCallBack {
	void onPayCallback(int retCode, String paramString);
}
