package com.valledex.video.hdvideoplayer.database;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import app.media.VideoModel;

/** Recents live in the Video table, marked by the recent column. */
@Dao
public interface RecentVideoDao {
    @Query("SELECT * FROM Video WHERE recent = 1 AND playlist = 0 ORDER BY date DESC")
    List<VideoModel> getRecentVideos();
}
