// Stand-in for Google Play services on the device (AdMob), which is not here: see README. Ads load at once and show as a blank ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    /** What the ad unit pays when watched to the end (a stand-in's unit pays 5). */
    private static final int REWARD_AMOUNT = 5;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    /** Shown to the end at once, so the reward is earned. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }

            @Override
            public String getType() {
                // Fixed here; in AdMob the type, like the amount, comes from the ad unit's
                // settings.
                return "gems";
            }
        });
    }
}
