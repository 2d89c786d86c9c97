/*
 * Supplies StationDao: get() resolves the AppDatabase and forwards it through the static
 * provideStationDao to DatabaseModule, which returns the DAO, and a null result throws.
 * FireRepository reads and saves its stations dataset through this DAO type.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.StationDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StationDaoFactory implements dagger.internal.Factory<StationDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public StationDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StationDao get() {
    // The AppDatabase provider is asked afresh on every call.
    return provideStationDao(module, appDatabaseProvider.get());
  }

  public static StationDaoFactory create(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new StationDaoFactory(module, appDatabaseProvider);
  }

  public static StationDao provideStationDao(DatabaseModule instance, AppDatabase appDatabase) {
    StationDao provided = instance.provideStationDao(appDatabase);
    // Null from the module stops here.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
