/*
 * Runs the request-count and status-upload-count workers for a seeded user u1 and reads the record
 * back to check its counters, gems and sign-in state. userWho seeds the record with a last-request
 * time and a device id and signs in. input gives the workers the same user, gem count and
 * DEVICE_ID.
 */
package com.alrilia.railojatri.work;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.DEVICE_ID;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static com.alrilia.railojatri.TestSupport.run;
import static com.alrilia.railojatri.TestSupport.worker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;

import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    /**
     * 24 hours before the class loads, used as a last request made on the previous day.
     */
    private static final long YESTERDAY = System.currentTimeMillis() - 86_400_000L;

    private static void userWho(long lastRequestMillis, String deviceId) {
        // Seeded counters: 7 of 30 requests and 4 of 9 status uploads, with 40 gems; the asserts
        // count from these.
        remote("{'users': {'u1': {'uid': 'u1', 'deviceId': '" + deviceId + "', 'gemsCount': 40, 'gemsSynced': true,"
                + " 'lastRequestMillis': " + lastRequestMillis + ", 'requestInSameDay': 7, 'totalRequestCount': 30,"
                + " 'statusUploadInSameDay': 4, 'totalStatusUploadCount': 9}}}", ACCOUNTS);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
    }

    private static Data input() {
        return new Data.Builder().putString("USER_ID", "u1").putInt("GEMS_COUNT", 40).putString("DEVICE_ID", DEVICE_ID).build();
    }

    @Test
    public void requestCountRestartsOnANewDayAndCostsGems() {
        userWho(YESTERDAY, DEVICE_ID);
        // Last request yesterday: the daily count restarts at 1, the total goes 30 to 31, and 5
        // gems are taken, 40 to 35.
        run(worker(RequestCountUploadWorker.class, input()));

        UserInfo user = remoteValue("users/u1", UserInfo.class);
        assertEquals(1, user.getRequestInSameDay());
        assertEquals(31, user.getTotalRequestCount());
        assertEquals(35, user.getGemsCount());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void withAdsOffRequestsAreFreeUntilTheDailyThreshold() {
        userWho(System.currentTimeMillis(), DEVICE_ID);
        Application app = RuntimeEnvironment.getApplication();
        LocationTrackerPrefs.companion.putBoolean(app, "Property_Enable_Ads", false);
        // Ads off with threshold 7: the eighth request today is free, gems stay 40, and since 8
        // passes 7 the exceeded flag is set.
        LocationTrackerPrefs.companion.putInt(app, "Daily_Location_Request_Threshold_Count", 7);
        run(worker(RequestCountUploadWorker.class, input()));

        UserInfo user = remoteValue("users/u1", UserInfo.class);
        assertEquals(8, user.getRequestInSameDay());
        assertEquals(40, user.getGemsCount());
        assertTrue(LocationTrackerPrefs.companion.getBoolean(app, "Daily_Location_Request_Threshold_Exceeded", false));
    }

    @Test
    public void requestFromAnotherDeviceSignsOut() {
        userWho(System.currentTimeMillis(), "another-device");
        // The record names another device, so the worker signs out and leaves the daily count at
        // 7.
        run(worker(RequestCountUploadWorker.class, input()));

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(7, remoteValue("users/u1", UserInfo.class).getRequestInSameDay());
    }

    @Test
    public void statusUploadCountsWithinTheSameDay() {
        userWho(System.currentTimeMillis(), DEVICE_ID);
        // Same day: status uploads go 4 to 5 and 9 to 10, while requests stay at 7.
        run(worker(StatusUploadCountUploadWorker.class, input()));

        UserInfo user = remoteValue("users/u1", UserInfo.class);
        assertEquals(5, user.getStatusUploadInSameDay());
        assertEquals(10, user.getTotalStatusUploadCount());
        assertEquals(7, user.getRequestInSameDay());
    }
}
