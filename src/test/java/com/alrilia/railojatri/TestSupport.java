/*
 * Prepares remote data for each test and drives Robolectric's paused main looper while the app's
 * threads work. remote writes the database and account JSON to temporary files, points system
 * properties at them, fixes the device id and installs a fresh WorkManager. signedInAndSynced
 * builds on that to reach a signed-in state with Room filled. settle, until and await alternate
 * main-looper idling with short real sleeps so background threads can post their results, and
 * worker and run create and execute Workers the way WorkManager would.
 */
package com.alrilia.railojatri;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.data.remote.Status;
import com.alrilia.railojatri.repository.FireRepository;
import com.alrilia.railojatri.views.activities.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test data for the Firebase stand-ins, and waiting for the app's threads. */
public final class TestSupport {
    /**
     * Also written into both users' deviceId in remoteData and set as the ANDROID_ID in remote, so
     * the accounts and the device agree.
     */
    public static final String DEVICE_ID = "device-1";

    /** Two trains on one route through three stations, as the remote database holds them. */
    public static final String TRAINS = "'trains': {"
            + "'1': {'trainId': 1, 'trainNo': 701, 'trainName': 'Subarna Express', 'trainNameBN': 'Subarna', 'offDay': 5,"
            + " 'trainType': 'BG', 'srcStation': 'Dhaka', 'destStation': 'Chattogram', 'routeId': 1, 'serviceType': 'Intercity', 'serviceTypeId': 1},"
            + "'2': {'trainId': 2, 'trainNo': 742, 'trainName': 'Turna', 'trainNameBN': 'Turna', 'offDay': 0,"
            + " 'trainType': 'MG', 'srcStation': 'Chattogram', 'destStation': 'Dhaka', 'routeId': 1, 'serviceType': 'Intercity', 'serviceTypeId': 1}},"
            + "'stations': {"
            + "'1': {'stationId': 1, 'stationName': 'Dhaka', 'stationNameBN': 'Dhaka BN', 'lat': '23.7331', 'lon': '90.4264', 'liveUrl': 'https://live.example/dhaka', 'available': true},"
            + "'2': {'stationId': 2, 'stationName': 'Cumilla', 'stationNameBN': 'Cumilla BN', 'lat': '23.4607', 'lon': '91.1809'},"
            + "'3': {'stationId': 3, 'stationName': 'Chattogram', 'stationNameBN': 'Chattogram BN', 'lat': '22.3351', 'lon': '91.8325'}},"
            + "'trainStoppages': {"
            + "'1': {'id': 1, 'trainId': 1, 'stationId': 1, 'weight': 1, 'arriveAt': '', 'departAt': '07:00'},"
            + "'2': {'id': 2, 'trainId': 1, 'stationId': 2, 'weight': 2, 'arriveAt': '09:00', 'departAt': '09:05'},"
            + "'3': {'id': 3, 'trainId': 1, 'stationId': 3, 'weight': 3, 'arriveAt': '12:00', 'departAt': ''},"
            + "'4': {'id': 4, 'trainId': 2, 'stationId': 3, 'weight': 1, 'arriveAt': '', 'departAt': '23:00'},"
            + "'5': {'id': 5, 'trainId': 2, 'stationId': 1, 'weight': 2, 'arriveAt': '06:00', 'departAt': ''}},"
            + "'routeStations': {"
            + "'1': {'id': 1, 'routeId': 1, 'stationId': 3, 'weight': 3},"
            + "'2': {'id': 2, 'routeId': 1, 'stationId': 1, 'weight': 1},"
            + "'3': {'id': 3, 'routeId': 1, 'stationId': 2, 'weight': 2}},"
            + "'routeMaps': {'1': {'routeId': 1, 'steps': ["
            + "{'stationId': 1, 'polyline': '{jzoC_l|fPnet@sjrC'}, {'stationId': 2, 'polyline': 'kdenCswokP~yzEog~B'},"
            + " {'stationId': 3, 'polyline': 'kiigCc`ooP'}]}}";

