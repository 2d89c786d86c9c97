/*
 * Wires the app's object graph with Dagger and gives each registered activity, fragment and
 * background worker the shared objects it needs. A caller gets a builder from builder(), supplies
 * the Application, and build() creates the three modules and runs initialize, which assigns every
 * provider field once, in dependency order. inject(AppController) then stores a
 * DispatchingAndroidInjector whose class-keyed map leads to one small factory per target type.
 * Each factory makes a subcomponent whose inject method copies values from the outer component's
 * providers into the target. Databases, DAOs, repositories, Firebase handles, the auth manager and
 * the view model factory are memoized per component with DoubleCheck; the individual view models
 * and the Job are not memoized here.
 */
package com.alrilia.railojatri.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.AppController;
import com.alrilia.railojatri.AppControllerInjector;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;
import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.di.module.AddLocationStatusActivitySubcomponent;
import com.alrilia.railojatri.di.module.AppDatabaseFactory;
import com.alrilia.railojatri.di.module.AppModule;
import com.alrilia.railojatri.di.module.AuthModule;
import com.alrilia.railojatri.di.module.AuthModuleProvideFirebaseAuthFactory;
import com.alrilia.railojatri.di.module.AuthManagerFactory;
import com.alrilia.railojatri.di.module.BKashPaymentActivitySubcomponent;
import com.alrilia.railojatri.di.module.GemsBankDaoFactory;
import com.alrilia.railojatri.di.module.LocalBillingDatabaseFactory;
import com.alrilia.railojatri.di.module.BillingRepositoryFactory;
import com.alrilia.railojatri.di.module.SkuDetailsDaoFactory;
import com.alrilia.railojatri.di.module.StationDaoFactory;
import com.alrilia.railojatri.di.module.DatabaseModule;
import com.alrilia.railojatri.di.module.StationSearchFragmentSubcomponent;
import com.alrilia.railojatri.di.module.FirebaseDatabaseFactory;
import com.alrilia.railojatri.di.module.GemsRepositoryFactory;
import com.alrilia.railojatri.di.module.HomeActivitySubcomponent;
import com.alrilia.railojatri.di.module.JobFactory;
import com.alrilia.railojatri.di.module.LiveFromStationActivitySubcomponent;
import com.alrilia.railojatri.di.module.RouteStationDaoFactory;
import com.alrilia.railojatri.di.module.TrainRepositoryFactory;
import com.alrilia.railojatri.di.module.LoginActivitySubcomponent;
import com.alrilia.railojatri.di.module.NotificationActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainSearchFragmentSubcomponent;
import com.alrilia.railojatri.di.module.RewardedAdsActivitySubcomponent;
import com.alrilia.railojatri.di.module.RequestCountUploadWorkerSubcomponent;
import com.alrilia.railojatri.di.module.StoppageDaoFactory;
import com.alrilia.railojatri.di.module.SignUpActivitySubcomponent;
import com.alrilia.railojatri.di.module.SplashActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainDaoFactory;
import com.alrilia.railojatri.di.module.StationListActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrackTrainActivitySubcomponent;
import com.alrilia.railojatri.di.module.RouteListFragmentSubcomponent;
import com.alrilia.railojatri.di.module.RouteMapFragmentSubcomponent;
import com.alrilia.railojatri.di.module.TrainLocationStatusGemsActivitySubcomponent;
import com.alrilia.railojatri.di.module.FireRepositoryFactory;
import com.alrilia.railojatri.di.module.TrainRouteActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainRouteSearchActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainScheduleActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainScheduleSearchActivitySubcomponent;
import com.alrilia.railojatri.di.module.TrainSearchActivitySubcomponent;
import com.alrilia.railojatri.di.module.LocationMapFragmentSubcomponent;
import com.alrilia.railojatri.repository.FireRepository;
import com.alrilia.railojatri.repository.TrainRepository;
import com.alrilia.railojatri.gems.GemsRepository;
import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.ads.base.RewardedAdsViewModelFactoryInjector;
import com.alrilia.railojatri.map.LocationMapFragment;
import com.alrilia.railojatri.map.LocationMapFragmentInjector;
import com.alrilia.railojatri.map.RouteListFragment;
import com.alrilia.railojatri.map.RouteListFragmentInjector;
import com.alrilia.railojatri.map.RouteMapFragment;
import com.alrilia.railojatri.map.RouteMapFragmentInjector;
import com.alrilia.railojatri.map.StationSearchFragment;
import com.alrilia.railojatri.map.StationSearchFragmentInjector;
import com.alrilia.railojatri.map.TrainSearchFragment;
import com.alrilia.railojatri.map.TrainSearchFragmentInjector;
import com.alrilia.railojatri.viewmodel.GemsViewModelFactory;
import com.alrilia.railojatri.viewmodel.BillingPurchaseViewModel;
import com.alrilia.railojatri.viewmodel.BillingPurchaseViewModelFactory;
import com.alrilia.railojatri.viewmodel.BillingViewModel;
import com.alrilia.railojatri.viewmodel.BillingViewModelFactory;
import com.alrilia.railojatri.viewmodel.GemsViewModel;
import com.alrilia.railojatri.viewmodel.SearchViewModel;
import com.alrilia.railojatri.viewmodel.SearchViewModelFactory;
import com.alrilia.railojatri.viewmodel.TrainInfoViewModel;
import com.alrilia.railojatri.viewmodel.TrainInfoViewModelFactory;
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel;
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModelFactory;
import com.alrilia.railojatri.viewmodel2.MapViewModelFactory;
import com.alrilia.railojatri.viewmodel2.MapViewModelFactoryProvider;
import com.alrilia.railojatri.views.activities.AddLocationStatusActivity;
import com.alrilia.railojatri.views.activities.AddLocationStatusActivityInjector;
import com.alrilia.railojatri.views.activities.BKashPaymentActivity;
import com.alrilia.railojatri.views.activities.BKashPaymentActivityInjector;
import com.alrilia.railojatri.views.activities.HomeActivity;
import com.alrilia.railojatri.views.activities.HomeActivityInjector;
import com.alrilia.railojatri.views.activities.LiveFromStationActivity;
import com.alrilia.railojatri.views.activities.LiveFromStationActivityInjector;
import com.alrilia.railojatri.views.activities.LoginActivity;
import com.alrilia.railojatri.views.activities.LoginActivityInjector;
import com.alrilia.railojatri.views.activities.NotificationActivity;
import com.alrilia.railojatri.views.activities.SignUpActivity;
import com.alrilia.railojatri.views.activities.SignUpActivityInjector;
import com.alrilia.railojatri.views.activities.SplashActivity;
import com.alrilia.railojatri.views.activities.SplashActivityInjector;
import com.alrilia.railojatri.views.activities.StationListActivity;
import com.alrilia.railojatri.views.activities.TrackTrainActivity;
import com.alrilia.railojatri.views.activities.TrackTrainActivityInjector;
import com.alrilia.railojatri.views.activities.TrainLocationStatusGemsActivity;
import com.alrilia.railojatri.views.activities.TrainLocationStatusGemsActivityInjector;
import com.alrilia.railojatri.views.activities.TrainRouteActivity;
import com.alrilia.railojatri.views.activities.TrainRouteActivityInjector;
import com.alrilia.railojatri.views.activities.TrainRouteSearchActivity;
import com.alrilia.railojatri.views.activities.TrainScheduleActivity;
import com.alrilia.railojatri.views.activities.TrainScheduleActivityInjector;
import com.alrilia.railojatri.views.activities.TrainScheduleSearchActivity;
import com.alrilia.railojatri.views.activities.TrainSearchActivity;
import com.alrilia.railojatri.views.activities.TrainSearchActivityInjector;
import com.alrilia.railojatri.work.RequestCountUploadWorker;
import com.alrilia.railojatri.work.WorkerInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;

