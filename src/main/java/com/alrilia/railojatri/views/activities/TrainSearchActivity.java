/*
 * Hosts two search tabs in a ViewPager, and when onTrainRecord receives a chosen train it offers
 * track, route and schedule actions in a dialog. Apart from the free paths in the option handlers,
 * each action shows a cost warning until the user accepts it once. After that, checkGemsAndOpen
 * compares getGemsCount with the cost (5 for tracking, 2 for route or schedule) and either opens
 * the target activity or shows the out-of-gems dialog. Static bridge methods let the helper
 * callbacks reach the private steps. onStart closes the screen whenever the user is signed out.
 */
package com.alrilia.railojatri.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrilia.railojatri.R;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.callbacks.TrainRecordListener;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.adapter.TabPagerAdapter;
import com.alrilia.railojatri.ads.base.InterstitialBackAdActivity;
import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.dialog.DialogHelper;
import com.alrilia.railojatri.map.StationSearchFragment;
import com.alrilia.railojatri.map.TrainSearchFragment;
import com.alrilia.railojatri.utils.AppUtils;

import dagger.android.AndroidInjection;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * {@link TrainSearchActivity} is used for searching trains
 * with "Search By Train No/Name" & "Search Trains from Station" feature.
 */
public final class TrainSearchActivity extends InterstitialBackAdActivity implements TrainRecordListener {

    /**
     * Filled by injection at the start of onCreate. onStart dereferences it, so it must be
     * non-null by then.
     */
    public FirebaseAuthManager authManager;

    /**
     * These static bridges let TrackTrainSmsAction, GemsConfirmListener and the local
     * GemsTrackAction call this activity's private methods. Each one only forwards its arguments.
     */
    public static void sendTrainSms(TrainSearchActivity activity, String data) {
        activity.sendSms(data);
    }

    public static void openTrainLocationStatus(TrainSearchActivity activity, TrainInfo trainInfo) {
        activity.openLocationStatusActivity(trainInfo);
    }

    public static void openWithGemsCheck(TrainSearchActivity activity, TrainInfo trainInfo, int option) {
        activity.checkGemsAndOpen(trainInfo, option);
    }

    public static void showGemsWarning(TrainSearchActivity activity, TrainInfo trainInfo, int option, int gemsCost) {
        activity.showGemsCostWarning(trainInfo, option, gemsCost);
    }

    public final FirebaseAuthManager getAuthManager() {
        return authManager;
    }

    /**
     * This is the interstitial unit; getRewardedAdUnitId below returns the rewarded-video unit.
     */
    @Override
    public String getInterstitialAdUnitId() {
        return getString(R.string.interstitial_ad_unit_id);
    }