    /** Subarna Express as the search lists it. */
    public static final TrainInfo SUBARNA = new TrainInfo(1, 701, "Subarna Express", "Subarna", 5, "BG", "Dhaka", "Chattogram",
            "Dhaka", "Chattogram", "07:00", 1);

    /** A verified and an unverified account. */
    public static final String ACCOUNTS = "[{'email': 'rahim@example.com', 'password': 'secret1', 'uid': 'u1', 'displayName': 'Rahim', 'verified': true},"
            + " {'email': 'karim@example.com', 'password': 'secret2', 'uid': 'u2', 'displayName': 'Karim', 'verified': false}]";

    /** The app config of this version, a database at version 4, and the users' records. */
    public static String remoteData(int versionCode) {
        // Builds one JSON object in single quotes, which write turns into double quotes. It holds
        // the app config with the given versionCode and ads on, user u1 with 40 gems and
        // gemsSynced false, and user u2 with only an email and the device. The TRAINS tables are
        // appended. In those tables an origin stoppage has an empty arriveAt and a terminus has an
        // empty departAt. Route 1 orders its stations by weight (Dhaka 1, Cumilla 2, Chattogram
        // 3), although their ids run in a different order.
        return "{'appConfig': {'versionCode': " + versionCode + ", 'forceUpdateVersionCode': 0, 'dbVersion': 4, 'enableAds': true,"
                + " 'enableBkashPayment': true, 'bkashPaymentLink': 'https://pay.example', 'dailyThreshold': 20},"
                + " 'users': {'u1': {'uid': 'u1', 'email': 'rahim@example.com', 'deviceId': '" + DEVICE_ID + "', 'gemsCount': 40, 'gemsSynced': false},"
                + " 'u2': {'uid': 'u2', 'email': 'karim@example.com', 'deviceId': '" + DEVICE_ID + "'}}, " + TRAINS + "}";
    }

    private TestSupport() {
    }

    /** A fresh remote database and accounts for the next start of the app; the device's id. */
    public static void remote(String databaseJson, String accountsJson) {
        // Every call writes new files, so the next start of the app reads only this call's data.
        System.setProperty("firebase.database.file", write(databaseJson));
        System.setProperty("firebase.auth.file", write(accountsJson));
        // Cleared so a denied-database setting left by an earlier test does not carry over.
        System.clearProperty("firebase.database.denied");
        // Matches DEVICE_ID in the users' records.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        startWorkManager();
    }

