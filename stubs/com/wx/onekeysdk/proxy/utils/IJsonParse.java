// Replacement for the WX one-key proxy's reply parser type.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONException;

public interface IJsonParse {
	ResponseResultVO parse(String text) throws JSONException;
}
