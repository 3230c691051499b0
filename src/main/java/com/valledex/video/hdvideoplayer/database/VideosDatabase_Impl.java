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

import p1.h_2;
import p1.s_2;

import y2.PlayListDao;
import y2.PlayListDaoImpl;
import y2.RecentVideoDao;
import y2.RecentVideoDaoImpl;
import y2.VideoDao;
import y2.VideoDaoImpl;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class VideosDatabase_Impl extends VideosDatabase {
  // Volatile so the unlocked first read in the getters sees a fully built DAO set by another
  // thread.
  public volatile VideoDaoImpl videoDao;

  public volatile PlayListDaoImpl playListDao;

  public volatile RecentVideoDaoImpl recentVideoDao;

  @Override
  public final t1.c_2 f(p1.b_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2(4) {
      @Override
      public final void a(u1.c_2 _db) {
        // Column order, types and nullability must agree with the expected map in g. Only date may
        // be null.
        _db.D("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoID` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `time` INTEGER NOT NULL, `size` REAL NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER, `playlist` INTEGER NOT NULL, `recent` INTEGER NOT NULL)");
        _db.D("CREATE TABLE IF NOT EXISTS `PlayList` (`playListId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL)");
        _db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id with INSERT OR REPLACE keeps exactly one row. The hash equals the first hash
        // passed to the callback constructor, so change both together.
        _db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06c13ca401317509f2ac8dd9e8e04071')");
      }

      @Override
      public final void b(u1.c_2 _db) {
        // Both tables made in a are dropped here. Keep this list in step with a.
        _db.D("DROP TABLE IF EXISTS `Video`");
        _db.D("DROP TABLE IF EXISTS `PlayList`");
        List<?> _callbacks = VideosDatabase_Impl.this.f_3;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.f_3.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c(u1.c_2 _db) {
        List<?> _callbacks = VideosDatabase_Impl.this.f_3;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.f_3.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(u1.c_2 _db) {
        // The handle is stored before l and the callbacks run, so it is already set when they
        // execute.
        VideosDatabase_Impl.this.a_5 = _db;
        VideosDatabase_Impl.this.l(_db);
        final List<?> _callbacks = VideosDatabase_Impl.this.f_3;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VideosDatabase_Impl.this.f_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(u1.c_2 _db) {
        a3.b_2.t(_db);
      }

      @Override
      public final s_2.b_2 g(u1.c_2 _db) {
        final HashMap<String, r1.a_2.a_3> _columnsVideo = new HashMap<String, r1.a_2.a_3>(10);
        // Leading 1 marks the primary-key column. The boolean follows NOT NULL, so date is the
        // only false entry.
        _columnsVideo.put("id", new r1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsVideo.put("videoID", new r1.a_2.a_3(0, "videoID", "TEXT", null, true, 1));
        _columnsVideo.put("name", new r1.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsVideo.put("url", new r1.a_2.a_3(0, "url", "TEXT", null, true, 1));
        _columnsVideo.put("time", new r1.a_2.a_3(0, "time", "INTEGER", null, true, 1));
        _columnsVideo.put("size", new r1.a_2.a_3(0, "size", "REAL", null, true, 1));
        _columnsVideo.put("type", new r1.a_2.a_3(0, "type", "INTEGER", null, true, 1));
        _columnsVideo.put("date", new r1.a_2.a_3(0, "date", "INTEGER", null, false, 1));
        _columnsVideo.put("playlist", new r1.a_2.a_3(0, "playlist", "INTEGER", null, true, 1));
        _columnsVideo.put("recent", new r1.a_2.a_3(0, "recent", "INTEGER", null, true, 1));
        final HashSet _foreignKeysVideo = new HashSet(0);
        final HashSet _indicesVideo = new HashSet(0);
        final r1.a_2 _infoVideo = new r1.a_2("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final r1.a_2 _existingVideo = r1.a_2.a(_db, "Video");
        // Returns at the first mismatch, so a broken Video table stops the check before PlayList
        // is compared.
        if (!_infoVideo.equals(_existingVideo)) {
          return new s_2.b_2(false, "Video(com.valledex.video.hdvideoplayer.model.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // Reached only when Video matched. PlayList is then compared the same way.
        final HashMap<String, r1.a_2.a_3> _columnsPlayList = new HashMap<String, r1.a_2.a_3>(2);
        _columnsPlayList.put("playListId", new r1.a_2.a_3(1, "playListId", "INTEGER", null, true, 1));
        _columnsPlayList.put("title", new r1.a_2.a_3(0, "title", "TEXT", null, true, 1));
        final HashSet _foreignKeysPlayList = new HashSet(0);
        final HashSet _indicesPlayList = new HashSet(0);
        final r1.a_2 _infoPlayList = new r1.a_2("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final r1.a_2 _existingPlayList = r1.a_2.a(_db, "PlayList");
        if (!_infoPlayList.equals(_existingPlayList)) {
          return new s_2.b_2(false, "PlayList(com.valledex.video.hdvideoplayer.model.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        // Success is reported only after both tables match.
        return new s_2.b_2(true, null);
      }
    }, "06c13ca401317509f2ac8dd9e8e04071", "269452986e3f059f4dba190de1883475");
    final Context _context = configuration.a;
    final t1.c_2.b_2 _sqliteConfig = new t1.c_2.b_2(_context, configuration.b, _openCallback, false);
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  public final h_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Video and PlayList are listed, matching the two tables created in a.
    return new h_2(this, _shadowTablesMap, _viewTables, "Video","PlayList");
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecsMap) {
    // No migration objects are supplied, so the list is always empty.
    return Arrays.asList(new q1.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> i() {
      final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
      return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is registered with an empty list, meaning none needs converters.
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayListDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentVideoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final RecentVideoDao getRecentVideoDao() {
    // Fast path without locking. It relies on the field being volatile.
    if (recentVideoDao != null) {
      return recentVideoDao;
    } else {
      // Double-checked locking: the second null test under the lock stops two threads from each
      // creating a DAO.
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
    // Same lazy pattern as getRecentVideoDao: at most one VideoDaoImpl per database.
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
    // Same lazy pattern as getRecentVideoDao: at most one PlayListDaoImpl per database.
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
