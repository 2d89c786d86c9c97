/*
 * Room implementation of RouteStationDao over route_station_table, which links a route to its
 * stations with a weight that gives the stop order. insertAll writes the whole list in one
 * blocking transaction. Both reads return LiveData whose callable reruns when the tables it reads
 * are invalidated. getStationInfo joins station_table to return one route's stops in weight order,
 * so it also refreshes when station data changes.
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

import com.alrilia.railojatri.data.local.entity.RouteStationEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteStationDaoImpl implements RouteStationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RouteStationEntity> __insertionAdapterOfRouteStationEntity;

  public RouteStationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteStationEntity = new EntityInsertionAdapter<RouteStationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row whose id already exists is replaced, so loading the same data again leaves one row
        // per id.
        return "INSERT OR REPLACE INTO `route_station_table` (`id`,`routeId`,`stationId`,`weight`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteStationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRouteId());
        statement.bindLong(3, entity.getStationId());
        statement.bindLong(4, entity.getWeight());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<RouteStationEntity> routeStations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row fails, endTransaction rolls back every
      // row of this call.
      __insertionAdapterOfRouteStationEntity.insert(routeStations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RouteStationEntity>> getAllRouteStations() {
    // Sorted by route, then by weight within a route; for example, (route 1, weight 2) comes
    // before (route 2, weight 1).
    final String _sql = "SELECT * FROM route_station_table ORDER BY routeId ASC, weight ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"route_station_table"}, false, new Callable<List<RouteStationEntity>>() {
      @Override
      @Nullable
      public List<RouteStationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          // Sized from the row count; no rows give an empty list, never null.
          final List<RouteStationEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RouteStationEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfRouteId),
                _cursor.getInt(_cursorIndexOfStationId), _cursor.getInt(_cursorIndexOfWeight)));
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
  public LiveData<List<StationInfo>> getStationInfo(final int routeId) {
    final String _sql = "SELECT S.stationId, S.stationName, S.stationNameBN, S.lat, S.lon, R.weight "
            + "FROM route_station_table AS R INNER JOIN station_table AS S ON R.stationId = S.stationId "
            + "WHERE R.routeId = ? ORDER BY R.weight ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // routeId is bound once here and every rerun of the callable reuses this bound statement, so
    // each LiveData serves one route only.
    _statement.bindLong(1, routeId);
    // Both tables are watched, so a change to station names or coordinates also reruns the join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"route_station_table", "station_table"}, false, new Callable<List<StationInfo>>() {
      @Override
      @Nullable
      public List<StationInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StationInfo> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read by position, not by name, so they must stay in the SELECT order:
            // stationId, stationName, stationNameBN, lat, lon, weight.
            _result.add(new StationInfo(_cursor.getInt(0), _cursor.getString(1), _cursor.getString(2),
                _cursor.getString(3), _cursor.getString(4), _cursor.getInt(5)));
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
