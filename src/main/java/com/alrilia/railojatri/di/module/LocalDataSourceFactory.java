package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.repository.TrainRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDataSourceFactory implements dagger.internal.Factory<TrainRepository> {
  private final AppModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public LocalDataSourceFactory(AppModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TrainRepository get() {
    return provideLocalDataSource(module, appDatabaseProvider.get());
  }

  public static LocalDataSourceFactory create(AppModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new LocalDataSourceFactory(module, appDatabaseProvider);
  }

  // Static form takes an AppDatabase directly, bypassing the stored provider.
  public static TrainRepository provideLocalDataSource(AppModule instance,
      AppDatabase appDatabase) {
    TrainRepository repository = instance.provideLocalDataSource(appDatabase);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
