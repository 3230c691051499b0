/*
 * Result handler that DeleteConfirmListener passes for the delete job. It drops the folder from
 * VideoFolderLoader's shared list at the index DeleteFolderAction stored, and from the activity's
 * own list at the popup position. It then updates the no-data text, logs a "delete_folder" event
 * and redraws the list.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.widget.TextView;

import com.valledex.video.hdvideoplayer.utils.AppUtils;
import app.dialog.VideoFolderLoader;

import net.mediastudio.video.hdvideoplayer.R;

import u.a.a.e.b;

import org.greenrobot.eventbus.EventBus;

public final class DeleteFolderSuccess<T> implements b {
    public final DeleteConfirmListener confirmListener;

    public DeleteFolderSuccess(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void a(Object result) {
        VideoFolderLoader folderFinder = VideoFolderLoader.Holder.INSTANCE;
        // Two lists need two indexes: selectedFolderIndex points into the shared list and position
        // into the adapter's list. Both removals are needed to keep the screen and the shared data
        // in step.
        folderFinder.folders.remove(this.confirmListener.menuListener.activity.selectedFolderIndex);
        FolderMenuItemListener menuListener = this.confirmListener.menuListener;
        menuListener.activity.folders.remove(menuListener.position);
        // The no-data text follows the shared list's size: a size of 0 shows it (visibility 0 is
        // VISIBLE), and any other size hides it (8 is GONE).
        if (folderFinder.folders.size() == 0) {
            TextView textView = (TextView) this.confirmListener.menuListener.activity.findCachedView(R.id.tvNoDataMyFolder);
            textView.setVisibility(0);
            TextView textView2 = (TextView) this.confirmListener.menuListener.activity.findCachedView(R.id.tvNoDataMyFolder);
            textView2.setText(this.confirmListener.menuListener.activity.getText(R.string.tv_no_data));
        } else {
            TextView textView3 = (TextView) this.confirmListener.menuListener.activity.findCachedView(R.id.tvNoDataMyFolder);
            textView3.setVisibility(8);
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        MyFolderActivity myFolderActivity = this.confirmListener.menuListener.activity;
        String tag = MyFolderActivity.TAG;
        appUtils.logEvent(myFolderActivity, "delete_folder", tag);
        // The redraw is called only after both lists have changed.
        this.confirmListener.menuListener.activity.adapter.notifyDataSetChanged();
        d.b.a.a.a.y("event_refresh_data", EventBus.getDefault());
    }
}
