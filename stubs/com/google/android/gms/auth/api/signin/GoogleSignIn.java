// Stand-in for the Google sign-in entry point. The account picker is the platform's own
// (AccountManager.newChooseAccountIntent); the name it answers with becomes the signed-in account,
// remembered for the whole process until sign-out.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

	/** Status of a sign-in that needs the user to pick an account. */
	public static final int STATUS_SIGN_IN_REQUIRED = 4;
	/** Status of a sign-in the user cancelled in the picker. */
	public static final int STATUS_SIGN_IN_CANCELLED = 12501;

	private static String signedInName = null;

	private GoogleSignIn() {
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	/** Reads the picker's answer: the account named by AccountManager.KEY_ACCOUNT_NAME. */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (name == null || name.isEmpty()) {
			return Task.forFailure(new ApiException(STATUS_SIGN_IN_CANCELLED));
		}
		setSignedInAccountName(name);
		return Task.forResult(new GoogleSignInAccount(name));
	}

	/** The name of the account signed in in this process, or null. */
	public static synchronized String getSignedInAccountName() {
		return signedInName;
	}

	/** Sets (or, with null, forgets) the account signed in in this process. */
	public static synchronized void setSignedInAccountName(String name) {
		signedInName = name;
	}

	/** The intent that answers the picker with the given account, as the platform would. */
	public static Intent pickerAnswer(String accountName) {
		return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName)
				.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
	}
}
