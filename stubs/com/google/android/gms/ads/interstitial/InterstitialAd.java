// Stand-in for Google Play services on the device (AdMob), which is not here: see README. Ads load at once and show as a blank ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Never fails, unlike AdMob, whose loads can fail.
        callback.onAdLoaded(new InterstitialAd());
    }

    /** Shown and closed at once. */
    public void show(Activity activity) {
    }
}
