/*
 * Builds the app's repositories and the coroutine Job that FireRepository takes, using DAOs, the
 * database and Firebase handles that are already built. Each provide method checks every argument
 * with Kotlin's Intrinsics before it constructs anything, so a missing dependency fails in the
 * provider rather than inside a repository. provideJob feeds the job parameter of
 * provideFireRepository. provideGemsRepository's result is an input to provideBillingRepository,
 * so the gems repository must exist before billing can be built.
 */
package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.gems.GemsRepository;
import com.alrilia.railojatri.repository.FireRepository;
import com.alrilia.railojatri.repository.TrainRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class AppModule {

    /**
     * Returns a TrainRepository built over the whole AppDatabase.
     */
    public final TrainRepository provideTrainRepository(AppDatabase appDatabase) {
        // checkNotNullParameter throws with the parameter name in its message when the value is
        // null, so the failure names the missing argument.
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return new TrainRepository(appDatabase);
    }

    /**
     * A GemsRepository is required here, so provideGemsRepository's output must be available
     * before this method can run.
     */
    public final BillingRepository provideBillingRepository(Application application,
                                          AugmentedSkuDetailsDao skuDetailsDao,
                                          GemsRepository gemsRepository) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(skuDetailsDao, "skuDetailsDao");
        Intrinsics.checkNotNullParameter(gemsRepository, "gemsRepository");
        return new BillingRepository(application, skuDetailsDao, gemsRepository);
    }

    /**
     * The arguments are passed through in the FireRepository constructor's order.
     */
    public final FireRepository provideFireRepository(TrainDao trainDAO,
                                                               StationDao stationDAO,
                                                               RouteStationDao routeStationDAO,
                                                               StoppageDao trainStoppageDAO,
                                                               FirebaseDatabase firebaseDatabase,
                                                               Job job) {
        Intrinsics.checkNotNullParameter(trainDAO, "trainDAO");
        Intrinsics.checkNotNullParameter(stationDAO, "stationDAO");
        Intrinsics.checkNotNullParameter(routeStationDAO, "routeStationDAO");
        Intrinsics.checkNotNullParameter(trainStoppageDAO, "trainStoppageDAO");
        Intrinsics.checkNotNullParameter(firebaseDatabase, "firebaseDatabase");
        Intrinsics.checkNotNullParameter(job, "job");

        return new FireRepository(
                trainDAO, stationDAO,
                routeStationDAO, trainStoppageDAO,
                firebaseDatabase, job
        );
    }

    public final GemsRepository provideGemsRepository(AugmentedSkuDetailsDao skuDetailsDao,
                                               GemsBankDao gemsBankDao) {
        Intrinsics.checkNotNullParameter(skuDetailsDao, "skuDetailsDao");
        Intrinsics.checkNotNullParameter(gemsBankDao, "gemsBankDao");

        // In DatabaseModule, both of these DAOs are taken from LocalBillingDB, purchase_db, and
        // not from AppDatabase.
        return new GemsRepository(
                skuDetailsDao, gemsBankDao
        );
    }

    /**
     * The Job returned here is what FireRepository receives as its job argument.
     */
    public final Job provideJob() {
        // JobKt.Job(null) creates a Job with no parent, so no outer job can cancel it and
        // cancelling it affects no other job. Each call makes a separate instance.
        return JobKt.Job(null);
    }

}
