package app.listeners;

/** A video row was tapped: play the video at this position of the list. */
public interface FavoriteListener {
    void onVideoClick(int position);
}
