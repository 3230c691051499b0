package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import java.util.List;

import app.media.VideoModel;

/**
 * Result of the favourites screen's file delete (API 29 and below): the screen takes the video out.
 */
public final class FavoriteRemoveCallback implements zb.b_2 {
    public final FavoriteActivity activity;
    public final VideoModel video;
    public final int position;
    public final List videos;

    public FavoriteRemoveCallback(FavoriteActivity activity, VideoModel video, int position, List videos) {
        this.activity = activity;
        this.video = video;
        this.position = position;
        this.videos = videos;
    }

    @Override
    public void accept(Object result) {
        activity.removeVideoAt(video, position, videos, activity.disposables);
    }
}
