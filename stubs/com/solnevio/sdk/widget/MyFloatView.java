// Stand-in for the SolneVio SDK's floating account button: it keeps only whether it is shown.
package com.solnevio.sdk.widget;

import android.util.Log;

public class MyFloatView {
	private static MyFloatView instance;
	private boolean showing;

	public static MyFloatView newInstance() {
		if (instance == null)
			instance = new MyFloatView();
		return instance;
	}

	public void show() {
		showing = true;
		Log.i("PJApi", "float view shown");
	}

	public void hide() {
		showing = false;
		Log.i("PJApi", "float view hidden");
	}

	public boolean isShowing() {
		return showing;
	}
}
