package com.applovin.exoplayer2.a;

import java.util.List;

import app.dialog.AppContainer;
import app.media.VideoModel;
import com.valledex.video.hdvideoplayer.database.VideoDao;

/**
 * The app's background tasks, merged by R8: stores the video about to play (videos[position]) as
 * recently played, so the recent tab lists it.
 */
public final class j0_2 implements wb.c_2 {
    public final List videos;
    public final int position;

    public j0_2(List videos, int position) {
        this.videos = videos;
        this.position = position;
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        VideoModel video = (VideoModel) videos.get(position);
        VideoDao videoDao = AppContainer.AppContainerHolder.VideoRepository.videoDao();
        VideoModel stored = videoDao.findInPlaylist(0, video.videoID);
        if (stored == null) {
            videoDao.insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, video.type, video.date, 0, 1));
        } else {
            stored.recentType = 1;
            videoDao.update(stored);
        }
        emitter.d(mc.f.a);
    }
}
