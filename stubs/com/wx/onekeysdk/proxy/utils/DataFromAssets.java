// Replacement for the WX one-key proxy's config reader: assets/wx_config.properties (UTF-8).
package com.wx.onekeysdk.proxy.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class DataFromAssets {
	private final Properties config = new Properties();

	public DataFromAssets(Context context) {
		try (Reader reader = new InputStreamReader(context.getAssets().open("wx_config.properties"),
				StandardCharsets.UTF_8)) {
			config.load(reader);
		} catch (IOException e) {
			MLog.e("DataFromAssets", "wx_config.properties: " + e);
		}
	}

	public boolean ismIsLandscape() {
		return Boolean.parseBoolean(config.getProperty("landscape"));
	}

	public String getExchangeRate() {
		return config.getProperty("exchangeRate");
	}

	public String getProductName() {
		return config.getProperty("productName");
	}

	public String getNotifyUri() {
		return config.getProperty("notifyUri");
	}

	@Override
	public String toString() {
		return "DataFromAssets" + config;
	}
}
