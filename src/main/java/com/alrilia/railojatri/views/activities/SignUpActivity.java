/*
 * Runs an email sign-up screen. A click on the sign-up progress button validates the name, email
 * and password, then asks the injected auth manager to create the account. On success it sets the
 * display name, sends a verification email, and 1500 ms later swaps the form for a verification
 * message and a return-to-login button. On failure it re-enables the inputs and shows an error
 * snackbar. The back button is disabled while a request runs and re-enabled in its callback; all
 * views are fetched through findCachedView, which stores them in viewCache.
 */
package com.alrilia.railojatri.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.alrilia.progressbutton.ProgressButton;
import com.alrilia.railojatri.R;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.utils.AppUtils;
import com.alrilia.railojatri.utils.SnackBarUtils;
import com.alrilia.railojatri.views.customviews.AppTextView;

import dagger.android.AndroidInjection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpActivity extends AppCompatActivity implements View.OnClickListener, ProgressButton.ProgressButtonClickListener {

	/**
	 * Set by AndroidInjection in onCreate and read only through getAuthManager, which throws if
	 * injection has not run.
	 */
	@Inject
	public FirebaseAuthManager authManager;
	/**
	 * Maps view id to view; only non-null lookups are stored, so an id missing from the layout
	 * reaches findViewById on every call.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	/**
	 * The caller has already started the button's progress and disabled the back button; the
	 * inputs are disabled before the fields are read.
	 */
	private void signUpWithEmail() {
		disableInputs();
		getAuthManager().createAccount(String.valueOf(((TextInputEditText) findCachedView(R.id.etEmail)).getText()),
						String.valueOf(((TextInputEditText) findCachedView(R.id.etPassword)).getText()))
				.addOnCompleteListener(it -> {
					// updateProfile's task is not awaited, so the display-name update and the
					// verification email run independently; sendVerificationEmail's callback is
					// what re-enables the back button and ends the button progress.
					if (it.isSuccessful()) {
						AppUtils.INSTANCE.logDebug("[SignUp Activity]", "Account created successfully.");
						((AppTextView) findCachedView(R.id.tvVerifyEmailSent)).setText(getString(R.string.label_verification_link_sent));
						((AppTextView) findCachedView(R.id.tvVerifyEmailSent)).setTextColor(ContextCompat.getColor(this, android.R.color.black));
						updateDisplayName();
						sendVerificationEmail();
					} else {
						// Undoes in turn what onProgressButtonClick and disableInputs set before
						// the request.
						setBackButtonDisabled(false);
						((ProgressButton) findCachedView(R.id.btnSignUp)).stopProgress();
						enableInputs();
						SnackBarUtils.instance.showErrorSnackbar(findViewById(R.id.card_container_signup), it.getException());
					}
				});
	}

	/**
	 * The clear-task flags make LoginActivity the new root of the task, and finish removes this
	 * screen as well.
	 */
	private void navigateToLogin() {
		finish();
		final Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Reads whichever user is current right after account creation; if it is null the name is
	 * never set, and the update's outcome is not checked.
	 */
	private void updateDisplayName() {
		final FirebaseUser user = getAuthManager().getCurrentUser();
		if (user != null) {
			user.updateProfile(new UserProfileChangeRequest.Builder()
					.setDisplayName(String.valueOf(((TextInputEditText) findCachedView(R.id.etName)).getText()))
					.build());
		}
	}

	/**
	 * Turns off both focus and enabled state on each of the three input layouts.
	 */
	private void disableInputs() {
		findCachedView(R.id.tilDisplayName).setFocusable(false);
		findCachedView(R.id.tilDisplayName).setEnabled(false);
		findCachedView(R.id.tilEmail).setFocusable(false);
		findCachedView(R.id.tilEmail).setEnabled(false);
		findCachedView(R.id.tilPass).setFocusable(false);
		findCachedView(R.id.tilPass).setEnabled(false);
	}

	/**
	 * Called on failures and after the delayed success swap, so the fields are usable when
	 * try-again shows the form again.
	 */
	private void enableInputs() {
		findCachedView(R.id.tilDisplayName).setFocusable(true);
		findCachedView(R.id.tilDisplayName).setEnabled(true);
		findCachedView(R.id.tilEmail).setFocusable(true);
		findCachedView(R.id.tilEmail).setEnabled(true);
		findCachedView(R.id.tilPass).setFocusable(true);
		findCachedView(R.id.tilPass).setEnabled(true);
	}

	private void hideViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	private void showViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs every check without stopping early, so each invalid field gets its error at once; for
	 * example, an empty name with password "abcd" sets two errors and returns false.
	 */
	private boolean validateInputs() {
		boolean valid = true;
		if (String.valueOf(((TextInputEditText) findCachedView(R.id.etName)).getText()).length() == 0) {
			((TextInputEditText) findCachedView(R.id.etName)).setError(getString(R.string.error_empty_name));
			valid = false;
		}
		final String email = String.valueOf(((TextInputEditText) findCachedView(R.id.etEmail)).getText());
		if (email.length() == 0 || !AppUtils.INSTANCE.isValidEmail(email)) {
			((TextInputEditText) findCachedView(R.id.etEmail)).setError(getString(R.string.error_invalid_email));
			valid = false;
		}
		final String pass = String.valueOf(((TextInputEditText) findCachedView(R.id.etPassword)).getText());
		// An empty password gets the empty error, one to five characters get the length error, and
		// six or more pass.
		if (pass.length() == 0) {
			((TextInputEditText) findCachedView(R.id.etPassword)).setError(getString(R.string.error_empty_pass));
			valid = false;
		} else {
			if (pass.length() < 6) {
				((TextInputEditText) findCachedView(R.id.etPassword)).setError(getString(R.string.error_password_length));
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Shared by the sign-up success path and the resend button, so both progress buttons are
	 * completed or stopped together whichever one started.
	 */
	private void sendVerificationEmail() {
		FirebaseUser user = getAuthManager().getCurrentUser();
		if (user != null) {
			user.sendEmailVerification().addOnCompleteListener(it -> {
				setBackButtonDisabled(false);
				if (it.isSuccessful()) {
					AppUtils.INSTANCE.logDebug("[SignUp Activity]", "Email verification link sent successfully.");
					((ProgressButton) findCachedView(R.id.btnSignUp)).completeProgress();
					((ProgressButton) findCachedView(R.id.btnResentVerificationEmail)).completeProgress();
					// A no-argument Handler posts to the current thread's looper; the view swap
					// follows completeProgress by 1500 ms.
					Handler handler = new Handler();
					handler.postDelayed(() -> {
						hideViews(findCachedView(R.id.tilDisplayName), findCachedView(R.id.tilEmail), findCachedView(R.id.tilPass), findCachedView(R.id.btnSignUp), findCachedView(R.id.containerHaveAccount));
						showViews(findCachedView(R.id.tvVerifyEmailSent), findCachedView(R.id.btnReturnToLogin));
						// Fields are re-enabled while hidden so they work if try-again brings them
						// back.
						enableInputs();
					}, 1500);
				} else {
					AppUtils.INSTANCE.logMessage("[SignUp Activity]", "Error while sending email verification link", Log.VERBOSE);
					((ProgressButton) findCachedView(R.id.btnSignUp)).stopProgress();
					((ProgressButton) findCachedView(R.id.btnResentVerificationEmail)).stopProgress();
					enableInputs();
					SnackBarUtils.instance.showErrorSnackbar(findViewById(R.id.card_container_signup), it.getException());
				}
			});
		} else {
			// With no current user, only the back button is restored; neither progress button is
			// stopped.
			setBackButtonDisabled(false);
		}
	}

	/**
	 * Passing true disables the back button and false enables it again.
	 */
	private void setBackButtonDisabled(boolean disable) {
		findCachedView(R.id.btnBack).setEnabled(!disable);
	}

	private void setupProgressButton(ProgressButton button, String text) {
		// Converts the integer resource from dp to px before applying it as the text size.
		button.setButtonTextSize(AppUtils.INSTANCE.dpToPx(getResources().getInteger(R.integer.default_textinputedittext_size), getResources()));
		button.setAnimationDuration(500);
		// Background and progress colors are given as resource ids, while the text color is a
		// literal color int.
		button.setButtonBackgroundColorCompleted(R.color.colorAccent);
		button.setButtonBackgroundColorNormal(R.color.default_btn_normal);
		button.setButtonText(text);
		button.setCornerRadius(20);
		button.setButtonTextColor(Color.WHITE);
		button.setProgressColor(android.R.color.white);
	}

	// Looks up a view by id and caches it after the first successful lookup.
	public View findCachedView(int viewId) {
		View view = viewCache.get(viewId);
		if (view == null) {
			view = findViewById(viewId);
			if (view != null) {
				viewCache.put(viewId, view);
			}
		}
		return view;
	}

	public final FirebaseAuthManager getAuthManager() {
		FirebaseAuthManager firebaseAuthManager = this.authManager;
		if (firebaseAuthManager != null) {
			return firebaseAuthManager;
		} else {
			// The throw null is never reached, since the call above always throws; it satisfies
			// Java's need for a return or throw.
			Intrinsics.throwUninitializedPropertyAccessException("authManager");
			throw null;
		}
	}

	@Override
	public void onClick(View view) {
		// Views are matched against cached instances; a click from any other view is ignored.
		if (view.equals(findCachedView(R.id.btnBack))) {
			finish();
		} else if (view.equals(findCachedView(R.id.btnReturnToLogin))) {
			navigateToLogin();
		} else if (view.equals(findCachedView(R.id.btnTryAgain))) {
			((TextInputEditText) findCachedView(R.id.etName)).setText("");
			((TextInputEditText) findCachedView(R.id.etEmail)).setText("");
			((TextInputEditText) findCachedView(R.id.etPassword)).setText("");
			// Clears the fields, then restores the original form and hides every post-sign-up
			// control, including this button.
			hideViews(findCachedView(R.id.tvVerifyEmailSent), findCachedView(R.id.btnReturnToLogin), findCachedView(R.id.btnResentVerificationEmail), findCachedView(R.id.btnTryAgain));
			showViews(findCachedView(R.id.tilDisplayName), findCachedView(R.id.tilEmail), findCachedView(R.id.tilPass), findCachedView(R.id.btnSignUp), findCachedView(R.id.containerHaveAccount));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so authManager is set before any lifecycle code
		// calls getAuthManager.
		AndroidInjection.inject(this);

		// setContentView must run before the lookups below; otherwise findViewById returns null,
		// nothing is cached, and the casts and listener calls fail on null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		((ProgressButton) findCachedView(R.id.btnSignUp)).setProgressButtonClickListener(this);
		((ProgressButton) findCachedView(R.id.btnResentVerificationEmail)).setProgressButtonClickListener(this);
		findCachedView(R.id.btnReturnToLogin).setOnClickListener(this);
		findCachedView(R.id.btnTryAgain).setOnClickListener(this);
		findCachedView(R.id.btnBack).setOnClickListener(this);
		setupProgressButton((ProgressButton) findCachedView(R.id.btnSignUp), getString(R.string.label_sign_up));
		setupProgressButton((ProgressButton) findCachedView(R.id.btnResentVerificationEmail), getString(R.string.label_resend_verification_email));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Signs out the current user whenever this screen is destroyed, including after
		// navigateToLogin finishes it.
		getAuthManager().signOut();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-enabled on every start so a disabled state left by an unfinished request does not
		// carry over.
		setBackButtonDisabled(false);
		FirebaseUser user = getAuthManager().getCurrentUser();
		// An existing unverified user skips the form; unlike the post-sign-up swap, this also
		// shows the resend button.
		if (user != null && !user.isEmailVerified()) {
			hideViews(findCachedView(R.id.tilDisplayName), findCachedView(R.id.tilEmail), findCachedView(R.id.tilPass), findCachedView(R.id.btnSignUp), findCachedView(R.id.containerHaveAccount));
			showViews(findCachedView(R.id.tvVerifyEmailSent), findCachedView(R.id.btnReturnToLogin), findCachedView(R.id.btnResentVerificationEmail));
		}
	}

	@Override
	public void onProgressButtonClick(ProgressButton progressButton) {
		if (progressButton.equals(findCachedView(R.id.btnSignUp))) {
			// Invalid input leaves the back button enabled and stops the progress the click may
			// have started.
			if (validateInputs()) {
				setBackButtonDisabled(true);
				((ProgressButton) findCachedView(R.id.btnSignUp)).startProgress();
				signUpWithEmail();
			} else {
				((ProgressButton) findCachedView(R.id.btnSignUp)).stopProgress();
			}
		} else if (progressButton.equals(findCachedView(R.id.btnResentVerificationEmail))) {
			// Resend does no validation and depends only on a current user being present.
			setBackButtonDisabled(true);
			((ProgressButton) findCachedView(R.id.btnResentVerificationEmail)).startProgress();
			sendVerificationEmail();
		}
	}
}
