// Stand-in for the SolneVio sign-in and billing SDK: its login dialog takes a user name and signs
// in locally; billing answers unpaid unless a test has switched it to paid. No SolneVio server is
// reached.
package com.solnevio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.solnevio.sdk.bean.RoleInfo;
import com.solnevio.sdk.widget.MyFloatView;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PJApi {
	private static final String TAG = "PJApi";
	public static final int ERROR_EMPTY_NAME = 512;
	public static final int ERROR_CANCELLED = 513;
	private static boolean login = false;
	private static boolean paid = false;
	private final int appId;

	private PJApi(int appId) {
		this.appId = appId;
	}

	public static PJApi newInstance(Context context, int appId, String appKey, boolean landscape, boolean debug) {
		Log.i(TAG, "newInstance appId=" + appId + " appKey=" + (appKey == null || appKey.isEmpty() ? "none" : "set"));
		return new PJApi(appId);
	}

	/** Only a test's own call makes billing succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static boolean isLogin() {
		return login;
	}

	public void openLoginDialog(final CallbackListener listener) {
		final EditText userName = new EditText(listener.context);
		new AlertDialog.Builder(listener.context).setTitle("SolneVio 登录").setView(userName).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = userName.getText().toString().trim();
						if (name.isEmpty()) {
							listener.onLoginError(new PJError(ERROR_EMPTY_NAME, "用户名不能为空"));
							return;
						}
						login = true;
						Bundle bundle = new Bundle();
						bundle.putString("com.solnevio.sdk.UID", appId + "_"
								+ UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().substring(0, 8));
						bundle.putString("com.solnevio.sdk.TOKEN", UUID.randomUUID().toString());
						bundle.putString("com.solnevio.sdk.userName", name);
						listener.onLoginSuccess(bundle);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onLoginError(new PJError(ERROR_CANCELLED, "用户取消登录"));
					}
				}).show();
	}

	public void openPayActivity(String subject, float price, String body, String tradeNo, CallbackListener listener) {
		Log.i(TAG, "openPayActivity subject=" + subject + " price=" + price + " tradeNo=" + tradeNo);
		if (paid) {
			listener.onPaymentSuccess(tradeNo);
		} else {
			listener.onError(new IllegalStateException("未支付"));
		}
	}

	public void exitGame(RoleInfo role, boolean showDialog, ExitInterface exitInterface) {
		Log.i(TAG, "exitGame " + role.roleName + " lv" + role.level + " " + role.zoneName + " " + role.balance);
		exitInterface.onExit();
	}

	public static void showFloat(Activity activity) {
		MyFloatView.newInstance().show();
	}

	public static void removeFloatSecondActivity(Activity activity) {
		MyFloatView.newInstance().hide();
	}

	public static void showSimpleDialog(Activity activity) {
		Log.i(TAG, "showSimpleDialog");
	}
}
