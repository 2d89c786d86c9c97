/*
 * Base screen for spending gems. onCreate builds GemsViewModel from the injected factory, copies
 * its LiveData balance into gemsCount and starts loading one rewarded ad. Screens read
 * getGemsCount, spend through saveGems and call showOutOfGemsDialog. That dialog's watch button
 * shows the loaded ad, and the earned reward goes back through saveGems with isAdViewing true.
 */
package com.alrilia.railojatri.ads.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.dialog.DialogHelper;
import com.alrilia.railojatri.viewmodel.GemsViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds the user's gems: screens read the balance, spend gems, and when the balance is too low
 * offer a rewarded video whose reward is added to it.
 */
public abstract class RewardedAdsActivity extends AppCompatActivity {

    /** Set through RewardedAdsViewModelFactoryInjector before onCreate. */
    public ViewModelProvider.Factory viewModelFactory;

    private GemsViewModel gemsViewModel;
    private int gemsCount;
    private RewardedAd rewardedAd;

    public abstract String getRewardedAdUnitId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gemsViewModel = new ViewModelProvider(this, viewModelFactory).get(GemsViewModel.class);
        // An empty gems table yields null, read here as a balance of 0; the count changes only
        // when the observer runs, so it can lag behind a saveGems call.
        gemsViewModel.getGems().observe(this, gemsBank -> gemsCount = gemsBank == null ? 0 : gemsBank.getCount());
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getRewardedAdUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    public final int getGemsCount() {
        return gemsCount;
    }

    /** Adds delta (negative to spend) to the stored balance, as GemsViewModel allows. */
    public final void saveGems(int delta, boolean isAdViewing) {
        gemsViewModel.updateAndSaveGems(delta, isAdViewing);
    }

    /** Tells the user the balance is too low and offers the rewarded video. */
    public final void showOutOfGemsDialog() {
        Dialog dialog = DialogHelper.INSTANCE.showInsufficientGemsDialog(this,
                getString(R.string.title_insufficient_gems), getString(R.string.message_insufficient_gems));
        Button btnWatchVideoAds = dialog.findViewById(R.id.btnWatchVideoAds);
        btnWatchVideoAds.setOnClickListener(view -> {
            dialog.cancel();
            showRewardedAd();
        });
        dialog.show();
    }

    private void showRewardedAd() {
        RewardedAd ad = rewardedAd;
        // Without a loaded ad, the tap only closes the dialog.
        if (ad == null) return;
        // Taken out of the field first, so a second tap cannot show the same ad again.
        rewardedAd = null;
        ad.show(this, reward -> saveGems(reward.getAmount(), true));
        // Loading of the next ad starts right away, while this one is still showing.
        loadRewardedAd();
    }
}
