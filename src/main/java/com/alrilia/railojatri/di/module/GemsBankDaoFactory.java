/*
 * Supplies GemsBankDao: get() resolves the LocalBillingDB and asks DatabaseModule for that
 * database's DAO through the static provideGemsBankDao, which throws if the module returns null.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GemsBankDaoFactory implements dagger.internal.Factory<GemsBankDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<LocalBillingDB> billingDBProvider;

  public GemsBankDaoFactory(DatabaseModule module, javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    this.module = module;
    this.billingDBProvider = billingDBProvider;
  }

  @Override
  public GemsBankDao get() {
    // The database provider is consulted on every get(), so the DAO comes from whichever
    // LocalBillingDB the provider yields at that moment.
    return provideGemsBankDao(module, billingDBProvider.get());
  }

  public static GemsBankDaoFactory create(DatabaseModule module,
      javax.inject.Provider<LocalBillingDB> billingDBProvider) {
    return new GemsBankDaoFactory(module, billingDBProvider);
  }

  public static GemsBankDao provideGemsBankDao(DatabaseModule instance, LocalBillingDB billingDB) {
    GemsBankDao provided = instance.provideGemsBankDao(billingDB);
    // Null from the module stops here with an exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
