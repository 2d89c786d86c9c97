/*
 * Supplies StoppageDao: get() resolves the AppDatabase and forwards it to
 * DatabaseModule.provideTrainStoppageDao through the static method of the same name, which throws
 * on a null DAO.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.StoppageDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoppageDaoFactory implements dagger.internal.Factory<StoppageDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public StoppageDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StoppageDao get() {
    // The method keeps the train-stoppage name while the type is StoppageDao; FireRepository's
    // trainStoppages dataset uses this type.
    return provideTrainStoppageDao(module, appDatabaseProvider.get());
  }

  public static StoppageDaoFactory create(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new StoppageDaoFactory(module, appDatabaseProvider);
  }

  public static StoppageDao provideTrainStoppageDao(DatabaseModule instance, AppDatabase appDatabase) {
    StoppageDao provided = instance.provideTrainStoppageDao(appDatabase);
    // A null DAO throws here, before any caller sees it.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
