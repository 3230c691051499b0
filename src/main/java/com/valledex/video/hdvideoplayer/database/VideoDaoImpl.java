/*
 * Maps VideoModel rows of the Video table to and from SQL through Room. Writes go through entity
 * adapters or shared statements inside a transaction, and reads go through one cursor mapper.
 * bindVideo fills the ten column slots for both insert and update, and queryVideos reads them back
 * by column name, so both must change together with the table. queryCount and queryVideos are
 * package statics that PlayListDaoImpl and RecentVideoDaoImpl reuse with their own database
 * handle.
 */
package com.valledex.video.hdvideoplayer.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.media.VideoModel;

/** Room's generated form of VideoDao, written out by hand (no annotation processor here). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoModel> __insertionAdapterOfVideoModel;

  private final EntityDeletionOrUpdateAdapter<VideoModel> __deletionAdapterOfVideoModel;

  private final EntityDeletionOrUpdateAdapter<VideoModel> __updateAdapterOfVideoModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfClearRecent;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoModel = new EntityInsertionAdapter<VideoModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the slot numbers bindVideo uses, 1 for id through 10 for
        // recent. nullif turns an id of 0 into NULL, so an unsaved model does not insert a literal
        // 0 key.
        return "INSERT OR ABORT INTO `Video` (`id`,`videoID`,`name`,`url`,`time`,`size`,`type`,`date`,`playlist`,`recent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoModel value) {
        bindVideo(stmt, value);
      }
    };
    this.__deletionAdapterOfVideoModel = new EntityDeletionOrUpdateAdapter<VideoModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only that one row goes. A video with its own row and two
        // playlist copies keeps the copies, unlike with deleteByVideoId.
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVideoModel = new EntityDeletionOrUpdateAdapter<VideoModel>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 10 take the new values from bindVideo and slot 11 takes the id for the WHERE,
        // so the same id is written back. OR ABORT throws on a constraint clash.
        return "UPDATE OR ABORT `Video` SET `id` = ?,`videoID` = ?,`name` = ?,`url` = ?,`time` = ?,`size` = ?,`type` = ?,`date` = ?,`playlist` = ?,`recent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoModel value) {
        bindVideo(stmt, value);
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfUpdateVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Video SET name = ?, url = ? WHERE videoID = ?";
      }
    };
    this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Video WHERE videoID = ?";
      }
    };
    this.__preparedStmtOfDeleteByPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Video WHERE playlist = ?";
      }
    };
    this.__preparedStmtOfClearRecent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Video SET recent = 0 WHERE videoID = ?";
      }
    };
  }

  private static void bindVideo(SupportSQLiteStatement stmt, VideoModel value) {
    stmt.bindLong(1, value.id);
    stmt.bindString(2, value.videoID);
    stmt.bindString(3, value.name);
    stmt.bindString(4, value.url);
    stmt.bindLong(5, value.time);
    stmt.bindDouble(6, value.size);
    stmt.bindLong(7, value.type);
    // date is a boxed Long, and a null date is stored as SQL NULL rather than as a number.
    if (value.date == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.date);
    }
    stmt.bindLong(9, value.playlist);
    // The model's recentType goes into the recent column, which the recent and search-history
    // queries filter on.
    stmt.bindLong(10, value.recentType);
  }

  @Override
  public void insert(final VideoModel video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoModel.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VideoModel video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's id into the WHERE. If no row has that id, nothing changes and no
      // error is raised.
      __updateAdapterOfVideoModel.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VideoModel video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoModel.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideo(final String videoID, final String name, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideo.acquire();
    // The method takes videoID first but the SQL places it last, so the binding goes name to 1,
    // url to 2 and videoID to 3. Every row with that videoID is updated, so playlist copies get
    // the new name and url too.
    _stmt.bindString(1, name);
    _stmt.bindString(2, url);
    _stmt.bindString(3, videoID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideo.release(_stmt);
    }
  }

  @Override
  public void deleteByVideoId(final String videoID) {
    // Removes every row with this videoID: the video's own row, which carries its favourite and
    // recent marks, and all of its playlist entries.
    runWithVideoId(__preparedStmtOfDeleteByVideoId, videoID);
  }

  @Override
  public void clearRecent(final String videoID) {
    // Only the recent flag drops, on every row of the video, so the favourite and playlist rows
    // stay.
    runWithVideoId(__preparedStmtOfClearRecent, videoID);
  }

  // Shared by the two statements that take only a videoID. It binds slot 1, runs inside a
  // transaction and releases the statement in finally, even on failure.
  private void runWithVideoId(SharedSQLiteStatement statement, String videoID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, videoID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void deleteByPlaylist(final int playlist) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaylist.acquire();
    _stmt.bindLong(1, playlist);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPlaylist.release(_stmt);
    }
  }

  @Override
  public List<VideoModel> getAll() {
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Video", 0));
  }

  @Override
  public List<VideoModel> getSaved() {
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE type = 1 AND playlist = 0", 0));
  }

  @Override
  public List<VideoModel> getVideos() {
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE playlist = 0", 0));
  }

  @Override
  public List<VideoModel> getSearchHistory() {
    // Returns the same rows as RecentVideoDaoImpl.getRecentVideos. SQLite sorts NULL lowest, so
    // with DESC the rows whose date is NULL come last.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE recent = 1 AND playlist = 0 ORDER BY date DESC", 0));
  }

  @Override
  public List<VideoModel> getByPlaylist(final int playlist) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE playlist = ?", 1);
    _statement.bindLong(1, playlist);
    return queryList(_statement);
  }

  @Override
  public VideoModel findInPlaylist(final int playlist, final String videoID) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE playlist = ? AND videoID = ? LIMIT 1", 2);
    _statement.bindLong(1, playlist);
    _statement.bindString(2, videoID);
    final List<VideoModel> _result = queryList(_statement);
    // LIMIT 1 still goes through the list mapper. An empty list means there is no such entry and
    // gives null, so callers must check for it.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public VideoModel findCoverVideo(final int playlist) {
    // Picks the playlist row with the highest id: ids 3, 7 and 9 in playlist 2 give row 9. An
    // empty playlist gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE playlist = ? ORDER BY id DESC LIMIT 1", 1);
    _statement.bindLong(1, playlist);
    final List<VideoModel> _result = queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int countVideos(final int playlist) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Video WHERE playlist = ?", 1);
    _statement.bindLong(1, playlist);
    return queryCount(__db, _statement);
  }

  @Override
  public int countByVideoId(final String videoID) {
    // A result above 0 means the video's own row is marked favourite; playlist copies with type 1
    // are not counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Video WHERE videoID = ? AND type = 1 AND playlist = 0", 1);
    _statement.bindString(1, videoID);
    return queryCount(__db, _statement);
  }

  static int queryCount(RoomDatabase db, RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 branch only guards an empty cursor. The statement
      // is released here, so callers must pass a fresh one each time.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<VideoModel> queryList(RoomSQLiteQuery _statement) {
    return queryVideos(__db, _statement);
  }

  static List<VideoModel> queryVideos(RoomDatabase db, RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name, so any SELECT * order works; a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
      final int _cursorIndexOfRecentType = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      // Sized from the cursor's row count, so the list does not have to grow while it fills.
      final List<VideoModel> _result = new ArrayList<VideoModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // isNull is checked first because getLong on NULL gives 0. Without the check, an unset
        // date would come back as 0 instead of null.
        final Long _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate);
        _result.add(new VideoModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfVideoID),
            _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfUrl), _cursor.getLong(_cursorIndexOfTime),
            _cursor.getFloat(_cursorIndexOfSize), _cursor.getInt(_cursorIndexOfType), _tmpDate,
            _cursor.getInt(_cursorIndexOfPlaylist), _cursor.getInt(_cursorIndexOfRecentType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
