package com.valledex.video.hdvideoplayer.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.media.VideoModel;

/**
 * Rows of the Video table: a video's own row (playlist 0) marks it a favourite (type 1) or recent
 * (recent 1); playlist entries (playlist = the PlayList id) copy those flags, so the favourite and
 * recent lists read the own rows only.
 */
@Dao
public interface VideoDao {
    @Query("SELECT * FROM Video")
    List<VideoModel> getAll();

    @Query("SELECT * FROM Video WHERE type = 1 AND playlist = 0")
    List<VideoModel> getSaved();

    @Query("SELECT * FROM Video WHERE playlist = 0")
    List<VideoModel> getVideos();

    @Query("SELECT * FROM Video WHERE recent = 1 AND playlist = 0 ORDER BY date DESC")
    List<VideoModel> getSearchHistory();

    @Query("SELECT * FROM Video WHERE playlist = ?")
    List<VideoModel> getByPlaylist(int playlist);

    @Query("SELECT * FROM Video WHERE playlist = ? AND videoID = ? LIMIT 1")
    VideoModel findInPlaylist(int playlist, String videoID);

    @Query("SELECT * FROM Video WHERE playlist = ? ORDER BY id DESC LIMIT 1")
    VideoModel findCoverVideo(int playlist);

    @Query("SELECT COUNT(*) FROM Video WHERE playlist = ?")
    int countVideos(int playlist);

    @Query("SELECT COUNT(*) FROM Video WHERE videoID = ? AND type = 1 AND playlist = 0")
    int countByVideoId(String videoID);

    @Insert
    void insert(VideoModel video);

    @Update
    void update(VideoModel video);

    @Delete
    void delete(VideoModel video);

    @Query("UPDATE Video SET name = ?, url = ? WHERE videoID = ?")
    void updateVideo(String videoID, String name, String url);

    @Query("DELETE FROM Video WHERE videoID = ?")
    void deleteByVideoId(String videoID);

    @Query("DELETE FROM Video WHERE playlist = ?")
    void deleteByPlaylist(int playlist);

    @Query("UPDATE Video SET recent = 0 WHERE videoID = ?")
    void clearRecent(String videoID);
}
