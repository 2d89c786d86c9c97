/*
 * Lets dagger.android inject a RewardedAdsActivity; the Factory's create takes the activity
 * instance and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.ads.base.RewardedAdsActivity;

/**
 * Typed to RewardedAdsActivity; the nested Factory uses the same type argument.
 */
public interface RewardedAdsActivitySubcomponent extends dagger.android.AndroidInjector<RewardedAdsActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<RewardedAdsActivity> {
    }

}
