/*
 * Toggles one video in or out of the adapter's shared selection list when its row is tapped, then
 * redraws that row.
 */
package app.adapters;

import android.view.View;

import app.media.VideoModel;

public final class SelectClickListener implements View.OnClickListener {
    public final SelectVideoAdapter adapter;
    public final SelectVideoAdapter.SelectVideoViewHolder holder;
    public final VideoModel video;

    @Override
    public final void onClick(View view) {
        SelectVideoAdapter adapter = this.adapter;
        SelectVideoAdapter.SelectVideoViewHolder holder = this.holder;
        VideoModel video = this.video;
        int iPosition = holder.getAbsoluteAdapterPosition();
        // Membership is decided by VideoModel equality, so a video counts as selected if any equal
        // object is in the list.
        if (adapter.selectedVideos.contains(video)) {
            adapter.selectedVideos.remove(video);
        } else {
            adapter.selectedVideos.add(video);
        }
        // Rebinding this row refreshes its selected state and the select-all button.
        adapter.notifyItemChanged(iPosition);
    }

    public SelectClickListener(SelectVideoAdapter adapter, SelectVideoAdapter.SelectVideoViewHolder holder, VideoModel video) {
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }
}
