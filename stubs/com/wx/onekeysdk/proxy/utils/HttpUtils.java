// Replacement for the WX one-key proxy's V5 server client. When the system property wx.server
// (a base URL) is set, requests go to that base plus the URL's path.
package com.wx.onekeysdk.proxy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
	public static JsonGenerator getLoginInfoRequest(WX_UserInfoVo userInfo) {
		return new JsonGenerator().put("transType", TRANSTYPE.CREATE_USER.toString())
				.put("channelUserId", userInfo.getChannelUserId())
				.put("channelUserName", userInfo.getChannelUserName()).put("token", userInfo.getToken());
	}

	public static JsonGenerator getPayInfoRequest(WXPayParams params, WX_UserInfoVo userInfo) {
		return new JsonGenerator().put("transType", TRANSTYPE.CREATE_ORDER.toString())
				.put("userId", userInfo.getUserId()).put("amount", params.getAmount())
				.put("gameOrderId", params.getOrderId()).put("extInfo", params.getExtInfo())
				.put("callbackUrl", params.getCallbackUrl());
	}

	/**
	 * Calls urlRequestStart at once, posts on a background thread, then on the main thread hands
	 * the parsed reply to urlRequestEnd, or reports an I/O or JSON error to urlRequestException.
	 */
	public void doPost(Context context, String url, JSONObject params, final UrlRequestCallBack callBack,
			final IJsonParse parser) {
		final CallBackResult result = new CallBackResult();
		String base = System.getProperty("wx.server");
		result.url = base == null ? url : base + URI.create(url).getPath();
		result.param = params.toString();
		callBack.urlRequestStart(result);
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					result.backString = post(result.url, result.param);
				} catch (IOException e) {
					MLog.e("HttpUtils", "post failed: " + e);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result.backString != null) {
							try {
								result.obj = parser.parse(result.backString);
								callBack.urlRequestEnd(result);
								return;
							} catch (JSONException e) {
								MLog.e("HttpUtils", "bad reply: " + e);
							}
						}
						callBack.urlRequestException(result);
					}
				});
			}
		}).start();
	}

	private static String post(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			in.transferTo(reply);
			return reply.toString(StandardCharsets.UTF_8.name());
		} finally {
			connection.disconnect();
		}
	}
}
