/*
 * The constructor builds Room statement adapters over one database, and each write method makes
 * one adapter call inside a blocking transaction. getGemsBank returns LiveData that Room's
 * invalidation tracker re-queries whenever gems_table changes. Each run maps the first row to a
 * GemsBank whose id is set after construction.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the single-row gems_table. Each write runs in its own
 * transaction.
 */
public final class GemsBankDaoImpl implements GemsBankDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<GemsBank> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<GemsBank> updateAdapter;

  public GemsBankDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<GemsBank>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes and rewrites a row whose id already exists instead of failing,
        // so repeating a write for the same id leaves one row.
        return "INSERT OR REPLACE INTO `gems_table` (`count`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GemsBank entity) {
        // Parameters bind in the order of the query's column list: count first, then id.
        statement.bindLong(1, entity.getCount());
        statement.bindLong(2, entity.getGemId());
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<GemsBank>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `gems_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GemsBank entity) {
        statement.bindLong(1, entity.getGemId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<GemsBank>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in WHERE, so a row never moves to another id.
        // An id with no row changes nothing and does not fail.
        return "UPDATE OR ABORT `gems_table` SET `count` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GemsBank entity) {
        // Positions 1 and 2 fill SET and position 3 fills WHERE; changing the SQL means changing
        // these binds to match.
        statement.bindLong(1, entity.getCount());
        statement.bindLong(2, entity.getGemId());
        statement.bindLong(3, entity.getGemId());
      }
    };
  }

  @Override
  public void insert(final GemsBank gems) {
    // Blocking transaction. This must not be called while a suspending transaction is open on this
    // database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(gems);
      db.setTransactionSuccessful();
    } finally {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // leaving the table unchanged.
      db.endTransaction();
    }
  }

  @Override
  public void update(final GemsBank gems) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(gems);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<GemsBank> getGemsBank() {
    // Only the first row is read. With several rows, which one comes back is not defined.
    final String _sql = "SELECT * FROM gems_table LIMIT 1";
    // Takes zero bind arguments; the acquired statement comes from Room's shared pool and goes
    // back to it in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time gems_table is invalidated. The false argument means it is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"gems_table"}, false, new Callable<GemsBank>() {
      @Override
      public GemsBank call() {
        // The false argument leaves the cursor uncopied; it is closed in finally once the single
        // row is read.
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so they stay right if the table's
          // column order changes; a missing column throws.
          final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfGemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final GemsBank _result;
          if (_cursor.moveToFirst()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            // count goes through the constructor and id through setGemId, so a row with count 40
            // and id 1 becomes GemsBank(40) with gemId 1.
            _result = new GemsBank(_tmpCount);
            final int _tmpGemId;
            _tmpGemId = _cursor.getInt(_cursorIndexOfGemId);
            _result.setGemId(_tmpGemId);
          } else {
            // An empty table gives null, so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every rerun, so it is released only when the callable itself
        // is collected.
        _statement.release();
      }
    });
  }

  /**
   * Room asks each DAO for its type converters; none are needed, since both columns are plain
   * integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
