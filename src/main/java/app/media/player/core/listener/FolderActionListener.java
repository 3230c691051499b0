package app.media.player.core.listener;

import android.view.View;

import java.util.List;

import app.media.FolderModel;

/** The menu button of a folder row was tapped. */
public interface FolderActionListener {
    void showFolderPopupMenu(View view, int position, List<FolderModel> myFolders);
}
