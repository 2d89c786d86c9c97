/*
 * Provides TrainRepository by resolving AppDatabase from its provider and passing it to
 * AppModule.provideTrainRepository, which wraps the whole database. The static method then applies
 * checkNotNullFromProvides, so a null repository fails at injection.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.repository.TrainRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainRepositoryFactory implements dagger.internal.Factory<TrainRepository> {
  private final AppModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public TrainRepositoryFactory(AppModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TrainRepository get() {
    // The database provider is resolved on every get(), so each repository receives whatever
    // instance that provider returns at call time.
    return provideTrainRepository(module, appDatabaseProvider.get());
  }

  public static TrainRepositoryFactory create(AppModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new TrainRepositoryFactory(module, appDatabaseProvider);
  }

  public static TrainRepository provideTrainRepository(AppModule instance,
      AppDatabase appDatabase) {
    TrainRepository repository = instance.provideTrainRepository(appDatabase);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
