package com.alrilia.railojatri.di.module;

import com.google.firebase.database.h_2;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.repository.FireRepository;

import kotlinx.coroutines.n1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainRepositoryFactory implements g.b.d_2<FireRepository> {
  private final AppModule module;

  private final h.a.a<TrainDao> trainDaoProvider;

  private final h.a.a<StationDao> stationDaoProvider;

  private final h.a.a<RouteStationDao> routeStationDaoProvider;

  private final h.a.a<StoppageDao> trainStoppageDaoProvider;

  private final h.a.a<h_2> firebaseDatabaseProvider;

  private final h.a.a<n1> jobProvider;

  public TrainRepositoryFactory(AppModule module, h.a.a<TrainDao> trainDaoProvider,
      h.a.a<StationDao> stationDaoProvider, h.a.a<RouteStationDao> routeStationDaoProvider,
      h.a.a<StoppageDao> trainStoppageDaoProvider,
      h.a.a<h_2> firebaseDatabaseProvider, h.a.a<n1> jobProvider) {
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
    return provideTrainRepository(module, trainDaoProvider.get(), stationDaoProvider.get(), routeStationDaoProvider.get(), trainStoppageDaoProvider.get(), firebaseDatabaseProvider.get(), jobProvider.get());
  }

  public static TrainRepositoryFactory create(AppModule module,
      h.a.a<TrainDao> trainDaoProvider, h.a.a<StationDao> stationDaoProvider,
      h.a.a<RouteStationDao> routeStationDaoProvider,
      h.a.a<StoppageDao> trainStoppageDaoProvider,
      h.a.a<h_2> firebaseDatabaseProvider, h.a.a<n1> jobProvider) {
    return new TrainRepositoryFactory(module, trainDaoProvider, stationDaoProvider, routeStationDaoProvider, trainStoppageDaoProvider, firebaseDatabaseProvider, jobProvider);
  }

  // Static form forwards explicit values. Its argument order matches
  // AppModule.provideTrainRepository, so reorder both together.
  public static FireRepository provideTrainRepository(
      AppModule instance, TrainDao trainDAO, StationDao stationDAO,
      RouteStationDao routeStationDAO, StoppageDao trainStoppageDAO,
      h_2 firebaseDatabase, n1 job) {
    FireRepository repository = instance.provideTrainRepository(trainDAO, stationDAO, routeStationDAO, trainStoppageDAO, firebaseDatabase, job);
    g.b.h_2.e(repository);
    return repository;
  }
}
