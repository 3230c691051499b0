package app.adapters;

import android.view.View;

import app.media.VideoModel;

/**
 * One click listener for several rows, merged by R8; kind picks the branch and the types target,
 * arg1 and arg2 are cast to. 2: a playlist grid cell opens the playlist; 7: the heart of a
 * favourites row removes the favourite; 4 and 5: a search row opens its video's menu.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target, arg1, arg2;

    public ItemClickListener(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // Same as the list cell's ActionClickListener kind 0.
                new ActionClickListener(target, arg1, arg2, 0).onClick(view);
                return;
            case 7: {
                FavoriteVideoAdapter adapter = (FavoriteVideoAdapter) target;
                FavoriteVideoAdapter.FavoriteViewHolder holder = (FavoriteVideoAdapter.FavoriteViewHolder) arg1;
                adapter.unFavoriteClickListener.onRemoveFavorite(holder.favoriteImage, (VideoModel) arg2);
                return;
            }
            case 4: {
                VideoListAdapter2 adapter = (VideoListAdapter2) target;
                VideoListAdapter2.VideoListViewHolder holder = (VideoListAdapter2.VideoListViewHolder) arg1;
                int position = holder.getAbsoluteAdapterPosition();
                adapter.moreClickListener.onMoreClick(view, (VideoModel) arg2, position, position, holder.favoriteImage, holder.titleText);
                return;
            }
            default: {
                VideoSearchAdapter adapter = (VideoSearchAdapter) target;
                VideoSearchAdapter.VideoSearchViewHolder holder = (VideoSearchAdapter.VideoSearchViewHolder) arg1;
                int position = holder.getAbsoluteAdapterPosition();
                adapter.moreClickListener.onMoreClick(view, (VideoModel) arg2, position, position, holder.favoriteImage, holder.titleText);
            }
        }
    }
}
