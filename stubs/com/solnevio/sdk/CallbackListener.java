// Stand-in for the SolneVio SDK's callback base: every callback logs by default.
package com.solnevio.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class CallbackListener {
	private static final String TAG = "PJApi";
	final Context context;

	public CallbackListener(Context context) {
		this.context = context;
	}

	public void onError(Throwable t) {
		Log.i(TAG, "onError " + t);
	}

	public void onLoginSuccess(Bundle bundle) {
		Log.i(TAG, "onLoginSuccess");
	}

	public void onLoginError(PJError error) {
		Log.i(TAG, "onLoginError " + error.getMErrorCode());
	}

	public void onPaymentCancel(Bundle bundle) {
		Log.i(TAG, "onPaymentCancel");
	}

	public void onPaymentSuccess(String tradeNo) {
		Log.i(TAG, "onPaymentSuccess " + tradeNo);
	}
}
