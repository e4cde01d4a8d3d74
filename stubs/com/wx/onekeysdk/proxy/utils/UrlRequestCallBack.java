// Replacement for the WX one-key proxy's request callback.
package com.wx.onekeysdk.proxy.utils;

public interface UrlRequestCallBack {
	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}
