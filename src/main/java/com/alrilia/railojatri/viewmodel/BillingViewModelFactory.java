/*
 * Dagger factory that builds a BillingViewModel from a provided BillingRepository. Each instance
 * it creates starts that repository's connections in its constructor.
 */
package com.alrilia.railojatri.viewmodel;

import com.alrilia.railojatri.billing.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModelFactory implements Factory<BillingViewModel> {
    private final Provider<BillingRepository> provider;

    public BillingViewModelFactory(Provider<BillingRepository> provider) {
        this.provider = provider;
    }

    @Override
    public BillingViewModel get() {
        // Each call gets a repository from the provider and builds a new view model, which opens
        // connections again.
        return newInstance(this.provider.get());
    }

    public static BillingViewModelFactory create(Provider<BillingRepository> provider) {
        return new BillingViewModelFactory(provider);
    }

    public static BillingViewModel newInstance(BillingRepository billingRepository) {
        return new BillingViewModel(billingRepository);
    }
}
