// Replacement for the WX one-key proxy's V5 reply parser: reply text to a ResponseResultVO with a
// WX_UserInfoVo in obj.
package com.wx.onekeysdk.proxy;

import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;

import org.json.JSONException;
import org.json.JSONObject;

public class WX_UserInfoParser implements IJsonParse {
	@Override
	public ResponseResultVO parse(String text) throws JSONException {
		JSONObject reply = new JSONObject(text);
		ResponseResultVO result = new ResponseResultVO();
		result.transType = reply.getString("transType");
		result.responseCode = reply.getString("responseCode");
		result.message = reply.optString("message");
		WX_UserInfoVo userInfo = new WX_UserInfoVo();
		userInfo.setUserId(reply.optString("userId"));
		userInfo.setV5OrderId(reply.optString("v5OrderId"));
		userInfo.setGameOrderId(reply.optString("gameOrderId"));
		if (!"0000".equals(result.responseCode)) {
			userInfo.setErrorMessage(result.message);
		}
		result.obj = userInfo;
		return result;
	}
}
