/*
 * Saves a large-to-small playlist order, closes the sort popup and re-sorts the shown playlists in
 * place.
 */
package app.ui.handlers;

import android.view.View;

import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;

import app.dialog.AppPrefs;
import app.util.BundleUtils;

/**
 * The playlist sort popup's large-to-small row.
 */
public final class PlaylistSortClickListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    public final int mode;

    public PlaylistSortClickListener(PlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppPrefs.sharedPreferences.edit().putString("sort_type_play_list", "sort_large_to_small").apply();
        activity.popupWindow.dismiss();
        BundleUtils.sortPlaylists(activity.playlists);
        // The range covers every row because sorting can move any playlist. Sorting does not
        // change the list's size.
        activity.adapterRcv.notifyItemRangeChanged(0, activity.playlists.size());
    }
}
