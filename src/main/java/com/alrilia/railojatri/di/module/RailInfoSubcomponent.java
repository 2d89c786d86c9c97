package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.ads.base.RewardedAdsActivity;

/**
 * Typed to RewardedAdsActivity; the nested Builder uses the same type argument.
 */
public interface RailInfoSubcomponent extends dagger.android.AndroidInjector<RewardedAdsActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RewardedAdsActivity> {
    }

}
