package app.listeners;

import java.util.List;

/** A folder row was tapped: open the folder at this position of the folder list. */
public interface FolderClickListener {
    void onFolderClick(int position, List folders);
}
