package app.listeners;

import java.util.ArrayList;

/** The all-videos tab's load finished with these videos. */
public interface VideoListListener {
    void onVideosLoaded(ArrayList videos);
}
