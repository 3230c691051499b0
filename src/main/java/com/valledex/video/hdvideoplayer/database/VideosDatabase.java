package com.valledex.video.hdvideoplayer.database;

import androidx.room.RoomDatabase;

import y2.PlayListDao;
import y2.RecentVideoDao;
import y2.VideoDao;

/**
 * Each accessor returns one cached DAO per database instance, created on first use in
 * VideosDatabase_Impl.
 */
public abstract class VideosDatabase extends RoomDatabase {
    public abstract VideoDao getVideoDao();
    public abstract PlayListDao getPlayListDao();
    public abstract RecentVideoDao getRecentVideoDao();
}
