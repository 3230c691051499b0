package app.media.player.core.listener;

import java.util.List;

import app.media.FolderModel;

/** A folder row of the folder list was tapped. */
public interface FolderClickListener {
    void onFolderClick(int position, List<FolderModel> myFolders);
}
