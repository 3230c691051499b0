/*
 * Implements VideosDatabase for Room at schema version 4 over two tables, Video and PlayList.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates both tables
 * and forwards lifecycle events to mCallbacks, then lets the configured factory produce the SQLite
 * helper. Each of the three DAO getters builds its implementation on the first call and then
 * shares it through a volatile field, with the lock held on this. clearAllTables empties both
 * tables in one transaction and then compacts the file, and createInvalidationTracker watches the
 * same two tables.
 */
package com.valledex.video.hdvideoplayer.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class VideosDatabase_Impl extends VideosDatabase {
  // The getters read these fields without a lock on their fast path, and volatile makes an
  // instance assigned inside the synchronized block visible to other threads. Each field stays
  // null until its getter first runs.
  public volatile VideoDaoImpl videoDao;

  public volatile PlayListDaoImpl playListDao;

  public volatile RecentVideoDaoImpl recentVideoDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version Room compares with the version stored in the file when it
    // decides whether a migration is needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // id is filled by AUTOINCREMENT, and date is the only column that accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoID` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `time` INTEGER NOT NULL, `size` REAL NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER, `playlist` INTEGER NOT NULL, `recent` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`playListId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash string passed to RoomOpenHelper below,
        // because Room compares the stored row with that value when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06c13ca401317509f2ac8dd9e8e04071')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs this on the destructive-migration path: both tables are dropped first, and
        // each registered callback is then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayList`");
        List<?> _callbacks = VideosDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        List<?> _callbacks = VideosDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the database that has just opened.
        VideosDatabase_Impl.this.mDatabase = _db;
        VideosDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<?> _callbacks = VideosDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run; neither table here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 10 matches the ten columns of the Video CREATE statement, which these
        // entries must mirror exactly.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(10);
        // The 1 after the NOT NULL flag marks the primary-key column. date is the only column
        // that is not NOT NULL.
        _columnsVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVideo.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
        _columnsVideo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVideo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsVideo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("size", new TableInfo.Column("size", "REAL", true, 0, null, 1));
        _columnsVideo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsVideo.put("playlist", new TableInfo.Column("playlist", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("recent", new TableInfo.Column("recent", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysVideo = new HashSet(0);
        final HashSet _indicesVideo = new HashSet(0);
        final TableInfo _infoVideo = new TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        // TableInfo.read describes the Video table as it actually exists in _db, for comparison
        // with the expected _infoVideo.
        final TableInfo _existingVideo = TableInfo.read(_db, "Video");
        // Video is checked first. On a mismatch PlayList is never checked, so the message reports
        // only the first table that fails.
        if (!_infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "Video(com.valledex.video.hdvideoplayer.model.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(2);
        // As with id in Video, playListId carries primary-key position 1 and title is 0, matching
        // the PlayList CREATE statement.
        _columnsPlayList.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 1, null, 1));
        _columnsPlayList.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPlayList = new HashSet(0);
        final HashSet _indicesPlayList = new HashSet(0);
        final TableInfo _infoPlayList = new TableInfo("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(_db, "PlayList");
        if (!_infoPlayList.equals(_existingPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayList(com.valledex.video.hdvideoplayer.model.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        // Both tables match their expected descriptions, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "06c13ca401317509f2ac8dd9e8e04071", "269452986e3f059f4dba190de1883475");
    final Context _context = configuration.context;
    // The database name comes from configuration. SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    // The helper opens lazily, so the delegate methods above run only when a database is first
    // obtained from it.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries are allowed in
    // its configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Video`");
      _db.execSQL("DELETE FROM `PlayList`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a DELETE throws, and
      // the later steps then run outside it.
      super.endTransaction();
      // A FULL WAL checkpoint moves the write-ahead log into the main file. The returned cursor is
      // closed at once because its rows are unused.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, such as when this runs nested in another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Video and PlayList are the only tables watched; this schema has no shadow tables or views,
    // so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Video","PlayList");
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    // No auto-migrations are defined, and the map argument is ignored.
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
      // A new empty set is returned on each call, so no auto-migration spec classes are required.
      final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
      return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the three DAOs maps to an empty list, so none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayListDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentVideoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final RecentVideoDao getRecentVideoDao() {
    // Double-checked locking: the unlocked check serves later calls cheaply, and the second null
    // check inside synchronized ensures that two racing first callers still create only one
    // RecentVideoDaoImpl.
    if (recentVideoDao != null) {
      return recentVideoDao;
    } else {
      synchronized(this) {
        if(recentVideoDao == null) {
          recentVideoDao = new RecentVideoDaoImpl(this);
        }
        return recentVideoDao;
      }
    }
  }

  @Override
  public final VideoDao getVideoDao() {
    // Same double-checked pattern as getRecentVideoDao, which keeps a single VideoDaoImpl per
    // database instance.
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoDaoImpl(this);
        }
        return videoDao;
      }
    }
  }

  @Override
  public final PlayListDao getPlayListDao() {
    // Same double-checked pattern again, which gives each database instance exactly one
    // PlayListDaoImpl.
    if (playListDao != null) {
      return playListDao;
    } else {
      synchronized(this) {
        if(playListDao == null) {
          playListDao = new PlayListDaoImpl(this);
        }
        return playListDao;
      }
    }
  }
}
