// Replacement for the WX one-key proxy's request builder: toString gives the JSON text.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonGenerator {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public JsonGenerator put(String key, Object value) {
		values.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		return new JSONObject(values).toString();
	}
}
