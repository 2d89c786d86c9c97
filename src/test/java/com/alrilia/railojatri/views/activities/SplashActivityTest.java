/*
 * Drives SplashActivity under Robolectric against seeded remote data, then checks the activity it
 * starts next and what it stored in LocationTrackerPrefs. Each test seeds data with remote, may
 * sign in, builds the activity and advances time with settle before asserting. While the property
 * firebase.database.denied is set, reads of the path it names are refused.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static com.alrilia.railojatri.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * getNextStartedActivity on this application's shadow removes the intent it returns, so a
     * second read gives the next start or null.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * If millis is too short for the splash to start a screen, null comes back and the caller's
     * getComponent throws.
     */
    private Intent startSplash(long millis) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(millis);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void verifiedUserIsSyncedAndSentHome() {
        remote(remoteData(75), ACCOUNTS);
        // rahim is the verified account; karim, signed in further down, gets signed out.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");

        Intent next = startSplash(4000);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A completed sync stores version 4 here; the offline test writes 4 by hand so it counts
        // as synced.
        assertEquals(4, LocationTrackerPrefs.companion.getInt(app, "Property_LOCAL_DB_Version", 0));
        // False is the default, so true proves the sync copied this flag.
        assertTrue(LocationTrackerPrefs.companion.getBoolean(app, "Property_Enable_bKash_payment", false));
    }

    @Test
    public void aPartlyFailedSyncIsRetriedOnceARound() {
        remote(remoteData(75), ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
        // Reads under stations are refused for the first 3000 ms, so that sync only partly
        // succeeds.
        System.setProperty("firebase.database.denied", "stations");
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(3000);
        System.clearProperty("firebase.database.denied");
        settle(4000);

        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The one read emptied the queue, so Home started only once despite the retry.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSyncedUsersGemsStayAndARefusedUserReadGoesOnToLogin() {
        remote(remoteData(75).replace("'gemsSynced': false", "'gemsSynced': true"), ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), startSplash(4000).getComponent().getClassName());
        assertEquals(40, remoteValue("users/u1", UserInfo.class).getGemsCount());

        // The first run's intent was already read above, so this returns the second run's, which
        // goes to login because reads of users are refused.
        System.setProperty("firebase.database.denied", "users");
        Intent next = startSplash(4000);
        System.clearProperty("firebase.database.denied");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unverifiedUserIsSignedOutAndSentToLogin() {
        remote(remoteData(75), ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("karim@example.com", "secret2");

        Intent next = startSplash(4000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // Version 76, one above the 75 used elsewhere, stops the splash at the update dialog.
        remote(remoteData(76), ACCOUNTS);

        startSplash(1500);

        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle);
        assertEquals(app.getString(R.string.title_update_app), title.getText().toString());
    }

    @Test
    public void offlineGoesOnWithASyncedDatabaseAndStopsWithout() {
        remote(remoteData(75), ACCOUNTS);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        startSplash(3000);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle);
        assertEquals("No Internet Connection", title.getText().toString());

        // A stored version of 4 lets the offline start go on; nobody is signed in here, so it
        // reaches login.
        LocationTrackerPrefs.companion.putInt(app, "Property_LOCAL_DB_Version", 4);
        Intent next = startSplash(3000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
