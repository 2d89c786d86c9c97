/*
 * Supplies AppDatabase through the dagger.internal.Factory interface by delegating to
 * DatabaseModule.provideAppDatabase. get() takes the Application from its provider and passes it,
 * with the held module, to the static provideAppDatabase, which rejects a null result through
 * checkNotNullFromProvides.
 */
package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.data.local.AppDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  private final DatabaseModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public AppDatabaseFactory(DatabaseModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Each get() calls the module again, and nothing in this class caches the returned database.
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Application application) {
    AppDatabase database = instance.provideAppDatabase(application);
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
