package app.ui.handlers;

import java.util.List;

import app.dialog.AppContainer;
import app.media.VideoModel;

/**
 * Background part of RecentFragment.processVideoAction after a video file is deleted: drops the
 * video's database rows.
 */
public final class DeleteVideoRowsTask implements wb.c_2 {
    public final List videos;
    public final VideoModel video;
    public final int mode;

    public DeleteVideoRowsTask(List videos, VideoModel video, int mode) {
        this.videos = videos;
        this.video = video;
        this.mode = mode;
    }

    @Override
    public void g(ec.b_2.a_2 emitter) {
        AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(video.videoID);
        emitter.d(mc.f.a);
    }
}