import kotlinx.coroutines.Job;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds every memoized object for one component instance. DoubleCheck caches per provider object,
 * and those provider objects live in these fields, so a second AppComponentImpl would open its own
 * databases and build its own repositories and Firebase handles instead of sharing these.
 */
public final class AppComponentImpl implements com.alrilia.railojatri.di.AppComponent {
    /**
     * Memoized GemsBankDao read from localBillingDbProvider; it therefore shares one
     * LocalBillingDB with augmentedSkuDetailsDaoProvider.
     */
    private Provider<GemsBankDao> billingDaoProvider;

    /**
     * Memoized and read by billingRepositoryProvider, gemsViewModelProvider and the worker
     * injection, so all three work with one GemsRepository.
     */
    private Provider<GemsRepository> gemsRepositoryProvider;

    /**
     * Memoized; both BillingViewModel and BillingPurchaseViewModel are built from this provider,
     * so they wrap the same BillingRepository.
     */
    private Provider<BillingRepository> billingRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not cache the BillingViewModel it yields;
     * the other five view model providers are unwrapped in the same way.
     */
    private Provider<BillingViewModel> billingViewModelProvider;

    /**
     * Memoized train-data database, separate from LocalBillingDB; the four DAO providers and
     * trainRepositoryProvider all read it and so share one AppDatabase object.
     */
    private Provider<AppDatabase> appDatabaseProvider;

    /**
     * This DAO provider and the three after it feed only fireRepositoryProvider among the
     * providers in this file.
     */
    private Provider<TrainDao> trainDaoProvider;

    private Provider<StationDao> stationDaoProvider;

    private Provider<RouteStationDao> routeStationDaoProvider;

    private Provider<StoppageDao> stoppageDaoProvider;

    /**
     * Memoized FirebaseDatabase from AuthModule, handed both to FireRepository and straight to
     * several activities and the worker.
     */
    private Provider<FirebaseDatabase> firebaseDatabaseProvider;

    private Provider<Job> appScopeProvider;

    /**
     * Memoized repository combining the four DAOs, FirebaseDatabase and a Job; TrainInfoViewModel
     * and the login and splash injections all receive this one instance.
     */
    private Provider<FireRepository> fireRepositoryProvider;

    /**
     * Unscoped view model providers from here to searchViewModelProvider; each is placed in
     * viewModelMapProvider under its view model class.
     */
    private Provider<TrainInfoViewModel> trainInfoViewModelProvider;

    private Provider<BillingPurchaseViewModel> billingPurchaseViewModelProvider;

    private Provider<GemsViewModel> gemsViewModelProvider;

    /**
     * Memoized repository built only from AppDatabase; shared by the schedule and search view
     * models.
     */
    private Provider<TrainRepository> trainRepositoryProvider;

    private Provider<TrainScheduleViewModel> trainScheduleViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    /**
     * Maps each of the six ViewModel classes to its unscoped provider; read only by
     * viewModelFactory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * Memoized MapViewModelFactory; every inject method that sets a view model factory receives
     * this one object, so activities and fragments all share it.
     */
    private Provider<MapViewModelFactory> viewModelFactory;

    /**
     * Memoized FirebaseAuth from AuthModule; its only reader in this file is authManagerProvider.
     */
    private Provider<FirebaseAuth> firebaseAuthProvider;

    /**
     * Memoized, so every screen and the worker share one FirebaseAuthManager. For example, after
     * injecting a LoginActivity and then a HomeActivity, the first get() runs AuthManagerFactory
     * once, which calls firebaseAuthProvider.get() once, and the second get() returns the cached
     * manager.
     */
    private Provider<FirebaseAuthManager> authManagerProvider;

    /**
     * Each subcomponent factory provider from here to
     * requestCountWorkerSubcomponentFactoryProvider returns a new factory on every get(). The
     * factories have no fields besides the outer reference, so this costs only an allocation.
     */
    private Provider<LoginActivitySubcomponent.Factory> loginSubcomponentFactoryProvider;

    private Provider<SignUpActivitySubcomponent.Factory> signUpSubcomponentFactoryProvider;

    private Provider<SplashActivitySubcomponent.Factory> splashSubcomponentFactoryProvider;

    private Provider<TrainSearchActivitySubcomponent.Factory> trainSearchSubcomponentFactoryProvider;

    private Provider<StationListActivitySubcomponent.Factory> stationListSubcomponentFactoryProvider;

    private Provider<TrackTrainActivitySubcomponent.Factory> trackTrainSubcomponentFactoryProvider;

    private Provider<TrainLocationStatusGemsActivitySubcomponent.Factory> trainLocationStatusSubcomponentFactoryProvider;

    private Provider<AddLocationStatusActivitySubcomponent.Factory> addLocationStatusSubcomponentFactoryProvider;

    private Provider<HomeActivitySubcomponent.Factory> homeSubcomponentFactoryProvider;

    private Provider<TrainRouteActivitySubcomponent.Factory> trainRouteSubcomponentFactoryProvider;

    private Provider<TrainRouteSearchActivitySubcomponent.Factory> trainRouteSearchSubcomponentFactoryProvider;

    private Provider<TrainScheduleActivitySubcomponent.Factory> trainScheduleSubcomponentFactoryProvider;

    private Provider<TrainScheduleSearchActivitySubcomponent.Factory> trainScheduleSearchSubcomponentFactoryProvider;

    private Provider<NotificationActivitySubcomponent.Factory> notificationSubcomponentFactoryProvider;

    private Provider<RewardedAdsActivitySubcomponent.Factory> rewardedAdsSubcomponentFactoryProvider;

    private Provider<BKashPaymentActivitySubcomponent.Factory> bKashSubcomponentFactoryProvider;

    private Provider<LiveFromStationActivitySubcomponent.Factory> liveFromStationSubcomponentFactoryProvider;

