/*
 * Builds a GemsRepository by pulling the SKU-details and gems-bank DAOs from their providers and
 * passing them to AppModule.provideGemsRepository. Both get() and any direct caller of the static
 * provideGemsRepository go through the module call and the checkNotNullFromProvides check on its
 * result.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.gems.GemsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GemsRepositoryFactory implements dagger.internal.Factory<GemsRepository> {
  private final AppModule module;

  // The class holds providers rather than DAOs, so the DAOs are resolved only when get() runs.
  private final javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final javax.inject.Provider<GemsBankDao> gemsBankDaoProvider;

  public GemsRepositoryFactory(AppModule module,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsBankDao> gemsBankDaoProvider) {
    this.module = module;
    this.skuDetailsDaoProvider = skuDetailsDaoProvider;
    this.gemsBankDaoProvider = gemsBankDaoProvider;
  }

  @Override
  public GemsRepository get() {
    // The providers are called in parameter order, with the SKU DAO first. Each get() makes a new
    // GemsRepository through the module.
    return provideGemsRepository(module, skuDetailsDaoProvider.get(), gemsBankDaoProvider.get());
  }

  public static GemsRepositoryFactory create(AppModule module,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsBankDao> gemsBankDaoProvider) {
    return new GemsRepositoryFactory(module, skuDetailsDaoProvider, gemsBankDaoProvider);
  }

  public static GemsRepository provideGemsRepository(AppModule instance,
      AugmentedSkuDetailsDao skuDetailsDao, GemsBankDao gemsBankDao) {
    GemsRepository repository = instance.provideGemsRepository(skuDetailsDao, gemsBankDao);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
