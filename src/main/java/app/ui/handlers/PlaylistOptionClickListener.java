package app.ui.handlers;

import android.view.View;

import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;

import app.dialog.AppPrefs;
import app.util.BundleUtils;

/**
 * The playlist sort popup: mode 1 is the name row (order by title), any other mode a tap outside
 * the card, which only closes the popup.
 */
public final class PlaylistOptionClickListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    public final int mode;

    public PlaylistOptionClickListener(PlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            AppPrefs.sharedPreferences.edit().putString("sort_order_play_list", "title").apply();
            activity.popupWindow.dismiss();
            BundleUtils.sortPlaylists(activity.playlists);
            activity.adapterRcv.notifyItemRangeChanged(0, activity.playlists.size());
        } else {
            activity.popupWindow.dismiss();
        }
    }
}
