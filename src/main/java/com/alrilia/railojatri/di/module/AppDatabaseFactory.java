package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.data.local.AppDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDatabaseFactory implements g.b.d_2<AppDatabase> {
  private final DatabaseModule module;

  private final h.a.a<Application> applicationProvider;

  public AppDatabaseFactory(DatabaseModule module, h.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      h.a.a<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  // Static form takes the Application directly instead of resolving applicationProvider.
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Application application) {
    AppDatabase database = instance.provideAppDatabase(application);
    g.b.h_2.e(database);
    return database;
  }
}
