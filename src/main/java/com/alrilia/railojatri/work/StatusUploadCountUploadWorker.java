/*
 * Records one status upload against the user's record at "users/<USER_ID>" in Firebase Realtime
 * Database, and runs as a WorkManager background job. doWork reads the record once and blocks on a
 * CountDownLatch until the callback fires. The callback resets the daily counters on a new
 * calendar day, increments the status-upload counters, stamps the request time, and writes the
 * record back. It shares the lastRequestMillis field and the daily reset with the request-count
 * worker. There are no gem or device checks, and the database comes from the default
 * FirebaseDatabase instance rather than an injected one.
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
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public final class StatusUploadCountUploadWorker extends Worker {

    private final Context context;

    public StatusUploadCountUploadWorker(Context appContext, WorkerParameters workerParameters) {
        super(appContext, workerParameters);

        this.context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // With no user id, the job fails without touching the database.
        String userId = getInputData().getString("USER_ID");
        if (userId == null) {
            return ListenableWorker.Result.failure();
        } else {
            // Each callback counts down once, so await returns after the first callback.
            final CountDownLatch latch = new CountDownLatch(1);

            final DatabaseReference userRef = FirebaseDatabase.getInstance().getReference(
                    "users")
                    .child(userId);

            userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    AppUtils.INSTANCE.logMessage("StatusUploadWorker", "User not found in database with uid " + userId, Log.VERBOSE);
                    latch.countDown();
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    UserInfo userInfo = snapshot.getValue(UserInfo.class);
                    if (userInfo != null) {
                        Calendar calendar = Calendar.getInstance();
                        Calendar lastReqTime = (Calendar) calendar.clone();
                        // lastRequestMillis is also written by the request-count worker. Either
                        // job's first run on a new day therefore clears both daily counters and
                        // the threshold flag.
                        lastReqTime.setTimeInMillis(userInfo.getLastRequestMillis());
                        // Reset the daily counters when the last request was on another day
                        if (calendar.get(Calendar.YEAR) != lastReqTime.get(Calendar.YEAR)
                                || calendar.get(Calendar.DAY_OF_YEAR) != lastReqTime.get(Calendar.DAY_OF_YEAR)) {
                            userInfo.setRequestInSameDay(0);
                            userInfo.setStatusUploadInSameDay(0);
                            // Lifting the exceeded flag here lets requests stop being charged
                            // again once the day changes, provided ads are off.
                            LocationTrackerPrefs.companion.putBoolean(context, "Daily_Location_Request_Threshold_Exceeded", false);
                        }

                        // Applied after any reset, so the first upload of a new day gives 1.
                        userInfo.setStatusUploadInSameDay(userInfo.getStatusUploadInSameDay() + 1);
                        userInfo.setTotalStatusUploadCount(userInfo.getTotalStatusUploadCount() + 1);
                        // Moves the shared last-request timestamp forward, which the next day
                        // comparison in either worker reads.
                        userInfo.setLastRequestMillis(calendar.getTimeInMillis());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        userInfo.setLastRequestTime(dateFormat.format(calendar.getTime()));
                        // Mirrors the server's admin flag into local preferences on every
                        // successful read.
                        LocationTrackerPrefs.companion.putBoolean(context, "Property_Is_Admin", userInfo.getAdmin());
                        // The whole record, including the counters reset and incremented above,
                        // replaces the stored value.
                        userRef.setValue(userInfo);
                    }
                    if (userInfo == null) {
                        AppUtils.INSTANCE.logMessage("StatusUploadWorker", "User is NULL", Log.VERBOSE);
                    }
                    latch.countDown();
                }
            });
            try {
                // Blocks until a callback fires. An interrupt restores the thread's flag and
                // reports failure.
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return ListenableWorker.Result.failure();
            }
        }
        // Cancelled reads and missing users still end in success.
        return ListenableWorker.Result.success();
    }

    public final Context getContext() {
        return this.context;
    }
}
