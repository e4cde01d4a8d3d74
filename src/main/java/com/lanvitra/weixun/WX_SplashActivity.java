/*
 * Channel SDK splash screen whose background colour comes from manifest meta-data, and which hands
 * off to MainActivity when the splash ends.
 */
package com.lanvitra.weixun;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lanvitra.main.MainActivity;
import com.wx.onekeysdk.proxy.WX_SplashBaseActivity;

public class WX_SplashActivity extends WX_SplashBaseActivity {
	
	@Override
	public int getBackgroundColor() {
		
		// Opaque white is kept when WEIXUN_SPLASH_COLOR is missing, when the package lookup fails,
		// or when the value does not parse as a decimal int.
		int color = 0xFFFFFFFF;
		try {
			String strColor = "";
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey("WEIXUN_SPLASH_COLOR")) {
				strColor = String.valueOf(appInfo.metaData
						.get("WEIXUN_SPLASH_COLOR"));
				color = Integer.parseInt(strColor);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("WX_SplashActivity", "Load meta-data Err!!!");
		} catch (NumberFormatException e) {
			Log.e("WX_SplashActivity", "Load meta-data Err!!!");
		}
		return color;
	}
	
	@Override
	public void onSplashStop() {
		final Intent intent = new Intent(this,MainActivity.class);
		WX_SplashActivity.this.startActivity(intent);
		// finish removes the splash from the back stack.
		WX_SplashActivity.this.finish();
	}
}
