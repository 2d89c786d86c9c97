package com.alrilia.railojatri.di.module;

import android.app.Application;

import com.google.firebase.database.h_2;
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

import i.x.c.i_2;

import kotlinx.coroutines.n1;
import kotlinx.coroutines.r1;

/**
 * Holds no state, and every provide method constructs a new object per call.
 */
public final class AppModule {

    /**
     * Despite its name, this returns a TrainRepository built over the whole AppDatabase.
     */
    public final TrainRepository provideLocalDataSource(AppDatabase appDatabase) {
        i_2.e(appDatabase, "appDatabase");
        return new TrainRepository(appDatabase);
    }

    /**
     * BillingRepository depends on a GemsRepository, and both of them take an
     * AugmentedSkuDetailsDao.
     */
    public final BillingRepository provideBillingManager(Application application,
                                          AugmentedSkuDetailsDao skuDetailsDao,
                                          GemsRepository gemsRepository) {
        i_2.e(application, "application");
        i_2.e(skuDetailsDao, "skuDetailsDao");
        i_2.e(gemsRepository, "gemsRepository");
        return new BillingRepository(application, skuDetailsDao, gemsRepository);
    }

    /**
     * Despite its name, this returns a FireRepository; the arguments are passed through in the
     * constructor's order.
     */
    public final FireRepository provideTrainRepository(TrainDao trainDAO,
                                                               StationDao stationDAO,
                                                               RouteStationDao routeStationDAO,
                                                               StoppageDao trainStoppageDAO,
                                                               h_2 firebaseDatabase,
                                                               n1 job) {
        i_2.e(trainDAO, "trainDAO");
        i_2.e(stationDAO, "stationDAO");
        i_2.e(routeStationDAO, "routeStationDAO");
        i_2.e(trainStoppageDAO, "trainStoppageDAO");
        i_2.e(firebaseDatabase, "firebaseDatabase");
        i_2.e(job, "job");

        return new FireRepository(
                trainDAO, stationDAO,
                routeStationDAO, trainStoppageDAO,
                firebaseDatabase, job
        );
    }

    public final GemsRepository provideGemsRepository(AugmentedSkuDetailsDao skuDetailsDao,
                                               GemsBankDao gemsBankDao) {
        i_2.e(skuDetailsDao, "skuDetailsDao");
        i_2.e(gemsBankDao, "gemsBankDao");

        return new GemsRepository(
                skuDetailsDao, gemsBankDao
        );
    }

    /**
     * The n1 returned here is what FireRepository receives as its job argument.
     */
    public final n1 provideJob() {
        return r1.b(null, 1, null);
    }

}
