// Replacement for the WX one-key proxy's pay request, built by WX_GameProxy.startPay.
package com.wx.onekeysdk.proxy;

public class WXPayParams {
	private final int amount;
	private final String orderId;
	private final String extInfo;
	private final String callbackUrl;
	private final PayCallBack payCallBack;

	public WXPayParams(int amount, String orderId, String extInfo, String callbackUrl, PayCallBack payCallBack) {
		this.amount = amount;
		this.orderId = orderId;
		this.extInfo = extInfo;
		this.callbackUrl = callbackUrl;
		this.payCallBack = payCallBack;
	}

	public int getAmount() {
		return amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}
}
