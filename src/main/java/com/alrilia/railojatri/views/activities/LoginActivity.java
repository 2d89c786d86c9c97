/*
 * Runs the login screen for email and password sign-in and for sending a password reset link. A
 * main-looper Handler runs each step by message code, and the sign-in and reset steps are queued
 * 500 ms after a progress button click. After a successful sign-in, a verified user's record under
 * users/<uid> is read once and written back with the device id and a signed-in flag; a record that
 * does not exist yet is created with 30 gems. If the remote database version in preferences is
 * newer than the local one, four repository loads are observed, and retried as a set, before the
 * home screen opens. The busy flag and the locked inputs keep the user from acting while a request
 * is pending.
 */
package com.alrilia.railojatri.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alrilia.progressbutton.ProgressButton;
import com.alrilia.railojatri.R;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.data.remote.Status;
import com.alrilia.railojatri.repository.FireRepository;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.utils.AppUtils;
import com.alrilia.railojatri.utils.SnackBarUtils;
import com.alrilia.railojatri.viewmodel.GemsViewModel;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listens to plain buttons through onClick and to the two progress buttons (login and reset)
 * through onProgressButtonClick.
 */
public final class LoginActivity extends AppCompatActivity implements View.OnClickListener, ProgressButton.ProgressButtonClickListener {

    /**
     * Set by setBusy for the whole of a sign-in or reset request; while it is true, back presses
     * are ignored and the sign-up button is disabled.
     */
    private boolean busy;

    /**
     * Read only when MESSAGE_OPEN_ACTIVITY is handled. It becomes HomeActivity through
     * goHomeDelayed, or SignUpActivity when the email is not verified.
     */
    private Class<? extends Activity> nextActivity = LoginActivity.class;

    /**
     * The result of each of the four repository loads. They start as LOADING and go back to
     * LOADING before a retry, so onStatusesChanged can tell when every load has reported.
     */
    private Status trainsStatus;
    private Status stationsStatus;
    private Status stoppagesStatus;
    private Status routeStationsStatus;

    /**
     * Filled by AndroidInjection.inject at the start of onCreate; nothing may read these fields
     * before that call.
     */
    @Inject public FirebaseAuthManager authManager;
    @Inject public FirebaseDatabase firebaseDatabase;
    @Inject public FireRepository fireRepository;

    /**
     * Points at users/<uid> once checkSignedInUser has run, and is null before that; onStop uses
     * it to detach mUserListener.
     */
    private DatabaseReference mUser;

    private GemsViewModel mGemsViewModel;
    @Inject public ViewModelProvider.Factory viewModelFactory;

    public final FirebaseAuthManager getAuthManager() {
        return authManager;
    }

    public final FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public final FireRepository getFireRepository() {
        return fireRepository;
    }

    @Override public void onBackPressed() {
        if(!busy) super.onBackPressed();
    }

