package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.gems.GemsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GemsRepositoryFactory implements g.b.d_2<GemsRepository> {
  private final AppModule module;

  private final h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final h.a.a<GemsBankDao> gemsBankDaoProvider;

  public GemsRepositoryFactory(AppModule module,
      h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      h.a.a<GemsBankDao> gemsBankDaoProvider) {
    this.module = module;
    this.skuDetailsDaoProvider = skuDetailsDaoProvider;
    this.gemsBankDaoProvider = gemsBankDaoProvider;
  }

  @Override
  public GemsRepository get() {
    return provideGemsRepository(module, skuDetailsDaoProvider.get(), gemsBankDaoProvider.get());
  }

  public static GemsRepositoryFactory create(AppModule module,
      h.a.a<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      h.a.a<GemsBankDao> gemsBankDaoProvider) {
    return new GemsRepositoryFactory(module, skuDetailsDaoProvider, gemsBankDaoProvider);
  }

  // Static form takes the two DAOs directly, without providers.
  public static GemsRepository provideGemsRepository(AppModule instance,
      AugmentedSkuDetailsDao skuDetailsDao, GemsBankDao gemsBankDao) {
    GemsRepository repository = instance.provideGemsRepository(skuDetailsDao, gemsBankDao);
    g.b.h_2.e(repository);
    return repository;
  }
}
