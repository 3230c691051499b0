package app.listeners;

import android.widget.ImageView;

import app.media.VideoModel;

/** The heart of a favourite row was tapped: remove the video from the favourites. */
public interface UnFavoriteClickListener {
    void onRemoveFavorite(ImageView view, VideoModel video);
}
