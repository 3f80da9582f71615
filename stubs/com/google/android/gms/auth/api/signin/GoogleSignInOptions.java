// Stand-in for the sign-in options: the set of scopes a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {

	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
			new GoogleSignInOptions(Collections.singleton(new Scope("games")));

	private final Set<Scope> scopes;

	private GoogleSignInOptions(Set<Scope> scopes) {
		this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(scopes));
	}

	public static final class Builder {

		private final Set<Scope> scopes = new LinkedHashSet<>();

		public Builder(GoogleSignInOptions base) {
			scopes.addAll(base.scopes);
		}

		/**
		 * Accepts zero scopes here, whereas the library's signature requires at least one.
		 */
		public Builder requestScopes(Scope... more) {
			scopes.addAll(Arrays.asList(more));
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(scopes);
		}
	}
}
