/*
 * Implements the daily-game DAO over the dailies_games_data table, whose rows are keyed by game
 * type and a daily_time string. Game types are stored as their enum name text through the private
 * converters, did_use_hints as 1 or 0, and percentage is bound as a double but read back as a
 * float. Insert, update, upsert and table delete run inside a transaction on the shared
 * RoomDatabase. The two lookups run without a transaction and always close their cursor and
 * release the pooled query in finally.
 */
package com.brirorix.crosswords.model.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirorix.crosswords.model.enums.GameType;
import com.brirorix.crosswords.model.room.entities.DailyGameData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyGameDataDao_Impl implements DailyGameDataDao {
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so inserting a row whose (game_type, daily_time) already exists leaves
  // the stored row unchanged instead of failing.
  private final EntityInsertionAdapter<DailyGameData> __insertionAdapterOfDailyGameData;

  private final EntityDeletionOrUpdateAdapter<DailyGameData> __updateAdapterOfDailyGameData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public DailyGameDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyGameData = new EntityInsertionAdapter<DailyGameData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `dailies_games_data` (`game_type`,`daily_time`,`percentage`,`letters_state`,`game_time`,`did_use_hints`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyGameData entity) {
        statement.bindString(1, __GameType_enumToString(entity.getGameType()));
        statement.bindString(2, entity.getDailyTime());
        statement.bindDouble(3, entity.getPercentage());
        statement.bindString(4, entity.getLettersState());
        statement.bindLong(5, entity.getGameTime());
        // Booleans have no SQL type here, so true is stored as 1 and false as 0; getGameData reads
        // any non-zero value as true.
        final int _tmp = entity.getDidUseHints() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    // Binds the six new values first, then binds the same entity's key again for the WHERE clause
    // at positions 7 and 8. The row is therefore located by its own key, and an entity with no
    // matching row changes nothing.
    this.__updateAdapterOfDailyGameData = new EntityDeletionOrUpdateAdapter<DailyGameData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `dailies_games_data` SET `game_type` = ?,`daily_time` = ?,`percentage` = ?,`letters_state` = ?,`game_time` = ?,`did_use_hints` = ? WHERE `game_type` = ? AND `daily_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyGameData entity) {
        statement.bindString(1, __GameType_enumToString(entity.getGameType()));
        statement.bindString(2, entity.getDailyTime());
        statement.bindDouble(3, entity.getPercentage());
        statement.bindString(4, entity.getLettersState());
        statement.bindLong(5, entity.getGameTime());
        final int _tmp = entity.getDidUseHints() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, __GameType_enumToString(entity.getGameType()));
        statement.bindString(8, entity.getDailyTime());
      }
    };
    // A single prepared DELETE is reused across calls; acquire and release must be paired so that
    // the statement can be handed out again.
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dailies_games_data";
        return _query;
      }
    };
  }

  @Override
  public long insert(@NonNull final DailyGameData gameData) {
    // Throws if called from inside a suspending (coroutine) transaction on this database, where
    // this blocking write is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDailyGameData.insertAndReturnId(gameData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(@NonNull final DailyGameData gameData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDailyGameData.handle(gameData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(@NonNull final DailyGameData gameData) {
    // The interface's default upsert runs inside this transaction, so whatever database work it
    // does through this DAO commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      DailyGameDataDao.DefaultImpls.upsert(this, gameData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The release sits in the outer finally, so the shared statement is returned even when the
        // transaction throws.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  @Nullable
  public DailyGameData getGameData(@NonNull final GameType gameType,
      @NonNull final String dailyTime) {
    // SQLite treats == and = alike. Because both columns form the primary key, at most one row
    // matches, and the result is null when none does.
    final String _sql = "SELECT * FROM dailies_games_data WHERE game_type == (?) AND daily_time = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindString(_argIndex, dailyTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final int _cursorIndexOfDailyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_time");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfLettersState = CursorUtil.getColumnIndexOrThrow(_cursor, "letters_state");
      final int _cursorIndexOfGameTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_time");
      final int _cursorIndexOfDidUseHints = CursorUtil.getColumnIndexOrThrow(_cursor, "did_use_hints");
      final DailyGameData _result;
      if (_cursor.moveToFirst()) {
        final GameType _tmpGameType;
        // A stored type string other than the two known names throws IllegalArgumentException
        // instead of returning a partial row.
        _tmpGameType = __GameType_stringToEnum(_cursor.getString(_cursorIndexOfGameType));
        final String _tmpDailyTime;
        _tmpDailyTime = _cursor.getString(_cursorIndexOfDailyTime);
        final float _tmpPercentage;
        // The REAL column is read as a float, so a stored double such as 0.123456789 comes back
        // rounded to float precision.
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        final String _tmpLettersState;
        _tmpLettersState = _cursor.getString(_cursorIndexOfLettersState);
        final long _tmpGameTime;
        _tmpGameTime = _cursor.getLong(_cursorIndexOfGameTime);
        final boolean _tmpDidUseHints;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDidUseHints);
        _tmpDidUseHints = _tmp != 0;
        _result = new DailyGameData(_tmpGameType,_tmpDailyTime,_tmpPercentage,_tmpLettersState,_tmpGameTime,_tmpDidUseHints);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getGamePercentage(@NonNull final GameType gameType,
      @NonNull final String dailyTime) {
    final String _sql = "SELECT percentage FROM dailies_games_data WHERE game_type == (?) AND daily_time = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindString(_argIndex, dailyTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        // A missing row yields 0.0f, which callers cannot tell apart from a stored percentage of
        // zero.
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores the exact enum names. Any other GameType constant throws, so a new game type needs a
  // case here and in __GameType_stringToEnum before it can be saved or read.
  private String __GameType_enumToString(@NonNull final GameType _value) {
    switch (_value) {
      case CROSSWORD: return "CROSSWORD";
      case CROSSLATE: return "CROSSLATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive; for example, "crossword" in the table would throw rather
  // than map to CROSSWORD.
  private GameType __GameType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "CROSSWORD": return GameType.CROSSWORD;
      case "CROSSLATE": return GameType.CROSSLATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