    /**
     * The listener and the handler are built here because their fields are final. Neither touches
     * a view until one of its callbacks runs, which is after onCreate.
     */
    public LoginActivity() {
        trainsStatus = Status.LOADING;
        stationsStatus = Status.LOADING;
        stoppagesStatus = Status.LOADING;
        routeStationsStatus = Status.LOADING;

        mUserInfo = new UserInfo();

        // Handles the single read of the signed-in user's record. If no record exists, the
        // mUserInfo filled by checkSignedInUser is used and starts with 30 gems. If one exists,
        // its stored fields, gem count included, are kept, and only the device id and the
        // signed-in flag are overwritten.
        mUserListener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                UserInfo signedUser = dataSnapshot.getValue(UserInfo.class);
                if (signedUser != null) AppUtils.INSTANCE.logDebug("[Login Activity]", "User while login " + signedUser);
                if (signedUser == null) {
                    AppUtils.INSTANCE.logMessage("[Login Activity]", "Creating New User", Log.VERBOSE);
                    signedUser = mUserInfo;
                    signedUser.setGemsCount(30);
                }

                signedUser.setDeviceId(AppUtils.INSTANCE.getAndroidId(getContentResolver()));
                signedUser.setSignedIn(true);

                // Saves the admin flag locally before the record is written, so it is stored even
                // if the write fails.
                LocationTrackerPrefs.companion.putBoolean(LoginActivity.this, "Property_Is_Admin", signedUser.getAdmin());

                Task<Void> task = null;
                if (mUser != null){
                    task = mUser.setValue(signedUser);
                    UserInfo user = signedUser;
                    if (task != null) task.addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // Runs only after the write succeeds. The gem count is the stored
                            // value for an existing user and 30 for a new one.
                            mGemsViewModel.createAndSaveGems(user.getGemsCount());

                            // Both versions default to 0. For example, a DATABASE_Version of 3
                            // against a LOCAL_DB_Version of 2 starts the data refresh, while both
                            // missing gives 0 > 0, which is false, so home opens after 1500 ms.
                            if (LocationTrackerPrefs.companion.getInt(LoginActivity.this, "Property_DATABASE_Version", 0) > LocationTrackerPrefs.companion.getInt(LoginActivity.this, "Property_LOCAL_DB_Version", 0)) {
                                // Swaps the login form for the progress layout, then waits 1000 ms
                                // before the first round of observation starts.
                                uiHandler.post(() -> {

                                    // Below Lollipop, the indeterminate drawable is tinted to the
                                    // primary color through an SRC_IN filter.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                                        ((ContentLoadingProgressBar)findViewCached(R.id.progressBar)).getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                    findViewCached(R.id.loginLayout).setVisibility(View.GONE);
                                    findViewCached(R.id.progressLayout).setVisibility(View.VISIBLE);

                                    uiHandler.sendEmptyMessageDelayed(MESSAGE_OBSERVE_STATUSES, 1000);

                                });
                            } else {
                                goHomeDelayed(1500);
                            }
                        } else {
                            setBusy(false);
                        }
                    });
                }
                // If no write was issued because mUser was null, the busy flag is cleared here.
                if (task == null) setBusy(false);
            }

            // Runs if the read is cancelled; it restores the login form and stops the login
            // button's progress.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("[Login]", "[Firebase] User not found.");
                AppUtils.INSTANCE.logMessage("[Login Activity]", "User not found in database with uid " + mUserInfo.getUid(), Log.VERBOSE);
                setBusy(false);
                unlockInputs();
                ((ProgressButton)findViewCached(R.id.btnLogin)).stopProgress();
            }
        };

        // Every delayed step in this screen goes through this main-looper handler by its message
        // code.
        uiHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MESSAGE_SIGN_IN:
                        signIn();
                        break;
                    case MESSAGE_PASSWORD_RESET:
                        sendPasswordReset();
                        break;
                    // finish() comes before openActivity so that isFinishing() is true there and
                    // the NEW_TASK flag gets added.
                    case MESSAGE_OPEN_ACTIVITY:
                        finish();
                        openActivity(nextActivity);
                        break;
                    case MESSAGE_OBSERVE_STATUSES:
                    {
                        startObservingStatuses();
                        break;
                    }
                }
            }
        };
    }

    /** Counts the rounds of requests; a callback of an earlier round is ignored. */
    private int statusRound;

    /**
     * Each call starts a new round. Observers from earlier rounds can still fire, but they return
     * early once their captured round no longer equals statusRound. For example, in round 2, a
     * late callback from round 1 changes no status.
     */
    private void startObservingStatuses() {
        final int round = ++statusRound;
        try {
            fireRepository.getTrains(true).observe(LoginActivity.this, listResource -> {
                if (round != statusRound) return;
                trainsStatus = listResource.getStatus();
                onStatusesChanged();
            });

            fireRepository.getStations(true).observe(LoginActivity.this, listResource -> {
                if (round != statusRound) return;
                stationsStatus = listResource.getStatus();
                onStatusesChanged();
            });

            fireRepository.getTrainStoppages(true).observe(LoginActivity.this, listResource -> {
                if (round != statusRound) return;
                stoppagesStatus = listResource.getStatus();
                onStatusesChanged();
            });

            fireRepository.getRouteStations(true).observe(LoginActivity.this, listResource -> {
                if (round != statusRound) return;
                routeStationsStatus = listResource.getStatus();
                onStatusesChanged();
            });
        } catch (Exception e) {
                    e.printStackTrace();
        }


    }

    /**
     * The clicked view is matched against the cached views. Forgot password switches to reset mode
     * with the email field still shown. Back and return clear both fields and restore the login
     * form. Sign-up opens SignUpActivity without finishing this screen.
     */
    @Override public void onClick(View v) {
        if (v.equals(findViewCached(R.id.btnForgotPassword))) {
            ((ProgressButton)findViewCached(R.id.btnResetPassword)).stopProgress();

            hideViews(findViewCached(R.id.tilPass), findViewCached(R.id.btnForgotPassword), findViewCached(R.id.btnLogin));
            showViews(findViewCached(R.id.btnBackToLogin), findViewCached(R.id.btnResetPassword));
        } else if (v.equals(findViewCached(R.id.btnBackToLogin)) || v.equals(findViewCached(R.id.btnReturnToLogin))) {

            ((TextInputEditText)findViewCached(R.id.etEmail)).setText("");
            ((TextInputEditText)findViewCached(R.id.etPassword)).setText("");

            hideViews(findViewCached(R.id.btnResetPassword), findViewCached(R.id.tvResetEmailSent), findViewCached(R.id.btnBackToLogin), findViewCached(R.id.btnReturnToLogin));
            showViews(findViewCached(R.id.tilEmail), findViewCached(R.id.tilPass), findViewCached(R.id.btnForgotPassword), findViewCached(R.id.btnLogin));

        } else if (v.equals(findViewCached(R.id.btnSignUp))) {
            openActivity(SignUpActivity.class);
        }
    }

    /**
     * Injection must run before super.onCreate and before the view model is created, because the
     * view model reads the injected viewModelFactory.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {

        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mGemsViewModel = new ViewModelProvider(this, viewModelFactory).get(GemsViewModel.class);

        ((ProgressButton)findViewCached(R.id.btnLogin)).setProgressButtonClickListener(this);
        ((ProgressButton)findViewCached(R.id.btnResetPassword)).setProgressButtonClickListener(this);

        findViewCached(R.id.btnForgotPassword).setOnClickListener(this);
        findViewCached(R.id.btnBackToLogin).setOnClickListener(this);
        findViewCached(R.id.btnReturnToLogin).setOnClickListener(this);
        findViewCached(R.id.btnSignUp).setOnClickListener(this);

        styleButton((ProgressButton) findViewCached(R.id.btnLogin), getString(R.string.label_login));
        styleButton((ProgressButton) findViewCached(R.id.btnResetPassword), getString(R.string.label_reset_password));
    }

    /**
     * Puts the screen back in login mode every time it becomes visible. The password is cleared,
     * but the email is kept.
     */
    @Override protected void onStart() {
        super.onStart();

        setBusy(false);

        unlockInputs();

        ((TextInputEditText)findViewCached(R.id.etPassword)).setText("");

        showViews(findViewCached(R.id.tilEmail), findViewCached(R.id.tilPass), findViewCached(R.id.btnForgotPassword), findViewCached(R.id.btnLogin));
        hideViews(findViewCached(R.id.btnResetPassword), findViewCached(R.id.tvResetEmailSent), findViewCached(R.id.btnBackToLogin), findViewCached(R.id.btnReturnToLogin));
    }

    /**
     * Detaches the user listener, so a read still pending when the screen stops no longer reaches
     * onDataChange.
     */
    @Override protected void onStop() {
        super.onStop();

        if (mUser != null) {
            mUser.removeEventListener(mUserListener);
        }
    }

    /**
     * If validation fails, the progress animation is stopped and nothing is sent. Otherwise the
     * inputs are locked and the request is queued 500 ms later. For a reset, the back button is
     * also hidden until the result arrives.
     */
    @Override 
    public void onProgressButtonClick(ProgressButton progressButton) {
        if (progressButton.equals(findViewCached(R.id.btnLogin))) {
            if (!validateLoginInput()) {
                ((ProgressButton)findViewCached(R.id.btnLogin)).stopProgress();
                return;
            }

            setBusy(true);

            ((ProgressButton) findViewCached(R.id.btnLogin)).startProgress();
            lockInputs();

            uiHandler.sendEmptyMessageDelayed(MESSAGE_SIGN_IN, 500);
        }
        else if (progressButton.equals(findViewCached(R.id.btnResetPassword))) {
            if (!validateEmail()) {
                ((ProgressButton)findViewCached(R.id.btnResetPassword)).stopProgress();
                return;
            }

            setBusy(true);

            ((ProgressButton) findViewCached(R.id.btnResetPassword)).startProgress();
            lockInputs();
            hideViews(findViewCached(R.id.btnBackToLogin));

            uiHandler.sendEmptyMessageDelayed(MESSAGE_PASSWORD_RESET, 500);
        }
    }

    private void onStatusesChanged() {
        // Each status callback lands here. Only all four SUCCESS or all four ERROR end the wait.
        // Any other mix retries once all four have reported. While one is LOADING, nothing
        // happens until the next callback arrives.
        if (trainsStatus == Status.SUCCESS && stationsStatus == Status.SUCCESS && stoppagesStatus == Status.SUCCESS && routeStationsStatus == Status.SUCCESS) {
            // Copies the remote version into the local one, so the next login skips the refresh.
            // For example, remote 3 makes local 3, and 3 > 3 is false.
            LocationTrackerPrefs.companion.putInt(LoginActivity.this, "Property_LOCAL_DB_Version", LocationTrackerPrefs.companion.getInt(LoginActivity.this, "Property_DATABASE_Version", 0));
            goHomeDelayed(500);
        } else if (trainsStatus == Status.ERROR && stationsStatus == Status.ERROR && stoppagesStatus == Status.ERROR && routeStationsStatus == Status.ERROR) {
            // When every request fails, the auth session is signed out, no retry is scheduled and
            // the login form comes back.
            authManager.signOut();
            findViewCached(R.id.progressLayout).setVisibility(View.GONE);
            findViewCached(R.id.loginLayout).setVisibility(View.VISIBLE);
            setBusy(false);
            unlockInputs();
            ((ProgressButton)findViewCached(R.id.btnLogin)).stopProgress();
        } else if (trainsStatus != Status.LOADING && stationsStatus != Status.LOADING && stoppagesStatus != Status.LOADING && routeStationsStatus != Status.LOADING) {
            // A partial failure re-runs all four requests after 1000 ms. The statuses go back to
            // LOADING first, so the round's later callbacks queue no second retry.
            trainsStatus = stationsStatus = stoppagesStatus = routeStationsStatus = Status.LOADING;
            uiHandler.sendEmptyMessageDelayed(MESSAGE_OBSERVE_STATUSES, 1000);
        }
    }

    /**
     * Sets the target before queuing the message, because the handler reads nextActivity only when
     * the message runs.
     */
    private void goHomeDelayed(long delay) {
        nextActivity = HomeActivity.class;
        uiHandler.sendEmptyMessageDelayed(MESSAGE_OPEN_ACTIVITY, delay);
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK, so the task is replaced only when this
     * screen is finishing. CLEAR_TOP is added in every case.
     */
    private void openActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        // Once this screen finishes after a login, the next one replaces every earlier screen.
        if (isFinishing()) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showViews(View... views) { for (View view : views) view.setVisibility(View.VISIBLE); }
    private void hideViews(View... views) { for (View view : views) view.setVisibility(View.GONE); }

    /**
     * The text size is an integer resource converted from dp to pixels. The two background colors
     * and the progress color are passed as resource ids, while the text color is passed as a color
     * value.
     */
    private void styleButton(ProgressButton progressButton, String text) {
        progressButton.setButtonTextSize(AppUtils.INSTANCE.dpToPx(getResources().getInteger(R.integer.default_textinputedittext_size), getResources()));
        progressButton.setAnimationDuration(500);
        progressButton.setButtonBackgroundColorCompleted(R.color.colorAccent);
         progressButton.setButtonBackgroundColorNormal(R.color.default_btn_normal);
        progressButton.setButtonText(text);
        progressButton.setCornerRadius(20);
        progressButton.setButtonTextColor(Color.WHITE);
        progressButton.setProgressColor(android.R.color.white);
    }

    /**
     * Only the sign-up button is toggled here; the text inputs are handled by lockInputs and
     * unlockInputs.
     */
    private void setBusy(boolean busy) {
        this.busy = busy;
        findViewCached(R.id.btnSignUp).setEnabled(!busy);
    }

    /**
     * Disables and unfocuses both text input layouts, so the email and password cannot change
     * while a request is pending.
     */
    private void lockInputs() {
        findViewCached(R.id.tilEmail).setFocusable(false);
        findViewCached(R.id.tilEmail).setEnabled(false);
        findViewCached(R.id.tilPass).setFocusable(false);
        findViewCached(R.id.tilPass).setEnabled(false);
    }

    private void unlockInputs() {
        findViewCached(R.id.tilEmail).setFocusable(true);
        findViewCached(R.id.tilEmail).setEnabled(true);
        findViewCached(R.id.tilPass).setFocusable(true);
        findViewCached(R.id.tilPass).setEnabled(true);
    }

    /**
     * Used only for a reset; it shows the literal error text "Invalid Email" on an empty or
     * malformed address.
     */
    private boolean validateEmail() {
        String email = String.valueOf(((TextInputEditText)findViewCached(R.id.etEmail)).getText());
        boolean valid = !email.isEmpty() && AppUtils.INSTANCE.isValidEmail(email);
        if (!valid) {
            ((TextInputEditText)findViewCached(R.id.etEmail)).setError("Invalid Email");
        }
        return valid;
    }

    /**
     * Checks both fields before returning, so both errors can show at once. A password of "abc12"
     * (5 characters) fails the length rule, while "abc123" (6 characters) passes.
     */
    private boolean validateLoginInput() {
        boolean valid = true;

        String email = String.valueOf(((TextInputEditText)findViewCached(R.id.etEmail)).getText());
        if (email.isEmpty() || !AppUtils.INSTANCE.isValidEmail(email)) {
            ((TextInputEditText)findViewCached(R.id.etEmail)).setError(getString(R.string.error_invalid_email));
            valid = false;
        }

        String password = String.valueOf(((TextInputEditText)findViewCached(R.id.etPassword)).getText());
        if (password.isEmpty()) {
            ((TextInputEditText)findViewCached(R.id.etPassword)).setError(getString(R.string.error_empty_pass));
            valid = false;
        } else if (password.length() < 6) {
            ((TextInputEditText)findViewCached(R.id.etPassword)).setError(getString(R.string.error_password_length));
            valid = false;
        }

        return valid;
    }

    /**
     * Reads the fields when the queued message runs, which is 500 ms after the click. The inputs
     * are locked by then, so the values are the ones that were validated.
     */
    private void signIn() {
        String email = String.valueOf(((TextInputEditText) findViewCached(R.id.etEmail)).getText());
        String password = String.valueOf(((TextInputEditText) findViewCached(R.id.etPassword)).getText());

        authManager.signIn(email, password).addOnCompleteListener(this::onSignInComplete);
    }

    /**
     * On success, the button shows completion and the user check runs 500 ms later. On failure,
     * the password is cleared, the form is unlocked, and the exception is shown in a snackbar.
     */
    private void onSignInComplete(Task<?> task) {

        if (task.isSuccessful()) {
            AppUtils.INSTANCE.logDebug("[Login Activity]", "Login Successful.");

            ((ProgressButton)findViewCached(R.id.btnLogin)).completeProgress();
            uiHandler.postDelayed(this::checkSignedInUser, 500);

        } else {
            setBusy(false);

            ((TextInputEditText)findViewCached(R.id.etPassword)).setText("");
            unlockInputs();
            ((ProgressButton)findViewCached(R.id.btnLogin)).stopProgress();

            SnackBarUtils.instance.showErrorSnackbar(findViewById(R.id.card_container_login), task.getException());
        }
    }

    /**
     * With no current user, only the busy flag is cleared. An unverified email sends the user to
     * SignUpActivity after 1500 ms. A verified user gets a fresh mUserInfo, which also serves as
     * the template if the database has no record.
     */
    private void checkSignedInUser(){
        FirebaseUser currentUser = authManager.getCurrentUser();

        if (currentUser != null) {
            if (currentUser.isEmailVerified()) {
                mUserInfo = new UserInfo();
                mUserInfo.setUid(currentUser.getUid());
                mUserInfo.setName(currentUser.getDisplayName());
                mUserInfo.setEmail(currentUser.getEmail());
                mUserInfo.setPhoneNumber(currentUser.getPhoneNumber());
                mUserInfo.setVerified(currentUser.isEmailVerified());

                mUser = firebaseDatabase.getReference("users").child(mUserInfo.getUid());
                if (mUser != null) mUser.addListenerForSingleValueEvent(mUserListener);

            } else {
                nextActivity = SignUpActivity.class;
                uiHandler.sendEmptyMessageDelayed(MESSAGE_OPEN_ACTIVITY, 1500);
            }
        }

        if (currentUser == null) {
            setBusy(false);
        }
    }

    /**
     * The busy flag is cleared in both outcomes. On success, the sent message and the return
     * button replace the form after 1500 ms. On failure, the back button comes back so the user
     * can leave reset mode.
     */
    private void onPasswordResetComplete(Task<?> task) {

        setBusy(false);

        if (task.isSuccessful()) {
            AppUtils.INSTANCE.logDebug("[Login Activity]", "Password reset link sent successfully.");

            ((ProgressButton)findViewCached(R.id.btnResetPassword)).completeProgress();
            uiHandler.postDelayed(() -> {
                unlockInputs();

                hideViews(findViewCached(R.id.tilEmail), findViewCached(R.id.tilPass), findViewCached(R.id.btnForgotPassword), findViewCached(R.id.btnLogin), findViewCached(R.id.btnResetPassword));
                showViews(findViewCached(R.id.tvResetEmailSent), findViewCached(R.id.btnReturnToLogin));
            }, 1500);

        } else {
            unlockInputs();
            showViews(findViewCached(R.id.btnBackToLogin));

            ((ProgressButton)findViewCached(R.id.btnResetPassword)).stopProgress();

            SnackBarUtils.instance.showErrorSnackbar(findViewById(R.id.card_container_login), task.getException());

        }

    }

    private void sendPasswordReset() {
        String email = String.valueOf(((TextInputEditText) findViewCached(R.id.etEmail)).getText());

        authManager.sendPasswordReset(email).addOnCompleteListener(this::onPasswordResetComplete);
    }

    /**
     * Replaced on each verified check. mUserListener writes this object when the database has no
     * record for the uid.
     */
    private UserInfo mUserInfo;

    private final ValueEventListener mUserListener;

    /**
     * Only the four codes handled in handleMessage are sent. Each code must be distinct, and their
     * numeric order does not matter.
     */
    private final static int MESSAGE_SIGN_IN = 201;
    private final static int MESSAGE_PASSWORD_RESET = 202;
    private final static int MESSAGE_OPEN_ACTIVITY = 204;
    private final static int MESSAGE_OBSERVE_STATUSES = 203;

    private final Handler uiHandler;

    /**
     * Maps view ids to views. A lookup that returns null is not stored, so the next call tries
     * findViewById again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view when one exists. Otherwise it looks the view up and caches it only
     * if it was found, so it can return null for an id that is not in the layout.
     */
    public View findViewCached(int id){
        View view = viewCache.get(id);
        if (view == null){
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
