package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import app.media.VideoModel;

/**
 * Result of the search screen's file delete (API 29 and below): the result row goes away.
 */
public final class SearchDeleteCallback implements zb.b_2 {
    public final int position;
    public final int mode;
    public final SearchActivity activity;
    public final VideoModel video;

    public SearchDeleteCallback(int position, int mode, SearchActivity activity, VideoModel video) {
        this.position = position;
        this.mode = mode;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void accept(Object result) {
        activity.removeVideo(video, position, activity.videos, activity.videoAdapter);
    }
}
