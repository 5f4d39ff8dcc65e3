/*
 * Opens the app's SQLite database at schema version 2, creating the three game tables (games_data,
 * games_jsons, dailies_games_data) and a room_master_table row holding the schema identity hash.
 * On open, it checks that each existing table has exactly the expected columns and key positions.
 * The open callback stores the opened database and starts invalidation tracking before any
 * registered callback runs. Each DAO accessor lazily creates a single instance that all callers
 * share, using double-checked locking on a volatile field. clearAllTables empties all three tables
 * in one transaction, then checkpoints the WAL and vacuums.
 */
package com.brirorix.crosswords.model.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brirorix.crosswords.model.room.dao.DailyGameDataDao;
import com.brirorix.crosswords.model.room.dao.DailyGameDataDao_Impl;
import com.brirorix.crosswords.model.room.dao.GameDataDao;
import com.brirorix.crosswords.model.room.dao.GameDataDao_Impl;
import com.brirorix.crosswords.model.room.dao.GameJsonDao;
import com.brirorix.crosswords.model.room.dao.GameJsonDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until the first gameDataDao call. It is volatile so that the unsynchronized null
   * check in that accessor sees a fully constructed instance published by another thread.
   */
  private volatile GameDataDao _gameDataDao;

  private volatile GameJsonDao _gameJsonDao;

  private volatile DailyGameDataDao _dailyGameDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version argument is the schema version. The first hash string passed after
    // the delegate must equal the identity_hash that createAllTables writes into
    // room_master_table, so the two change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The composite primary key allows one row per (game_type, pack_num, game_num). Storing a
        // second row with the same three values conflicts rather than adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `games_data` (`game_type` TEXT NOT NULL, `pack_num` INTEGER NOT NULL, `game_num` INTEGER NOT NULL, `percentage` REAL NOT NULL, `letters_state` TEXT NOT NULL, `game_time` INTEGER NOT NULL, `did_use_hints` INTEGER NOT NULL, PRIMARY KEY(`game_type`, `pack_num`, `game_num`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `games_jsons` (`game_type` TEXT NOT NULL, `pack_num` INTEGER NOT NULL, `game_num` INTEGER NOT NULL, `game_json` TEXT NOT NULL, PRIMARY KEY(`game_type`, `pack_num`, `game_num`))");
        // Daily rows are keyed by game type plus the daily_time text instead of pack and game
        // numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dailies_games_data` (`game_type` TEXT NOT NULL, `daily_time` TEXT NOT NULL, `percentage` REAL NOT NULL, `letters_state` TEXT NOT NULL, `game_time` INTEGER NOT NULL, `did_use_hints` INTEGER NOT NULL, PRIMARY KEY(`game_type`, `daily_time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id with INSERT OR REPLACE keeps exactly one row in the master table, even if
        // table creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0377fc287c311626ba00b65ceaa94c00')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped here; room_master_table is left in place.
        // Registered callbacks are then told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `games_data`");
        db.execSQL("DROP TABLE IF EXISTS `games_jsons`");
        db.execSQL("DROP TABLE IF EXISTS `dailies_games_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is assigned and the invalidation tracker initialized before user callbacks
        // run, so a callback that queries through this database finds it ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are the name, SQL type, NOT NULL flag, primary-key position,
        // default value and origin. Position 0 means not part of the key. Positions 1, 2 and 3
        // must follow the PRIMARY KEY order of game_type, pack_num, game_num, or the equals check
        // below fails.
        final HashMap<String, TableInfo.Column> _columnsGamesData = new HashMap<String, TableInfo.Column>(7);
        _columnsGamesData.put("game_type", new TableInfo.Column("game_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("pack_num", new TableInfo.Column("pack_num", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("game_num", new TableInfo.Column("game_num", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("letters_state", new TableInfo.Column("letters_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("game_time", new TableInfo.Column("game_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesData.put("did_use_hints", new TableInfo.Column("did_use_hints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamesData = new TableInfo("games_data", _columnsGamesData, _foreignKeysGamesData, _indicesGamesData);
        // TableInfo.read inspects the live table, and the result is compared with the expected
        // shape. The first mismatching table returns a failure showing both shapes, and later
        // tables are not checked.
        final TableInfo _existingGamesData = TableInfo.read(db, "games_data");
        if (!_infoGamesData.equals(_existingGamesData)) {
          return new RoomOpenHelper.ValidationResult(false, "games_data(com.brirorix.crosswords.model.room.entities.GameData).\n"
                  + " Expected:\n" + _infoGamesData + "\n"
                  + " Found:\n" + _existingGamesData);
        }
        final HashMap<String, TableInfo.Column> _columnsGamesJsons = new HashMap<String, TableInfo.Column>(4);
        _columnsGamesJsons.put("game_type", new TableInfo.Column("game_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesJsons.put("pack_num", new TableInfo.Column("pack_num", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesJsons.put("game_num", new TableInfo.Column("game_num", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamesJsons.put("game_json", new TableInfo.Column("game_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamesJsons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamesJsons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamesJsons = new TableInfo("games_jsons", _columnsGamesJsons, _foreignKeysGamesJsons, _indicesGamesJsons);
        final TableInfo _existingGamesJsons = TableInfo.read(db, "games_jsons");
        if (!_infoGamesJsons.equals(_existingGamesJsons)) {
          return new RoomOpenHelper.ValidationResult(false, "games_jsons(com.brirorix.crosswords.model.room.entities.GameJson).\n"
                  + " Expected:\n" + _infoGamesJsons + "\n"
                  + " Found:\n" + _existingGamesJsons);
        }
        final HashMap<String, TableInfo.Column> _columnsDailiesGamesData = new HashMap<String, TableInfo.Column>(6);
        _columnsDailiesGamesData.put("game_type", new TableInfo.Column("game_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailiesGamesData.put("daily_time", new TableInfo.Column("daily_time", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailiesGamesData.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailiesGamesData.put("letters_state", new TableInfo.Column("letters_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailiesGamesData.put("game_time", new TableInfo.Column("game_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailiesGamesData.put("did_use_hints", new TableInfo.Column("did_use_hints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailiesGamesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailiesGamesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailiesGamesData = new TableInfo("dailies_games_data", _columnsDailiesGamesData, _foreignKeysDailiesGamesData, _indicesDailiesGamesData);
        final TableInfo _existingDailiesGamesData = TableInfo.read(db, "dailies_games_data");
        if (!_infoDailiesGamesData.equals(_existingDailiesGamesData)) {
          return new RoomOpenHelper.ValidationResult(false, "dailies_games_data(com.brirorix.crosswords.model.room.entities.DailyGameData).\n"
                  + " Expected:\n" + _infoDailiesGamesData + "\n"
                  + " Found:\n" + _existingDailiesGamesData);
        }
        // Reached only when all three tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0377fc287c311626ba00b65ceaa94c00", "83c17ab206c2fed9bec1c4991c672d0f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker observes
    // only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "games_data","games_jsons","dailies_games_data");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `games_data`");
      _db.execSQL("DELETE FROM `games_jsons`");
      _db.execSQL("DELETE FROM `dailies_games_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens whether or not the deletes committed. VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares;
    // DailyGameDataDao_Impl declares none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GameDataDao.class, GameDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameJsonDao.class, GameJsonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyGameDataDao.class, DailyGameDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so version changes rely on whatever migrations the configuration
    // supplies.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public GameDataDao gameDataDao() {
    // Fast path without locking. The second null check inside the synchronized block ensures that
    // only one instance is built when two threads arrive together.
    if (_gameDataDao != null) {
      return _gameDataDao;
    } else {
      synchronized(this) {
        if(_gameDataDao == null) {
          _gameDataDao = new GameDataDao_Impl(this);
        }
        return _gameDataDao;
      }
    }
  }

  @Override
  public GameJsonDao gameJsonDao() {
    // Same double-checked lazy creation as gameDataDao, guarded by the same monitor (this).
    if (_gameJsonDao != null) {
      return _gameJsonDao;
    } else {
      synchronized(this) {
        if(_gameJsonDao == null) {
          _gameJsonDao = new GameJsonDao_Impl(this);
        }
        return _gameJsonDao;
      }
    }
  }

  @Override
  public DailyGameDataDao dailyGameDataDao() {
    // Same double-checked lazy creation, so every caller shares one DailyGameDataDao_Impl.
    if (_dailyGameDataDao != null) {
      return _dailyGameDataDao;
    } else {
      synchronized(this) {
        if(_dailyGameDataDao == null) {
          _dailyGameDataDao = new DailyGameDataDao_Impl(this);
        }
        return _dailyGameDataDao;
      }
    }
  }
}