    @Override
    public void onTrainRecord(TrainInfo trainInfo) {
        Dialog dialog = DialogHelper.INSTANCE.createDialog(TrainSearchActivity.this, R.layout.dialog_train_search_option);
        // Back presses and outside taps do not close the dialog. It closes only through an option
        // row or the Cancel button, and each of them cancels it first.
        dialog.setCancelable(false);

        ConstraintLayout optnTrackTrain = dialog.findViewById(R.id.optnTrackTrain);
        // Option rows are null-checked, so a layout without one simply lacks that action.
        // btnCancel is not checked, so the layout must contain it.
        if (optnTrackTrain != null)
            optnTrackTrain.setOnClickListener(v -> {
                dialog.cancel();
                showTrackTrainOptions(trainInfo);
            });
        ConstraintLayout optnTrainRoute = dialog.findViewById(R.id.optnTrainRoute);
        if (optnTrainRoute != null)
            optnTrainRoute.setOnClickListener(v -> {
                dialog.cancel();
                // With Property_Enable_Ads off, the route opens at once with no warning or gems
                // check, and openRouteActivity still calls saveGems(-2, false). With it on (the
                // default when unset), the first tap shows a 2-gem warning. Once its Ok has stored
                // Required_Gems_Dialog_On_Train_Route, later taps go straight to checkGemsAndOpen.
                if (!LocationTrackerPrefs.companion.getBoolean(this, "Property_Enable_Ads", true))
                    openRouteActivity(trainInfo);
                else {
                    if (!LocationTrackerPrefs.companion.getBoolean(this, "Required_Gems_Dialog_On_Train_Route", false))
                        showGemsCostWarning(trainInfo, 2, 2);
                    else
                        checkGemsAndOpen(trainInfo, 2);
                }
            });
        ConstraintLayout optnTrainSchedule = dialog.findViewById(R.id.optnTrainSchedule);
        if (optnTrainSchedule != null)
            optnTrainSchedule.setOnClickListener(v -> {
                dialog.cancel();
                // Same flow as the route option, keyed on Required_Gems_Dialog_On_Train_Schedule,
                // with option 3 and a cost of 2.
                if (!LocationTrackerPrefs.companion.getBoolean(this, "Property_Enable_Ads", true))
                    openScheduleActivity(trainInfo);
                else {
                    if (!LocationTrackerPrefs.companion.getBoolean(this, "Required_Gems_Dialog_On_Train_Schedule", false))
                        showGemsCostWarning(trainInfo, 3, 2);
                    else
                        checkGemsAndOpen(trainInfo, 3);
                }
            });
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Each id is looked up with findViewById once, and the stored view is reused after that.
     * computeIfAbsent stores nothing for a null result, so a missing view is looked up again on
     * every call. Call this only after setContentView.
     */
    public View findCachedView(int resId) {
        return viewCache.computeIfAbsent(resId, this::findViewById);
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so authManager is set before restored fragments
        // or onStart can use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_train);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Search Train by");
        ((Toolbar) findCachedView(R.id.toolbar)).setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        setupTabs();
    }

    private void setupTabs() {
        // Tabs appear in the order fragments are added: name or number search first, station
        // search second.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Add train by name/no tab
        adapter.addFragment(new TrainSearchFragment(), getString(R.string.label_name_or_no));

        // Add tab to search trains by station
        adapter.addFragment(StationSearchFragment.Companion.newInstance(false), getString(R.string.label_station));

        ((ViewPager) findCachedView(R.id.viewPager)).setAdapter(adapter);
        ((TabLayout) findCachedView(R.id.tabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.viewPager));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.INSTANCE.logDebug("[Train Search]", "Is user signed in : " + authManager.isSignedIn());
        // Runs on every return to this screen, so a user who signed out elsewhere is sent away
        // here instead of seeing the search.
        if (!authManager.isSignedIn())
            finish();
    }

    @Override
    public String getRewardedAdUnitId() {
        return getString(R.string.rewarded_video_ad_unit_id);
    }

    /**
     * The -2 passed to saveGems matches the 2-gem threshold for option 2 in checkGemsAndOpen, so
     * change both together.
     */
    private void openRouteActivity(TrainInfo trainInfo) {
        Intent intent = new Intent(this, TrainRouteActivity.class);
        // All three open methods pass the train under this same extra key.
        intent.putExtra("TRAIN_INFO_INTENT_EXTRA", trainInfo);
        startActivity(intent);
        saveGems(-2, false);
    }

    private void openLocationStatusActivity(TrainInfo trainInfo) {
        // Unlike route and schedule, this method calls no saveGems. Only the 5-gem minimum in
        // checkGemsAndOpen gates it.
        Intent intent = new Intent(this, TrainLocationStatusGemsActivity.class);
        intent.putExtra("TRAIN_INFO_INTENT_EXTRA", trainInfo);
        startActivity(intent);
    }

    private void openScheduleActivity(TrainInfo trainInfo) {
        Intent intent = new Intent(this, TrainScheduleActivity.class);
        intent.putExtra("TRAIN_INFO_INTENT_EXTRA", trainInfo);
        startActivity(intent);
        saveGems(-2, false);
    }

    private void sendSms(String data) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with the fixed recipient and the
        // body already filled in. If no app matches, resolveActivity returns null and nothing
        // starts, which avoids ActivityNotFoundException.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:16318"));
        sendIntent.putExtra("sms_body", data);
        if (sendIntent.resolveActivity(getPackageManager()) != null)
            startActivity(sendIntent);
    }

