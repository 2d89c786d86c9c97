/*
 * Drives LoginActivity and SignUpActivity against the fake remote and its ACCOUNTS table. Each
 * test types into fields, clicks buttons, then calls settle so that asynchronous auth and database
 * callbacks can finish. The firebase.database.denied property selects which remote paths refuse
 * reads and writes, which is how the failure branches of login and the data sync are reached.
 * Outcomes are read from stored remote values, from intents recorded by Robolectric shadows, from
 * view state, and from the snackbar text found by walking the window's view tree.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.DEVICE_ID;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static com.alrilia.railojatri.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    @Before
    public void remoteWithoutUserRecords() {
        // The seed keeps only the text from the 'trains' key on, with a fresh opening brace, so no
        // user records exist before login. remoteData must contain 'trains'; an index of -1 would
        // make substring throw.
        remote("{" + remoteData(75).substring(remoteData(75).indexOf("'trains'")), ACCOUNTS);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text a snackbar shows on the screen, or null. */
    static String snackbar(Activity activity) {
        // The search starts at the decor view, so it covers every view in the window.
        return find(activity.getWindow().getDecorView());
    }

    private static String find(View view) {
        // The search is depth-first, so the first snackbar text in child order wins; null means no
        // snackbar is on screen.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = find(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Rahim logs in while reads and writes under the denied paths are refused. */
    private static LoginActivity logIn(String deniedPaths) {
        // The property is set before the activity is built, so every remote call in the login flow
        // sees the same refused paths.
        System.setProperty("firebase.database.denied", deniedPaths);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "rahim@example.com");
        type(login, R.id.etPassword, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void firstLoginCreatesTheUserWithThirtyGemsAndGoesHome() {
        LoginActivity login = logIn("");
        settle(4000);

        UserInfo user = remoteValue("users/u1", UserInfo.class);
        // On a first login the new user record holds 30 gems, this device's id and the signed-in
        // flag, and HomeActivity is started.
        assertEquals(30, user.getGemsCount());
        assertEquals(DEVICE_ID, user.getDeviceId());
        assertTrue(user.getSignedIn());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPartlyFailedSyncIsRetriedOnceARoundUntilHomeOpens() {
        // The remote version 4 differs from the local default of 0, so login has to sync the
        // datasets. With stations refused, the first round only partly succeeds.
        LocationTrackerPrefs.companion.putInt(RuntimeEnvironment.getApplication(), "Property_DATABASE_Version", 4);
        LoginActivity login = logIn("stations");
        settle(4000);
        System.clearProperty("firebase.database.denied");
        settle(5000);
        // Once the refusal is lifted, a retry completes the sync, HomeActivity starts exactly once
        // (the next read is null), and the local version is recorded as 4.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(4, LocationTrackerPrefs.companion.getInt(login, "Property_LOCAL_DB_Version", 0));
    }

    @Test
    public void aRefusedUserRecordOrSyncGivesTheFormBack() {
        // A refused user record stops the login and returns the form.
        assertFormBack(logIn("users"));

        LocationTrackerPrefs.companion.putInt(RuntimeEnvironment.getApplication(), "Property_DATABASE_Version", 4);
        // Refusing all four datasets fails the sync. The user must then be signed out, with the
        // form visible and the progress view hidden.
        LoginActivity login = logIn("trains,stations,trainStoppages,routeStations");
        assertFormBack(login);
        System.clearProperty("firebase.database.denied");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertVisibility(login, View.VISIBLE, R.id.loginLayout);
        assertVisibility(login, View.GONE, R.id.progressLayout);
    }

    private static void assertFormBack(LoginActivity login) {
        settle(4000);
        // The form counts as back when the login button, the email field and the sign-up button
        // are all enabled again.
        for (int id : new int[] {R.id.btnLogin, R.id.tilEmail, R.id.btnSignUp}) assertTrue(login.findViewById(id).isEnabled());
    }

    @Test
    public void wrongPasswordAndBadEmailAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "rahim@example.com");
        type(login, R.id.etPassword, "wrong-one");
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        // A wrong password surfaces only as snackbar text, and no user stays signed in.
        assertEquals("Invalid password", snackbar(login));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(login, R.id.etEmail, "not-an-email");
        login.findViewById(R.id.btnLogin).performClick();
        // The email error is checked with no settle, so a malformed address is rejected
        // synchronously, before any auth call.
        assertEquals(login.getString(R.string.error_invalid_email), ((EditText) login.findViewById(R.id.etEmail)).getError().toString());
    }

    @Test
    public void forgottenPasswordSendsTheResetMail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgotPassword).performClick();
        type(login, R.id.etEmail, "karim@example.com");
        login.findViewById(R.id.btnResetPassword).performClick();
        settle(2500);
        // After a reset request the sent notice appears and the password field is hidden.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvResetEmailSent).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tilPass).getVisibility());
    }

    @Test
    public void signUpCreatesAnAccountAndSendsTheVerificationMail() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // A fresh sign-up screen with nobody signed in shows only the entry form.
        assertVisibility(signUp, View.VISIBLE, R.id.tilDisplayName, R.id.tilEmail, R.id.tilPass, R.id.btnSignUp, R.id.containerHaveAccount);
        assertVisibility(signUp, View.GONE, R.id.tvVerifyEmailSent, R.id.btnResentVerificationEmail, R.id.btnTryAgain, R.id.btnReturnToLogin);
        type(signUp, R.id.etName, "Salma");
        type(signUp, R.id.etEmail, "salma@example.com");
        type(signUp, R.id.etPassword, "secret3");
        signUp.findViewById(R.id.btnSignUp).performClick();
        settle(2500);

        assertEquals("Salma", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
        // After sign-up the screen switches to the sent state; resending is not offered right
        // after the first mail.
        assertVisibility(signUp, View.VISIBLE, R.id.tvVerifyEmailSent, R.id.btnReturnToLogin);
        assertVisibility(signUp, View.GONE, R.id.tilEmail, R.id.btnSignUp, R.id.btnResentVerificationEmail);
        signUp.findViewById(R.id.btnReturnToLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnverifiedUserIsOfferedTheResend() {
        // The account is created before the screen opens, so SignUpActivity starts with a
        // signed-in user and opens in the sent state, offering the resend.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("salma@example.com", "secret3");
        settle(300);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertVisibility(signUp, View.VISIBLE, R.id.tvVerifyEmailSent, R.id.btnReturnToLogin, R.id.btnResentVerificationEmail);
        assertVisibility(signUp, View.GONE, R.id.tilEmail, R.id.btnSignUp);
    }

    private static void assertVisibility(Activity activity, int visibility, int... ids) {
        // The message is the view's resource entry name, so a failure names the view whose
        // visibility was wrong.
        for (int id : ids) assertEquals(activity.getResources().getResourceEntryName(id), visibility, activity.findViewById(id).getVisibility());
    }

    @Test
    public void signUpRefusesAnInvalidEmail() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.etName, "Salma");
        type(signUp, R.id.etEmail, "salma.example.com");
        type(signUp, R.id.etPassword, "secret3");
        signUp.findViewById(R.id.btnSignUp).performClick();
        settle(500);
        // An address without @ sets the field error; no user is created and the screen stays open.
        assertEquals(signUp.getString(R.string.error_invalid_email), ((EditText) signUp.findViewById(R.id.etEmail)).getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(signUp.isFinishing());
    }
}
