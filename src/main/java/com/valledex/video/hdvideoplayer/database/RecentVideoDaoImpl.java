package com.valledex.video.hdvideoplayer.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import app.media.VideoModel;

/** Room's generated form of RecentVideoDao, written out by hand (no annotation processor here). */
public final class RecentVideoDaoImpl implements RecentVideoDao {
  private final RoomDatabase __db;

  public RecentVideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<VideoModel> getRecentVideos() {
    return VideoDaoImpl.queryVideos(__db, RoomSQLiteQuery.acquire("SELECT * FROM Video WHERE recent = 1 AND playlist = 0 ORDER BY date DESC", 0));
  }
}
