package com.alrilia.railojatri.di.module;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao;
import com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB;
import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

    public final AppDatabase provideAppDatabase(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        RoomDatabase.Builder builder = Room.databaseBuilder(application, AppDatabase.class, "rail_o_jatri.db");

        // Companion supplies the 1→2 and 2→3 migrations; any newer schema version needs its
        // migration added to the call below.
        AppDatabase.Companion companion = AppDatabase.Companion;

        // register the database migrations
        builder
                .addMigrations(AppDatabase.databaseConverters, companion.getMigration1To2(), companion.getMigration2To3());

        RoomDatabase build = builder.build();

        Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(applicat\u2026   )\n            .build()");
        // The cast holds only while the builder is created for AppDatabase.class, so change both
        // together.
        return (AppDatabase) build;
    }

    /**
     * Billing DAOs come from LocalBillingDB, which is kept apart from AppDatabase.
     */
    public final GemsBankDao provideGemsBankDao(LocalBillingDB billingDB) {
        Intrinsics.checkNotNullParameter(billingDB, "billingDB");
        return billingDB.getGemsBankDao();
    }

    /**
     * Unlike provideAppDatabase, no migrations are passed for purchase_db; builder.fallbackToDestructiveMigration() is the only
     * extra setup step.
     */
    public final LocalBillingDB provideLocalBillingDatabase(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        RoomDatabase.Builder builder =
                Room.databaseBuilder(application, LocalBillingDB.class, "purchase_db");

        builder.fallbackToDestructiveMigration();
        RoomDatabase build = builder.build();

        Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(applicat\u2026lete\n            .build()");

        // Same rule as above: this cast must match the LocalBillingDB.class given to the builder.
        return (LocalBillingDB) build;
    }

    /**
     * Each DAO below comes from the database instance it is handed, so DAOs from one AppDatabase
     * share that database.
     */
    public final RouteStationDao provideRouteStationDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.trainDao();
    }

    public final AugmentedSkuDetailsDao provideSkuDetailsDao(LocalBillingDB billingDB) {
        Intrinsics.checkNotNullParameter(billingDB, "billingDB");
        return billingDB.getAugmentedSkuDetailsDao();
    }

    public final StationDao provideStationDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.stationDao();
    }

    public final TrainDao provideTrainDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.gemDao();
    }

    public final StoppageDao provideTrainStoppageDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.trainStoppageDao();
    }
}
