// Stand-in for Google Play services on the device (AdMob), which is not here: see README. Ads load at once and show as a blank ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
