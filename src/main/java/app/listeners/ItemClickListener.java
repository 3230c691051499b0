package app.listeners;

import java.util.List;

/** A row of VideoSimpleAdapter was tapped: play the video at position of the video-only list. */
public interface ItemClickListener {
    void onVideoClick(int position, List videos);
}
