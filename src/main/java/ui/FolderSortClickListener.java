/*
 * Applies one of two sort choices from the folder screen's popup, then uses
 * FolderScreenClickListener.applySort to close the popup and refresh the shown list.
 */
package ui;

import android.view.View;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;

/** Sort choices of the folder screen: 0 by name, 1 small to large. */
public final class FolderSortClickListener implements View.OnClickListener {
    private final FoldersActivity activity;
    private final int mode;

    public FolderSortClickListener(FoldersActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            VideoUtils.sortByTitle();
        } else {
            // Any mode other than 0 lands here and stores the choice under get_sort_type.
            AppPrefs.sharedPreferences.edit().putString("get_sort_type", "sort_small_to_large").apply();
        }
        FolderScreenClickListener.applySort(activity);
    }
}
