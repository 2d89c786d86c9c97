package com.alrilia.railojatri.billingrepo.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.f0;
import androidx.room.s0;
import androidx.room.v0;
import androidx.room.z0;

import com.android.billingclient.api.SkuDetails;

import e.r.a.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Bind and read code follow the column order canPurchase, sku, type, price, title, description,
 * originalJson.
 */
public final class AugmentedSkuDetailsDaoImpl implements AugmentedSkuDetailsDao {
    private final s0 database;
    private final f0<AugmentedSkuDetails> insertionAdapter;
    private final z0 updateAdapter;

    public AugmentedSkuDetailsDaoImpl(final s0 database) {
        this.database = database;
        this.insertionAdapter = new f0<AugmentedSkuDetails>(database) {
            @Override
            public String d() {
                // OR REPLACE makes a row with an existing sku replace the old one, so insert also
                // acts as an update.
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k statement, AugmentedSkuDetails augmentedSkuDetails) {
                // canPurchase is stored as 1 or 0. Readers treat any non-zero value as true.
                statement.M(1, (long) (augmentedSkuDetails.getCanPurchase() ? 1 : 0));
                // A null field binds NULL, but every column is NOT NULL, so such a row fails to
                // insert.
                if (augmentedSkuDetails.getSku() == null) {
                    statement.x(2);
                } else {
                    statement.p(2, augmentedSkuDetails.getSku());
                }
                if (augmentedSkuDetails.getType() == null) {
                    statement.x(3);
                } else {
                    statement.p(3, augmentedSkuDetails.getType());
                }
                if (augmentedSkuDetails.getPrice() == null) {
                    statement.x(4);
                } else {
                    statement.p(4, augmentedSkuDetails.getPrice());
                }
                if (augmentedSkuDetails.getTitle() == null) {
                    statement.x(5);
                } else {
                    statement.p(5, augmentedSkuDetails.getTitle());
                }
                if (augmentedSkuDetails.getDescription() == null) {
                    statement.x(6);
                } else {
                    statement.p(6, augmentedSkuDetails.getDescription());
                }
                if (augmentedSkuDetails.getOriginalJson() == null) {
                    statement.x(7);
                } else {
                    statement.p(7, augmentedSkuDetails.getOriginalJson());
                }
            }
        };
        this.updateAdapter = new z0(database) {
            @Override
            public String d() {
                // Only canPurchase changes. A sku with no row matches nothing, and nothing is
                // written.
                return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
            }
        };
    }

    /**
     * Returns an empty list; LocalBillingDB_Impl.n() records it for this DAO.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void insert(AugmentedSkuDetails augmentedSkuDetails) {
        // C() is reached only if the insert returns normally; g() runs in every case through
        // finally.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.i(augmentedSkuDetails);
            this.database.C();
        } finally {
            this.database.g();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public AugmentedSkuDetails getBySku(String sku) {
        AugmentedSkuDetails augmentedSkuDetails;
        String originalJson = null;
        // One bind argument. A null sku binds NULL, and `sku = NULL` matches no row, so the result
        // is null.
        v0 query = v0.m("SELECT * FROM AugmentedSkuDetails WHERE sku = ?", 1);
        if (sku == null) {
            query.x(1);
        } else {
            query.p(1, sku);
        }
        this.database.b();
        Cursor cursor = androidx.room.c1.c.b(this.database, query, false, null);
        try {
            int canPurchaseColumn = androidx.room.c1.b.e(cursor, "canPurchase");
            int skuColumn = androidx.room.c1.b.e(cursor, "sku");
            int typeColumn = androidx.room.c1.b.e(cursor, "type");
            int priceColumn = androidx.room.c1.b.e(cursor, "price");
            int titleColumn = androidx.room.c1.b.e(cursor, "title");
            int descriptionColumn = androidx.room.c1.b.e(cursor, "description");
            int originalJsonColumn = androidx.room.c1.b.e(cursor, "originalJson");
            // Only the first row is read; sku is the primary key, so there is at most one.
            if (cursor.moveToFirst()) {
                boolean canPurchase = true;
                if (cursor.getInt(canPurchaseColumn) == 0) {
                    canPurchase = false;
                }
                String skuValue = cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn);
                String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                String price = cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                if (!cursor.isNull(originalJsonColumn)) {
                    originalJson = cursor.getString(originalJsonColumn);
                }
                augmentedSkuDetails = new AugmentedSkuDetails(canPurchase, skuValue, type, price, title, description, originalJson);
            } else {
                augmentedSkuDetails = null;
            }
            return augmentedSkuDetails;
        } finally {
            // The cursor is closed and query.u() is called even when reading throws.
            cursor.close();
            query.u();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public SkuDetails insertSkuDetails(SkuDetails skuDetails) {
        // Unlike insert, this does not call database.b() first. C() follows only a normal return
        // from the default logic.
        this.database.c();
        try {
            SkuDetails insertedSkuDetails = AugmentedSkuDetailsDao.SkuDaoDefaults.insertSkuDetails_Defaults(this, skuDetails);
            this.database.C();
            return insertedSkuDetails;
        } finally {
            this.database.g();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void upsertCanPurchase(String sku, boolean canPurchase) {
        // The read-then-write in upsertCanPurchase_Defaults runs between c() and g().
        this.database.c();
        try {
            AugmentedSkuDetailsDao.SkuDaoDefaults.upsertCanPurchase_Defaults(this, sku, canPurchase);
            this.database.C();
        } finally {
            this.database.g();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void updateCanPurchase(String sku, boolean canPurchase) {
        this.database.b();
        // The statement is taken from updateAdapter and handed back through f() in finally, also
        // after a failure.
        k statement = this.updateAdapter.a();
        // Bind 1 is canPurchase and bind 2 is sku, in the order of the ? marks in the UPDATE.
        statement.M(1, (long) (canPurchase ? 1 : 0));
        if (sku == null) {
            statement.x(2);
        } else {
            statement.p(2, sku);
        }
        this.database.c();
        try {
            statement.r();
            this.database.C();
        } finally {
            this.database.g();
            this.updateAdapter.f(statement);
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public LiveData<List<AugmentedSkuDetails>> getInAppSkuDetails() {
        // Only rows with type 'inapp' are returned. Placeholder rows from upsertCanPurchase have
        // an empty type and never appear here.
        final v0 query = v0.m("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
        // Every call() reuses the one query object, which is released only in finalize.
        return this.database.j().e(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
            @Override
            protected void finalize() {
                query.u();
            }

            @Override // java.util.concurrent.Callable
            public List<AugmentedSkuDetails> call() {
                Cursor cursor = androidx.room.c1.c.b(AugmentedSkuDetailsDaoImpl.this.database, query, false, null);
                try {
                    int canPurchaseColumn = androidx.room.c1.b.e(cursor, "canPurchase");
                    int skuColumn = androidx.room.c1.b.e(cursor, "sku");
                    int typeColumn = androidx.room.c1.b.e(cursor, "type");
                    int priceColumn = androidx.room.c1.b.e(cursor, "price");
                    int titleColumn = androidx.room.c1.b.e(cursor, "title");
                    int descriptionColumn = androidx.room.c1.b.e(cursor, "description");
                    int originalJsonColumn = androidx.room.c1.b.e(cursor, "originalJson");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    ArrayList<AugmentedSkuDetails> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AugmentedSkuDetails(cursor.getInt(canPurchaseColumn) != 0, cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn), cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn), cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn), cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.isNull(originalJsonColumn) ? null : cursor.getString(originalJsonColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
