/*
 * Runs the startup screen that chooses where the user goes next. On each resume it either takes an
 * offline shortcut or, after 1000 ms, reads the appConfig node from the database once. If the
 * config names a newer app version, an update dialog appears. Otherwise the config's DB version is
 * compared with the stored local version, and a signed-in user first re-syncs four datasets
 * through the repository. Continuing writes config values to preferences and, for a signed-in
 * user, reads the user's record under users to pick Home or Login. All delayed steps pass through
 * one main-thread Handler keyed by three message codes, and onStop cancels them, detaches the
 * listeners and finishes the activity.
 */
package com.alrilia.railojatri.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alrilia.railojatri.R;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.config.AppConfiguration;
import com.alrilia.railojatri.config.UserInfo;
import com.alrilia.railojatri.data.remote.Status;
import com.alrilia.railojatri.repository.FireRepository;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.dialog.DialogHelper;
import com.alrilia.railojatri.utils.AppUtils;
import com.alrilia.railojatri.viewmodel.GemsViewModel;

import dagger.android.AndroidInjection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public final class SplashActivity extends FragmentActivity {

    /**
     * Message codes for messageHandler, each only a distinct what value; onStop removes pending
     * messages of all three.
     */
    private static final int GET_APP_CONFIG = 101;
    private static final int START_SYNC = 102;
    private static final int SHOW_NEXT_SCREEN = 103;

    /**
     * Built once in the constructor, so the same instances are both registered and later passed to
     * removeEventListener in onStop and SplashHandler.
     */
    private final ValueEventListener appConfigListener;
    private final ValueEventListener userInfoListener;
    /**
     * Posts to the main looper, so every delayed step runs on the UI thread.
     */
    private final Handler messageHandler;

    /**
     * The one dialog this activity tracks; dismissDialog cancels the old one before a new one is
     * stored, so an earlier dialog is not left open.
     */
    private Dialog dialog;

    /**
     * Public fields filled by AndroidInjection.inject at the start of onCreate; they and their
     * getters below are null before then.
     */
    @Inject
    public FireRepository fireRepository;

    @Inject
    public FirebaseAuthManager authManager;

    @Inject
    public FirebaseDatabase firebaseDatabase;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set in onStop and cleared in onStart; SHOW_NEXT_SCREEN still finishes the activity when it
     * is set but starts no next screen.
     */
    private boolean stopped;
    /**
     * Null until the appConfig read returns a value; while null, checkSyncStatus records 0 as the
     * local DB version and proceedToNextScreen skips its preference writes.
     */
    private AppConfiguration appConfig;
    /**
     * Read by SHOW_NEXT_SCREEN; stays LoginActivity unless the offline path or UserInfoListener
     * sets HomeActivity.
     */
    private Class<? extends Activity> nextActivity = LoginActivity.class;
    /**
     * Created in onCreate; its gems LiveData fills gemsCount, and UserInfoListener uses it to
     * create local gems.
     */
    private GemsViewModel gemsViewModel;
    private Integer gemsCount;
    /**
     * One status each for trains, stations, train stoppages and route stations, in startSync
     * order. They start at LOADING and go back to LOADING when a retry is queued.
     */
    private Status trainsSyncStatus = Status.LOADING;
    private Status stationsSyncStatus = Status.LOADING;
    private Status stoppagesSyncStatus = Status.LOADING;
    private Status routeStationsSyncStatus = Status.LOADING;
    /** Counts the sync rounds; a callback of an earlier round is ignored. */
    private int syncRound;

    /**
     * Runs after every sync update. All SUCCESS: record the DB version, then proceed. All ERROR:
     * sign out, then proceed. Otherwise, once none is still loading, an ERROR retries after 1000 ms.
     */
    private void checkSyncStatus() {
        // Example: trains SUCCESS, stations ERROR and the other two SUCCESS match neither of the
        // first two branches, and nothing is LOADING, so the last branch runs; a mix such as
        // SUCCESS and LOADING only returns.
        if (trainsSyncStatus == Status.SUCCESS && stationsSyncStatus == Status.SUCCESS
                && stoppagesSyncStatus == Status.SUCCESS && routeStationsSyncStatus == Status.SUCCESS) {
            // This stored value is what checkDbVersion compares against on the next launch, so a
            // finished sync is not repeated until the config's DB version rises.
            LocationTrackerPrefs.companion.putInt(this, "Property_LOCAL_DB_Version",
                    appConfig == null ? 0 : appConfig.getDbVersion());

        } else if (trainsSyncStatus == Status.ERROR && stationsSyncStatus == Status.ERROR
                && stoppagesSyncStatus == Status.ERROR && routeStationsSyncStatus == Status.ERROR) {
            // After sign-out, proceedToNextScreen finds no current user and schedules
            // SHOW_NEXT_SCREEN, which opens whatever nextActivity holds, LoginActivity by default.
            getAuthManager().signOut();
        } else if (trainsSyncStatus == Status.LOADING || stationsSyncStatus == Status.LOADING
                || stoppagesSyncStatus == Status.LOADING || routeStationsSyncStatus == Status.LOADING) {
            // Not all done: a dataset is still loading, so wait for its next update.
            return;
        } else {
            // Some syncs failed: try syncing again, once for this round
            trainsSyncStatus = stationsSyncStatus = stoppagesSyncStatus = routeStationsSyncStatus = Status.LOADING;
            // START_SYNC calls startSync, which raises syncRound, so observers from the round that
            // failed stop affecting these statuses.
            messageHandler.sendEmptyMessageDelayed(START_SYNC, 1000);
            return;
        }

        proceedToNextScreen();
    }

    private void checkDbVersion(int currentDbVersion) {
        // Defaults to 0 when nothing was stored, which is below 4 and so always counts as out of
        // date.
        int previousDbVersion = LocationTrackerPrefs.companion.getInt(this, "Property_LOCAL_DB_Version", 0);

        // Example: stored 5 with config 6 syncs; stored 6 with config 6 skips; stored 0 or
        // anything under 4 syncs whatever the config says. Syncing still needs a signed-in user.
        if ((currentDbVersion > previousDbVersion || 4 > previousDbVersion)) {
            FirebaseUser firebaseUser = getAuthManager().getCurrentUser();
            // A signed-out user skips the sync and continues, so the local DB version is not
            // written.
            if (firebaseUser == null) {
                //Showing login activity.
            } else {
                startSync();//Authenticated user.
                return;
            }
        }
        proceedToNextScreen();
    }

    private void startSync() {
        ((AppCompatTextView) findCachedView(R.id.textViewStatus)).setText(getString(R.string.syncing_data));
        final int round = ++syncRound;
        try {
            // The same true argument goes to all four repository calls; each returned LiveData is
            // observed with this activity as lifecycle owner.
            getFireRepository().getTrains(true)
                    .observe(this, resource -> {
                        if (round != syncRound) return;
                        // Every status update reruns the full check, so the last of the four to
                        // settle decides the outcome.
                        trainsSyncStatus = resource.getStatus();
                        checkSyncStatus();
                    });

            getFireRepository().getStations(true)
                    .observe(this, resource -> {
                        if (round != syncRound) return;
                        stationsSyncStatus = resource.getStatus();
                        checkSyncStatus();
                    });

            getFireRepository().getTrainStoppages(true)
                    .observe(this, resource -> {
                        if (round != syncRound) return;
                        stoppagesSyncStatus = resource.getStatus();
                        checkSyncStatus();
                    });

            getFireRepository().getRouteStations(true)
                    .observe(this, resource -> {
                        if (round != syncRound) return;
                        routeStationsSyncStatus = resource.getStatus();
                        checkSyncStatus();
                    });

        } catch (Exception e) {
            // A thrown exception is printed and not rethrown; any status not yet set keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        // With no dialog it only clears the field; cancel also dismisses a shown dialog.
        if (dialog != null) dialog.cancel();
        dialog = null;
    }

    private void proceedToNextScreen() {
        // Skipped when no config was read, which leaves the values stored earlier in place.
        if (appConfig != null) {
            LocationTrackerPrefs.Companion prefs = LocationTrackerPrefs.companion;
            prefs.putInt(this, "Property_DATABASE_Version", appConfig.getDbVersion());
            prefs.putBoolean(this, "Property_Enable_Ads", appConfig.getEnableAds());
            prefs.putBoolean(this, "Property_Enable_bKash_payment", appConfig.getEnableBkashPayment());
            prefs.putString(this, "Property_bKash_payment_link", appConfig.getBkashPaymentLink());
            prefs.putInt(this, "Daily_Location_Request_Threshold_Count", appConfig.getDailyThreshold());
        }
        FirebaseUser currentUser = getAuthManager().getCurrentUser();
        // A signed-in user's record is read once; UserInfoListener then sets nextActivity and
        // queues SHOW_NEXT_SCREEN, so only one of these two branches schedules the next screen.
        if (currentUser != null) {
            getFirebaseDatabase().getReference("users").child(currentUser.getUid()).addListenerForSingleValueEvent(userInfoListener);
        }

        if (currentUser == null) {
            messageHandler.sendEmptyMessageDelayed(SHOW_NEXT_SCREEN, 1000);
        }
    }

    public final FireRepository getFireRepository() {
        return fireRepository;
    }

    public final FirebaseAuthManager getAuthManager() {
        return authManager;
    }

    public final FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * Holds the activity explicitly as a static nested class and handles the three message codes
     * on the main looper.
     */
    private static final class SplashHandler extends Handler {
        final SplashActivity activity;

        SplashHandler(SplashActivity splashActivity, Looper looper) {
            super(looper);
            this.activity = splashActivity;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SHOW_NEXT_SCREEN: {
                    // finishing this activity, then starting Login or Home Activity
                    activity.finish();
                    // finish has already run, so the splash closes even when stopped; the three
                    // flags make the started screen the root of a fresh task.
                    if (!activity.stopped) {
                        Intent intent = new Intent(activity, activity.nextActivity);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        break;
                    }
                    break;
                }
                case START_SYNC:
                    activity.startSync();
                    break;
                case GET_APP_CONFIG: {
                    // Removing before adding means a repeated GET_APP_CONFIG leaves at most one
                    // registration of this listener; a finishing activity makes no new read.
                    activity.getFirebaseDatabase().getReference("appConfig").removeEventListener(activity.appConfigListener);
                    if (!activity.isFinishing()) {
                        activity.getFirebaseDatabase().getReference("appConfig").addListenerForSingleValueEvent(activity.appConfigListener);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public SplashActivity() {
        super();
        // All three helpers hold this activity and exist from construction, before onCreate runs.
        this.messageHandler = new SplashHandler(this, Looper.getMainLooper());
        this.appConfigListener = new AppConfigListener(this);
        this.userInfoListener = new UserInfoListener(this);
    }

    private static final class AppConfigListener implements ValueEventListener {
        final SplashActivity activity;

        AppConfigListener(SplashActivity splashActivity) {
            this.activity = splashActivity;
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // A cancelled read is logged with the error's message and code, then the activity
            // closes without a next screen.
            Log.e("[Splash]", "[Firebase] Error while getting app version from Firebase.\nError : " + error.getMessage()
                    + ", code : " + error.getCode());
            activity.finish();
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // A reply arriving after finish was called is ignored, so no dialog or sync starts on
            // a closing activity.
            if (activity.isFinishing()) {
                return;
            }
            activity.appConfig = snapshot.getValue(AppConfiguration.class);

            AppUtils.INSTANCE.logDebug("[Splash Activity]", "App Configuration : " + activity.appConfig);

            AppConfiguration receivedAppConfig = activity.appConfig;

            if (receivedAppConfig != null) {
                // 75 is the version code of this build
                if (receivedAppConfig.getVersionCode() > 75) {
                    // Example: versionCode 80 with forceUpdateVersionCode 70 gives a non-forced
                    // dialog and VISIBLE; forceUpdateVersionCode 76 forces it and passes GONE. A
                    // versionCode of 75 or below skips the dialog.
                    activity.dismissDialog();
                    boolean forceUpdate = receivedAppConfig.getForceUpdateVersionCode() > 75;

                    int dialogButtonVisibility = forceUpdate ? View.GONE : View.VISIBLE;

                    // Update opens the store listing; Cancel resumes startup through the DB
                    // version check with this config. forceUpdate and its negation fill the
                    // helper's two boolean arguments.
                    Dialog dialog = DialogHelper.INSTANCE.showTwoButtonDialog(activity,
                            activity.getString(R.string.title_update_app),
                            new SpannableString(activity.getString(R.string.message_update_app)),
                            "Update",
                            new OpenStoreAction(activity),
                            "Cancel", new RetryDbVersionAction(activity, receivedAppConfig),
                            forceUpdate, !forceUpdate,
                            dialogButtonVisibility);
                    dialog.show();

                    // Stored so that dismissDialog and onStop can cancel it later.
                    activity.dialog = dialog;

                } else {
                    // No newer app version, so startup goes straight to the DB version check.
                    SplashActivity.onDbVersionReceived(activity, receivedAppConfig.getDbVersion());
                }
            }

            // A missing config value is logged and closes the activity without scheduling a next
            // screen.
            if (receivedAppConfig == null) {
                AppUtils.INSTANCE.logMessage("[Splash Activity]", "App Version is : Null", Log.VERBOSE);
                Log.d("[Splash]", "[Firebase] Null app version.");
                activity.finish();
            }
        }
    }

    /**
     * Home requires user info, a stored device ID equal to this device's Android ID, and the
     * current-user check passing. Every other case signs out and picks Login; a failed read
     * keeps the session and picks Login. The next screen is always scheduled after 1000 ms.
     */
    private static final class UserInfoListener implements ValueEventListener {

        UserInfoListener(SplashActivity splashActivity) {
            super();
            this.activity = splashActivity;
        }

        final SplashActivity activity;

        @Override
        public void onCancelled(DatabaseError error) {
            Log.d("[Splash]",
                    "[Firebase] Error while getting User Info.\nError : " + error.getMessage() + ", code : " + error.getCode());
            activity.messageHandler.sendEmptyMessageDelayed(SHOW_NEXT_SCREEN, 1000);
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            UserInfo userInfo = snapshot.getValue(UserInfo.class);
            // contentEquals compares characters, so the device check matches on text, not on
            // object identity.
            String androidId = AppUtils.INSTANCE.getAndroidId(activity.getContentResolver());

            if (userInfo != null) {
                if (androidId.contentEquals(userInfo.getDeviceId())) {
                    FirebaseUser firebaseUser = activity.getAuthManager().getCurrentUser();

                    // The current-user check requires a signed-in user whose email is verified.
                    if (firebaseUser != null && firebaseUser.isEmailVerified()) {
                        // The admin flag is stored first. After the gems fields are settled, the
                        // whole record is written back under users, keyed by the record's own uid.
                        LocationTrackerPrefs.companion.putBoolean(activity, "Property_Is_Admin",
                                userInfo.getAdmin());

                        // Not yet synced: local gems are created from the server count. Otherwise
                        // the server count is replaced by the local count once the gems observer
                        // has reported; until then the server count stays.
                        if (!userInfo.getGemsSynced()) {
                            // Example: server gemsCount 20 with gemsSynced false creates local
                            // gems of 20 and marks the record synced; with gemsSynced true and a
                            // reported local count of 15, the record's count becomes 15.
                            activity.gemsViewModel.createAndSaveGems(userInfo.getGemsCount());
                            userInfo.setGemsSynced(true);
                        } else if (activity.gemsCount != null) {
                            userInfo.setGemsCount(activity.gemsCount);
                        }

                        // update user status
                        activity.getFirebaseDatabase()
                                .getReference()
                                .child("users").
                                child(userInfo.getUid()).setValue(userInfo);

                        activity.nextActivity = HomeActivity.class;
                    } else {
                        activity.getAuthManager().signOut();
                        activity.nextActivity = LoginActivity.class;
                    }
                } else {
                    activity.getAuthManager().signOut();
                    activity.nextActivity = LoginActivity.class;
                }
            }
            if (userInfo == null) {
                activity.getAuthManager().signOut();
                activity.nextActivity = LoginActivity.class;
            }

            // Every branch above reaches this line, so one next-screen message is queued per
            // successful read.
            activity.messageHandler.sendEmptyMessageDelayed(SHOW_NEXT_SCREEN, 1000);
        }
    }

    /**
     * Static bridge used by RetryDbVersionAction and AppConfigListener to reach the private
     * checkDbVersion.
     */
    static void onDbVersionReceived(SplashActivity splashActivity, int dbVersion) {
        splashActivity.checkDbVersion(dbVersion);
    }

    public View findCachedView(int viewId) {
        // A miss falls back to findViewById; a null result is returned without caching, so later
        // calls search again.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view == null) {
                return null;
            }
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Keyed by view id and kept for the activity's lifetime, so each found view is looked up only
     * once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so the injected factory exists when the ViewModel
        // is built below.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        com.google.firebase.FirebaseApp.initializeApp(this);
        // Must be set before onStart, which observes its gems.
        gemsViewModel = new ViewModelProvider(this, getViewModelFactory()).get(GemsViewModel.class);
        // Below Lollipop the progress bar's indeterminate drawable is tinted with the primary
        // color in SRC_IN mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((ContentLoadingProgressBar) findCachedView(R.id.progressBar)).getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN);
        }
        if (AppUtils.INSTANCE.checkPlayServices(this)) {
            try {
                // When the launch intent carries this extra, all its extras are forwarded to
                // NotificationActivity and the splash finishes; exceptions here are printed and
                // ignored.
                if (getIntent().hasExtra("title_rail_o_jatri")) {
                    Intent intent = new Intent(this, NotificationActivity.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example when offline: stored 5 goes on after 2000 ms, to Home if signed in and to Login
        // otherwise; stored 0 or 3 shows the no-internet dialog instead.
        int prevDbVersion = LocationTrackerPrefs.companion.getInt(this, "Property_LOCAL_DB_Version", 0);

        if (!AppUtils.INSTANCE.isNetworkAvailable(this)) {
            if (prevDbVersion != 0) {
                if (4 <= prevDbVersion) {
                    if (getAuthManager().isSignedIn()) {
                        ((AppCompatTextView) findCachedView(R.id.textViewStatus))
                                .setText(getString(R.string.offline_mode));
                        nextActivity = HomeActivity.class;
                    } else {
                        nextActivity = LoginActivity.class;
                    }

                    messageHandler.sendEmptyMessageDelayed(SHOW_NEXT_SCREEN, 2000);
                    return;
                }
            }

            // Content is hidden behind the dialog; Ok finishes the activity and Cancel gets no
            // action.
            findCachedView(R.id.layoutContent).setVisibility(View.INVISIBLE);
            dismissDialog();
            dialog = DialogHelper.INSTANCE.showTwoButtonDialog(this, "No Internet Connection",
                    new SpannableString(
                            "Please enable Mobile Data / Wi-Fi and try again"),
                    "Ok", new FinishAction(), "Cancel",
                    null, true, false, View.GONE);
            dialog.show();
        } else { // Fetching app version from firebase & proceeding to home activity
            // Clearing first keeps repeated resumes from stacking config reads: only the latest
            // request runs, 1000 ms later.
            messageHandler.removeMessages(GET_APP_CONFIG);
            messageHandler.sendEmptyMessageDelayed(GET_APP_CONFIG, 1000);
        }
    }

    @Override
    protected void onStart() {
        // Each start registers a gems observer tied to this lifecycle owner, which gets updates
        // only while the activity is started.
        super.onStart();
        // gemsCount stays null until the first non-null gems bank arrives.
        gemsViewModel.getGems().observe(this, gemsBank -> {
            if (gemsBank != null) {
                gemsCount = gemsBank.getCount();
            }
        });
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // All pending steps are cancelled and both listeners detached, so no read or sync resumes
        // once the screen is left; the activity then finishes rather than waiting to be resumed.
        stopped = true;
        messageHandler.removeMessages(GET_APP_CONFIG);
        messageHandler.removeMessages(START_SYNC);
        messageHandler.removeMessages(SHOW_NEXT_SCREEN);
        getFirebaseDatabase().getReference("appConfig").removeEventListener(appConfigListener);
        FirebaseUser firebaseUser = getAuthManager().getCurrentUser();
        if (firebaseUser != null) {
            getFirebaseDatabase().getReference("users").child(firebaseUser.getUid()).removeEventListener(userInfoListener);
        }
        dismissDialog();
        finish();
    }

    /**
     * Inner class so it can finish the enclosing activity; used as the no-internet dialog's Ok
     * action.
     */
    private final class FinishAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            finishActivity();
            return Unit.INSTANCE;
        }

        public final void finishActivity() {
            SplashActivity.this.finish();
        }
    }
}
