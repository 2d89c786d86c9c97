/*
 * Thin wrapper around a FirebaseAuth passed in at construction. Account creation, sign-in and
 * password reset hand back the Firebase Task as it is, so callers attach their own listeners to
 * learn the outcome. Sign-in state is read from the current user.
 */
package com.alrilia.railojatri.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alrilia.railojatri.utils.AppUtils;

public final class FirebaseAuthManager {
	private final FirebaseAuth auth;
	
	public final Task<AuthResult> createAccount(final String email, final String password) {
		return auth.createUserWithEmailAndPassword(email, password);
	}

	public final boolean isSignedIn() {
		// True whenever FirebaseAuth reports a current user, so it turns false once signOut has
		// run.
		return getCurrentUser() != null;
	}

	public final Task<Void> sendPasswordReset(final String email) {
		return auth.sendPasswordResetEmail(email);
	}

	public final Task<AuthResult> signIn(final String email, final String password) {
		return auth.signInWithEmailAndPassword(email, password);
	}

	public final void signOut() {
		AppUtils.INSTANCE.logDebug("[FirebaseAuthManager]", "Signing Out");
		auth.signOut();
	}

	public FirebaseAuthManager(final FirebaseAuth auth) {
		this.auth = auth;
	}

	public final FirebaseUser getCurrentUser() {
		return this.auth.getCurrentUser();
	}


}
