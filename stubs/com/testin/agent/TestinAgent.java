// Stand-in for the Testin crash-report service: it logs what the game hands it.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
	private static final String TAG = "Testin";

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void setUserInfo(String userInfo) {
		Log.i(TAG, "setUserInfo " + userInfo);
	}
}
