package app.listeners;

import android.widget.ImageView;

import app.media.VideoModel;

/** The heart of a row that is not a favourite was tapped: add the video to the favourites. */
public interface FavoriteClickListener {
    void onFavoriteClick(ImageView view, VideoModel video);
}
