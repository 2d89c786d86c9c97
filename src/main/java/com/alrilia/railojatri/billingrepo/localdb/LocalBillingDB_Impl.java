package com.alrilia.railojatri.billingrepo.localdb;

import androidx.room.c0;
import androidx.room.k0;
import androidx.room.s0;
import androidx.room.u0;

import e.r.a.g_2;
import e.r.a.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The create SQL in a, the expected columns in g and the insert SQL in AugmentedSkuDetailsDaoImpl
 * describe the same two tables and have to change together.
 */
public final class LocalBillingDB_Impl extends LocalBillingDB {
    private volatile AugmentedSkuDetailsDao augmentedSkuDetailsDao;
    private volatile GemsBankDao gemsBankDao;

    /**
     * Double-checked lazy creation. The volatile field makes the unlocked read see a fully built
     * DAO, and the re-check under the lock makes concurrent first calls share one instance.
     */
    @Override // com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB
    public GemsBankDao getGemsBankDao() {
        GemsBankDao gemsBankDao;
        if (this.gemsBankDao != null) {
            return this.gemsBankDao;
        }
        synchronized (this) {
            if (this.gemsBankDao == null) {
                this.gemsBankDao = new GemDaoImpl(this);
            }
            gemsBankDao = this.gemsBankDao;
        }
        return gemsBankDao;
    }

    /**
     * Same pattern as getGemsBankDao. Both lock on this, so their first calls run one at a time.
     */
    @Override // com.alrilia.railojatri.billingrepo.localdb.LocalBillingDB
    public AugmentedSkuDetailsDao getAugmentedSkuDetailsDao() {
        AugmentedSkuDetailsDao augmentedSkuDetailsDao;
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
    protected k0 e() {
        // The table names given here must match the tables created in a below.
        return new k0(this, new HashMap(0), new HashMap(0), "AugmentedSkuDetails", "gems_table");
    }

    @Override
    protected h_2 f(c0 configuration) {
        u0 openHelper = new u0(configuration, new u0.a(2) {
            @Override
            public void a(g_2 db) {
                // IF NOT EXISTS lets this run over existing tables. sku is the primary key, so
                // there is at most one row per SKU.
                db.o("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT NOT NULL, `price` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `originalJson` TEXT NOT NULL, PRIMARY KEY(`sku`))");
                db.o("CREATE TABLE IF NOT EXISTS `gems_table` (`count` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps a single row. The hash is the same
                // literal as the first hash passed at the end of this helper, so keep the two
                // copies identical.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89defb7c429a0dba0931930f08c4b130')");
            }

            @Override
            public void b(g_2 db) {
                // Drops both tables and then notifies every callback in g. g may be null and is
                // checked first.
                db.o("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                db.o("DROP TABLE IF EXISTS `gems_table`");
                if (LocalBillingDB_Impl.this.g != null) {
                    int size = LocalBillingDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LocalBillingDB_Impl.this.g.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(g_2 db) {
                // This only forwards to the callbacks; a null g means none are notified.
                if (LocalBillingDB_Impl.this.g != null) {
                    int size = LocalBillingDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LocalBillingDB_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                // Order: store db in a_4, then call t(db), then notify the callbacks.
                LocalBillingDB_Impl.this.a_4 = db;
                LocalBillingDB_Impl.this.t(db);
                if (LocalBillingDB_Impl.this.g != null) {
                    int size = LocalBillingDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LocalBillingDB_Impl.this.g.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                androidx.room.c1.c.a(db);
            }

            @Override
            protected u0.b g(g_2 db) {
                HashMap<String, androidx.room.c1.g_2.a> hashMap = new HashMap<>(7);
                // These expected columns mirror the CREATE statement. Every column passes true,
                // and only sku passes 1 in the fourth argument, matching PRIMARY KEY(`sku`).
                hashMap.put("canPurchase", new androidx.room.c1.g_2.a("canPurchase", "INTEGER", true, 0, null, 1));
                hashMap.put("sku", new androidx.room.c1.g_2.a("sku", "TEXT", true, 1, null, 1));
                hashMap.put("type", new androidx.room.c1.g_2.a("type", "TEXT", true, 0, null, 1));
                hashMap.put("price", new androidx.room.c1.g_2.a("price", "TEXT", true, 0, null, 1));
                hashMap.put("title", new androidx.room.c1.g_2.a("title", "TEXT", true, 0, null, 1));
                hashMap.put("description", new androidx.room.c1.g_2.a("description", "TEXT", true, 0, null, 1));
                hashMap.put("originalJson", new androidx.room.c1.g_2.a("originalJson", "TEXT", true, 0, null, 1));
                androidx.room.c1.g_2 expectedSkuTable = new androidx.room.c1.g_2("AugmentedSkuDetails", hashMap, new HashSet(0), new HashSet(0));
                androidx.room.c1.g_2 foundSkuTable = androidx.room.c1.g_2.a(db, "AugmentedSkuDetails");
                // A mismatch returns early with the expected and found definitions, so gems_table
                // is not checked in that case.
                if (!expectedSkuTable.equals(foundSkuTable)) {
                    return new u0.b(false, "AugmentedSkuDetails(com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails).\n Expected:\n" + expectedSkuTable + "\n Found:\n" + foundSkuTable);
                }
                HashMap<String, androidx.room.c1.g_2.a> hashMap2 = new HashMap<>(2);
                hashMap2.put("count", new androidx.room.c1.g_2.a("count", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new androidx.room.c1.g_2.a("id", "INTEGER", true, 1, null, 1));
                androidx.room.c1.g_2 expectedGemsTable = new androidx.room.c1.g_2("gems_table", hashMap2, new HashSet(0), new HashSet(0));
                androidx.room.c1.g_2 foundGemsTable = androidx.room.c1.g_2.a(db, "gems_table");
                // The result is true only when both tables match.
                if (expectedGemsTable.equals(foundGemsTable)) {
                    return new u0.b(true, null);
                }
                return new u0.b(false, "gems_table(com.alrilia.railojatri.billingrepo.localdb.GemsBank).\n Expected:\n" + expectedGemsTable + "\n Found:\n" + foundGemsTable);
            }
        }, "89defb7c429a0dba0931930f08c4b130", "9f6d310f427e6f0257a4babf614cec93");
        h_2.b.a builder = h_2.b.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        return configuration.a.a(builder.a());
    }

    @Override
    public List<androidx.room.b1.b> h(Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> map) {
        return Arrays.asList(new androidx.room.b1.b[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.b1.a>> m() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        // Maps each DAO interface to the list its implementation reports.
        // AugmentedSkuDetailsDaoImpl reports an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(AugmentedSkuDetailsDao.class, AugmentedSkuDetailsDaoImpl.getDependencies());
        hashMap.put(GemsBankDao.class, GemDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
