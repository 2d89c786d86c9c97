package com.alrilia.railojatri.data.local;

import androidx.room.RoomDatabase;

import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.data.local.migration.Migration1To2;
import com.alrilia.railojatri.data.local.migration.Migration2To3;
import com.alrilia.railojatri.data.local.migration.Migration3To4;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Room database root. AppDatabase_Impl supplies the schema and creates each DAO below once, on
 * first use.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Mirrors a Kotlin companion object. Its getters return the static instances through the
     * access methods below.
     */
    public static final Companion Companion = new Companion(null);
    public static final Migration1To2 databaseConverters = new Migration1To2();
    private static final Migration2To3 migration1To2 = new Migration2To3();
    private static final Migration3To4 migration2To3 = new Migration3To4();

    public static final Migration2To3 accessMigration1To2() {
        return migration1To2;
    }

    public static final Migration3To4 accessMigration2To3() {
        return migration2To3;
    }

    /**
     * The constructor is private. The marker overload exists only so the static field above can
     * build the single instance.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Migration3To4 getMigration2To3() {
            return AppDatabase.accessMigration2To3();
        }

        public final Migration2To3 getMigration1To2() {
            return AppDatabase.accessMigration1To2();
        }
    }

    public abstract TrainDao gemDao();

    public abstract StoppageDao trainStoppageDao();

    public abstract StationDao stationDao();

    public abstract RouteStationDao trainDao();
}
