package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.gems.GemsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingManagerFactory implements g.b.d_2<BillingRepository> {
  private final AppModule module;

  private final h.a.a<Application> applicationProvider;

  private final h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final h.a.a<GemsRepository> gemsRepositoryProvider;

  public BillingManagerFactory(AppModule module, h.a.a<Application> applicationProvider,
      h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      h.a.a<GemsRepository> gemsRepositoryProvider) {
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
      h.a.a<Application> applicationProvider,
      h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      h.a.a<GemsRepository> gemsRepositoryProvider) {
    return new BillingManagerFactory(module, applicationProvider, skuDetailsDaoProvider, gemsRepositoryProvider);
  }

  // Static form takes already-resolved values, so the caller decides which GemsRepository and DAO
  // are passed.
  public static BillingRepository provideBillingManager(
      AppModule instance, Application application,
      AugmentedSkuDetailsDao skuDetailsDao, GemsRepository gemsRepository) {
    BillingRepository repository = instance.provideBillingManager(application, skuDetailsDao, gemsRepository);
    g.b.h_2.e(repository);
    return repository;
  }
}
