/*
 * Adds a back-press interstitial on top of RewardedAdsActivity. super.onCreate first sets up the
 * gems balance and the rewarded ad, and only then does this class start its own interstitial load.
 */
package com.alrilia.railojatri.ads.base;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A gems screen that shows an interstitial when the user leaves it, if one is loaded.
 */
public abstract class InterstitialBackAdActivity extends RewardedAdsActivity {

    private InterstitialAd interstitialAd;

    /** The interstitial unit. */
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

    @Override
    public void onBackPressed() {
        // If the load has not finished, or has failed, back simply leaves the screen; in both
        // cases super.onBackPressed runs after the show call.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd = null;
        }
        super.onBackPressed();
    }
}
