/*
 * Supplies TrainDao: get() resolves the AppDatabase and forwards it through the static
 * provideTrainDao to DatabaseModule, and a null DAO throws. The TrainDao interface above is the
 * type handed out.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.TrainDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainDaoFactory implements dagger.internal.Factory<TrainDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public TrainDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TrainDao get() {
    // The database provider is resolved on each call, not at construction.
    return provideTrainDao(module, appDatabaseProvider.get());
  }

  public static TrainDaoFactory create(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new TrainDaoFactory(module, appDatabaseProvider);
  }

  public static TrainDao provideTrainDao(DatabaseModule instance, AppDatabase appDatabase) {
    TrainDao provided = instance.provideTrainDao(appDatabase);
    // Null from the module throws here.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
