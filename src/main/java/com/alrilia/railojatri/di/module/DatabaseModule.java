/*
 * Opens the app's two Room databases from the Application context and hands out DAOs taken from
 * them. rail_o_jatri.db, the AppDatabase, serves the train, station, route-station and stoppage
 * DAOs and is upgraded by the registered migrations. purchase_db, the LocalBillingDB, serves the
 * SKU-details and gems-bank DAOs and is rebuilt rather than migrated. Each DAO provider takes the
 * already-built database as its argument, so a database must be provided before any of its DAOs.
 */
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

        // The file name decides where the data lives. Changing it opens a new, empty database and
        // leaves the existing file unused.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "rail_o_jatri.db");

        // Companion supplies the 2→3 and 3→4 migrations; any newer schema version needs its
        // migration added to the call below.

        // register the database migrations
        builder
                .addMigrations(AppDatabase.migration1To2, AppDatabase.Companion.getMigration2To3(), AppDatabase.Companion.getMigration3To4());

        // Room applies the registered migrations in sequence, starting from the version stored in
        // the file. For example, a version-2 file gets 2→3 and then 3→4.
        return builder.build();
    }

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

        RoomDatabase.Builder<LocalBillingDB> builder =
                Room.databaseBuilder(application, LocalBillingDB.class, "purchase_db");

        // With no migration path, Room drops and recreates purchase_db's tables when the version
        // changes, so its stored rows are lost at that point.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public final RouteStationDao provideRouteStationDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.routeStationDao();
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
        return appDatabase.trainDao();
    }

    public final StoppageDao provideTrainStoppageDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.trainStoppageDao();
    }
}
