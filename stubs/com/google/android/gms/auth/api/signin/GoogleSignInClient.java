// Stand-in for the Google sign-in client: silent sign-in returns the account signed in before in
// this process; otherwise the caller shows the platform account picker.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {

	GoogleSignInClient() {
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		String name = GoogleSignIn.getSignedInAccountName();
		if (name == null) {
			return Task.forFailure(new ApiException(GoogleSignIn.STATUS_SIGN_IN_REQUIRED));
		}
		return Task.forResult(new GoogleSignInAccount(name));
	}

	public Intent getSignInIntent() {
		return AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"},
				null, null, null, null);
	}

	public Task<Void> signOut() {
		GoogleSignIn.setSignedInAccountName(null);
		return Task.forResult(null);
	}
}
