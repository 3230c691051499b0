/*
 * Runs the PlayList queries on a Room database. The constructor builds one insertion adapter and
 * two reusable statements, and each write acquires its statement, binds the arguments, executes
 * inside a transaction and then releases it. Reads open a cursor, map its rows into PlayList
 * objects and release the cursor and query in finally. The per-playlist video count is delegated
 * to VideoDaoImpl.queryCount, so both DAOs share one counting path.
 */
package com.valledex.video.hdvideoplayer.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.media.PlayList;

/** Room's generated form of PlayListDao, written out by hand (no annotation processor here). */
public final class PlayListDaoImpl implements PlayListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayList> __insertionAdapterOfPlayList;

  private final SharedSQLiteStatement __preparedStmtOfRename;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PlayListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a PlayList not yet saved (id 0) is not inserted
        // with a literal 0 key. OR ABORT makes a constraint clash throw and undo the statement.
        return "INSERT OR ABORT INTO `PlayList` (`playListId`,`title`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.playListId);
        stmt.bindString(2, value.tvTitle);
      }
    };
    this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE PlayList SET title = ? WHERE playListId = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PlayList WHERE playListId = ?";
      }
    };
  }

  @Override
  public long insert(final PlayList playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfPlayList.insertAndReturnId(playList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void rename(final String title, final int playListId) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the single compiled statement held by this SharedSQLiteStatement, and the
    // release in finally hands it back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
    _stmt.bindString(1, title);
    _stmt.bindLong(2, playListId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRename.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int playListId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, playListId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<PlayList> getPlaylists() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlayList", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
      final int _cursorIndexOfTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PlayList(_cursor.getInt(_cursorIndexOfPlayListId), _cursor.getString(_cursorIndexOfTvTitle)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getIndex(final int playListId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Video WHERE playlist = ?", 1);
    _statement.bindLong(1, playListId);
    // Uses the same SQL as VideoDao.countVideos. queryCount releases the statement, so it is not
    // used again here.
    return VideoDaoImpl.queryCount(__db, _statement);
  }
}
