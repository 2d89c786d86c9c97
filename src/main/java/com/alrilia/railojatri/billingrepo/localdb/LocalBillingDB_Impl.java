/*
 * Concrete Room database for the billing store: it creates, validates, clears and opens two
 * tables, AugmentedSkuDetails keyed by sku and gems_table keyed by id. Each DAO is created on
 * first request under the database's lock and then reused, so all callers share one instance of
 * each kind. The open helper built in createOpenHelper drives the lifecycle: createAllTables
 * builds a new file, onValidateSchema compares the on-disk tables with the expected columns, and
 * onOpen records the database and starts the invalidation tracker that the LiveData queries rely
 * on.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The create SQL in createAllTables, the expected columns in onValidateSchema and the insert SQL in AugmentedSkuDetailsDaoImpl
 * describe the same two tables and have to change together.
 */
public final class LocalBillingDB_Impl extends LocalBillingDB {
    /**
     * Volatile, so a DAO stored by one thread is seen fully built by other threads on the unlocked
     * fast path of the getters.
     */
    private volatile AugmentedSkuDetailsDao augmentedSkuDetailsDao;
    private volatile GemsBankDao gemsBankDao;

    @Override // com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB
    public GemsBankDao getGemsBankDao() {
        GemsBankDao gemsBankDao;
        // Double-checked: the first read skips the lock once a DAO exists, and the second, under
        // the lock, stops two threads from each creating one.
        if (this.gemsBankDao != null) {
            return this.gemsBankDao;
        }
        synchronized (this) {
            if (this.gemsBankDao == null) {
                this.gemsBankDao = new GemsBankDaoImpl(this);
            }
            gemsBankDao = this.gemsBankDao;
        }
        return gemsBankDao;
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB
    public AugmentedSkuDetailsDao getAugmentedSkuDetailsDao() {
        AugmentedSkuDetailsDao augmentedSkuDetailsDao;
        // Same double-checked creation as getGemsBankDao, under the same lock on this database.
        if (this.augmentedSkuDetailsDao != null) {
            return this.augmentedSkuDetailsDao;
        }
        synchronized (this) {
            if (this.augmentedSkuDetailsDao == null) {
                this.augmentedSkuDetailsDao = new AugmentedSkuDetailsDaoImpl(this);
            }
            augmentedSkuDetailsDao = this.augmentedSkuDetailsDao;
        }
        return augmentedSkuDetailsDao;
    }

    @Override
    public void clearAllTables() {
        // Calling this on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both tables are emptied in one transaction, so either both deletes take effect or
            // neither does.
            _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            _db.execSQL("DELETE FROM `gems_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending changes into the
            // main file; the query result is closed at once because only its side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still
            // open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The table names given here must match the tables created in createAllTables below.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AugmentedSkuDetails", "gems_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; the first string after the delegate is the same identity hash that
        // createAllTables writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each create a no-op on an existing table; every
                // AugmentedSkuDetails column is NOT NULL and sku is the primary key, so there is
                // one row per sku.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT NOT NULL, `price` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `originalJson` TEXT NOT NULL, PRIMARY KEY(`sku`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `gems_table` (`count` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema's identity hash under the fixed id 42; it must stay equal to
                // the hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89defb7c429a0dba0931930f08c4b130')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops both tables and then notifies every callback in mCallbacks. mCallbacks may be null and is
                // checked first.
                db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                db.execSQL("DROP TABLE IF EXISTS `gems_table`");
                if (LocalBillingDB_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalBillingDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // This only forwards to the callbacks; a null mCallbacks means none are notified.
                if (LocalBillingDB_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalBillingDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Order: store db in mDatabase, then call internalInitInvalidationTracker(db), then notify the callbacks.
                LocalBillingDB_Impl.this.mDatabase = db;
                LocalBillingDB_Impl.this.internalInitInvalidationTracker(db);
                if (LocalBillingDB_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalBillingDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Before a migration, Room's helper removes the sync triggers it keeps for
                // full-text tables; this schema creates none.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected AugmentedSkuDetails columns: each is non-null, and the fourth argument
                // is the column's position in the primary key, 1 for sku and 0 for the rest,
                // matching PRIMARY KEY(sku) above.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap = new HashMap<>(7);
                hashMap.put("canPurchase", new androidx.room.util.TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
                hashMap.put("sku", new androidx.room.util.TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                hashMap.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                hashMap.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("originalJson", new androidx.room.util.TableInfo.Column("originalJson", "TEXT", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                androidx.room.util.TableInfo expectedSkuTable = new androidx.room.util.TableInfo("AugmentedSkuDetails", hashMap, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo foundSkuTable = androidx.room.util.TableInfo.read(db, "AugmentedSkuDetails");
                // The first mismatch ends validation and returns a message with the expected and
                // found table descriptions; gems_table is checked only once the first table
                // passes.
                if (!expectedSkuTable.equals(foundSkuTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails).\n Expected:\n" + expectedSkuTable + "\n Found:\n" + foundSkuTable);
                }
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap2 = new HashMap<>(2);
                hashMap2.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                androidx.room.util.TableInfo expectedGemsTable = new androidx.room.util.TableInfo("gems_table", hashMap2, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo foundGemsTable = androidx.room.util.TableInfo.read(db, "gems_table");
                // Success is reported only when both tables match.
                if (expectedGemsTable.equals(foundGemsTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "gems_table(com.alrilia.railojatri.billingrepo.localdb.GemsBank).\n Expected:\n" + expectedGemsTable + "\n Found:\n" + foundGemsTable);
            }
        }, "89defb7c429a0dba0931930f08c4b130", "9f6d310f427e6f0257a4babf614cec93");
        // The platform open helper is built for the configured file name with the Room helper as
        // its callback, so the delegate above runs on create, migrate and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // No auto-migrations are defined; the returned list is empty and fixed-size.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to its required type converters; the AugmentedSkuDetails DAO
        // lists none.
        HashMap hashMap = new HashMap();
        hashMap.put(AugmentedSkuDetailsDao.class, AugmentedSkuDetailsDaoImpl.getDependencies());
        hashMap.put(GemsBankDao.class, GemsBankDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