    /**
     * What the manifest's start-up provider does on a device, where the host installs providers
     * at start (Robolectric installs them only when first used): a WorkManager for this
     * Application, with its database in memory.
     */
    private static void startWorkManager() {
        Configuration configuration = new Configuration.Builder().build();
        // setDelegate replaces the process-wide instance, so each call to remote starts with no
        // work queued by earlier tests.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    private static String write(String json) {
        try {
            // The file is deleted when the JVM exits, not after the test.
            File file = File.createTempFile("remote", ".json");
            file.deleteOnExit();
            // Every single quote becomes a double quote, so no value in the test data can hold an
            // apostrophe.
            Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Wrapped in an unchecked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the time given, letting background threads catch up. */
    public static void settle(long millis) {
        // Runs in 50 ms steps, rounding up: settle(120) runs three steps, 150 ms of looper time,
        // and settle(0) runs none.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets other threads finish and post before the next idle.
            sleep(5);
        }
    }

    /** Runs the main looper until the condition holds (at most 5 s of waiting). */
    public static void until(BooleanSupplier condition) {
        // Runs up to 500 rounds of idle plus a 10 ms sleep, about 5 s of real waiting; idle runs
        // only tasks already due and does not move the clock forward.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        // Rechecked so that running out of rounds fails with an AssertionError instead of
        // returning quietly.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** The first value the LiveData delivers that passes the condition. */
    public static <T> T await(LiveData<T> data, java.util.function.Predicate<T> condition) {
        AtomicReference<T> seen = new AtomicReference<>();
        Observer<T> observer = value -> {
            // Null values and values failing the condition are ignored; compareAndSet keeps the
            // first match even if later values arrive before the wait ends.
            if (value != null && condition.test(value)) seen.compareAndSet(null, value);
        };
        // observeForever delivers the current value at once if there is one, so a value that
        // already matches returns without waiting; LiveData requires this call on the main thread.
        data.observeForever(observer);
        until(() -> seen.get() != null);
        // Removed so later emissions are not observed after the method returns.
        data.removeObserver(observer);
        return seen.get();
    }

    /** What the remote database holds at the path, as the app would read it. */
    public static <T> T remoteValue(String path, Class<T> type) {
        AtomicReference<DataSnapshot> read = new AtomicReference<>();
        // A single-value listener reads the path once and then detaches.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        until(() -> read.get() != null);
        // getValue maps the snapshot onto the given type and gives null when nothing is stored at
        // the path.
        return read.get().getValue(type);
    }

    /** Signs in the verified user and syncs the remote data into Room, as the start does. */
    public static void signedInAndSynced() {
        // remote comes first so the sign-in below reads the fresh accounts.
        remote(remoteData(75), ACCOUNTS);
        // The returned Task is not awaited here.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rahim@example.com", "secret1");
        // Only create runs, which is enough to obtain the activity's FireRepository.
        FireRepository repository = Robolectric.buildActivity(SplashActivity.class).create().get().getFireRepository();
        // Each await blocks until that collection reports SUCCESS and fails after about 5 s;
        // trains, stations, stoppages and route stations are synced in turn.
        await(repository.getTrains(true), r -> r.getStatus() == Status.SUCCESS);
        await(repository.getStations(true), r -> r.getStatus() == Status.SUCCESS);
        await(repository.getTrainStoppages(true), r -> r.getStatus() == Status.SUCCESS);
        await(repository.getRouteStations(true), r -> r.getStatus() == Status.SUCCESS);
    }

    /** The list's row at the position, laid out as a screen shows it. */
    public static View row(RecyclerView list, int position) {
        // A value of 0 for both specs means UNSPECIFIED with no size hint.
        list.measure(0, 0);
        // Lays the list out in a 480 by 2000 pixel frame, so only rows that fit there get view
        // holders.
        list.layout(0, 0, 480, 2000);
        // For a row outside that frame the holder is null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the gems screen with the given balance. */
    public static <A extends RewardedAdsActivity> A withGems(Class<A> type, Intent intent, int gems) {
        // setup runs the full sequence from create to resume before the balance is set.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.saveGems(gems, true);
        // Waits until the balance reads back as the requested value, e.g. 5, and fails after about
        // 5 s.
        until(() -> activity.getGemsCount() == gems);
        return activity;
    }

    /** A worker as WorkManager would create it, with the given input. */
    public static <W extends Worker> W worker(Class<W> type, Data input) {
        // Uses a random id, no tags, default runtime extras, run attempt 0 and a new single-thread
        // executor; the remaining arguments are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        try {
            // The worker class needs a public (Context, WorkerParameters) constructor; any
            // reflective failure becomes an AssertionError.
            return type.getConstructor(Context.class, WorkerParameters.class).newInstance(RuntimeEnvironment.getApplication(), parameters);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the worker on a background thread, as WorkManager does, while the main looper runs. */
    public static ListenableWorker.Result run(Worker worker) {
        // doWork runs off the main thread while until idles the main looper, so anything the
        // worker waits on there can still run.
        Future<ListenableWorker.Result> result = Executors.newSingleThreadExecutor().submit(worker::doWork);
        until(result::isDone);
        try {
            return result.get();
        } catch (Exception e) {
            // An exception thrown by doWork arrives wrapped in an ExecutionException and is
            // rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
