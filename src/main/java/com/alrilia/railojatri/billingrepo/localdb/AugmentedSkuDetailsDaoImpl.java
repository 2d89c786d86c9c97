/*
 * Room-backed implementation of the product-details DAO over the AugmentedSkuDetails table, with
 * one RoomDatabase shared by every method. Writes go through a prepared insert adapter (insert or
 * replace keyed by sku) or a shared update statement, each wrapped in its own transaction. The two
 * compound operations run the interface's default logic inside an outer transaction, so the
 * getBySku, insert and updateCanPurchase calls they make run nested inside it. Reads map cursor
 * columns by name into AugmentedSkuDetails, either once for a single sku or repeatedly through a
 * LiveData that re-queries when the table changes.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AugmentedSkuDetailsDaoImpl implements AugmentedSkuDetailsDao {
    /**
     * Shared by every method for transactions, queries and invalidation tracking.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AugmentedSkuDetails> insertionAdapter;
    private final SharedSQLiteStatement updateAdapter;

    public AugmentedSkuDetailsDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Because the SQL is INSERT OR REPLACE and sku is the primary key, a second insert with an
        // existing sku overwrites that row instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AugmentedSkuDetails augmentedSkuDetails) {
                // Placeholders are 1-based and follow the column list in createQuery; the flag is
                // stored as 1 for true and 0 for false, and each string binds NULL only when its
                // getter returns null.
                statement.bindLong(1, (long) (augmentedSkuDetails.getCanPurchase() ? 1 : 0));
                if (augmentedSkuDetails.getSku() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, augmentedSkuDetails.getSku());
                }
                if (augmentedSkuDetails.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, augmentedSkuDetails.getType());
                }
                if (augmentedSkuDetails.getPrice() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, augmentedSkuDetails.getPrice());
                }
                if (augmentedSkuDetails.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, augmentedSkuDetails.getTitle());
                }
                if (augmentedSkuDetails.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, augmentedSkuDetails.getDescription());
                }
                if (augmentedSkuDetails.getOriginalJson() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, augmentedSkuDetails.getOriginalJson());
                }
            }
        };
        // One statement reused across calls through acquire and release; only canPurchase changes,
        // on the row whose sku matches.
        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
            }
        };
    }

    /**
     * Returns an empty list; LocalBillingDB_Impl.getRequiredTypeConverters() records it for this DAO.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void insert(AugmentedSkuDetails augmentedSkuDetails) {
        // setTransactionSuccessful() is reached only if the insert returns normally; endTransaction() runs in every case through
        // finally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(augmentedSkuDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public AugmentedSkuDetails getBySku(String sku) {
        AugmentedSkuDetails augmentedSkuDetails;
        String originalJson = null;
        // Acquires a pooled query holding one bind argument; a null sku binds NULL, which matches
        // no row because SQL equality is never true against NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE sku = ?", 1);
        if (sku == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sku);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name, so the order of columns in the table does not
            // matter; a missing column throws.
            int canPurchaseColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canPurchase");
            int skuColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int typeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int priceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int originalJsonColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
            // Only the first row is read; sku is the primary key, so at most one row can match.
            if (cursor.moveToFirst()) {
                // Any non-zero stored value reads as true, only 0 as false.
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
                // The constructor throws if any string column came back null.
                augmentedSkuDetails = new AugmentedSkuDetails(canPurchase, skuValue, type, price, title, description, originalJson);
            } else {
                // No matching row gives null, which the default logic treats as a new sku.
                augmentedSkuDetails = null;
            }
            return augmentedSkuDetails;
        } finally {
            // The cursor is closed and query.release() is called even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public SkuDetails insertSkuDetails(SkuDetails skuDetails) {
        // Unlike insert, this does not call database.assertNotSuspendingTransaction() first. setTransactionSuccessful() follows only a normal return
        // from the default logic.
        this.database.beginTransaction();
        try {
            // The nested getBySku and insert calls run inside this transaction, so the read and
            // the write commit together or not at all.
            SkuDetails insertedSkuDetails = AugmentedSkuDetailsDao.SkuDaoDefaults.insertSkuDetails_Defaults(this, skuDetails);
            this.database.setTransactionSuccessful();
            return insertedSkuDetails;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void upsertCanPurchase(String sku, boolean canPurchase) {
        // The read-then-write in upsertCanPurchase_Defaults runs between beginTransaction() and endTransaction().
        this.database.beginTransaction();
        try {
            // If the delegate throws, setTransactionSuccessful is skipped and the transaction
            // rolls back any write made inside it.
            AugmentedSkuDetailsDao.SkuDaoDefaults.upsertCanPurchase_Defaults(this, sku, canPurchase);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public void updateCanPurchase(String sku, boolean canPurchase) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from updateAdapter and handed back through release() in finally, also
        // after a failure.
        SupportSQLiteStatement statement = this.updateAdapter.acquire();
        // Arguments are bound before the transaction starts; the flag goes in as 1 or 0 and the
        // sku into the WHERE placeholder.
        statement.bindLong(1, (long) (canPurchase ? 1 : 0));
        if (sku == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, sku);
        }
        this.database.beginTransaction();
        try {
            // The count of changed rows is discarded, so an unknown sku updates nothing and raises
            // no error; upsertCanPurchase checks for the row first.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAdapter.release(statement);
        }
    }

    @Override // com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
    public LiveData<List<AugmentedSkuDetails>> getInAppSkuDetails() {
        // Acquired once and kept for the LiveData's life; it has no bind arguments and selects
        // only rows whose type is inapp.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
        // Watching the AugmentedSkuDetails table makes Room rerun call() whenever a write
        // invalidates that table, and posts the result to observers; the false means the query is
        // not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<AugmentedSkuDetails> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(AugmentedSkuDetailsDaoImpl.this.database, query, false, null);
                try {
                    int canPurchaseColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canPurchase");
                    int skuColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int typeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int priceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int originalJsonColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
                    // Sized from the row count, so an empty result yields an empty list rather
                    // than null.
                    ArrayList<AugmentedSkuDetails> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike getBySku, columns are mapped inline into the constructor call; a
                        // non-zero flag reads as true.
                        arrayList.add(new AugmentedSkuDetails(cursor.getInt(canPurchaseColumn) != 0, cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn), cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn), cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn), cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.isNull(originalJsonColumn) ? null : cursor.getString(originalJsonColumn)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays alive for the next rerun.
                    cursor.close();
                }
            }
        });
    }
}
