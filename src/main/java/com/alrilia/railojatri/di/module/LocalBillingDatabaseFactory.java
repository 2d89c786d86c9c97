/*
 * Supplies LocalBillingDB built from the Application by
 * DatabaseModule.provideLocalBillingDatabase; get() resolves the Application and forwards it, and
 * the static form rejects a null database.
 */
package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalBillingDatabaseFactory implements dagger.internal.Factory<LocalBillingDB> {
  private final DatabaseModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public LocalBillingDatabaseFactory(DatabaseModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalBillingDB get() {
    // Each call reaches the module again; whether one database is reused across calls rests on the
    // module or on the scope around this factory.
    return provideLocalBillingDatabase(module, applicationProvider.get());
  }

  public static LocalBillingDatabaseFactory create(DatabaseModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new LocalBillingDatabaseFactory(module, applicationProvider);
  }

  public static LocalBillingDB provideLocalBillingDatabase(DatabaseModule instance, Application application) {
    LocalBillingDB provided = instance.provideLocalBillingDatabase(application);
    // A null database throws here.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
