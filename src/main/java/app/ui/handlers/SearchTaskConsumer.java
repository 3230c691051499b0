/*
 * Cuts the search screen's results down to the videos still in the list the reload delivers, then
 * redraws the whole list.
 */
package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import java.util.List;

import app.media.VideoModel;

/**
 * Result of SearchTaskSource: the deleted folder's videos leave the results.
 */
public final class SearchTaskConsumer implements zb.b_2 {
    public final SearchActivity activity;
    public final int mode;

    public SearchTaskConsumer(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Object result) {
        // retainAll matches with equals and keeps the current order. An empty result clears every
        // row.
        activity.videos.retainAll((List<VideoModel>) result);
        activity.videoAdapter.notifyDataSetChanged();
    }
}
