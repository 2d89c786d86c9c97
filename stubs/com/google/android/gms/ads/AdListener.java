// Stand-in for Google Play services on the device (AdMob), which is not here: see README. Ads load at once and show as a blank ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
