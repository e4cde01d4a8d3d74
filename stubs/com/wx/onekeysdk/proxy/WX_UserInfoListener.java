// Replacement for the WX one-key proxy's V5 user info listener.
package com.wx.onekeysdk.proxy;

public interface WX_UserInfoListener {
	void onGotUserInfo(WX_UserInfoVo userInfo);
}
