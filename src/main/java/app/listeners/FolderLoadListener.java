package app.listeners;

import java.util.ArrayList;

/** The folder screen's list was (re)built: with no items left its empty view shows. */
public interface FolderLoadListener {
    void onFoldersLoaded(ArrayList folders);
}