    private Provider<RouteListFragmentSubcomponent.Factory> routeListFragmentSubcomponentFactoryProvider;

    private Provider<RouteMapFragmentSubcomponent.Factory> routeMapFragmentSubcomponentFactoryProvider;

    private Provider<LocationMapFragmentSubcomponent.Factory> locationMapFragmentSubcomponentFactoryProvider;

    private Provider<TrainSearchFragmentSubcomponent.Factory> trainSearchFragmentSubcomponentFactoryProvider;

    private Provider<StationSearchFragmentSubcomponent.Factory> stationSearchFragmentSubcomponentFactoryProvider;

    private Provider<RequestCountUploadWorkerSubcomponent.Factory> requestCountWorkerSubcomponentFactoryProvider;

    /**
     * Wraps the Application given to the builder; InstanceFactory returns that same object on
     * every get().
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized billing database created from the Application; the two billing DAO providers read
     * from it.
     */
    private Provider<LocalBillingDB> localBillingDbProvider;

    private Provider<AugmentedSkuDetailsDao> augmentedSkuDetailsDaoProvider;

    /**
     * Private, so the only way in is builder().build(), which has already checked that the
     * Application is set. All assignment happens in initialize, so every field holds its provider
     * before the constructor returns.
     */
    private AppComponentImpl(DatabaseModule databaseModuleParam, AppModule appModuleParam,
                             AuthModule authModuleParam, Application applicationParam) {

        initialize(databaseModuleParam, appModuleParam, authModuleParam, applicationParam);

    }

