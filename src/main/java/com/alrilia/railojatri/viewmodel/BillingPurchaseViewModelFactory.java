/*
 * Dagger factory that builds a BillingPurchaseViewModel from a provided BillingRepository, so the
 * view model never looks up its own dependency.
 */
package com.alrilia.railojatri.viewmodel;

import com.alrilia.railojatri.billing.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingPurchaseViewModelFactory implements Factory<BillingPurchaseViewModel> {
    private final Provider<BillingRepository> provider;

    public BillingPurchaseViewModelFactory(Provider<BillingRepository> provider) {
        this.provider = provider;
    }

    @Override
    public BillingPurchaseViewModel get() {
        // The provider is resolved on every call and a new view model is built each time, because
        // nothing is cached here.
        return newInstance(this.provider.get());
    }

    public static BillingPurchaseViewModelFactory create(Provider<BillingRepository> provider) {
        return new BillingPurchaseViewModelFactory(provider);
    }

    public static BillingPurchaseViewModel newInstance(BillingRepository billingRepository) {
        return new BillingPurchaseViewModel(billingRepository);
    }
}
