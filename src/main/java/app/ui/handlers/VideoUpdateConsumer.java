/*
 * Ignores the emitted value and removes the adapter row at the position fixed when the consumer
 * was built.
 */
package app.ui.handlers;

import app.adapters.VideoListAdapter;
import app.dispatch.RecentFragment;
import app.media.VideoModel;

/**
 * Result of DeleteVideoRowsTask: takes the deleted video's row out of the recent tab.
 */
public final class VideoUpdateConsumer implements zb.b_2 {
    public final RecentFragment fragment;
    public final VideoModel video;
    public final VideoListAdapter adapter;
    public final int position;

    public VideoUpdateConsumer(RecentFragment fragment, VideoModel video, VideoListAdapter adapter, int position) {
        this.fragment = fragment;
        this.video = video;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void accept(Object result) {
        // The index is captured at construction, so the adapter's rows must not have shifted
        // before this runs.
        adapter.removeItem(position);
    }
}