    // option: 1 = track train, 2 = route, 3 = schedule
    private void checkGemsAndOpen(TrainInfo trainInfo, int option) {
        // Checks the current count against each option's minimum. For example, with 4 gems option
        // 1 shows the out-of-gems dialog while option 2 opens the route. Any other option value
        // does nothing.
        switch (option) {
            case 1:
                if (getGemsCount() >= 5)
                    openLocationStatusActivity(trainInfo);
                else
                    showOutOfGemsDialog();
                break;
            case 2:
                if (getGemsCount() >= 2)
                    openRouteActivity(trainInfo);
                else
                    showOutOfGemsDialog();
                break;
            case 3:
                if (getGemsCount() >= 2)
                    openScheduleActivity(trainInfo);
                else
                    showOutOfGemsDialog();
                break;
        }

    }

    private void showGemsCostWarning(TrainInfo trainInfo, int option, int gemsCost) {
        // For gemsCost 5 the text is "This operation will cost you 5 Gems". Index 28 is the space
        // after "you", so both spans make " 5 Gems" red and bold. Changing the wording means
        // changing 28 in both spans.
        SpannableString sMessage = new SpannableString("This operation will cost you " + gemsCost + " Gems");
        sMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 28, sMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sMessage.setSpan(new StyleSpan(Typeface.BOLD), 28, sMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ok runs GemsConfirmListener, which stores the accepted flag and then runs the gems
        // check. Cancel gets no action, so nothing is stored and the warning appears again next
        // time.
        DialogHelper.INSTANCE.showTwoButtonDialog(TrainSearchActivity.this, "Warning", sMessage, "Ok", new GemsConfirmListener(option, this, trainInfo), "Cancel", null, false, true, View.GONE).show();
    }

    private void showTrackTrainOptions(TrainInfo trainInfo) {
        // Tracking paid with gems; free when ads are off and the daily limit is not reached
        final class GemsTrackAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                trackWithGems();
                return Unit.INSTANCE;
            }

            /**
             * When the free path does not apply, the 5-gem warning appears until its Ok stores
             * Required_Gems_Dialog_On_Track_Train. Later taps then go straight to the 5-gem check.
             * With both preferences unset, the defaults send the user down the gated path.
             */
            public final void trackWithGems() {
                if (!LocationTrackerPrefs.companion.getBoolean(TrainSearchActivity.this, "Property_Enable_Ads", true)
                        && !LocationTrackerPrefs.companion.getBoolean(TrainSearchActivity.this, "Daily_Location_Request_Threshold_Exceeded", false)) {
                    TrainSearchActivity.openTrainLocationStatus(TrainSearchActivity.this, trainInfo);
                } else if (!LocationTrackerPrefs.companion.getBoolean(TrainSearchActivity.this, "Required_Gems_Dialog_On_Track_Train", false)) {
                    TrainSearchActivity.showGemsWarning(TrainSearchActivity.this, trainInfo, 1, 5);
                } else {
                    TrainSearchActivity.openWithGemsCheck(TrainSearchActivity.this, trainInfo, 1);
                }
            }
        }
        // SMS runs TrackTrainSmsAction, which uses no gems. GEMS runs the local GemsTrackAction,
        // which captures trainInfo and this activity.
        DialogHelper.INSTANCE.showChooseOptionDialog(TrainSearchActivity.this, getString(R.string.track_train_by), "SMS", R.mipmap.ic_sms, new TrackTrainSmsAction(trainInfo, this),
                "GEMS", R.mipmap.ic_gems, new GemsTrackAction()).show();
    }
}
