// Replacement for the WX one-key proxy's V5 request types.
package com.wx.onekeysdk.proxy.utils;

public enum TRANSTYPE {
	CREATE_USER, CREATE_ORDER
}
