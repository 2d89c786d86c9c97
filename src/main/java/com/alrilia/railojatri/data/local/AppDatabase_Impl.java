/*
 * Concrete Room database that supplies the four data access objects, builds the SQLite open helper
 * for schema version 4, and registers the four tables with the invalidation tracker. The open
 * helper creates, drops, migrates and validates those tables. Each DAO getter lazily builds one
 * implementation bound to this database and caches it in a volatile field. The open helper is
 * built from the configuration Room passes in, and its delegate callbacks run when SQLite creates,
 * opens or upgrades the file, forwarding to any callbacks in mCallbacks. clearAllTables empties
 * all four tables in one transaction, then checkpoints and compacts the file.
 */
package com.alrilia.railojatri.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrilia.railojatri.data.local.dao.RouteStationDao;
import com.alrilia.railojatri.data.local.dao.RouteStationDaoImpl;
import com.alrilia.railojatri.data.local.dao.StationDao;
import com.alrilia.railojatri.data.local.dao.StationDaoImpl;
import com.alrilia.railojatri.data.local.dao.StoppageDao;
import com.alrilia.railojatri.data.local.dao.StoppageDaoImpl;
import com.alrilia.railojatri.data.local.dao.TrainDao;
import com.alrilia.railojatri.data.local.dao.TrainDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances stay null until first requested; volatile makes a thread on the unlocked
   * fast path see a fully constructed object.
   */
  private volatile TrainDao trainDao;

  private volatile StationDao stationDao;

  private volatile RouteStationDao routeStationDao;

  private volatile StoppageDao trainStoppageDao;

  @Override
  public TrainDao trainDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check inside the lock stops two racing threads from each creating one, so at most one
    // TrainDaoImpl exists per database. The other three getters follow the same pattern.
    if (trainDao != null) {
      return trainDao;
    } else {
      synchronized(this) {
        if(trainDao == null) {
          trainDao = new TrainDaoImpl(this);
        }
        return trainDao;
      }
    }
  }

  @Override
  public StoppageDao trainStoppageDao() {
    if (trainStoppageDao != null) {
      return trainStoppageDao;
    } else {
      synchronized(this) {
        if(trainStoppageDao == null) {
          trainStoppageDao = new StoppageDaoImpl(this);
        }
        return trainStoppageDao;
      }
    }
  }

  @Override
  public StationDao stationDao() {
    if (stationDao != null) {
      return stationDao;
    } else {
      synchronized(this) {
        if(stationDao == null) {
          stationDao = new StationDaoImpl(this);
        }
        return stationDao;
      }
    }
  }

  @Override
  public RouteStationDao routeStationDao() {
    if (routeStationDao != null) {
      return routeStationDao;
    } else {
      synchronized(this) {
        if(routeStationDao == null) {
          routeStationDao = new RouteStationDaoImpl(this);
        }
        return routeStationDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread without main-thread queries allowed,
    // since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure in any of them rolls back the others
      // and leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `train_table`");
      _db.execSQL("DELETE FROM `station_table`");
      _db.execSQL("DELETE FROM `train_stoppage_table`");
      _db.execSQL("DELETE FROM `route_station_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception; if setTransactionSuccessful was not reached,
      // it rolls the deletes back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already held one
      // open around this call; otherwise it rebuilds the file to release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the tracker watches
    // only the four named tables and notifies their observers after writes to them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "train_table","station_table","train_stoppage_table","route_station_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4; the two strings after it are the identity hash and
    // legacy hash that Room compares with the value stored in room_master_table, catching a schema
    // that changed without a version bump.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `train_table` (`trainId` INTEGER NOT NULL, `trainNo` INTEGER NOT NULL, `trainName` TEXT NOT NULL, `trainNameBN` TEXT NOT NULL, `offDay` INTEGER NOT NULL, `trainType` TEXT NOT NULL, `srcStation` TEXT NOT NULL, `destStation` TEXT NOT NULL, `routeId` INTEGER NOT NULL, `serviceType` TEXT NOT NULL, `serviceTypeId` INTEGER NOT NULL, PRIMARY KEY(`trainId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `station_table` (`stationId` INTEGER NOT NULL, `stationName` TEXT NOT NULL, `stationNameBN` TEXT NOT NULL, `lat` TEXT NOT NULL, `lon` TEXT NOT NULL, PRIMARY KEY(`stationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `train_stoppage_table` (`id` INTEGER NOT NULL, `trainId` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `arriveAt` TEXT NOT NULL, `departAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `route_station_table` (`id` INTEGER NOT NULL, `routeId` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table: the row with id 42 stores this schema's identity hash, which
        // later opens read back and check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6544b7bd0ff7f8e9b7565b59f9a2d37a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `train_table`");
        _db.execSQL("DROP TABLE IF EXISTS `station_table`");
        _db.execSQL("DROP TABLE IF EXISTS `train_stoppage_table`");
        _db.execSQL("DROP TABLE IF EXISTS `route_station_table`");
        // Runs on a destructive migration after the tables are gone, so registered callbacks learn
        // the data was wiped; the loop is skipped when mCallbacks is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle and sets up the invalidation tracker before user onOpen
        // callbacks run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers Room had installed before migration SQL alters the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk, returning a failure for the first table that differs. The failure message names
        // the entity class and shows both the expected and found layouts. Column arguments are
        // name, type affinity, not-null, primary-key position, default value and source. For
        // example, trainId has position 1 as the only key column, while trainNo's 0 means it is
        // not in the key.
        final HashMap<String, TableInfo.Column> _columnsTrainTable = new HashMap<String, TableInfo.Column>(11);
        _columnsTrainTable.put("trainId", new TableInfo.Column("trainId", "INTEGER", true, 1, null, 1));
        _columnsTrainTable.put("trainNo", new TableInfo.Column("trainNo", "INTEGER", true, 0, null, 1));
        _columnsTrainTable.put("trainName", new TableInfo.Column("trainName", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("trainNameBN", new TableInfo.Column("trainNameBN", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("offDay", new TableInfo.Column("offDay", "INTEGER", true, 0, null, 1));
        _columnsTrainTable.put("trainType", new TableInfo.Column("trainType", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("srcStation", new TableInfo.Column("srcStation", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("destStation", new TableInfo.Column("destStation", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 0, null, 1));
        _columnsTrainTable.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, 1));
        _columnsTrainTable.put("serviceTypeId", new TableInfo.Column("serviceTypeId", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so the expected sets are empty and any index
        // found on disk makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainTable = new TableInfo("train_table", _columnsTrainTable, _foreignKeysTrainTable, _indicesTrainTable);
        final TableInfo _existingTrainTable = TableInfo.read(_db, "train_table");
        if (! _infoTrainTable.equals(_existingTrainTable)) {
          return new RoomOpenHelper.ValidationResult(false, "train_table(com.alrilia.railojatri.data.local.entity.TrainEntity).\n"
                  + " Expected:\n" + _infoTrainTable + "\n"
                  + " Found:\n" + _existingTrainTable);
        }
        final HashMap<String, TableInfo.Column> _columnsStationTable = new HashMap<String, TableInfo.Column>(5);
        _columnsStationTable.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 1, null, 1));
        _columnsStationTable.put("stationName", new TableInfo.Column("stationName", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("stationNameBN", new TableInfo.Column("stationNameBN", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("lon", new TableInfo.Column("lon", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationTable = new TableInfo("station_table", _columnsStationTable, _foreignKeysStationTable, _indicesStationTable);
        final TableInfo _existingStationTable = TableInfo.read(_db, "station_table");
        if (! _infoStationTable.equals(_existingStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "station_table(com.alrilia.railojatri.data.local.entity.StationEntity).\n"
                  + " Expected:\n" + _infoStationTable + "\n"
                  + " Found:\n" + _existingStationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainStoppageTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTrainStoppageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrainStoppageTable.put("trainId", new TableInfo.Column("trainId", "INTEGER", true, 0, null, 1));
        _columnsTrainStoppageTable.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 0, null, 1));
        _columnsTrainStoppageTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsTrainStoppageTable.put("arriveAt", new TableInfo.Column("arriveAt", "TEXT", true, 0, null, 1));
        _columnsTrainStoppageTable.put("departAt", new TableInfo.Column("departAt", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainStoppageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainStoppageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainStoppageTable = new TableInfo("train_stoppage_table", _columnsTrainStoppageTable, _foreignKeysTrainStoppageTable, _indicesTrainStoppageTable);
        final TableInfo _existingTrainStoppageTable = TableInfo.read(_db, "train_stoppage_table");
        if (! _infoTrainStoppageTable.equals(_existingTrainStoppageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "train_stoppage_table(com.alrilia.railojatri.data.local.entity.TrainStoppageEntity).\n"
                  + " Expected:\n" + _infoTrainStoppageTable + "\n"
                  + " Found:\n" + _existingTrainStoppageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRouteStationTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRouteStationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRouteStationTable.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 0, null, 1));
        _columnsRouteStationTable.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 0, null, 1));
        _columnsRouteStationTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRouteStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteStationTable = new TableInfo("route_station_table", _columnsRouteStationTable, _foreignKeysRouteStationTable, _indicesRouteStationTable);
        final TableInfo _existingRouteStationTable = TableInfo.read(_db, "route_station_table");
        if (! _infoRouteStationTable.equals(_existingRouteStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "route_station_table(com.alrilia.railojatri.data.local.entity.RouteStationEntity).\n"
                  + " Expected:\n" + _infoRouteStationTable + "\n"
                  + " Found:\n" + _existingRouteStationTable);
        }
        // Reached only when all four tables match; a false result from any check above makes Room
        // throw instead of opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6544b7bd0ff7f8e9b7565b59f9a2d37a", "0926d812e5ce2d9c605a64c00edc9c4c");
    // Wraps the callback in a helper configuration named from the database configuration; the
    // factory supplied in that configuration decides the concrete helper class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so Room adds none of its own to the upgrade path.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because with no auto-migrations there are no specs the builder must be given.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converter classes its implementation reports needing, so
    // Room can check at build time that each one was supplied.
    _typeConvertersMap.put(TrainDao.class, TrainDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StationDao.class, StationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RouteStationDao.class, RouteStationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoppageDao.class, StoppageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
