// Replacement for the WX one-key proxy's parsed V5 reply.
package com.wx.onekeysdk.proxy.utils;

public class ResponseResultVO {
	public String transType;
	public String responseCode;
	public String message;
	public Object obj;
}
