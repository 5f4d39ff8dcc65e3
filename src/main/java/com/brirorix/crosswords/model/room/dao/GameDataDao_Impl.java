/*
 * Reads and writes rows of the games_data table, one row per game identified by game type, pack
 * number and game number. Inserts go through an INSERT OR IGNORE adapter and updates through an
 * UPDATE OR REPLACE adapter that matches on those three keys. Deletes use shared statements that
 * are acquired, bound, run in a transaction and released. Each query binds its arguments into a
 * pooled RoomSQLiteQuery, reads only the first cursor row, and closes the cursor and releases the
 * query in a finally block. GameType is stored as the constant's name text and the hint flag as 0
 * or 1.
 */
package com.brirorix.crosswords.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirorix.crosswords.model.enums.GameType;
import com.brirorix.crosswords.model.room.entities.GameData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDataDao_Impl implements GameDataDao {
  // Database that every adapter and statement below is created against; the methods open and close
  // their transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameData> __insertionAdapterOfGameData;

  private final EntityDeletionOrUpdateAdapter<GameData> __updateAdapterOfGameData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public GameDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;


    // Because of OR IGNORE, inserting a game whose key already has a row leaves the stored row
    // unchanged instead of failing.
    this.__insertionAdapterOfGameData = new EntityInsertionAdapter<GameData>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `games_data` (`game_type`,`pack_num`,`game_num`,`percentage`,`letters_state`,`game_time`,`did_use_hints`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GameData value) {
        // Bind positions 1 to 7 must follow the column order in the query above; a mismatch would
        // put values into the wrong columns.
        stmt.bindString(1, __GameType_enumToString(value.getGameType()));
        stmt.bindLong(2, value.getPackNum());
        stmt.bindLong(3, value.getGameNum());
        stmt.bindDouble(4, value.getPercentage());
        stmt.bindString(5, value.getLettersState());
        stmt.bindLong(6, value.getGameTime());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getGameData reads any
        // nonzero value back as true.
        _tmp = value.getDidUseHints() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // The key in the given object both selects the row (positions 8 to 10) and rewrites it
    // (positions 1 to 3). If no row has that key, nothing changes.
    this.__updateAdapterOfGameData = new EntityDeletionOrUpdateAdapter<GameData>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `games_data` SET `game_type` = ?,`pack_num` = ?,`game_num` = ?,`percentage` = ?,`letters_state` = ?,`game_time` = ?,`did_use_hints` = ? WHERE `game_type` = ? AND `pack_num` = ? AND `game_num` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GameData value) {
        stmt.bindString(1, __GameType_enumToString(value.getGameType()));
        stmt.bindLong(2, value.getPackNum());
        stmt.bindLong(3, value.getGameNum());
        stmt.bindDouble(4, value.getPercentage());
        stmt.bindString(5, value.getLettersState());
        stmt.bindLong(6, value.getGameTime());
        final int _tmp;
        _tmp = value.getDidUseHints() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindString(8, __GameType_enumToString(value.getGameType()));
        stmt.bindLong(9, value.getPackNum());
        stmt.bindLong(10, value.getGameNum());
      }
    };
    // Shared statement, so repeated deletes reuse one compiled statement between acquire and
    // release instead of compiling the SQL each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM games_data WHERE game_type == (?) AND pack_num = (?) AND game_num = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM games_data";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GameData gameData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The Android SQLite insert returns the new rowid, or -1 when OR IGNORE skipped the row
      // because the key already existed.
      final long _result = __insertionAdapterOfGameData.insertAndReturnId(gameData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GameData gameData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so updating a game that was never inserted fails
      // silently.
      __updateAdapterOfGameData.handle(gameData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final GameData gameData) {
    // Because the default upsert receives this DAO, any DAO calls it makes run inside this outer
    // transaction and commit or roll back together.
    __db.beginTransaction();
    try {
      // Runs the interface's default upsert logic inside one transaction
      GameDataDao.DefaultImpls.upsert(this, gameData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GameType gameType, final int packNum, final int gameNum) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound by position: 1 is the type name, 2 the pack and 3 the game number,
    // matching the three placeholders in the delete query.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, packNum);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, gameNum);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the delete or the
      // transaction throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row of every game type and pack at once.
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
  public int getGamesSolvedCount(final GameType gameType) {
    // A game counts as solved only when its stored percentage equals exactly 100; a game saved at
    // 99.5 is not counted.
    final String _sql = "SELECT Count(*) FROM games_data WHERE game_type == (?) AND percentage == 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always returns one row, so the result comes from the cursor and
      // the else branch is not taken for this query.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getGamesSolvedInPack(final GameType gameType, final int packNum) {
    // Same rule as getGamesSolvedCount, limited to one pack. For example, with games 1 and 2 of
    // pack 3 at 100 and game 4 at 50, passing pack 3 gives 2.
    final String _sql = "SELECT COUNT(*) FROM games_data WHERE game_type == (?) AND pack_num = (?) AND percentage == 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, packNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GameData getGameData(final GameType gameType, final int packNum,
      final int gameNum) {
    final String _sql = "SELECT * FROM games_data WHERE game_type == (?) AND pack_num = (?) AND game_num = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, packNum);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gameNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * does not fix their order in this code; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final int _cursorIndexOfPackNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_num");
      final int _cursorIndexOfGameNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_num");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfLettersState = CursorUtil.getColumnIndexOrThrow(_cursor, "letters_state");
      final int _cursorIndexOfGameTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_time");
      final int _cursorIndexOfDidUseHints = CursorUtil.getColumnIndexOrThrow(_cursor, "did_use_hints");
      final GameData _result;
      // Only the first row is used, and the three-key filter should match at most one game; no
      // match returns null to the caller.
      if(_cursor.moveToFirst()) {
        final GameType _tmpGameType;
        // Throws IllegalArgumentException if the stored text is not one of the two known names.
        _tmpGameType = __GameType_stringToEnum(_cursor.getString(_cursorIndexOfGameType));
        final int _tmpPackNum;
        _tmpPackNum = _cursor.getInt(_cursorIndexOfPackNum);
        final int _tmpGameNum;
        _tmpGameNum = _cursor.getInt(_cursorIndexOfGameNum);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        final String _tmpLettersState;
        _tmpLettersState = _cursor.getString(_cursorIndexOfLettersState);
        final long _tmpGameTime;
        _tmpGameTime = _cursor.getLong(_cursorIndexOfGameTime);
        final boolean _tmpDidUseHints;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDidUseHints);
        _tmpDidUseHints = _tmp != 0;
        _result = new GameData(_tmpGameType,_tmpPackNum,_tmpGameNum,_tmpPercentage,_tmpLettersState,_tmpGameTime,_tmpDidUseHints);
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
  public float getGamePercentage(final GameType gameType, final int packNum,
      final int gameNum) {
    final String _sql = "SELECT percentage FROM games_data WHERE game_type == (?) AND pack_num = (?) AND game_num = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, packNum);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gameNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // A missing row gives 0.0f, the same value as a stored game at 0 percent, so callers cannot
      // tell the two apart from this result.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the enum conversions below are done inside this class rather
  // than by separate converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each GameType to its constant name for storage; the default branch throws for any
  // constant other than these two. A null argument throws NullPointerException from the switch.
  private String __GameType_enumToString(final GameType _value) {
    switch (_value) {
      case CROSSWORD: return "CROSSWORD";
      case CROSSLATE: return "CROSSLATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __GameType_enumToString, used when reading rows back; unknown text throws, and null
  // text throws NullPointerException from the String switch.
  private GameType __GameType_stringToEnum(final String _value) {
    switch (_value) {
      case "CROSSWORD": return GameType.CROSSWORD;
      case "CROSSLATE": return GameType.CROSSLATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
