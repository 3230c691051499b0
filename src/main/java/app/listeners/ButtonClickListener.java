package app.listeners;

import app.media.VideoModel;

/** A row's share button was tapped. */
public interface ButtonClickListener {
    void onButtonClick(VideoModel video);
}
