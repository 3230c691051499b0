/*
 * Room database type exposing one abstract accessor each for VideoDao, PlayListDao and
 * RecentVideoDao, implemented by VideosDatabase_Impl.
 */
package com.valledex.video.hdvideoplayer.database;

import androidx.room.RoomDatabase;

public abstract class VideosDatabase extends RoomDatabase {
    public abstract VideoDao getVideoDao();
    public abstract PlayListDao getPlayListDao();
    public abstract RecentVideoDao getRecentVideoDao();
}
