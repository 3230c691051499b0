/*
 * Click handler for the playlist screen with three modes. Mode 0 hands an intent for
 * RecentActivity to a helper. Mode 1 hands one for SettingMenuActivity to another helper and then
 * cancels the transition animation. Any other mode saves "_size" as the playlist order, closes the
 * shared popup, and re-sorts and redraws the list. PlaylistClickListener wires the popup's size
 * row to mode 2.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;
import com.valledex.video.hdvideoplayer.activity.RecentActivity;
import com.valledex.video.hdvideoplayer.activity.SettingMenuActivity;

import app.util.BundleUtils;
import app.dialog.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public class PlaylistNavClickListener implements View.OnClickListener {

    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistNavClickListener(PlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                PlaylistActivity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                sb.e_2.w(activity, new Intent(activity, RecentActivity.class));
            }
            break;
            case 1: {
                Activity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                sb.e_2.u(activity, new Intent(activity, SettingMenuActivity.class));
                // 0 for both animations switches the transition off.
                activity.overridePendingTransition(0, 0);
            }
            break;
            default: {
                PlaylistActivity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Same preference key that PlaylistClickListener reads to mark the selected order
                // row when the popup next opens.
                sharedPreferences.edit().putString("sort_order_play_list", "_size").apply();
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    // The popup must already exist; a null field throws
                    // UninitializedPropertyAccessException before any sorting happens.
                    popupWindow.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    throw null;
                }
                BundleUtils.sortPlaylists(activity.playlists);
                RecyclerView.Adapter adapter = activity.adapterRcv;
                if (adapter != null) {
                    // Every current row is marked changed, so it rebinds after the sort.
                    adapter.notifyItemRangeChanged(0, activity.playlists.size());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterRcv");
                    throw null;
                }
            }
        }
    }
}
