/*
 * Maps TrainEntity rows of train_table to and from SQLite through one shared RoomDatabase. It also
 * answers station-to-station searches by joining train_table with train_stoppage_table and
 * station_table into TrainInfo rows. Writes go through three statement adapters built once in the
 * constructor, and each write call runs in its own transaction. getAllTrains runs its query at
 * once on the calling thread, while the observe methods return LiveData whose query reruns
 * whenever one of the tables it lists changes. Every read walks a cursor row by row and turns SQL
 * NULL in string columns into Java null.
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

import com.alrilia.railojatri.data.local.entity.TrainEntity;
import com.alrilia.railojatri.data.local.model.TrainInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainDaoImpl implements TrainDao {
  // The one database that every adapter, query and LiveData in this class runs against; a
  // transaction begun here must be ended on the same instance.
  private final RoomDatabase __db;

  // Built once and reused by every insertAll call, so its compiled INSERT statement is shared
  // rather than rebuilt each time.
  private final EntityInsertionAdapter<TrainEntity> __insertionAdapterOfTrainEntity;

  // Writes all eleven columns of a TrainEntity over the row matched by its trainId.
  private final EntityDeletionOrUpdateAdapter<TrainEntity> __updateAdapterOfTrainEntity;

  // Removes the row matched by trainId alone; the entity's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<TrainEntity> __deletionAdapterOfTrainEntity;

  // The adapters must exist before any DAO method runs, because each method uses them without a
  // null check; each anonymous adapter supplies its SQL text and a bind routine that fills the
  // placeholders from one entity.
  public TrainDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainEntity = new EntityInsertionAdapter<TrainEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with an existing row on a unique key, the
        // old row is removed and the new one is written, so reinserting a train refreshes it
        // instead of throwing.
        return "INSERT OR REPLACE INTO `train_table` (`trainId`,`trainNo`,`trainName`,`trainNameBN`,`offDay`,`trainType`,`srcStation`,`destStation`,`routeId`,`serviceType`,`serviceTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list above, from 1 for trainId to 11 for
      // serviceTypeId; moving a column in the SQL without moving its bind here would store values
      // in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainEntity entity) {
        statement.bindLong(1, entity.getTrainId());
        statement.bindLong(2, entity.getTrainNo());
        // Nullable string fields are bound as SQL NULL, because bindString is only called with a
        // non-null value.
        if (entity.getTrainName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrainName());
        }
        if (entity.getTrainNameBN() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrainNameBN());
        }
        // offDay, routeId and serviceTypeId come from int getters that cannot return null, so they
        // are bound without a null check.
        statement.bindLong(5, entity.getOffDay());
        if (entity.getTrainType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTrainType());
        }
        if (entity.getSrcStation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSrcStation());
        }
        if (entity.getDestStation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDestStation());
        }
        statement.bindLong(9, entity.getRouteId());
        if (entity.getServiceType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceType());
        }
        statement.bindLong(11, entity.getServiceTypeId());
      }
    };
    this.__deletionAdapterOfTrainEntity = new EntityDeletionOrUpdateAdapter<TrainEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only trainId identifies the row; deleting an entity whose trainId has no row changes
        // nothing and raises no error.
        return "DELETE FROM `train_table` WHERE `trainId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainEntity entity) {
        statement.bindLong(1, entity.getTrainId());
      }
    };
    this.__updateAdapterOfTrainEntity = new EntityDeletionOrUpdateAdapter<TrainEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The twelfth placeholder is the WHERE key. SET rewrites trainId too, but with the same
        // value, so the key does not move. OR ABORT makes a constraint failure undo just this
        // statement and throw. If no row has that trainId, zero rows change and there is no error.
        return "UPDATE OR ABORT `train_table` SET `trainId` = ?,`trainNo` = ?,`trainName` = ?,`trainNameBN` = ?,`offDay` = ?,`trainType` = ?,`srcStation` = ?,`destStation` = ?,`routeId` = ?,`serviceType` = ?,`serviceTypeId` = ? WHERE `trainId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrainEntity entity) {
        statement.bindLong(1, entity.getTrainId());
        statement.bindLong(2, entity.getTrainNo());
        if (entity.getTrainName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrainName());
        }
        if (entity.getTrainNameBN() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrainNameBN());
        }
        statement.bindLong(5, entity.getOffDay());
        if (entity.getTrainType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTrainType());
        }
        if (entity.getSrcStation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSrcStation());
        }
        if (entity.getDestStation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDestStation());
        }
        statement.bindLong(9, entity.getRouteId());
        if (entity.getServiceType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceType());
        }
        statement.bindLong(11, entity.getServiceTypeId());
        // Binds the entity's trainId a second time for the WHERE clause, so the row updated is the
        // one whose key the entity already carries.
        statement.bindLong(12, entity.getTrainId());
      }
    };
  }

  // No type converters are listed because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Collection<TrainEntity> trainEntities) {
    // Throws when the current thread is inside a suspending transaction, which this blocking call
    // must not run within.
    __db.assertNotSuspendingTransaction();
    // The whole collection is written in one transaction. If any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back the
    // rows already written, so callers see all or none of them.
    __db.beginTransaction();
    try {
      // Binds and runs the INSERT once for each element, reusing the one compiled statement.
      __insertionAdapterOfTrainEntity.insert(trainEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TrainEntity> getAllTrains() {
    // Blocking read of the whole table in trainId order; unlike observeAllTrains, it returns one
    // snapshot and never refreshes.
    final String _sql = "SELECT * FROM train_table ORDER BY trainId ASC";
    // Zero placeholders, so nothing is bound; the pooled statement must be handed back with
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, because SELECT * returns
      // whatever order the table defines; a missing column throws here instead of yielding wrong
      // data.
      final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainId");
      final int _cursorIndexOfTrainNo = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNo");
      final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
      final int _cursorIndexOfTrainNameBN = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNameBN");
      final int _cursorIndexOfOffDay = CursorUtil.getColumnIndexOrThrow(_cursor, "offDay");
      final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
      final int _cursorIndexOfSrcStation = CursorUtil.getColumnIndexOrThrow(_cursor, "srcStation");
      final int _cursorIndexOfDestStation = CursorUtil.getColumnIndexOrThrow(_cursor, "destStation");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
      // The row count only sizes the list up front; an empty table gives an empty list, never
      // null.
      final List<TrainEntity> _result = new ArrayList<TrainEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrainEntity _item;
        final int _tmpTrainId;
        _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
        final int _tmpTrainNo;
        _tmpTrainNo = _cursor.getInt(_cursorIndexOfTrainNo);
        final String _tmpTrainName;
        // Text columns are checked with isNull first so that SQL NULL becomes Java null; the int
        // columns are read with getInt and no null check.
        if (_cursor.isNull(_cursorIndexOfTrainName)) {
          _tmpTrainName = null;
        } else {
          _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
        }
        final String _tmpTrainNameBN;
        if (_cursor.isNull(_cursorIndexOfTrainNameBN)) {
          _tmpTrainNameBN = null;
        } else {
          _tmpTrainNameBN = _cursor.getString(_cursorIndexOfTrainNameBN);
        }
        final int _tmpOffDay;
        _tmpOffDay = _cursor.getInt(_cursorIndexOfOffDay);
        final String _tmpTrainType;
        if (_cursor.isNull(_cursorIndexOfTrainType)) {
          _tmpTrainType = null;
        } else {
          _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
        }
        final String _tmpSrcStation;
        if (_cursor.isNull(_cursorIndexOfSrcStation)) {
          _tmpSrcStation = null;
        } else {
          _tmpSrcStation = _cursor.getString(_cursorIndexOfSrcStation);
        }
        final String _tmpDestStation;
        if (_cursor.isNull(_cursorIndexOfDestStation)) {
          _tmpDestStation = null;
        } else {
          _tmpDestStation = _cursor.getString(_cursorIndexOfDestStation);
        }
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final int _tmpServiceTypeId;
        _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
        // Arguments follow the TrainEntity constructor's order, which here matches the table's
        // column order.
        _item = new TrainEntity(_tmpTrainId,_tmpTrainNo,_tmpTrainName,_tmpTrainNameBN,_tmpOffDay,_tmpTrainType,_tmpSrcStation,_tmpDestStation,_tmpRouteId,_tmpServiceType,_tmpServiceTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, closing the cursor and returning the statement to
      // the pool so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TrainEntity>> observeAllTrains() {
    // Same query as getAllTrains, but delivered as LiveData that reloads whenever train_table is
    // written.
    final String _sql = "SELECT * FROM train_table ORDER BY trainId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which writes should trigger a requery, and
    // false means the query is not wrapped in a transaction. The callable runs again whenever the
    // LiveData is active and a listed table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"train_table"}, false, new Callable<List<TrainEntity>>() {
      @Override
      @Nullable
      public List<TrainEntity> call() throws Exception {
        // The statement acquired once above is reused on every rerun, with the same bound
        // arguments; only the cursor is created per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainId");
          final int _cursorIndexOfTrainNo = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNo");
          final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
          final int _cursorIndexOfTrainNameBN = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNameBN");
          final int _cursorIndexOfOffDay = CursorUtil.getColumnIndexOrThrow(_cursor, "offDay");
          final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
          final int _cursorIndexOfSrcStation = CursorUtil.getColumnIndexOrThrow(_cursor, "srcStation");
          final int _cursorIndexOfDestStation = CursorUtil.getColumnIndexOrThrow(_cursor, "destStation");
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
          final List<TrainEntity> _result = new ArrayList<TrainEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainEntity _item;
            final int _tmpTrainId;
            _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
            final int _tmpTrainNo;
            _tmpTrainNo = _cursor.getInt(_cursorIndexOfTrainNo);
            final String _tmpTrainName;
            if (_cursor.isNull(_cursorIndexOfTrainName)) {
              _tmpTrainName = null;
            } else {
              _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
            }
            final String _tmpTrainNameBN;
            if (_cursor.isNull(_cursorIndexOfTrainNameBN)) {
              _tmpTrainNameBN = null;
            } else {
              _tmpTrainNameBN = _cursor.getString(_cursorIndexOfTrainNameBN);
            }
            final int _tmpOffDay;
            _tmpOffDay = _cursor.getInt(_cursorIndexOfOffDay);
            final String _tmpTrainType;
            if (_cursor.isNull(_cursorIndexOfTrainType)) {
              _tmpTrainType = null;
            } else {
              _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
            }
            final String _tmpSrcStation;
            if (_cursor.isNull(_cursorIndexOfSrcStation)) {
              _tmpSrcStation = null;
            } else {
              _tmpSrcStation = _cursor.getString(_cursorIndexOfSrcStation);
            }
            final String _tmpDestStation;
            if (_cursor.isNull(_cursorIndexOfDestStation)) {
              _tmpDestStation = null;
            } else {
              _tmpDestStation = _cursor.getString(_cursorIndexOfDestStation);
            }
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final int _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
            _item = new TrainEntity(_tmpTrainId,_tmpTrainNo,_tmpTrainName,_tmpTrainNameBN,_tmpOffDay,_tmpTrainType,_tmpSrcStation,_tmpDestStation,_tmpRouteId,_tmpServiceType,_tmpServiceTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive for later reruns.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected, because any later
      // table change may need to run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TrainInfo>> observeTrainsBetween(final String src, final String dest) {
    // The inner query pairs each stoppage TS of a train with every stoppage TS2 of the same train.
    // It keeps a pair when the first station's stationName or stationNameBN contains src and the
    // second's contains dest, the stations differ, and TS.weight <= TS2.weight. Take a train
    // stopping at A (weight 1), B (2) and C (3): src A with dest C passes, but src C with dest A
    // fails 3 <= 1. GROUP BY trainId leaves at most one row per train.
    final String _sql = "SELECT T.trainId, T.trainNo, T.trainName, T.trainNameBN, T.offDay, T.trainType, T.srcStation, T.destStation, T.routeId, TS.fromStation, TS.toStation, TS.departAt "
            + "FROM train_table AS T INNER JOIN "
            + "(SELECT TS.trainId, TS.departAt, MIN(TS.weight), StFrom.stationName AS fromStation, StTo.stationName AS toStation, MAX(TS2.weight) "
            + "FROM train_stoppage_table AS TS "
            + "INNER JOIN station_table AS StFrom ON StFrom.stationId = TS.stationId "
            + "INNER JOIN train_stoppage_table AS TS2 ON TS.trainId = TS2.trainId "
            + "INNER JOIN station_table AS StTo ON StTo.stationId = TS2.stationId "
            + "WHERE (StFrom.stationName LIKE '%' || ? || '%' OR StFrom.stationNameBN LIKE '%' || ? || '%') "
            + "AND (StTo.stationName LIKE '%' || ? || '%' OR StTo.stationNameBN LIKE '%' || ? || '%') "
            + "AND StFrom.stationId != StTo.stationId "
            + "AND TS.weight <= TS2.weight "
            + "GROUP BY TS.trainId) AS TS ON T.trainId = TS.trainId "
            + " ORDER BY T.serviceTypeId ASC, T.trainNo ASC";
    // Four placeholders: 1 and 2 take src for the from station's two name columns, and 3 and 4
    // take dest for the to station's. Each value is wrapped as '%' || value || '%', so "abc"
    // matches any name that contains abc. A null value makes the pattern NULL, so no station
    // matches and the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (src == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, src);
    }
    _argIndex = 2;
    if (src == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, src);
    }
    _argIndex = 3;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    _argIndex = 4;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    // All three joined tables are watched, so a change to trains, stoppages or stations reruns the
    // search; the inner join drops trains with no matching pair, and rows come ordered by
    // serviceTypeId, then trainNo.
    return __db.getInvalidationTracker().createLiveData(new String[]{"train_table","train_stoppage_table","station_table"}, false, new Callable<List<TrainInfo>>() {
      @Override
      @Nullable
      public List<TrainInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrainInfo> _result = new ArrayList<TrainInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainInfo _item;
            final int _tmpTrainId;
            // Columns are read by fixed position rather than by name, so these indexes must follow
            // the SELECT list order: 0 to 8 come from train_table, 9 and 10 are the matched from
            // and to station names, and 11 is departAt.
            _tmpTrainId = _cursor.getInt(0);
            final int _tmpTrainNo;
            _tmpTrainNo = _cursor.getInt(1);
            final String _tmpTrainName;
            if (_cursor.isNull(2)) {
              _tmpTrainName = null;
            } else {
              _tmpTrainName = _cursor.getString(2);
            }
            final String _tmpTrainNameBN;
            if (_cursor.isNull(3)) {
              _tmpTrainNameBN = null;
            } else {
              _tmpTrainNameBN = _cursor.getString(3);
            }
            final int _tmpOffDay;
            _tmpOffDay = _cursor.getInt(4);
            final String _tmpTrainType;
            if (_cursor.isNull(5)) {
              _tmpTrainType = null;
            } else {
              _tmpTrainType = _cursor.getString(5);
            }
            final String _tmpSrcStation;
            if (_cursor.isNull(6)) {
              _tmpSrcStation = null;
            } else {
              _tmpSrcStation = _cursor.getString(6);
            }
            final String _tmpDestStation;
            if (_cursor.isNull(7)) {
              _tmpDestStation = null;
            } else {
              _tmpDestStation = _cursor.getString(7);
            }
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(8);
            // Positions 9 and 10 hold the station names matched by the search, not the train's own
            // srcStation and destStation read at 6 and 7.
            final String _tmpStoppageSrcStation;
            if (_cursor.isNull(9)) {
              _tmpStoppageSrcStation = null;
            } else {
              _tmpStoppageSrcStation = _cursor.getString(9);
            }
            final String _tmpStoppageDestStation;
            if (_cursor.isNull(10)) {
              _tmpStoppageDestStation = null;
            } else {
              _tmpStoppageDestStation = _cursor.getString(10);
            }
            final String _tmpStoppageDepartAt;
            if (_cursor.isNull(11)) {
              _tmpStoppageDepartAt = null;
            } else {
              _tmpStoppageDepartAt = _cursor.getString(11);
            }
            // routeId, read from position 8, is passed last because the TrainInfo constructor
            // takes it after the three stoppage fields; the constructor order differs from the
            // column order.
            _item = new TrainInfo(_tmpTrainId,_tmpTrainNo,_tmpTrainName,_tmpTrainNameBN,_tmpOffDay,_tmpTrainType,_tmpSrcStation,_tmpDestStation,_tmpStoppageSrcStation,_tmpStoppageDestStation,_tmpStoppageDepartAt,_tmpRouteId);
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
  public LiveData<List<TrainInfo>> observeTrainsFromTo(final String src, final String dest) {
    // Same search, matching rules and ordering as observeTrainsBetween, except that departAt is
    // the literal '', so every result carries that constant instead of a stoppage's departure
    // time.
    final String _sql = "SELECT T.trainId, T.trainNo, T.trainName, T.trainNameBN, T.offDay, T.trainType, T.srcStation, T.destStation, T.routeId, TS.fromStation, TS.toStation, '' AS departAt "
            + "FROM train_table AS T INNER JOIN "
            + "(SELECT TS.trainId, TS.departAt, MIN(TS.weight), StFrom.stationName AS fromStation, StTo.stationName AS toStation, MAX(TS2.weight) "
            + "FROM train_stoppage_table AS TS "
            + "INNER JOIN station_table AS StFrom ON StFrom.stationId = TS.stationId "
            + "INNER JOIN train_stoppage_table AS TS2 ON TS.trainId = TS2.trainId "
            + "INNER JOIN station_table AS StTo ON StTo.stationId = TS2.stationId "
            + "WHERE (StFrom.stationName LIKE '%' || ? || '%' OR StFrom.stationNameBN LIKE '%' || ? || '%') "
            + "AND (StTo.stationName LIKE '%' || ? || '%' OR StTo.stationNameBN LIKE '%' || ? || '%') "
            + "AND StFrom.stationId != StTo.stationId "
            + "AND TS.weight <= TS2.weight "
            + "GROUP BY TS.trainId) AS TS ON T.trainId = TS.trainId "
            + " ORDER BY T.serviceTypeId ASC, T.trainNo ASC";
    // Bound exactly as in observeTrainsBetween: src at positions 1 and 2, dest at 3 and 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (src == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, src);
    }
    _argIndex = 2;
    if (src == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, src);
    }
    _argIndex = 3;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    _argIndex = 4;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    // Also watches all three tables, so edits to stoppages or stations refresh this list as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"train_table","train_stoppage_table","station_table"}, false, new Callable<List<TrainInfo>>() {
      @Override
      @Nullable
      public List<TrainInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrainInfo> _result = new ArrayList<TrainInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainInfo _item;
            final int _tmpTrainId;
            _tmpTrainId = _cursor.getInt(0);
            final int _tmpTrainNo;
            _tmpTrainNo = _cursor.getInt(1);
            final String _tmpTrainName;
            if (_cursor.isNull(2)) {
              _tmpTrainName = null;
            } else {
              _tmpTrainName = _cursor.getString(2);
            }
            final String _tmpTrainNameBN;
            if (_cursor.isNull(3)) {
              _tmpTrainNameBN = null;
            } else {
              _tmpTrainNameBN = _cursor.getString(3);
            }
            final int _tmpOffDay;
            _tmpOffDay = _cursor.getInt(4);
            final String _tmpTrainType;
            if (_cursor.isNull(5)) {
              _tmpTrainType = null;
            } else {
              _tmpTrainType = _cursor.getString(5);
            }
            final String _tmpSrcStation;
            if (_cursor.isNull(6)) {
              _tmpSrcStation = null;
            } else {
              _tmpSrcStation = _cursor.getString(6);
            }
            final String _tmpDestStation;
            if (_cursor.isNull(7)) {
              _tmpDestStation = null;
            } else {
              _tmpDestStation = _cursor.getString(7);
            }
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(8);
            final String _tmpStoppageSrcStation;
            if (_cursor.isNull(9)) {
              _tmpStoppageSrcStation = null;
            } else {
              _tmpStoppageSrcStation = _cursor.getString(9);
            }
            final String _tmpStoppageDestStation;
            if (_cursor.isNull(10)) {
              _tmpStoppageDestStation = null;
            } else {
              _tmpStoppageDestStation = _cursor.getString(10);
            }
            final String _tmpStoppageDepartAt;
            if (_cursor.isNull(11)) {
              _tmpStoppageDepartAt = null;
            } else {
              // Position 11 is the constant '' from the SELECT, so isNull is false and every item
              // gets that empty departAt.
              _tmpStoppageDepartAt = _cursor.getString(11);
            }
            // Same argument order as in observeTrainsBetween, with routeId last.
            _item = new TrainInfo(_tmpTrainId,_tmpTrainNo,_tmpTrainName,_tmpTrainNameBN,_tmpOffDay,_tmpTrainType,_tmpSrcStation,_tmpDestStation,_tmpStoppageSrcStation,_tmpStoppageDestStation,_tmpStoppageDepartAt,_tmpRouteId);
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

  // Runs the delete adapter in its own transaction, so the delete commits only if handle returns
  // normally; the affected-row count that handle returns is dropped, so callers cannot tell
  // whether a row existed.
  @Override
  public void deleteTrain(final TrainEntity trainEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrainEntity.handle(trainEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as deleteTrain; an OR ABORT failure throws out of handle, which skips
  // setTransactionSuccessful so that endTransaction rolls back.
  @Override
  public void updateTrain(final TrainEntity trainEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrainEntity.handle(trainEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TrainInfo>> observeTrainDetails() {
    // Lists every train without touching stoppages. fromStation and toStation are copies of the
    // train's own srcStation and destStation, and departAt is the constant '', so the items have
    // the same TrainInfo shape as search results and the same ordering.
    final String _sql = "SELECT T.*, T.srcStation as fromStation, T.destStation as toStation, '' AS departAt "
            + "FROM train_table AS T "
            + "ORDER BY T.serviceTypeId ASC, T.trainNo ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only train_table is watched, since the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"train_table"}, false, new Callable<List<TrainInfo>>() {
      @Override
      @Nullable
      public List<TrainInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name here, unlike in the searches, because T.* expands to
          // whatever the table defines; the serviceType and serviceTypeId columns it also returns
          // are not read.
          final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainId");
          final int _cursorIndexOfTrainNo = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNo");
          final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
          final int _cursorIndexOfTrainNameBN = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNameBN");
          final int _cursorIndexOfOffDay = CursorUtil.getColumnIndexOrThrow(_cursor, "offDay");
          final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
          final int _cursorIndexOfSrcStation = CursorUtil.getColumnIndexOrThrow(_cursor, "srcStation");
          final int _cursorIndexOfDestStation = CursorUtil.getColumnIndexOrThrow(_cursor, "destStation");
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfFromStation = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStation");
          final int _cursorIndexOfToStation = CursorUtil.getColumnIndexOrThrow(_cursor, "toStation");
          final int _cursorIndexOfDepartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "departAt");
          final List<TrainInfo> _result = new ArrayList<TrainInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainInfo _item;
            final int _tmpTrainId;
            _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
            final int _tmpTrainNo;
            _tmpTrainNo = _cursor.getInt(_cursorIndexOfTrainNo);
            final String _tmpTrainName;
            if (_cursor.isNull(_cursorIndexOfTrainName)) {
              _tmpTrainName = null;
            } else {
              _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
            }
            final String _tmpTrainNameBN;
            if (_cursor.isNull(_cursorIndexOfTrainNameBN)) {
              _tmpTrainNameBN = null;
            } else {
              _tmpTrainNameBN = _cursor.getString(_cursorIndexOfTrainNameBN);
            }
            final int _tmpOffDay;
            _tmpOffDay = _cursor.getInt(_cursorIndexOfOffDay);
            final String _tmpTrainType;
            if (_cursor.isNull(_cursorIndexOfTrainType)) {
              _tmpTrainType = null;
            } else {
              _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
            }
            final String _tmpSrcStation;
            if (_cursor.isNull(_cursorIndexOfSrcStation)) {
              _tmpSrcStation = null;
            } else {
              _tmpSrcStation = _cursor.getString(_cursorIndexOfSrcStation);
            }
            final String _tmpDestStation;
            if (_cursor.isNull(_cursorIndexOfDestStation)) {
              _tmpDestStation = null;
            } else {
              _tmpDestStation = _cursor.getString(_cursorIndexOfDestStation);
            }
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            final String _tmpFromStation;
            if (_cursor.isNull(_cursorIndexOfFromStation)) {
              _tmpFromStation = null;
            } else {
              _tmpFromStation = _cursor.getString(_cursorIndexOfFromStation);
            }
            final String _tmpToStation;
            if (_cursor.isNull(_cursorIndexOfToStation)) {
              _tmpToStation = null;
            } else {
              _tmpToStation = _cursor.getString(_cursorIndexOfToStation);
            }
            final String _tmpDepartAt;
            if (_cursor.isNull(_cursorIndexOfDepartAt)) {
              _tmpDepartAt = null;
            } else {
              _tmpDepartAt = _cursor.getString(_cursorIndexOfDepartAt);
            }
            // fromStation and toStation fill the constructor slots that the searches fill with
            // matched stoppage names.
            _item = new TrainInfo(_tmpTrainId,_tmpTrainNo,_tmpTrainName,_tmpTrainNameBN,_tmpOffDay,_tmpTrainType,_tmpSrcStation,_tmpDestStation,_tmpFromStation,_tmpToStation,_tmpDepartAt,_tmpRouteId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released together with the callable, as in observeAllTrains, because each rerun reuses the
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
