/*
 * Static setter for RewardedAdsActivity's public factory field, so code outside the activity can
 * choose how GemsViewModel is built.
 */
package com.alrilia.railojatri.ads.base;

import androidx.lifecycle.ViewModelProvider;

public final class RewardedAdsViewModelFactoryInjector {
    private RewardedAdsViewModelFactoryInjector() {
    }

    public static void setViewModelFactory(RewardedAdsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
