// Stand-in for an ad request; it carries no targeting.
package com.google.android.gms.ads;

public final class AdRequest {

	/** Error code reported when a request lacks an ad unit id (or a banner size). */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
