/*
 * Stores and looks up the JSON text of each game in the games_jsons table, keyed by game type,
 * pack number and game number. Inserting replaces any row that already has the same key. Reads
 * bind arguments into a pooled query and close the cursor and release the query in finally.
 * Deletion builds its SQL on each call so the IN list has one placeholder per requested game
 * number. GameType is stored as the constant's name text.
 */
package com.brirorix.crosswords.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirorix.crosswords.model.enums.GameType;
import com.brirorix.crosswords.model.room.entities.GameJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameJsonDao_Impl implements GameJsonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameJson> __insertionAdapterOfGameJson;

  public GameJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;


    this.__insertionAdapterOfGameJson = new EntityInsertionAdapter<GameJson>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means saving the JSON again for an existing game overwrites the old text
        // instead of being ignored.
        return "INSERT OR REPLACE INTO `games_jsons` (`game_type`,`pack_num`,`game_num`,`game_json`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GameJson value) {
        stmt.bindString(1, __GameType_enumToString(value.getGameType()));
        stmt.bindLong(2, value.getPackNum());
        stmt.bindLong(3, value.getGameNum());
        stmt.bindString(4, value.getGameJson());
      }
    };
  }

  @Override
  public long insert(final GameJson gameJson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      final long _result = __insertionAdapterOfGameJson.insertAndReturnId(gameJson);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getGameJson(final GameType gameType, final int packNum, final int gameNum) {
    final String _sql = "SELECT game_json FROM games_jsons WHERE game_type == (?) AND pack_num = (?) AND game_num = (?)";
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
      final String _result;
      if (_cursor.moveToFirst()) {
        // A NULL column and a missing row both give null, so callers cannot tell them apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public List<Integer> findDownloadedGames(final GameType gameType, final int packNum) {
    final String _sql = "SELECT game_num from games_jsons WHERE game_type == (?) AND pack_num = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, packNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count; a pack with no stored games returns an
      // empty list, not null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteGameJson(final GameType gameType, final int packNum,
      final Set<Integer> gameNums) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the set size. For
    // example, {3, 7} gives "game_num IN (?,?)", bound at positions 3 and 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM games_jsons WHERE game_type == (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND pack_num = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND game_num IN (");
    final int _inputSize = gameNums.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than through a shared statement, because the SQL text changes with
    // the set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, __GameType_enumToString(gameType));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, packNum);
    _argIndex = 3;
    // Game numbers fill positions from 3 upward in the set's iteration order; the order does not
    // matter for an IN test.
    for (Integer _item : gameNums) {
      _stmt.bindLong(_argIndex, _item.intValue());
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because the enum conversion is done inside this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each GameType to its stored name; other constants throw, and null throws
  // NullPointerException.
  private String __GameType_enumToString(final GameType _value) {
    switch (_value) {
      case CROSSWORD: return "CROSSWORD";
      case CROSSLATE: return "CROSSLATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
