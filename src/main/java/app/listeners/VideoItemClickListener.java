package app.listeners;

import java.util.List;

/** A row of the search screen's lists was tapped: play the video at position of videos. */
public interface VideoItemClickListener {
    void onVideoClick(int position, List videos);
}
