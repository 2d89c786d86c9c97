/*
 * Supplies AugmentedSkuDetailsDao from LocalBillingDB: get() resolves the database and forwards it
 * through the static provideSkuDetailsDao to DatabaseModule, rejecting a null.
 * BillingRepositoryFactory asks for this same DAO type.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SkuDetailsDaoFactory implements dagger.internal.Factory<AugmentedSkuDetailsDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<LocalBillingDB> billingDBProvider;

  public SkuDetailsDaoFactory(DatabaseModule module, javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    this.module = module;
    this.billingDBProvider = billingDBProvider;
  }

  @Override
  public AugmentedSkuDetailsDao get() {
    // The billing database is looked up on each call, so building the factory resolves nothing.
    return provideSkuDetailsDao(module, billingDBProvider.get());
  }

  public static SkuDetailsDaoFactory create(DatabaseModule module,
      javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    return new SkuDetailsDaoFactory(module, billingDBProvider);
  }

  public static AugmentedSkuDetailsDao provideSkuDetailsDao(DatabaseModule instance, LocalBillingDB billingDB) {
    AugmentedSkuDetailsDao provided = instance.provideSkuDetailsDao(billingDB);
    // A null DAO throws here rather than reaching an injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
