package ui;

import android.view.View;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import app.util.BundleUtils;

/**
 * Clicks of the folder screen: 0 the empty view's "go to videos" (back to the home tabs), 1 sort by
 * date, 2 large to small.
 */
public final class FolderScreenClickListener implements View.OnClickListener {
    private final FoldersActivity activity;
    private final int mode;

    public FolderScreenClickListener(FoldersActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                VideoUtils.sortByDateAdded();
                break;
            default:
                AppPrefs.sharedPreferences.edit().putString("get_sort_type", "sort_large_to_small").apply();
                break;
        }
        applySort(activity);
    }

    /**
     * Closes the sort popup and orders the shown videos by the stored choice; ad rows keep their
     * places.
     */
    static void applySort(FoldersActivity activity) {
        activity.popupWindow.dismiss();
        BundleUtils.saveList("screen_tab_folder", activity.displayedItems);
        activity.adapterRcv.notifyItemRangeChanged(0, activity.displayedItems.size());
    }
}
