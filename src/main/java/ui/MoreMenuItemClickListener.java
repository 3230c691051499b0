/*
 * Forwards a clicked item of a row's popup menu to FoldersActivity.onMoreMenuItemClick, together
 * with the row's position, video, name view, item position and favourite view.
 */
package ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.media.VideoModel;

/** The row menu of the folder screen; mode 0 hands the item to FoldersActivity.onMoreMenuItemClick. */
public final class MoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final FoldersActivity activity;
    private final int position;
    private final VideoModel video;
    private final TextView tvName;
    private final int itemPosition;
    private final View favoriteView;
    private final int mode;

    /**
     * The values are fixed when the menu is built, so the handler sees those rather than the row's
     * later state.
     */
    public MoreMenuItemClickListener(FoldersActivity activity, int position, VideoModel video, TextView tvName, int itemPosition,
            View favoriteView, int mode) {
        this.activity = activity;
        this.position = position;
        this.video = video;
        this.tvName = tvName;
        this.itemPosition = itemPosition;
        this.favoriteView = favoriteView;
        this.mode = mode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FoldersActivity.onMoreMenuItemClick(activity, position, video, tvName, itemPosition, favoriteView, item);
        // Returning true marks the click as consumed, whatever the static handler did with the
        // item.
        return true;
    }
}
