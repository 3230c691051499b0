/*
 * Click listener for the folders screen: action 0 sorts by size, closes the sort popup, persists
 * the displayed list under screen_tab_folder and rebinds every row; any other action only closes
 * the popup.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.dialog.VideoUtils;
import app.util.BundleUtils;

public final class FoldersClickListener implements View.OnClickListener {
    /**
     * 0 selects the size sort; every other value takes the dismiss-only branch.
     */
    public final int action;
    public final FoldersActivity activity;

    public FoldersClickListener(FoldersActivity foldersActivity, int action) {
        this.action = action;
        this.activity = foldersActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FoldersActivity foldersActivity = this.activity;
                wc.f.e(foldersActivity, "this$0");
                VideoUtils.sortBySize();
                // A missing popupWindow throws after sortBySize has run, so nothing is saved or
                // redrawn.
                PopupWindow popupWindow = foldersActivity.popupWindow;
                if (popupWindow == null) {
                    wc.f.h("popupWindow");
                    throw null;
                }
                popupWindow.dismiss();
                BundleUtils.saveList("screen_tab_folder", foldersActivity.displayedItems);
                RecyclerView.Adapter adapter = foldersActivity.adapterRcv;
                if (adapter != null) {
                    // Rebinds positions 0 to size minus one; with 7 displayed items that is 0
                    // through 6.
                    adapter.notifyItemRangeChanged(0, foldersActivity.displayedItems.size());
                    return;
                } else {
                    wc.f.h("adapterRcv");
                    throw null;
                }
            default:
                FoldersActivity foldersActivity2 = this.activity;
                wc.f.e(foldersActivity2, "this$0");
                PopupWindow popupWindow2 = foldersActivity2.popupWindow;
                if (popupWindow2 == null) {
                    wc.f.h("popupWindow");
                    throw null;
                }
                // Closing the popup without choosing leaves the order and the saved list
                // untouched.
                popupWindow2.dismiss();
                return;
        }
    }
}
