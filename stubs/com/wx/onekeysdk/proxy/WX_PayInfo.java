// Replacement for the WX one-key proxy's channel pay details.
package com.wx.onekeysdk.proxy;

public class WX_PayInfo {
	private String qihooUserId;
	private String moneyAmount;
	private String exchangeRate;
	private String productName;
	private String productId;
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String appOrderId;

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	@Override
	public String toString() {
		return "WX_PayInfo{qihooUserId=" + qihooUserId + ", moneyAmount=" + moneyAmount + ", exchangeRate="
				+ exchangeRate + ", productName=" + productName + ", productId=" + productId + ", notifyUri="
				+ notifyUri + ", appName=" + appName + ", appUserName=" + appUserName + ", appUserId=" + appUserId
				+ ", appOrderId=" + appOrderId + "}";
	}
}
