/*
 * Data access for train stoppages built on Room. Writes go through three entity adapters that are
 * built once in the constructor and share __db. One inserts or replaces a list of stoppages, and
 * the other two delete or update a stoppage by id. Each write runs off the main thread inside a
 * transaction that commits only if the adapter returns normally. Reads either join stoppages to
 * station_table to produce TrainStoppageInfo rows for one train, or return whole
 * TrainStoppageEntity rows. The LiveData variants re-run their query when the tables they observe
 * change, while getAllStoppages queries once on the calling thread.
 */
package com.alrilia.railojatri.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrilia.railojatri.data.local.entity.TrainStoppageEntity;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoppageDaoImpl implements StoppageDao {
  // The database that every adapter and query in this class runs against; the adapters are built
  // from it once and reused for every call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrainStoppageEntity> __insertionAdapterOfTrainStoppageEntity;

  private final EntityDeletionOrUpdateAdapter<TrainStoppageEntity> __deletionAdapterOfTrainStoppageEntity;

  private final EntityDeletionOrUpdateAdapter<TrainStoppageEntity> __updateAdapterOfTrainStoppageEntity;

  public StoppageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Because of INSERT OR REPLACE, inserting an entity whose id already exists replaces that row
    // instead of failing; inserting id 7 twice leaves one row holding the second entity's values.
    this.__insertionAdapterOfTrainStoppageEntity = new EntityInsertionAdapter<TrainStoppageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `train_stoppage_table` (`id`,`trainId`,`stationId`,`weight`,`arriveAt`,`departAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainStoppageEntity entity) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 trainId, 3 stationId,
        // 4 weight, 5 arriveAt, 6 departAt.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTrainId());
        statement.bindLong(3, entity.getStationId());
        statement.bindLong(4, entity.getWeight());
        // Only the two time strings can be null, so they alone need the bindNull branch; the four
        // int columns are always bound as longs.
        if (entity.getArriveAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArriveAt());
        }
        if (entity.getDepartAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDepartAt());
        }
      }
    };
    // Deletes by primary key alone, so the other fields of the passed entity play no part in which
    // row is removed.
    this.__deletionAdapterOfTrainStoppageEntity = new EntityDeletionOrUpdateAdapter<TrainStoppageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `train_stoppage_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainStoppageEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTrainStoppageEntity = new EntityDeletionOrUpdateAdapter<TrainStoppageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound twice: position 1 sets it in SET and position 7 picks the row in WHERE,
        // so the row keeps its id. OR ABORT makes a constraint conflict throw, and update() then
        // rolls back.
        return "UPDATE OR ABORT `train_stoppage_table` SET `id` = ?,`trainId` = ?,`stationId` = ?,`weight` = ?,`arriveAt` = ?,`departAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainStoppageEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTrainId());
        statement.bindLong(3, entity.getStationId());
        statement.bindLong(4, entity.getWeight());
        if (entity.getArriveAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArriveAt());
        }
        if (entity.getDepartAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDepartAt());
        }
        statement.bindLong(7, entity.getId());
      }
    };
  }

  // Returns no converters because every column maps straight to an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertStoppages(final List<TrainStoppageEntity> stoppages) {
    // Room's check throws if this runs on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls back every row of the list. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrainStoppageEntity.insert(stoppages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TrainStoppageEntity stoppage) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches. If no such row exists, nothing changes and no error is
      // raised, because the affected-row count is discarded.
      __deletionAdapterOfTrainStoppageEntity.handle(stoppage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as getStoppagesLive, but arrival and departure times come back empty
  @Override
  @NonNull
  public LiveData<List<TrainStoppageInfo>> getStoppageSummariesLive(final int trainId) {
    // Only stoppages with weight above 0 that have a matching station_table row come back, ordered
    // by weight; for weights 0, 3 and 1 the result is the weight-1 row, then the weight-3 row.
    final String _sql = "SELECT ST.stationId, ST.stationName, TS.weight, '' as arriveAt, '' AS departAt FROM station_table AS ST INNER JOIN train_stoppage_table AS TS ON TS.stationId = ST.stationId WHERE TS.trainId = ? AND TS.weight > 0 ORDER BY TS.weight ASC";
    // The statement is acquired and bound once here, reused on every re-run of the callable below,
    // and released only in that callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainId);
    // Both joined tables are observed, so the LiveData re-runs the query whenever station_table or
    // train_stoppage_table changes; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"station_table",
        "train_stoppage_table"}, false, new Callable<List<TrainStoppageInfo>>() {
      @Override
      @Nullable
      public List<TrainStoppageInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrainStoppageInfo> _result = new ArrayList<TrainStoppageInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainStoppageInfo _item;
            final int _tmpStationId;
            // Columns are read by fixed position 0 to 4, so they must stay in the SELECT order:
            // stationId, stationName, weight, arriveAt, departAt.
            _tmpStationId = _cursor.getInt(0);
            final String _tmpStationName;
            // TrainStoppageInfo's constructor throws on a null string, so a NULL in column 1, 3 or
            // 4 ends this call with an exception.
            if (_cursor.isNull(1)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(1);
            }
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(2);
            final String _tmpArriveAt;
            if (_cursor.isNull(3)) {
              _tmpArriveAt = null;
            } else {
              _tmpArriveAt = _cursor.getString(3);
            }
            final String _tmpDepartAt;
            if (_cursor.isNull(4)) {
              _tmpDepartAt = null;
            } else {
              _tmpDepartAt = _cursor.getString(4);
            }
            _item = new TrainStoppageInfo(_tmpStationId,_tmpStationName,_tmpWeight,_tmpArriveAt,_tmpDepartAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<List<TrainStoppageInfo>> getStoppagesLive(final int trainId) {
    // Reads the stored arriveAt and departAt of each stoppage, with the same join, weight filter
    // and order as the summary query.
    final String _sql = "SELECT ST.stationId, ST.stationName, TS.weight, TS.arriveAt, TS.departAt FROM station_table AS ST INNER JOIN train_stoppage_table AS TS ON TS.stationId = ST.stationId WHERE TS.trainId = ? AND TS.weight > 0 ORDER BY TS.weight ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"station_table",
        "train_stoppage_table"}, false, new Callable<List<TrainStoppageInfo>>() {
      @Override
      @Nullable
      public List<TrainStoppageInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrainStoppageInfo> _result = new ArrayList<TrainStoppageInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainStoppageInfo _item;
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(0);
            final String _tmpStationName;
            if (_cursor.isNull(1)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(1);
            }
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(2);
            final String _tmpArriveAt;
            if (_cursor.isNull(3)) {
              _tmpArriveAt = null;
            } else {
              _tmpArriveAt = _cursor.getString(3);
            }
            final String _tmpDepartAt;
            if (_cursor.isNull(4)) {
              _tmpDepartAt = null;
            } else {
              _tmpDepartAt = _cursor.getString(4);
            }
            _item = new TrainStoppageInfo(_tmpStationId,_tmpStationName,_tmpWeight,_tmpArriveAt,_tmpDepartAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void update(final TrainStoppageEntity stoppage) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT matches on id. An id that is not in the table updates no row and raises no
      // error, while a constraint failure throws and endTransaction rolls back.
      __updateAdapterOfTrainStoppageEntity.handle(stoppage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public LiveData<List<TrainStoppageEntity>> getAllStoppagesLive() {
    // Unlike the join queries, this one observes only train_stoppage_table, so station changes do
    // not re-run it. It also returns every row, including those with weight 0.
    final String _sql = "SELECT * FROM train_stoppage_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"train_stoppage_table"},
        false, new Callable<List<TrainStoppageEntity>>() {
      @Override
      @Nullable
      public List<TrainStoppageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name once per
          // query; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfArriveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAt");
          final int _cursorIndexOfDepartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "departAt");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<TrainStoppageEntity> _result = new ArrayList<TrainStoppageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainStoppageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTrainId;
            _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpArriveAt;
            if (_cursor.isNull(_cursorIndexOfArriveAt)) {
              _tmpArriveAt = null;
            } else {
              _tmpArriveAt = _cursor.getString(_cursorIndexOfArriveAt);
            }
            final String _tmpDepartAt;
            if (_cursor.isNull(_cursorIndexOfDepartAt)) {
              _tmpDepartAt = null;
            } else {
              _tmpDepartAt = _cursor.getString(_cursorIndexOfDepartAt);
            }
            _item = new TrainStoppageEntity(_tmpId,_tmpTrainId,_tmpStationId,_tmpWeight,_tmpArriveAt,_tmpDepartAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public List<TrainStoppageEntity> getAllStoppages() {
    final String _sql = "SELECT * FROM train_stoppage_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread, which must not be the main thread.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainId");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfArriveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAt");
      final int _cursorIndexOfDepartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "departAt");
      final List<TrainStoppageEntity> _result = new ArrayList<TrainStoppageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrainStoppageEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTrainId;
        _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpArriveAt;
        if (_cursor.isNull(_cursorIndexOfArriveAt)) {
          _tmpArriveAt = null;
        } else {
          _tmpArriveAt = _cursor.getString(_cursorIndexOfArriveAt);
        }
        final String _tmpDepartAt;
        if (_cursor.isNull(_cursorIndexOfDepartAt)) {
          _tmpDepartAt = null;
        } else {
          _tmpDepartAt = _cursor.getString(_cursorIndexOfDepartAt);
        }
        _item = new TrainStoppageEntity(_tmpId,_tmpTrainId,_tmpStationId,_tmpWeight,_tmpArriveAt,_tmpDepartAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // No LiveData holds this statement, so it is released as soon as the cursor closes, on both
      // success and failure.
      _cursor.close();
      _statement.release();
    }
  }
}
