/*
 * Each row's menu gets its own listener, which stores that row's state when the menu is built. The
 * state is the position, both theme flags, the video, the name view, an index and the favorite
 * view. On a click it passes all of these plus the chosen item to the static
 * RecentFragment.handleMenuItem, with the fragment given explicitly.
 */
package app.dispatch;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.media.VideoModel;

/**
 * The recent tab's row menu: hands the chosen entry to RecentFragment.handleMenuItem.
 */
public final class RecentMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final RecentFragment fragment;
    public final int position;
    public final boolean lightTheme;
    public final boolean darkTheme;
    public final VideoModel video;
    public final TextView tvName;
    public final int itemIndex;
    public final View viewBtnFavorite;

    public RecentMenuClickListener(RecentFragment fragment, int position, boolean lightTheme, boolean darkTheme,
            VideoModel video, TextView tvName, int itemIndex, View viewBtnFavorite) {
        this.fragment = fragment;
        this.position = position;
        this.lightTheme = lightTheme;
        this.darkTheme = darkTheme;
        this.video = video;
        this.tvName = tvName;
        this.itemIndex = itemIndex;
        this.viewBtnFavorite = viewBtnFavorite;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        RecentFragment.handleMenuItem(fragment, position, lightTheme, darkTheme, video, tvName, itemIndex, viewBtnFavorite, item);
        // Always reports the click handled, whatever handleMenuItem does with the item.
        return true;
    }
}
