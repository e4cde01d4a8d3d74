/*
 * One static call starts JPush, using the activity the Unity player last recorded as its context,
 * then writes a debug line under the JPush tag.
 */
package com.lanvitra.jpush;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.unity3d.player.UnityPlayer;

/**
 * 极光推送初始化
 * Runs from MainActivity.onCreate, after the Unity player has set currentActivity. The
 * registration id reaches MyReceiver as a broadcast.
 */
public class JPushSdk {
	private static final String TAG = "JPush";

	public static void init() {
		JPushInterface.init(UnityPlayer.currentActivity);
		Log.d(TAG, "JPushSdk init");
	}
}
