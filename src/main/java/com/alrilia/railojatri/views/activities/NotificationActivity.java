/*
 * Displays a notification passed in through Intent extras and leaves via an interstitial ad when
 * one is loaded. onCreate turns on the up arrow only when Enable_HOME_as_up is true. It fills the
 * title and message views only when title_rail_o_jatri is present. The Done button and the back
 * key both go through onBackPressed, and onStart clears the New_Notification_Arrived pref each
 * time the screen becomes visible.
 */
package com.alrilia.railojatri.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.ads.base.InterstitialAdActivity;
import com.alrilia.railojatri.utils.AppUtils;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity that shows received notification if any.
 *
 */
public final class NotificationActivity extends InterstitialAdActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks a view up once and keeps it in viewCache. Ids that resolve to null are not stored and
     * are looked up again next time.
     */
    public View findCachedView(int viewId) {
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("Enable_HOME_as_up", false));
        }
        setTitle("Notification");

        // Starts empty, so with a blank message and a blank extra the message view shows an empty
        // string.
        String text = "";
        // Without a title extra, both text views keep their layout content and the message extras
        // are not read.
        if (getIntent().hasExtra("title_rail_o_jatri")) {
            ((AppCompatTextView) findCachedView(R.id.tvTitle)).setText(getIntent().getStringExtra("title_rail_o_jatri"));
            String message = getIntent().getStringExtra("msg_rail_o_jatri");
            String extra = getIntent().getStringExtra("ext_rail_o_jatri");
            AppUtils.INSTANCE.logDebug("Notification", "MsgBundle : " + message);
            AppUtils.INSTANCE.logDebug("Notification", "ExtMsg : " + extra);
            if (message != null && !StringsKt.isBlank(message)) {
                text = message;
            }
            // A non-blank extra replaces the text with message and extra joined by one space, e.g.
            // "Train late" and "by 10 min" give "Train late by 10 min"; without a message, the extra.
            if (extra != null && !StringsKt.isBlank(extra)) {
                text = text.isEmpty() ? extra : text + " " + extra;
            }
            ((AppCompatTextView) findCachedView(R.id.tvMessage)).setText(text);
        }
        // Done goes through onBackPressed, so it gets the same ad handling as the back key.
        findCachedView(R.id.btnDone).setOnClickListener(view -> handleBackClick(this, view));
    }

    private static final void handleBackClick(NotificationActivity notificationActivity, View view) {
        notificationActivity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When an ad is loaded, this shows it and skips super, so this method does not leave the
        // screen in that case.
        if (isAdLoaded()) {
            showInterstitialAd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reset the new notification arrived flag because user already viewed
        LocationTrackerPrefs.companion.putBoolean(this, "New_Notification_Arrived", false);
    }

    @Override
    public String getInterstitialAdUnitId() {
        return getString(R.string.interstitial_ad_unit_id);
    }
}
