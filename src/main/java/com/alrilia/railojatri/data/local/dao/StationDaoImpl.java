/*
 * Room implementation of StationDao. insertAll writes the whole list in one blocking transaction,
 * replacing any row with the same stationId. getAllStations returns LiveData that re-queries
 * station_table whenever the table is invalidated, and it rebuilds each StationEntity through its
 * setters.
 */
package com.alrilia.railojatri.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrilia.railojatri.data.local.entity.StationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * station_table holds stationId, stationName, stationNameBN, lat and lon; StationEntity's liveUrl
 * and available are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StationDaoImpl implements StationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StationEntity> __insertionAdapterOfStationEntity;

  public StationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationEntity = new EntityInsertionAdapter<StationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A conflict on stationId replaces the stored row, so inserting a station again overwrites
        // its names and coordinates.
        return "INSERT OR REPLACE INTO `station_table` (`stationId`,`stationName`,`stationNameBN`,`lat`,`lon`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StationEntity entity) {
        statement.bindLong(1, entity.getStationId());
        // SQLite's bindString rejects null, so every station needs both names, lat and lon; a null
        // ends the call with an exception and the transaction rolls back.
        statement.bindString(2, entity.getStationName());
        statement.bindString(3, entity.getStationNameBN());
        statement.bindString(4, entity.getLat());
        statement.bindString(5, entity.getLon());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<StationEntity> stations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All stations go in one transaction, so a failure partway leaves the table as it was before
      // the call.
      __insertionAdapterOfStationEntity.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<StationEntity>> getAllStations() {
    // SQLite's default BINARY collation sorts by byte value, so names starting with an uppercase
    // letter come first; for example, "Zeta" sorts before "alpha".
    final String _sql = "SELECT * FROM station_table ORDER BY stationName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"station_table"}, false, new Callable<List<StationEntity>>() {
      @Override
      @Nullable
      public List<StationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name, so SELECT * may return the columns in any order; a column missing
          // from the table throws.
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfStationNameBN = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBN");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          // No rows give an empty list, never null.
          final List<StationEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Built with the no-arg constructor and setters, so liveUrl and available keep
            // whatever that constructor gives them.
            final StationEntity _item = new StationEntity();
            _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
            _item.setStationName(_cursor.getString(_cursorIndexOfStationName));
            _item.setStationNameBN(_cursor.getString(_cursorIndexOfStationNameBN));
            _item.setLat(_cursor.getString(_cursorIndexOfLat));
            _item.setLon(_cursor.getString(_cursorIndexOfLon));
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
}
