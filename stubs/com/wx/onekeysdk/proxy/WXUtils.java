// Replacement for the WX one-key proxy's helpers: manifest meta-data and the app label.
package com.wx.onekeysdk.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class WXUtils {
	/** The meta-data value as text (an integer gives its digits), or null when absent. */
	public static String getManifestMeta(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
