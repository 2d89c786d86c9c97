package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.ads.base.RewardedAdsActivity;

/**
 * Typed to RewardedAdsActivity; the nested Builder uses the same type argument.
 */
public interface RailInfoSubcomponent extends g.a.b<RewardedAdsActivity> {

    interface Builder extends g.a.b.a<RewardedAdsActivity> {
    }

}
