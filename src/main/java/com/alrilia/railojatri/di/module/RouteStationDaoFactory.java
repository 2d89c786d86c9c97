/*
 * Supplies RouteStationDao: get() resolves the AppDatabase and passes it to the static
 * provideRouteStationDao, which asks DatabaseModule for the DAO and throws if none comes back. The
 * same DAO type backs FireRepository's routeStations dataset.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteStationDaoFactory implements dagger.internal.Factory<RouteStationDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public RouteStationDaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RouteStationDao get() {
    // The database is requested on each call and never stored by the factory.
    return provideRouteStationDao(module, appDatabaseProvider.get());
  }

  public static RouteStationDaoFactory create(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new RouteStationDaoFactory(module, appDatabaseProvider);
  }

  public static RouteStationDao provideRouteStationDao(DatabaseModule instance, AppDatabase appDatabase) {
    RouteStationDao provided = instance.provideRouteStationDao(appDatabase);
    // A null DAO ends here with an exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
