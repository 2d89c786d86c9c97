/*
 * Supplies BillingRepository to the graph from three inputs: the Application, the
 * AugmentedSkuDetailsDao and the GemsRepository. The factory only stores providers. get() resolves
 * all three and passes them, with the AppModule, to the static provideBillingRepository, which
 * delegates to AppModule.provideBillingRepository and rejects a null. create() is the constructor
 * under a static name.
 */
package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.gems.GemsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingRepositoryFactory implements dagger.internal.Factory<BillingRepository> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final javax.inject.Provider<GemsRepository> gemsRepositoryProvider;

  public BillingRepositoryFactory(AppModule module, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsRepository> gemsRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.skuDetailsDaoProvider = skuDetailsDaoProvider;
    this.gemsRepositoryProvider = gemsRepositoryProvider;
  }

  @Override
  public BillingRepository get() {
    // Providers are resolved in the order application, DAO, repository on each call, so
    // constructing the factory creates none of them.
    return provideBillingRepository(module, applicationProvider.get(), skuDetailsDaoProvider.get(), gemsRepositoryProvider.get());
  }

  public static BillingRepositoryFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      javax.inject.Provider<GemsRepository> gemsRepositoryProvider) {
    return new BillingRepositoryFactory(module, applicationProvider, skuDetailsDaoProvider, gemsRepositoryProvider);
  }

  // Static form takes already-resolved values, so the caller decides which GemsRepository and DAO
  // are passed.
  public static BillingRepository provideBillingRepository(
      AppModule instance, Application application,
      AugmentedSkuDetailsDao skuDetailsDao, GemsRepository gemsRepository) {
    // The module method decides whether a new repository is built; this method adds only the null
    // check.
    BillingRepository repository = instance.provideBillingRepository(application, skuDetailsDao, gemsRepository);
    // A null repository from the module throws here, so BillingRepository fields filled through
    // this path are never null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
