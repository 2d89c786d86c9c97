package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingRepoModule implements dagger.internal.Factory<AugmentedSkuDetailsDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<LocalBillingDB> billingDBProvider;

  public BillingRepoModule(DatabaseModule module, javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    this.module = module;
    this.billingDBProvider = billingDBProvider;
  }

  @Override
  public AugmentedSkuDetailsDao get() {
    return provideSkuDetailsDao(module, billingDBProvider.get());
  }

  public static BillingRepoModule create(DatabaseModule module,
      javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    return new BillingRepoModule(module, billingDBProvider);
  }

  public static AugmentedSkuDetailsDao provideSkuDetailsDao(DatabaseModule instance, LocalBillingDB billingDB) {
    AugmentedSkuDetailsDao provided = instance.provideSkuDetailsDao(billingDB);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
