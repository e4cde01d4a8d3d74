// Replacement for the WX one-key proxy's request record handed to a UrlRequestCallBack.
package com.wx.onekeysdk.proxy.utils;

public class CallBackResult {
	public String url;
	public String param;
	public String backString;
	public Object obj;
}
