/*
 * Runs after the search screen's folder delete has finished. It updates, in order, the loader's
 * shared scan lists, the visible folder list and the no-data view, and then posts a refresh event.
 * Removing the folder from the shared lists first keeps later readers of the scan from seeing the
 * deleted folder.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import org.greenrobot.eventbus.EventBus;

import app.adapters.FolderAdapter;
import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.media.NameWrapper;

/**
 * Result of the search screen's folder delete: the folder leaves the scan and the folder list;
 * with no folder left the no-data view shows.
 */
public final class FolderDeletedConsumer implements zb.b_2 {
    public final FolderModel folder;
    public final SearchActivity activity;
    public final FolderAdapter folderAdapter;
    public final int folderIndex;
    public final View tvNoData;
    public final Context context;

    public FolderDeletedConsumer(FolderModel folder, SearchActivity activity, FolderAdapter folderAdapter, int folderIndex,
            View tvNoData, Context context) {
        this.folder = folder;
        this.activity = activity;
        this.folderAdapter = folderAdapter;
        this.folderIndex = folderIndex;
        this.tvNoData = tvNoData;
        this.context = context;
    }

    @Override
    public void accept(Object result) {
        VideoFolderLoader.Holder.INSTANCE.folders.remove(folder);
        // removeAll matches entries with equals, so each of the folder's videos also leaves the
        // flat list of all videos.
        VideoFolderLoader.Holder.INSTANCE.allVideos.removeAll(folder.videos);
        // The row position comes from a fresh lookup in the adapter's items. A folder that is not
        // there gives -1, and the list is then left untouched.
        int index = folderAdapter.items.indexOf(folder);
        if (index >= 0) {
            folderAdapter.items.remove(index);
            folderAdapter.notifyItemRemoved(index);
        }
        // This check runs after the removal, so deleting the last folder shows the no-data view.
        tvNoData.setVisibility(folderAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
    }
}
