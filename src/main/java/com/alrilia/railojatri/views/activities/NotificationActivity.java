package com.alrilia.railojatri.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.ViewIds;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.ads.base.InterstitialAdActivity;
import com.alrilia.railojatri.utils.AppUtils;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity that shows received notification if any.
 *
 */
public final class NotificationActivity extends InterstitialAdActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Caches found views by id; null results are not cached, so a later call retries the lookup.
     */
    public View findNotificationViewById(int i) {
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        setSupportActionBar((Toolbar) findNotificationViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up navigation is shown only when the launching intent sets this extra to true; it
            // defaults to off.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("Enable_HOME_as_up", false));
        }
        setTitle("Notification");

        String str = "";
        // Title and message are set only when the title extra exists; otherwise both views keep
        // their layout text.
        if (getIntent().hasExtra("title_rail_o_jatri")) {
            ((AppCompatTextView) findNotificationViewById(ViewIds.tvTitle)).setText(getIntent().getStringExtra("title_rail_o_jatri"));
            String stringExtra = getIntent().getStringExtra("msg_rail_o_jatri");
            String stringExtra2 = getIntent().getStringExtra("ext_rail_o_jatri");
            AppUtils.INSTANCE.logDebug("Notification", "MsgBundle : " + stringExtra);
            AppUtils.INSTANCE.logDebug("Notification", "ExtMsg : " + stringExtra2);
            boolean isNullOrBlank = stringExtra != null ? StringsKt.isBlank(stringExtra) : true;
            if (!isNullOrBlank) {
                str = String.format("%s", Arrays.copyOf(new Object[]{stringExtra}, 1));
            }
            // A non-blank extra replaces the text with message and extra joined by one space, e.g.
            // "Train late" and "by 10 min" give "Train late by 10 min"; without a message, the extra.
            if (!(stringExtra2 != null ? StringsKt.isBlank(stringExtra2) : true)) {
                str = str.isEmpty() ? stringExtra2 : String.format("%s %s", Arrays.copyOf(new Object[]{str, stringExtra2}, 2));
            }
            ((AppCompatTextView) findNotificationViewById(ViewIds.tvMessage)).setText(str);
        }
        ((AppCompatButton) findNotificationViewById(ViewIds.btnDone)).setOnClickListener(view -> handleBackClick(this, view));
    }

    /**
     * Done goes through onBackPressed so it gets the same interstitial-ad handling as the back
     * key.
     */
    private static final void handleBackClick(NotificationActivity notificationActivity, View view) {
        notificationActivity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With an ad loaded, back shows the ad instead of leaving the screen.
        if (isAdLoaded()) {
            showInterstitialAd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        // onStart runs every time the screen becomes visible, so the flag is cleared on each
        // return as well.
        super.onStart();
        // reset the new notification arrived flag because user already viewed
        LocationTrackerPrefs.companion.putBoolean(this, "New_Notification_Arrived", false);
    }

    @Override
    public String getInterstitialAdUnitId() {
        String string = getString(R.string.interstitial_ad_unit_id);
        return string;
    }
}
