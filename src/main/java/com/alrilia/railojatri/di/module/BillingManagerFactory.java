package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.gems.GemsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingManagerFactory implements dagger.internal.Factory<BillingRepository> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final javax.inject.Provider<GemsRepository> gemsRepositoryProvider;

  public BillingManagerFactory(AppModule module, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsRepository> gemsRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.skuDetailsDaoProvider = skuDetailsDaoProvider;
    this.gemsRepositoryProvider = gemsRepositoryProvider;
  }

  @Override
  public BillingRepository get() {
    return provideBillingManager(module, applicationProvider.get(), skuDetailsDaoProvider.get(), gemsRepositoryProvider.get());
  }

  public static BillingManagerFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsRepository> gemsRepositoryProvider) {
    return new BillingManagerFactory(module, applicationProvider, skuDetailsDaoProvider, gemsRepositoryProvider);
  }

  // Static form takes already-resolved values, so the caller decides which GemsRepository and DAO
  // are passed.
  public static BillingRepository provideBillingManager(
      AppModule instance, Application application,
      AugmentedSkuDetailsDao skuDetailsDao, GemsRepository gemsRepository) {
    BillingRepository repository = instance.provideBillingManager(application, skuDetailsDao, gemsRepository);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
