// Stand-in for the Play services API failure: an exception carrying a status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

	private final int statusCode;

	public ApiException(int statusCode) {
		super("API call failed with status " + statusCode);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
