/*
 * Handles the menu of one playlist row by opening a rename or delete dialog for that playlist. It
 * passes along the row position and the playlist's title view.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.dialog.PlaylistDialogs;
import app.media.PlayList;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The menu of one playlist row: rename or delete that playlist.
 */
public final class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PlayList playList;
    public final Activity activity;
    public final int position;

    public PlaylistMenuListener(PlayList playList, Activity activity, int position) {
        this.playList = playList;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Items other than rename and delete do nothing, but they are still reported as handled by
        // the return value below.
        if (menuItem.getItemId() == R.id.itemRename) {
            PlaylistDialogs.showRenamePlaylistDialog(activity, playList, position, playList.tvTitle);
        } else if (menuItem.getItemId() == R.id.itemDelete) {
            PlaylistDialogs.showDeletePlaylistDialog(activity, playList, position, playList.tvTitle);
        }
        return true;
    }
}
