/*
 * Forwards a row's menu tap to the owning adapter's moreClickListener. It passes the tapped view,
 * the video, the row's current position, and the row's favourite image and title views. The
 * adapter and holder are untyped, and kind decides which casts apply, so a pair that does not
 * match kind throws ClassCastException.
 */
package app.ui.handlers;

import android.view.View;

import app.adapters.FavoriteVideoAdapter;
import app.adapters.VideoListAdapter2;
import app.adapters.VideoSearchAdapter;
import app.media.VideoModel;

/**
 * One click listener for the search and favourites rows, merged by R8; kind picks the adapter:
 * 3 favourites, 1 search list, 2 search results. Each opens the video's menu at the tapped view.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * These must be the adapter and view holder types that kind selects below.
     */
    public final Object adapter, holder;
    public final VideoModel video;

    public ItemActionListener(Object adapter, Object holder, VideoModel video, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                FavoriteVideoAdapter.FavoriteViewHolder row = (FavoriteVideoAdapter.FavoriteViewHolder) holder;
                // The position is read when the row is tapped, so a row that has moved since
                // binding reports where it is now. The value is passed as both position arguments.
                // It can be RecyclerView.NO_POSITION (-1) if the adapter position cannot be worked
                // out.
                int position = row.getAbsoluteAdapterPosition();
                ((FavoriteVideoAdapter) adapter).moreClickListener.onMoreClick(view, video, position, position, row.favoriteImage, row.titleText);
                return;
            }
            case 1: {
                VideoListAdapter2.VideoListViewHolder row = (VideoListAdapter2.VideoListViewHolder) holder;
                int position = row.getAbsoluteAdapterPosition();
                ((VideoListAdapter2) adapter).moreClickListener.onMoreClick(view, video, position, position, row.favoriteImage, row.titleText);
                return;
            }
            // Any kind other than 3 or 1 ends up here, so an unknown kind is treated as a search
            // result row.
            default: {
                VideoSearchAdapter.VideoSearchViewHolder row = (VideoSearchAdapter.VideoSearchViewHolder) holder;
                int position = row.getAbsoluteAdapterPosition();
                ((VideoSearchAdapter) adapter).moreClickListener.onMoreClick(view, video, position, position, row.favoriteImage, row.titleText);
            }
        }
    }
}
