/*
 * Records one location request against the user's record at "users/<USER_ID>" in Firebase Realtime
 * Database, and runs as a WorkManager background job. doWork reads the record once through a
 * single-value listener and blocks on a CountDownLatch until that callback fires. The callback
 * resets the daily counters when a new calendar day has started, increments the request counters,
 * and updates the gem count. It saves the gem count locally through GemsRepository, then writes
 * the record back only if the calling device matches; otherwise it signs the user out. The three
 * public dependency fields must be filled before doWork runs, because the getters return them
 * unchecked.
 */
package com.alrilia.railojatri.work;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.billingrepo.localdb.GemsBank;
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.gems.GemsRepository;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class RequestCountUploadWorker extends Worker {

    private final Context context;

    /**
     * Assigned from outside, by the static methods in WorkerInjector; they stay null until that
     * happens.
     */
    public FirebaseDatabase firebaseDatabase;
    public GemsRepository gemsRepository;
    public FirebaseAuthManager authManager;

    public RequestCountUploadWorker(Context appContext, WorkerParameters workerParameters) {
        super(appContext, workerParameters);

        this.context = appContext;
        // Called after the context is stored, so injection can already use a fully built worker.
        WorkerEntryPoint.inject(this, appContext);
    }


    @Override
    public ListenableWorker.Result doWork() {
        AppUtils.INSTANCE.logDebug("[RequestCount]","Started work");

        // Without a user id the job fails at once and the database is never read.
        String userId = getInputData().getString("USER_ID");
        if (userId == null) {
            return ListenableWorker.Result.failure();
        } else {
            // Defaults to 0 when the caller supplied no gem count; this value only matters once
            // gems are already marked as synced.
            int gemsCount = getInputData().getInt("GEMS_COUNT", 0);

            String deviceId = getInputData().getString("DEVICE_ID");
            // Set to a count of 1 because each callback counts down exactly once. await therefore
            // returns after whichever callback fires, cancel or data.
            final CountDownLatch latch = new CountDownLatch(1);

            final DatabaseReference userRef = getFirebaseDatabase().getReference(
                    "users").child(userId);

            // A single-value listener fires one time and then detaches, so the record is read once
            // per job.
            userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    AppUtils.INSTANCE.logMessage("UploadWorker", "User not found in database with uid " + userId, Log.VERBOSE);
                    latch.countDown();
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    UserInfo userInfo = snapshot.getValue(UserInfo.class);
                    if (userInfo != null) {
                        Calendar calendar = Calendar.getInstance();
                        // The clone keeps the current calendar's time zone. After setTimeInMillis,
                        // both calendars compare days in the same zone. A stored value of 0 lands
                        // in 1970, which forces a reset.
                        Calendar lastReqTime = (Calendar) calendar.clone();
                        lastReqTime.setTimeInMillis(userInfo.getLastRequestMillis());
                        // Reset the daily counters when the last request was on another day
                        if (calendar.get(Calendar.YEAR) != lastReqTime.get(Calendar.YEAR)
                                || calendar.get(Calendar.DAY_OF_YEAR) != lastReqTime.get(Calendar.DAY_OF_YEAR)) {
                            userInfo.setRequestInSameDay(0);
                            userInfo.setStatusUploadInSameDay(0);
                            LocationTrackerPrefs.companion.putBoolean(context, "Daily_Location_Request_Threshold_Exceeded", false);
                        }
                        // Runs after the possible reset. For example, 7 requests recorded
                        // yesterday become 0 and then 1 for today's first request.
                        userInfo.setRequestInSameDay(userInfo.getRequestInSameDay() + 1);
                        userInfo.setTotalRequestCount(userInfo.getTotalRequestCount() + 1);
                        userInfo.setLastRequestMillis(calendar.getTimeInMillis());
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        userInfo.setLastRequestTime(dateFormat.format(calendar.getTime()));
                        // On the first run only the synced flag is set, and the server's gem count
                        // is kept. On later runs, the server value is replaced by the GEMS_COUNT
                        // input.
                        if( !userInfo.getGemsSynced()) {
                            userInfo.setGemsSynced(true);
                        }else {
                            userInfo.setGemsCount(gemsCount);
                        }

                        // With ads enabled or the daily threshold already passed, a request costs gems;
                        // otherwise only flag when today's requests exceed the threshold
                        if(LocationTrackerPrefs.companion.getBoolean(context, "Property_Enable_Ads", true)
                                || LocationTrackerPrefs.companion.getBoolean(context, "Daily_Location_Request_Threshold_Exceeded", false)) {
                            // Charges 5 gems per request, so a balance of 12 becomes 7.
                            userInfo.setGemsCount(userInfo.getGemsCount()-5);
                        } else {
                            // Defaults to 20 when no threshold is stored. With 20, the 21st
                            // request of the day sets the exceeded flag, and later requests that
                            // day take the gem branch.
                            int thresCount =
                                    LocationTrackerPrefs.companion.getInt(context, "Daily_Location_Request_Threshold_Count", 20);
                            if(userInfo.getRequestInSameDay() > thresCount)
                                LocationTrackerPrefs.companion.putBoolean(context, "Daily_Location_Request_Threshold_Exceeded",true);
                        }
                        LocationTrackerPrefs.companion.putBoolean(context, "Property_Is_Admin", userInfo.getAdmin());
                        // The local gem balance is saved before the device check, so it is stored
                        // even when the device differs and the server write is skipped.
                        getGemsRepository().createGemsCount(new GemsBank(userInfo.getGemsCount()));

                        // Objects.equals also treats a null DEVICE_ID as a mismatch unless the
                        // stored id is null too. On a mismatch, nothing is written to the server.
                        if (!Objects.equals(deviceId, userInfo.getDeviceId())) {
                            AppUtils.INSTANCE.logMessage("RequestCount", "Request status from different device", Log.VERBOSE);
                            getAuthManager().signOut();
                        } else {
                            userRef.setValue(userInfo);
                        }
                    }
                    // getValue gives null when nothing is stored at the path; that case is only
                    // logged, and no write happens.
                    if (userInfo == null) {
                        AppUtils.INSTANCE.logMessage("UploadWorker", "User is NULL", Log.VERBOSE);
                    }
                    latch.countDown();
                }
            });
            try {
                // Blocks the worker's background thread until the callback counts down. An
                // interrupt restores the thread's flag and reports failure.
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return ListenableWorker.Result.failure();
            }
        }
        // Success is returned even when the read was cancelled or the user record was missing.
        return ListenableWorker.Result.success();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Return the injected dependencies as assigned; they are null if injection never happened.
     */
    public final FirebaseDatabase getFirebaseDatabase() {
        return this.firebaseDatabase;
    }

    public final GemsRepository getGemsRepository() {
        return this.gemsRepository;
    }

    public final FirebaseAuthManager getAuthManager() {
        return this.authManager;
    }
}
