/*
 * Finds the playlist whose id arrives in the data_play_list extra by scanning every stored
 * playlist, and closes the screen when none matches. Each onResume reloads that playlist's videos
 * from the video DAO into videos, copies them into items, and refreshes the adapter and the empty
 * view. Tapping a row stops the floating player service and opens the player on the given list at
 * the tapped position. removeFromPlaylist deletes the playlist's row for one video and then
 * reloads the list.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import java.util.ArrayList;
import java.util.List;

import app.adapters.VideoAdapter;
import app.dialog.AppContainer;
import app.media.PlayList;
import app.media.VideoModel;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.DispatchClickListener2;
import com.valledex.video.hdvideoplayer.database.VideoDao;
import app.listeners.VideoActionListener;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The videos of one playlist (data_play_list): play all, play from a video, add videos, and each
 * row's menu removes the video from the playlist or shows its details.
 */
public final class PlaylistVideoActivity extends BaseActivity implements VideoActionListener {
    /**
     * Default for a missing data_play_list extra, so the lookup then matches only a stored
     * playlist whose id is -1.
     */
    public static final int NO_VALUE = -1;

    public PlayList playList;
    public final ArrayList<VideoModel> videos = new ArrayList<>();
    /**
     * The list object the adapter renders; showVideos clears and refills it in place, so the
     * adapter never needs a new list.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public int openCount;
    public final xb.a_2 compositeDisposable = disposables;
    public RecyclerView.Adapter videoAdapter;
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_video);
        int playListId = getIntent().getIntExtra("data_play_list", NO_VALUE);
        // The loop never breaks, so when several stored playlists share the id, the last one wins.
        for (PlayList stored : AppContainer.AppContainerHolder.INSTANCE.playlistDao().getPlaylists()) {
            if (stored.playListId == playListId) {
                playList = stored;
            }
        }
        // The return is needed because every later line dereferences playList.
        if (playList == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(playList.tvTitle);
        emptyView = findViewById(R.id.tvEmptyData);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvPlayAll).setOnClickListener(new DispatchClickListener2(this, 1));
        findViewById(R.id.tvAddVideo).setOnClickListener(v -> {
            Intent intent = new Intent(this, AddVideoPlaylistActivity.class);
            intent.putExtra("name_play_list", playList.tvTitle);
            intent.putExtra("id_play_list", playList.playListId);
            // Passes this screen's position_play_list on to AddVideoPlaylistActivity, or 0 when it
            // is absent.
            intent.putExtra("position_play_list", getIntent().getIntExtra("position_play_list", 0));
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.rcvVideo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter(this, this, items, 0);
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate can exit with playList still null, so the reload is skipped in that case.
        if (playList != null) {
            showVideos();
        }
    }

    public void showVideos() {
        videos.clear();
        // The DAO result is copied into videos, and items is then rebuilt from videos before the
        // notify call, so the adapter sees the full new list in one refresh.
        videos.addAll(AppContainer.AppContainerHolder.INSTANCE.videoDao().getByPlaylist(playList.playListId));
        items.clear();
        items.addAll(videos);
        videoAdapter.notifyDataSetChanged();
        // An empty playlist shows the empty text; one or more videos hide it.
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays the playlist from the tapped video. */
    @Override
    public void onSelectionChanged(int position, List list) {
        stopService(new Intent(this, FloatingVideoService.class));
        Intent intent = new Intent(this, VideoActivity.class);
        // The list is copied into an ArrayList because the extra takes only that type.
        intent.putParcelableArrayListExtra("extra_list_video", new ArrayList<>(list));
        intent.putExtra("extra_position_video", position);
        intent.putExtra("extra_folder_video", playList.tvTitle);
        startActivity(intent);
    }

    /** Takes the video out of this playlist (the video itself stays). */
    public void removeFromPlaylist(VideoModel video) {
        VideoDao videoDao = AppContainer.AppContainerHolder.INSTANCE.videoDao();
        // A null row means nothing is deleted, but the list is still reloaded.
        VideoModel row = videoDao.findInPlaylist(playList.playListId, video.videoID);
        if (row != null) {
            videoDao.delete(row);
        }
        showVideos();
    }
}
