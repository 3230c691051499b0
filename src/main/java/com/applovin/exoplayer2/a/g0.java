package com.applovin.exoplayer2.a;

import com.valledex.video.hdvideoplayer.activity.AddVideoPlaylistActivity;

import app.dialog.AppContainer;
import app.media.VideoModel;
import fragment.SelectionFragment;
import com.valledex.video.hdvideoplayer.database.VideoDao;

/**
 * Background task of the add-videos confirm panel: puts each picked video into playlist
 * playListId, skipping the ones already in it, then completes without a value, so the
 * subscriber's completion step (SelectionCompleteAction) closes the screen.
 */
public final class g0 implements wb.c_2 {
    public final SelectionFragment fragment;
    public final int playListId;

    public g0(SelectionFragment fragment, int playListId) {
        this.fragment = fragment;
        this.playListId = playListId;
    }

    @Override
    public void g(ec.b_2.a_2 emitter) {
        VideoDao videoDao = AppContainer.AppContainerHolder.INSTANCE.videoDao();
        for (VideoModel video : ((AddVideoPlaylistActivity) fragment.requireActivity()).selectedVideos) {
            if (videoDao.findInPlaylist(playListId, video.videoID) == null) {
                videoDao.insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, 0, video.date, playListId, 0));
            }
        }
        emitter.onComplete();
    }
}
