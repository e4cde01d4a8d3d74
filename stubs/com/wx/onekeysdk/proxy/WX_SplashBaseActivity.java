// Replacement for the WX one-key proxy's splash screen: a full-screen view in the game's colour,
// then onSplashStop once after one second.
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class WX_SplashBaseActivity extends Activity {
	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		splash.postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, 1000);
	}
}
