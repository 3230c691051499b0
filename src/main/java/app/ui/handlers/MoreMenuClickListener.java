/*
 * Captures one row's state when its popup menu opens and replays it, together with the chosen
 * item, to the fragment's static handler. All the values are fixed at construction, so a row that
 * moves while the menu is open still reports its earlier position.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.dispatch.VideosFragment;
import app.media.VideoModel;

/**
 * The all-videos tab's row menu: hands the chosen entry to VideosFragment.onMoreMenuItemClick.
 */
public final class MoreMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideosFragment fragment;
    public final int position;
    public final VideoModel video;
    public final TextView tvName;
    public final int itemPosition;
    public final View viewBtnFavorite;
    public final int mode;

    public MoreMenuClickListener(VideosFragment fragment, int position, VideoModel video, TextView tvName, int itemPosition,
            View viewBtnFavorite, int mode) {
        this.fragment = fragment;
        this.position = position;
        this.video = video;
        this.tvName = tvName;
        this.itemPosition = itemPosition;
        this.viewBtnFavorite = viewBtnFavorite;
        this.mode = mode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        VideosFragment.onMoreMenuItemClick(fragment, position, video, tvName, itemPosition, viewBtnFavorite, item);
        // Returning true marks every item as handled, including items the fragment handler
        // ignores, so the click goes no further.
        return true;
    }
}