    /**
     * Static entry point; the returned builder needs an Application before build() succeeds, and
     * each call returns an independent builder.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilderImpl();
    }

    /**
     * Creates a new DispatchingAndroidInjector on each call from the class-keyed map and an empty
     * string-keyed map, so only the class keys from injectorFactories take part in lookups. It is
     * called once per inject(AppController).
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    // Creates the subcomponent factory providers first, then the module and view model providers.
    private void initialize(final DatabaseModule databaseModuleParam,
                            final AppModule appModuleParam, final AuthModule authModuleParam,
                            final Application applicationParam) {

        // These anonymous providers only construct a factory. The factory reads the outer
        // providers later, when inject runs, so this block may come before the fields it
        // eventually uses, such as authManagerProvider, which is assigned last in this method.
        this.loginSubcomponentFactoryProvider =
                new Provider<LoginActivitySubcomponent.Factory>() {
                    @Override
                    public LoginActivitySubcomponent.Factory get() {

                        return new LoginSubcomponentFactory();
                    }
                };
        this.signUpSubcomponentFactoryProvider =
                new Provider<SignUpActivitySubcomponent.Factory>() {
                    @Override
                    public SignUpActivitySubcomponent.Factory get() {

                        return new SignUpSubcomponentFactory();
                    }
                };
        this.splashSubcomponentFactoryProvider =
                new Provider<SplashActivitySubcomponent.Factory>() {
                    @Override
                    public SplashActivitySubcomponent.Factory get() {

                        return new SplashSubcomponentFactory();
                    }
                };
        this.trainSearchSubcomponentFactoryProvider =
                new Provider<TrainSearchActivitySubcomponent.Factory>() {
                    @Override
                    public TrainSearchActivitySubcomponent.Factory get() {

                        return new TrainSearchSubcomponentFactory();
                    }
                };
        this.stationListSubcomponentFactoryProvider =
                new Provider<StationListActivitySubcomponent.Factory>() {
                    @Override
                    public StationListActivitySubcomponent.Factory get() {

                        return new StationListSubcomponentFactory();
                    }
                };
        this.trackTrainSubcomponentFactoryProvider =
                new Provider<TrackTrainActivitySubcomponent.Factory>() {
                    @Override
                    public TrackTrainActivitySubcomponent.Factory get() {

                        return new TrackTrainSubcomponentFactory();
                    }
                };
        this.trainLocationStatusSubcomponentFactoryProvider =
                new Provider<TrainLocationStatusGemsActivitySubcomponent.Factory>() {
                    @Override
                    public TrainLocationStatusGemsActivitySubcomponent.Factory get() {

                        return new TrainLocationStatusSubcomponentFactory();
                    }
                };
        this.addLocationStatusSubcomponentFactoryProvider =
                new Provider<AddLocationStatusActivitySubcomponent.Factory>() {
                    @Override
                    public AddLocationStatusActivitySubcomponent.Factory get() {

                        return new AddLocationStatusSubcomponentFactory();
                    }
                };
        this.homeSubcomponentFactoryProvider =
                new Provider<HomeActivitySubcomponent.Factory>() {
                    @Override
                    public HomeActivitySubcomponent.Factory get() {

                        return new HomeSubcomponentFactory();
                    }
                };
        this.trainRouteSubcomponentFactoryProvider =
                new Provider<TrainRouteActivitySubcomponent.Factory>() {
                    @Override
                    public TrainRouteActivitySubcomponent.Factory get() {

                        return new TrainRouteSubcomponentFactory();
                    }
                };
        this.trainRouteSearchSubcomponentFactoryProvider =
                new Provider<TrainRouteSearchActivitySubcomponent.Factory>() {
                    @Override
                    public TrainRouteSearchActivitySubcomponent.Factory get() {

                        return new TrainRouteSearchSubcomponentFactory();
                    }
                };
        this.trainScheduleSubcomponentFactoryProvider =
                new Provider<TrainScheduleActivitySubcomponent.Factory>() {
                    @Override
                    public TrainScheduleActivitySubcomponent.Factory get() {

                        return new TrainScheduleSubcomponentFactory();
                    }
                };
        this.trainScheduleSearchSubcomponentFactoryProvider =
                new Provider<TrainScheduleSearchActivitySubcomponent.Factory>() {
                    @Override
                    public TrainScheduleSearchActivitySubcomponent.Factory get() {

                        return new TrainScheduleSearchSubcomponentFactory();
                    }
                };
        this.notificationSubcomponentFactoryProvider =
                new Provider<NotificationActivitySubcomponent.Factory>() {
                    @Override
                    public NotificationActivitySubcomponent.Factory get() {

                        return new NotificationSubcomponentFactory();
                    }
                };
        this.rewardedAdsSubcomponentFactoryProvider =
                new Provider<RewardedAdsActivitySubcomponent.Factory>() {
                    @Override
                    public RewardedAdsActivitySubcomponent.Factory get() {

                        return new RewardedAdsSubcomponentFactory();
                    }
                };
        this.bKashSubcomponentFactoryProvider =
                new Provider<BKashPaymentActivitySubcomponent.Factory>() {
                    @Override
                    public BKashPaymentActivitySubcomponent.Factory get() {

                        return new BKashSubcomponentFactory();
                    }
                };
        this.liveFromStationSubcomponentFactoryProvider =
                new Provider<LiveFromStationActivitySubcomponent.Factory>() {
                    @Override
                    public LiveFromStationActivitySubcomponent.Factory get() {

                        return new LiveFromStationSubcomponentFactory();
                    }
                };
        this.routeListFragmentSubcomponentFactoryProvider =
                new Provider<RouteListFragmentSubcomponent.Factory>() {
                    @Override
                    public RouteListFragmentSubcomponent.Factory get() {

                        return new RouteListFragmentSubcomponentFactory();
                    }
                };
        this.routeMapFragmentSubcomponentFactoryProvider =
                new Provider<RouteMapFragmentSubcomponent.Factory>() {
                    @Override
                    public RouteMapFragmentSubcomponent.Factory get() {

                        return new RouteMapFragmentSubcomponentFactory();
                    }
                };
        this.locationMapFragmentSubcomponentFactoryProvider =
                new Provider<LocationMapFragmentSubcomponent.Factory>() {
                    @Override
                    public LocationMapFragmentSubcomponent.Factory get() {

                        return new LocationMapFragmentSubcomponentFactory();
                    }
                };
        this.trainSearchFragmentSubcomponentFactoryProvider =
                new Provider<TrainSearchFragmentSubcomponent.Factory>() {
                    @Override
                    public TrainSearchFragmentSubcomponent.Factory get() {

                        return new TrainSearchFragmentSubcomponentFactory();
                    }
                };
        this.stationSearchFragmentSubcomponentFactoryProvider =
                new Provider<StationSearchFragmentSubcomponent.Factory>() {
                    @Override
                    public StationSearchFragmentSubcomponent.Factory get() {

                        return new StationSearchFragmentSubcomponentFactory();
                    }
                };
        this.requestCountWorkerSubcomponentFactoryProvider =
                new Provider<RequestCountUploadWorkerSubcomponent.Factory>() {
                    @Override
                    public RequestCountUploadWorkerSubcomponent.Factory get() {

                        return new RequestCountWorkerSubcomponentFactory();
                    }
                };
        // Assigned first among the module providers. Each create call below receives the value a
        // field holds at that moment, so a provider must be assigned before any create call that
        // takes it; a field still unassigned would be passed as null.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // DoubleCheck defers creating the billing database until the first get() and returns that
        // one instance afterwards, even when several threads call get() at once.
        this.localBillingDbProvider = DoubleCheck.provider(
                LocalBillingDatabaseFactory.create(databaseModuleParam, this.applicationProvider));
        // Both billing DAOs come from the same memoized LocalBillingDB, so they work against one
        // database object.
        this.augmentedSkuDetailsDaoProvider = DoubleCheck.provider(
                SkuDetailsDaoFactory.create(databaseModuleParam, this.localBillingDbProvider));
        this.billingDaoProvider = DoubleCheck.provider(
                GemsBankDaoFactory.create(databaseModuleParam, this.localBillingDbProvider));
        // Needs both billing DAOs, so it must follow them; the resulting GemsRepository is shared
        // with billing, GemsViewModel and the worker.
        this.gemsRepositoryProvider = DoubleCheck.provider(
                GemsRepositoryFactory.create(appModuleParam, this.augmentedSkuDetailsDaoProvider,
                        this.billingDaoProvider));
        // Combines the Application, the SKU details DAO and the shared GemsRepository, so it comes
        // after all three.
        this.billingRepositoryProvider =
                DoubleCheck.provider(
                        BillingRepositoryFactory.create(appModuleParam, this.applicationProvider,
                                this.augmentedSkuDetailsDaoProvider, this.gemsRepositoryProvider));
        // Captures billingRepositoryProvider, which has to be assigned above; this provider is
        // only reachable through the view model map.
        this.billingViewModelProvider = BillingViewModelFactory.create(this.billingRepositoryProvider);
        // Second database, independent of the billing one and also memoized; it must precede the
        // four DAO providers and trainRepositoryProvider, which read it.
        this.appDatabaseProvider = DoubleCheck.provider(
                AppDatabaseFactory.create(databaseModuleParam, this.applicationProvider));
        this.trainDaoProvider = DoubleCheck.provider(
                TrainDaoFactory.create(databaseModuleParam, this.appDatabaseProvider));
        this.stationDaoProvider = DoubleCheck.provider(
                StationDaoFactory.create(databaseModuleParam, this.appDatabaseProvider));
        this.routeStationDaoProvider = DoubleCheck.provider(
                RouteStationDaoFactory.create(databaseModuleParam, this.appDatabaseProvider));
        this.stoppageDaoProvider = DoubleCheck.provider(
                StoppageDaoFactory.create(databaseModuleParam, this.appDatabaseProvider));
        // Depends only on AuthModule, so it could sit anywhere before fireRepositoryProvider, the
        // first provider that takes it.
        this.firebaseDatabaseProvider = DoubleCheck.provider(
                FirebaseDatabaseFactory.create(authModuleParam));
        // Unlike its neighbors, not wrapped in DoubleCheck: each get() calls through JobFactory to
        // AppModule again. FireRepository, being memoized, reads it once, while each GemsViewModel
        // creation reads it anew, so those objects may hold different Job instances unless
        // AppModule itself returns a shared one.
        this.appScopeProvider = JobFactory.create(appModuleParam);
        // Assigned only after all six of its dependencies exist. Because it is memoized, its first
        // get() pulls the four DAOs, which in turn opens AppDatabase, plus FirebaseDatabase and
        // one Job, and keeps the resulting repository for the life of the component.
        this.fireRepositoryProvider = DoubleCheck.provider(
                FireRepositoryFactory.create(appModuleParam, this.trainDaoProvider,
                        this.stationDaoProvider, this.routeStationDaoProvider, this.stoppageDaoProvider,
                        this.firebaseDatabaseProvider, this.appScopeProvider));
        // Each TrainInfoViewModel produced here is built on the single memoized FireRepository.
        this.trainInfoViewModelProvider = TrainInfoViewModelFactory.create(this.fireRepositoryProvider);
        // Reads the same billingRepositoryProvider as BillingViewModel, so purchase and billing
        // view models share one repository.
        this.billingPurchaseViewModelProvider =
                BillingPurchaseViewModelFactory.create(this.billingRepositoryProvider);
        // Needs the Application, the shared GemsRepository and the Job provider; appScopeProvider
        // is read each time a GemsViewModel is created.
        this.gemsViewModelProvider = GemsViewModelFactory.create(this.applicationProvider,
                this.gemsRepositoryProvider, this.appScopeProvider);
        // Reads only appDatabaseProvider, so it is independent of FireRepository and the Firebase
        // providers.
        this.trainRepositoryProvider = DoubleCheck.provider(
                TrainRepositoryFactory.create(appModuleParam, this.appDatabaseProvider));
        // This view model and the search one on the next line both use trainRepositoryProvider, so
        // they share its repository.
        this.trainScheduleViewModelProvider = TrainScheduleViewModelFactory.create(trainRepositoryProvider);
        this.searchViewModelProvider = SearchViewModelFactory.create(trainRepositoryProvider);
        // The raw (Provider) casts are required because Provider<BillingViewModel> is not a
        // subtype of Provider<ViewModel> under Java generics. The size hint 6 matches the six put
        // calls. Adding a view model means adding its provider field, assigning it above this
        // statement, adding a put here and raising the hint.
        this.viewModelMapProvider =
                MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
                        .put(BillingViewModel.class, (Provider) this.billingViewModelProvider)
                        .put(TrainInfoViewModel.class, (Provider) this.trainInfoViewModelProvider)
                        .put(BillingPurchaseViewModel.class, (Provider) this.billingPurchaseViewModelProvider)
                        .put(GemsViewModel.class, (Provider) this.gemsViewModelProvider)
                        .put(TrainScheduleViewModel.class, (Provider) this.trainScheduleViewModelProvider)
                        .put(SearchViewModel.class, (Provider) this.searchViewModelProvider)
                        .build();
        // Memoized, so every inject method below receives the same factory object. Its map values
        // are unscoped, so any reuse of individual view models does not come from this component.
        this.viewModelFactory = DoubleCheck.provider(MapViewModelFactoryProvider.create(this.viewModelMapProvider));
        // The auth providers come last; no other provider in initialize reads them, and the inject
        // methods read them only when called.
        this.firebaseAuthProvider = DoubleCheck.provider(
                AuthModuleProvideFirebaseAuthFactory.create(authModuleParam));
        // Reads firebaseAuthProvider, so it must stay after the line above.
        this.authManagerProvider = DoubleCheck.provider(
                AuthManagerFactory.create(authModuleParam, this.firebaseAuthProvider));
    }

    /**
     * Sets the dispatching injector on the application object and returns that same instance.
     * dispatchingInjector() is evaluated here, after initialize has run in the constructor, so
     * every provider in its map is already assigned.
     */
    private AppController injectAppController(AppController instance) {
        AppControllerInjector.setDispatchingAndroidInjector(instance, dispatchingInjector());
        return instance;
    }

