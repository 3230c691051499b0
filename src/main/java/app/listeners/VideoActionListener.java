package app.listeners;

import java.util.List;

/** A video row of a playlist was tapped: play the playlist from position. */
public interface VideoActionListener {
    void onSelectionChanged(int position, List videos);
}
