package com.applovin.exoplayer2.a;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import app.dialog.AppContainer;
import app.media.VideoModel;

/**
 * The app's background tasks, merged by R8; 4 stores the favourites screen's renamed video (its
 * current video) under the new name and path.
 */
public final class e_2 implements wb.c_2 {
    public final FavoriteActivity activity;
    public final String newName;
    public final wc.l_2 folder;
    public final int c;

    public e_2(FavoriteActivity activity, String newName, wc.l_2 folder, int c) {
        this.activity = activity;
        this.newName = newName;
        this.folder = folder;
        this.c = c;
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        VideoModel video = activity.currentVideo;
        AppContainer.AppContainerHolder.VideoRepository.videoDao().updateVideo(video.videoID, newName, folder.b + newName);
        emitter.d(mc.f.a);
    }
}