    // Maps each injectable class to the provider of its subcomponent factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // The key is the concrete class being injected, so activities, fragments and the worker
        // share one map. Tracing a SplashActivity: the dispatcher finds
        // splashSubcomponentFactoryProvider, calls get() to make a SplashSubcomponentFactory,
        // create(activity) to make a SplashSubcomponentImpl, then inject(activity), which runs
        // injectSplash. The size hint 23 matches the 23 put calls; a new target needs its
        // subcomponent, factory and provider field, an assignment in initialize, a put here and a
        // larger hint.
        return MapBuilder
                .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(23)
                .put(LoginActivity.class, (Provider) loginSubcomponentFactoryProvider)
                .put(SignUpActivity.class, (Provider) signUpSubcomponentFactoryProvider)
                .put(SplashActivity.class, (Provider) splashSubcomponentFactoryProvider)
                .put(TrainSearchActivity.class, (Provider) trainSearchSubcomponentFactoryProvider)
                .put(StationListActivity.class, (Provider) stationListSubcomponentFactoryProvider)
                .put(TrackTrainActivity.class, (Provider) trackTrainSubcomponentFactoryProvider)
                .put(TrainLocationStatusGemsActivity.class, (Provider) trainLocationStatusSubcomponentFactoryProvider)
                .put(AddLocationStatusActivity.class, (Provider) addLocationStatusSubcomponentFactoryProvider)
                .put(HomeActivity.class, (Provider) homeSubcomponentFactoryProvider)
                .put(TrainRouteActivity.class, (Provider) trainRouteSubcomponentFactoryProvider)
                .put(TrainRouteSearchActivity.class, (Provider) trainRouteSearchSubcomponentFactoryProvider)
                .put(TrainScheduleActivity.class, (Provider) trainScheduleSubcomponentFactoryProvider)
                .put(TrainScheduleSearchActivity.class, (Provider) trainScheduleSearchSubcomponentFactoryProvider)
                .put(NotificationActivity.class, (Provider) notificationSubcomponentFactoryProvider)
                .put(RewardedAdsActivity.class, (Provider) rewardedAdsSubcomponentFactoryProvider)
                .put(BKashPaymentActivity.class, (Provider) bKashSubcomponentFactoryProvider)
                .put(LiveFromStationActivity.class, (Provider) liveFromStationSubcomponentFactoryProvider)
                .put(RouteListFragment.class, (Provider) routeListFragmentSubcomponentFactoryProvider)
                .put(RouteMapFragment.class, (Provider) routeMapFragmentSubcomponentFactoryProvider)
                .put(LocationMapFragment.class, (Provider) locationMapFragmentSubcomponentFactoryProvider)
                .put(TrainSearchFragment.class, (Provider) trainSearchFragmentSubcomponentFactoryProvider)
                .put(StationSearchFragment.class, (Provider) stationSearchFragmentSubcomponentFactoryProvider)
                .put(RequestCountUploadWorker.class, (Provider) requestCountWorkerSubcomponentFactoryProvider)
                .build();
    }

    /**
     * The dispatching injector is set only here, so injection through it of the registered
     * activities, fragments and worker depends on this call having run.
     */
    @Override
    public void inject(AppController appControllerParam) {

        injectAppController(appControllerParam);
    }

    /**
     * Collects the single required input, the Application; the modules take no arguments and are
     * created in build().
     */
    private static final class AppComponentBuilderImpl implements AppComponent.Builder {
        /**
         * Null until application() or setApplication() is called; both reject null.
         */
        private Application application;

        @Override
        public AppComponent build() {
            // Fails when no Application was set, so a built component always has a non-null value
            // behind applicationProvider.
            checkBuilderRequirement(application, Application.class);
            // Creates fresh DatabaseModule, AppModule and AuthModule objects on each call, so
            // building twice yields two components with separate memoized objects.
            return new AppComponentImpl(new DatabaseModule(), new AppModule(), new AuthModule(), application);
        }

        @Override
        public AppComponent.Builder application(Application application) {
            // Delegates to setApplication so both setters share the null check, and returns this
            // as the AppComponent.Builder type for chaining.
            setApplication(application);
            return this;
        }

        public AppComponentBuilderImpl setApplication(Application application) {
            // checkNotNull rejects null at once, so a bad argument fails here instead of at
            // build(); a later call replaces the earlier value.
            this.application = checkNotNull(application);
            return this;
        }
    }

    /**
     * Made by loginSubcomponentFactoryProvider. Like every factory class here it is a non-static
     * inner class, which lets it and its subcomponent reach the outer providers through
     * AppComponentImpl.this.
     */
    private final class LoginSubcomponentFactory implements LoginActivitySubcomponent.Factory {
        @Override
        public LoginActivitySubcomponent create(LoginActivity instance) {
            // Rejects a null activity before any subcomponent exists; every factory in this class
            // begins with the same check.
            checkNotNull(instance);
            return new LoginSubcomponentImpl(instance);
        }
    }

    private final class LoginSubcomponentImpl implements LoginActivitySubcomponent {
        /**
         * The activity argument is not stored; the subcomponent has no state and reads everything
         * from the outer component when inject runs, so the same subcomponent gives the same
         * results for any activity passed to it.
         */
        private LoginSubcomponentImpl(LoginActivity loginActivityParam) {
        }

        /**
         * viewModelFactory, authManagerProvider, firebaseDatabaseProvider and
         * fireRepositoryProvider are all DoubleCheck providers. Repeated injections therefore
         * receive the same instances, never new ones.
         */
        private LoginActivity injectLogin(LoginActivity instance) {
            LoginActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            LoginActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            LoginActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            // If nothing has asked for FireRepository yet, this get() builds it, which also opens
            // AppDatabase and creates the DAOs, so the first login or splash injection can carry
            // that cost.
            LoginActivityInjector.injectRepository(instance, AppComponentImpl.this.fireRepositoryProvider.get());
            return instance;
        }

        @Override
        public void inject(LoginActivity activity) {

            // The instance returned by injectLogin is not used here; injection works by changing
            // the passed activity.
            injectLogin(activity);
        }
    }

    private final class SignUpSubcomponentFactory implements SignUpActivitySubcomponent.Factory {
        @Override
        public SignUpActivitySubcomponent create(SignUpActivity instance) {
            checkNotNull(instance);
            return new SignUpSubcomponentImpl(instance);
        }
    }

    private final class SignUpSubcomponentImpl implements SignUpActivitySubcomponent {
        private SignUpSubcomponentImpl(SignUpActivity signUpActivityParam) {
        }

        /**
         * Sign-up receives only the auth manager, with no view model factory, database handle or
         * repository.
         */
        private SignUpActivity injectSignUp(SignUpActivity instance) {
            SignUpActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SignUpActivity activity) {

            injectSignUp(activity);
        }
    }

    private final class SplashSubcomponentFactory implements SplashActivitySubcomponent.Factory {
        @Override
        public SplashActivitySubcomponent create(SplashActivity instance) {
            checkNotNull(instance);
            return new SplashSubcomponentImpl(instance);
        }
    }

    private final class SplashSubcomponentImpl implements SplashActivitySubcomponent {
        private SplashSubcomponentImpl(SplashActivity splashActivityParam) {
        }

        /**
         * Sets the same four members as the login injection, from the same memoized providers, so
         * splash and login share one factory, auth manager, database handle and repository.
         */
        private SplashActivity injectSplash(SplashActivity instance) {
            SplashActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            SplashActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            SplashActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            SplashActivityInjector.injectRepository(instance, AppComponentImpl.this.fireRepositoryProvider.get());
            return instance;
        }

        @Override
        public void inject(SplashActivity activity) {

            injectSplash(activity);
        }
    }

    private final class TrainSearchSubcomponentFactory implements TrainSearchActivitySubcomponent.Factory {
        @Override
        public TrainSearchActivitySubcomponent create(TrainSearchActivity instance) {
            checkNotNull(instance);
            return new TrainSearchSubcomponentImpl(instance);
        }
    }

    private final class TrainSearchSubcomponentImpl implements TrainSearchActivitySubcomponent {
        private TrainSearchSubcomponentImpl(TrainSearchActivity trainSearchActivityParam) {
        }

        private TrainSearchActivity injectTrainSearch(TrainSearchActivity instance) {
            // The view model factory is set through RewardedAdsViewModelFactoryInjector rather
            // than an activity-specific injector, while the auth manager goes through
            // TrainSearchActivityInjector; the track-train injection uses the same split.
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            TrainSearchActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TrainSearchActivity activity) {

            injectTrainSearch(activity);
        }
    }

    private final class StationListSubcomponentFactory implements StationListActivitySubcomponent.Factory {
        @Override
        public StationListActivitySubcomponent create(StationListActivity instance) {
            checkNotNull(instance);
            return new StationListSubcomponentImpl(instance);
        }
    }

    private final class StationListSubcomponentImpl implements StationListActivitySubcomponent {
        private StationListSubcomponentImpl(StationListActivity stationListActivityParam) {
        }

        /**
         * Only the view model factory is set, through the RewardedAdsViewModelFactoryInjector call
         * also used for the rewarded ads activity.
         */
        private StationListActivity injectStationList(StationListActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(StationListActivity activity) {

            injectStationList(activity);
        }
    }

    private final class TrackTrainSubcomponentFactory implements TrackTrainActivitySubcomponent.Factory {
        @Override
        public TrackTrainActivitySubcomponent create(TrackTrainActivity instance) {
            checkNotNull(instance);
            return new TrackTrainSubcomponentImpl(instance);
        }
    }

    private final class TrackTrainSubcomponentImpl implements TrackTrainActivitySubcomponent {
        private TrackTrainSubcomponentImpl(TrackTrainActivity trackTrainActivityParam) {
        }

        /**
         * Same two members as the train search injection, from the same providers.
         */
        private TrackTrainActivity injectTrackTrain(TrackTrainActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            TrackTrainActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TrackTrainActivity activity) {

            injectTrackTrain(activity);
        }
    }

    private final class TrainLocationStatusSubcomponentFactory implements TrainLocationStatusGemsActivitySubcomponent.Factory {
        @Override
        public TrainLocationStatusGemsActivitySubcomponent create(TrainLocationStatusGemsActivity instance) {
            checkNotNull(instance);
            return new TrainLocationStatusSubcomponentImpl(instance);
        }
    }

    private final class TrainLocationStatusSubcomponentImpl implements TrainLocationStatusGemsActivitySubcomponent {
        private TrainLocationStatusSubcomponentImpl(TrainLocationStatusGemsActivity trainLocationStatusGemsActivityParam) {
        }

        /**
         * Uses this activity's own injector for both the view model factory and the auth manager.
         */
        private TrainLocationStatusGemsActivity injectTrainLocationStatus(TrainLocationStatusGemsActivity instance) {
            TrainLocationStatusGemsActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            TrainLocationStatusGemsActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TrainLocationStatusGemsActivity activity) {

            injectTrainLocationStatus(activity);
        }
    }

    private final class AddLocationStatusSubcomponentFactory implements AddLocationStatusActivitySubcomponent.Factory {
        @Override
        public AddLocationStatusActivitySubcomponent create(AddLocationStatusActivity instance) {
            checkNotNull(instance);
            return new AddLocationStatusSubcomponentImpl(instance);
        }
    }

    private final class AddLocationStatusSubcomponentImpl implements AddLocationStatusActivitySubcomponent {
        private AddLocationStatusSubcomponentImpl(AddLocationStatusActivity addLocationStatusActivityParam) {
        }

        /**
         * Three members from memoized providers; the database handle set here is the same
         * FirebaseDatabase that FireRepository was built with.
         */
        private AddLocationStatusActivity injectAddLocationStatus(AddLocationStatusActivity instance) {
            AddLocationStatusActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            AddLocationStatusActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            AddLocationStatusActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(AddLocationStatusActivity activity) {

            injectAddLocationStatus(activity);
        }
    }

    private final class HomeSubcomponentFactory implements HomeActivitySubcomponent.Factory {
        @Override
        public HomeActivitySubcomponent create(HomeActivity instance) {
            checkNotNull(instance);
            return new HomeSubcomponentImpl(instance);
        }
    }

    private final class HomeSubcomponentImpl implements HomeActivitySubcomponent {
        private HomeSubcomponentImpl(HomeActivity homeActivityParam) {
        }

        /**
         * Receives the factory, the auth manager and the database handle, but not FireRepository.
         */
        private HomeActivity injectHome(HomeActivity instance) {
            HomeActivityInjector.injectViewModelFactory(instance, AppComponentImpl.this.viewModelFactory.get());
            HomeActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            HomeActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            return instance;
        }

        @Override
        public void inject(HomeActivity activity) {

            injectHome(activity);
        }
    }

    private final class TrainRouteSubcomponentFactory implements TrainRouteActivitySubcomponent.Factory {
        @Override
        public TrainRouteActivitySubcomponent create(TrainRouteActivity instance) {
            checkNotNull(instance);
            return new TrainRouteSubcomponentImpl(instance);
        }
    }

    private final class TrainRouteSubcomponentImpl implements TrainRouteActivitySubcomponent {
        private TrainRouteSubcomponentImpl(TrainRouteActivity trainRouteActivityParam) {
        }

        /**
         * Only the shared view model factory is set, through this activity's own injector.
         */
        private TrainRouteActivity injectTrainRoute(TrainRouteActivity instance) {
            TrainRouteActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(TrainRouteActivity activity) {

            injectTrainRoute(activity);
        }
    }

    private final class TrainRouteSearchSubcomponentFactory implements TrainRouteSearchActivitySubcomponent.Factory {
        @Override
        public TrainRouteSearchActivitySubcomponent create(TrainRouteSearchActivity instance) {
            checkNotNull(instance);
            return new TrainRouteSearchSubcomponentImpl(instance);
        }
    }

    private final class TrainRouteSearchSubcomponentImpl implements TrainRouteSearchActivitySubcomponent {
        private TrainRouteSearchSubcomponentImpl(TrainRouteSearchActivity trainRouteSearchActivityParam) {
        }

        /**
         * Only the view model factory, set through the RewardedAdsViewModelFactoryInjector call.
         */
        private TrainRouteSearchActivity injectTrainRouteSearch(TrainRouteSearchActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(TrainRouteSearchActivity activity) {

            injectTrainRouteSearch(activity);
        }
    }

    private final class TrainScheduleSubcomponentFactory implements TrainScheduleActivitySubcomponent.Factory {
        @Override
        public TrainScheduleActivitySubcomponent create(TrainScheduleActivity instance) {
            checkNotNull(instance);
            return new TrainScheduleSubcomponentImpl(instance);
        }
    }

    private final class TrainScheduleSubcomponentImpl implements TrainScheduleActivitySubcomponent {
        private TrainScheduleSubcomponentImpl(TrainScheduleActivity trainScheduleActivityParam) {
        }

        /**
         * Only the view model factory, set through this activity's own injector.
         */
        private TrainScheduleActivity injectTrainSchedule(TrainScheduleActivity instance) {
            TrainScheduleActivityInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(TrainScheduleActivity activity) {

            injectTrainSchedule(activity);
        }
    }

    private final class TrainScheduleSearchSubcomponentFactory implements TrainScheduleSearchActivitySubcomponent.Factory {
        @Override
        public TrainScheduleSearchActivitySubcomponent create(TrainScheduleSearchActivity instance) {
            checkNotNull(instance);
            return new TrainScheduleSearchSubcomponentImpl(instance);
        }
    }

    private final class TrainScheduleSearchSubcomponentImpl implements TrainScheduleSearchActivitySubcomponent {
        private TrainScheduleSearchSubcomponentImpl(TrainScheduleSearchActivity trainScheduleSearchActivityParam) {
        }

        /**
         * Only the view model factory, through the same RewardedAdsViewModelFactoryInjector call
         * the route search injection uses.
         */
        private TrainScheduleSearchActivity injectTrainScheduleSearch(TrainScheduleSearchActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(TrainScheduleSearchActivity activity) {

            injectTrainScheduleSearch(activity);
        }
    }

    private final class NotificationSubcomponentFactory implements NotificationActivitySubcomponent.Factory {
        @Override
        public NotificationActivitySubcomponent create(NotificationActivity instance) {
            checkNotNull(instance);
            return new NotificationSubcomponentImpl(instance);
        }
    }

    private final class NotificationSubcomponentImpl implements NotificationActivitySubcomponent {
        private NotificationSubcomponentImpl(NotificationActivity notificationActivityParam) {
        }

        /**
         * Sets no members on a NotificationActivity; because the class still has a map entry and
         * factory, dispatching it finds a subcomponent and the call completes.
         */
        @Override
        public void inject(NotificationActivity activity) {

        }
    }

    private final class RewardedAdsSubcomponentFactory implements RewardedAdsActivitySubcomponent.Factory {
        @Override
        public RewardedAdsActivitySubcomponent create(RewardedAdsActivity instance) {
            checkNotNull(instance);
            return new RewardedAdsSubcomponentImpl(instance);
        }
    }

    private final class RewardedAdsSubcomponentImpl implements RewardedAdsActivitySubcomponent {
        private RewardedAdsSubcomponentImpl(RewardedAdsActivity rewardedAdsActivityParam) {
        }

        /**
         * The same injector call that the search, station list, track and live activities use for
         * their view model factory.
         */
        private RewardedAdsActivity injectRewardedAds(RewardedAdsActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(RewardedAdsActivity activity) {

            injectRewardedAds(activity);
        }
    }

    private final class BKashSubcomponentFactory implements BKashPaymentActivitySubcomponent.Factory {
        @Override
        public BKashPaymentActivitySubcomponent create(BKashPaymentActivity instance) {
            checkNotNull(instance);
            return new BKashSubcomponentImpl(instance);
        }
    }

    private final class BKashSubcomponentImpl implements BKashPaymentActivitySubcomponent {
        private BKashSubcomponentImpl(BKashPaymentActivity bKashPaymentActivityParam) {
        }

        /**
         * Receives the auth manager and the database handle but no view model factory.
         */
        private BKashPaymentActivity injectBKash(BKashPaymentActivity instance) {
            BKashPaymentActivityInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            BKashPaymentActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            return instance;
        }

        @Override
        public void inject(BKashPaymentActivity activity) {

            injectBKash(activity);
        }
    }

    private final class LiveFromStationSubcomponentFactory implements LiveFromStationActivitySubcomponent.Factory {
        @Override
        public LiveFromStationActivitySubcomponent create(LiveFromStationActivity instance) {
            checkNotNull(instance);
            return new LiveFromStationSubcomponentImpl(instance);
        }
    }

    private final class LiveFromStationSubcomponentImpl implements LiveFromStationActivitySubcomponent {
        private LiveFromStationSubcomponentImpl(LiveFromStationActivity liveFromStationActivityParam) {
        }

        /**
         * View model factory through the RewardedAdsViewModelFactoryInjector call, database handle
         * through this activity's own injector.
         */
        private LiveFromStationActivity injectLiveFromStation(LiveFromStationActivity instance) {
            RewardedAdsViewModelFactoryInjector.setViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            LiveFromStationActivityInjector.injectFirebaseDatabase(instance,
                    AppComponentImpl.this.firebaseDatabaseProvider.get());
            return instance;
        }

        @Override
        public void inject(LiveFromStationActivity activity) {

            injectLiveFromStation(activity);
        }
    }

    private final class RouteListFragmentSubcomponentFactory implements RouteListFragmentSubcomponent.Factory {
        @Override
        public RouteListFragmentSubcomponent create(RouteListFragment instance) {
            checkNotNull(instance);
            return new RouteListFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * The fragment subcomponents from here to the station search one each set only the view model
     * factory, so fragments and the activities hosting them receive the same MapViewModelFactory
     * object.
     */
    private final class RouteListFragmentSubcomponentImpl implements RouteListFragmentSubcomponent {
        private RouteListFragmentSubcomponentImpl(RouteListFragment routeListFragmentParam) {
        }

        private RouteListFragment injectRouteListFragment(RouteListFragment instance) {
            RouteListFragmentInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(RouteListFragment fragment) {

            injectRouteListFragment(fragment);
        }
    }

    private final class RouteMapFragmentSubcomponentFactory implements RouteMapFragmentSubcomponent.Factory {
        @Override
        public RouteMapFragmentSubcomponent create(RouteMapFragment instance) {
            checkNotNull(instance);
            return new RouteMapFragmentSubcomponentImpl(instance);
        }
    }

    private final class RouteMapFragmentSubcomponentImpl implements RouteMapFragmentSubcomponent {
        private RouteMapFragmentSubcomponentImpl(RouteMapFragment routeMapFragmentParam) {
        }

        /**
         * Same single member as the route list injection, from the same memoized provider.
         */
        private RouteMapFragment injectRouteMapFragment(RouteMapFragment instance) {
            RouteMapFragmentInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(RouteMapFragment fragment) {

            injectRouteMapFragment(fragment);
        }
    }

    private final class LocationMapFragmentSubcomponentFactory implements LocationMapFragmentSubcomponent.Factory {
        @Override
        public LocationMapFragmentSubcomponent create(LocationMapFragment instance) {
            checkNotNull(instance);
            return new LocationMapFragmentSubcomponentImpl(instance);
        }
    }

    private final class LocationMapFragmentSubcomponentImpl implements LocationMapFragmentSubcomponent {
        private LocationMapFragmentSubcomponentImpl(LocationMapFragment locationMapFragmentParam) {
        }

        /**
         * Only the shared view model factory, through this fragment's own injector.
         */
        private LocationMapFragment injectLocationMapFragment(LocationMapFragment instance) {
            LocationMapFragmentInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(LocationMapFragment fragment) {

            injectLocationMapFragment(fragment);
        }
    }

    private final class TrainSearchFragmentSubcomponentFactory implements TrainSearchFragmentSubcomponent.Factory {
        @Override
        public TrainSearchFragmentSubcomponent create(TrainSearchFragment instance) {
            checkNotNull(instance);
            return new TrainSearchFragmentSubcomponentImpl(instance);
        }
    }

    private final class TrainSearchFragmentSubcomponentImpl implements TrainSearchFragmentSubcomponent {
        private TrainSearchFragmentSubcomponentImpl(TrainSearchFragment trainSearchFragmentParam) {
        }

        /**
         * Only the shared view model factory, through this fragment's own injector.
         */
        private TrainSearchFragment injectTrainSearchFragment(TrainSearchFragment instance) {
            TrainSearchFragmentInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(TrainSearchFragment fragment) {

            injectTrainSearchFragment(fragment);
        }
    }

    private final class StationSearchFragmentSubcomponentFactory implements StationSearchFragmentSubcomponent.Factory {
        @Override
        public StationSearchFragmentSubcomponent create(StationSearchFragment instance) {
            checkNotNull(instance);
            return new StationSearchFragmentSubcomponentImpl(instance);
        }
    }

    private final class StationSearchFragmentSubcomponentImpl implements StationSearchFragmentSubcomponent {
        private StationSearchFragmentSubcomponentImpl(StationSearchFragment stationSearchFragmentParam) {
        }

        /**
         * Only the shared view model factory, through this fragment's own injector.
         */
        private StationSearchFragment injectStationSearchFragment(StationSearchFragment instance) {
            StationSearchFragmentInjector.injectViewModelFactory(instance,
                    AppComponentImpl.this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void inject(StationSearchFragment fragment) {

            injectStationSearchFragment(fragment);
        }
    }

    /**
     * The worker is neither an activity nor a fragment, yet it is registered in the same
     * class-keyed map and dispatched the same way.
     */
    private final class RequestCountWorkerSubcomponentFactory implements RequestCountUploadWorkerSubcomponent.Factory {
        @Override
        public RequestCountUploadWorkerSubcomponent create(RequestCountUploadWorker instance) {
            checkNotNull(instance);
            return new RequestCountWorkerSubcomponentImpl(instance);
        }
    }

    private final class RequestCountWorkerSubcomponentImpl implements RequestCountUploadWorkerSubcomponent {
        private RequestCountWorkerSubcomponentImpl(RequestCountUploadWorker requestCountUploadWorkerParam) {
        }

        /**
         * Receives the GemsRepository shared with billing, plus the database handle and the auth
         * manager; no view model factory is set.
         */
        private RequestCountUploadWorker injectWorker(RequestCountUploadWorker instance) {
            // If billing has not run yet, this get() also creates LocalBillingDB and both billing
            // DAOs, since GemsRepository is built from them on first use.
            WorkerInjector.injectGemsRepository(instance, AppComponentImpl.this.gemsRepositoryProvider.get());
            WorkerInjector.injectFirebaseDatabase(instance, AppComponentImpl.this.firebaseDatabaseProvider.get());
            WorkerInjector.injectAuthManager(instance, AppComponentImpl.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(RequestCountUploadWorker worker) {

            injectWorker(worker);
        }
    }
}
