package com.valledex.video.hdvideoplayer.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.media.PlayList;

@Dao
public interface PlayListDao {
    @Query("SELECT * FROM PlayList")
    List<PlayList> getPlaylists();

    /** Number of videos in the playlist, the key the playlist sort by count uses. */
    @Query("SELECT COUNT(*) FROM Video WHERE playlist = ?")
    Integer getIndex(int playListId);

    @Insert
    long insert(PlayList playList);

    @Query("UPDATE PlayList SET title = ? WHERE playListId = ?")
    void rename(String title, int playListId);

    @Query("DELETE FROM PlayList WHERE playListId = ?")
    void deleteById(int playListId);
}
