/*
 * Declares the abstract Room database that the generated subclass fills in, with one abstract
 * accessor per data access object. It also keeps one shared instance of each schema migration in
 * static fields. The 2-to-3 and 3-to-4 migrations are private and reached through static
 * accessors, which the Companion wraps, while the 1-to-2 migration is a public field read
 * directly.
 */
package com.alrilia.railojatri.data.local;

import androidx.room.RoomDatabase;

import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.data.local.migration.Migration1To2;
import com.alrilia.railojatri.data.local.migration.Migration2To3;
import com.alrilia.railojatri.data.local.migration.Migration3To4;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    public static final Migration1To2 migration1To2 = new Migration1To2();
    private static final Migration2To3 migration2To3 = new Migration2To3();
    private static final Migration3To4 migration3To4 = new Migration3To4();

    /**
     * Static bridge that lets the nested Companion and other callers reach the private migration
     * field; it returns the same instance on every call.
     */
    public static final Migration2To3 accessMigration2To3() {
        return migration2To3;
    }

    public static final Migration3To4 accessMigration3To4() {
        return migration3To4;
    }

    /**
     * The constructor is private, so the static field above holds the single instance.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public final Migration3To4 getMigration3To4() {
            return AppDatabase.accessMigration3To4();
        }

        public final Migration2To3 getMigration2To3() {
            return AppDatabase.accessMigration2To3();
        }
    }

    public abstract TrainDao trainDao();

    public abstract StoppageDao trainStoppageDao();

    public abstract StationDao stationDao();

    public abstract RouteStationDao routeStationDao();
}
