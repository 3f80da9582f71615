// Stand-in for a signed-in Google account: it only holds the account name the picker returned.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

	private final String name;

	public GoogleSignInAccount(String name) {
		if (name == null) throw new NullPointerException("name");
		this.name = name;
	}

	/** The account name, e.g. "player@example.com". */
	public String getName() {
		return name;
	}

}
