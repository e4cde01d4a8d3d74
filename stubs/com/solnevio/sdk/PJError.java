// Stand-in for the SolneVio SDK's error value.
package com.solnevio.sdk;

public class PJError {
	private final int code;
	private final String message;

	public PJError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getMErrorCode() {
		return code;
	}

	public String getMErrorMessage() {
		return message;
	}
}
