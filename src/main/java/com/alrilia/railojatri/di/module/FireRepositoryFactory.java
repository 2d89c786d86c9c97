/*
 * Supplies FireRepository from six inputs: the train, station, route-station and stoppage DAOs, a
 * FirebaseDatabase and a coroutine Job. get() resolves every provider and hands the values to the
 * static provideFireRepository, which calls AppModule.provideFireRepository and rejects a null
 * result. In FireRepository below, the four DAOs are the Room side of its synced datasets, the
 * database supplies every remote reference, and the Job is handed to each FirebaseBoundResource it
 * builds.
 */
package com.alrilia.railojatri.di.module;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.repository.FireRepository;

import kotlinx.coroutines.Job;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FireRepositoryFactory implements dagger.internal.Factory<FireRepository> {
  private final AppModule module;

  private final javax.inject.Provider<TrainDao> trainDaoProvider;

  private final javax.inject.Provider<StationDao> stationDaoProvider;

  private final javax.inject.Provider<RouteStationDao> routeStationDaoProvider;

  // Named for train stoppages but typed StoppageDao; FireRepository uses this type as the source
  // and sink of getTrainStoppages.
  private final javax.inject.Provider<StoppageDao> trainStoppageDaoProvider;

  private final javax.inject.Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final javax.inject.Provider<Job> jobProvider;

  public FireRepositoryFactory(AppModule module, javax.inject.Provider<TrainDao> trainDaoProvider,
      javax.inject.Provider<StationDao> stationDaoProvider, javax.inject.Provider<RouteStationDao> routeStationDaoProvider,
      javax.inject.Provider<StoppageDao> trainStoppageDaoProvider,
      javax.inject.Provider<FirebaseDatabase> firebaseDatabaseProvider, javax.inject.Provider<Job> jobProvider) {
    this.module = module;
    this.trainDaoProvider = trainDaoProvider;
    this.stationDaoProvider = stationDaoProvider;
    this.routeStationDaoProvider = routeStationDaoProvider;
    this.trainStoppageDaoProvider = trainStoppageDaoProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.jobProvider = jobProvider;
  }

  @Override
  public FireRepository get() {
    // All six providers are resolved on each call, in constructor order, so the factory itself
    // holds no dependency, only the means to request one.
    return provideFireRepository(module, trainDaoProvider.get(), stationDaoProvider.get(), routeStationDaoProvider.get(), trainStoppageDaoProvider.get(), firebaseDatabaseProvider.get(), jobProvider.get());
  }

  public static FireRepositoryFactory create(AppModule module,
      javax.inject.Provider<TrainDao> trainDaoProvider, javax.inject.Provider<StationDao> stationDaoProvider,
      javax.inject.Provider<RouteStationDao> routeStationDaoProvider,
      javax.inject.Provider<StoppageDao> trainStoppageDaoProvider,
      javax.inject.Provider<FirebaseDatabase> firebaseDatabaseProvider, javax.inject.Provider<Job> jobProvider) {
    return new FireRepositoryFactory(module, trainDaoProvider, stationDaoProvider, routeStationDaoProvider, trainStoppageDaoProvider, firebaseDatabaseProvider, jobProvider);
  }

  // Static form forwards explicit values. Its argument order matches
  // AppModule.provideFireRepository, so reorder both together.
  public static FireRepository provideFireRepository(
      AppModule instance, TrainDao trainDAO, StationDao stationDAO,
      RouteStationDao routeStationDAO, StoppageDao trainStoppageDAO,
      FirebaseDatabase firebaseDatabase, Job job) {
    // The four DAO parameters have distinct types, so a mismatched order among them fails to
    // compile rather than passing the wrong DAO.
    FireRepository repository = instance.provideFireRepository(trainDAO, stationDAO, routeStationDAO, trainStoppageDAO, firebaseDatabase, job);
    // A null FireRepository from the module throws here.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
