/*
 * Starts loading one interstitial when the screen is created, using the unit ID the subclass
 * supplies. The load finishes asynchronously and a failed load sets nothing, so callers check
 * isAdLoaded before calling showInterstitialAd.
 */
package com.alrilia.railojatri.ads.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A screen that shows an interstitial as the user leaves it.
 */
public abstract class InterstitialAdActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    public abstract String getInterstitialAdUnitId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd.load(this, getInterstitialAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public final boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /** Shows the loaded interstitial; once it closes the screen is left. */
    public final void showInterstitialAd() {
        interstitialAd.show(this);
        // Cleared after showing, so isAdLoaded reports false and the same ad is not shown twice;
        // no new ad is loaded.
        interstitialAd = null;
        finish();
    }
}
