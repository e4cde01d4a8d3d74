/*
 * Reads named values from the application's manifest meta-data, using Unity's current activity as
 * the context.
 */
package com.lanvitra.arg;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class ArgHelper {
	public static final String TAG      = "ArgHelper";
	
	public static Bundle       mBundle  = null;
	
	public static void Init(Activity activity) {
	}
	

	/**
	 * Returns "" when the key is absent, when the package lookup fails, or when the stored value
	 * is the marker "empty_value". Non-string entries come back through String.valueOf, so an
	 * integer 5 becomes "5".
	 */
	public static String getArg(String strName) {
	    Activity activity = UnityPlayer.currentActivity;
		String strValue = "";
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey(strName)) {
				strValue = String.valueOf(appInfo.metaData.get(strName));
				if (strValue.equals("empty_value")) {
					strValue = "";
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.toString());
		}
		return strValue;
	}
	
	private static void InitBundle(Activity activity,ArrayList<String> arg)
	{
	}
	
}
