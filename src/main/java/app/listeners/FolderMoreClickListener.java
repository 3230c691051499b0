package app.listeners;

import app.adapters.FolderAdapter;
import app.databinding.HomeToolbarBinding;
import app.media.FolderModel;

/** The more button of a folder row was tapped: show the folder's menu. */
public interface FolderMoreClickListener {
    void moreFolder(FolderModel folder, HomeToolbarBinding binding, FolderAdapter.FolderViewHolder holder);
}
