// Replacement for the WX one-key proxy's logged-in user.
package com.wx.onekeysdk.proxy;

public class WXUser {
	private final String userId;
	private final String channelUserId;
	private final String channelUserName;
	private final String token;

	public WXUser(String userId, String channelUserId, String channelUserName, String token) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getToken() {
		return token;
	}
}
