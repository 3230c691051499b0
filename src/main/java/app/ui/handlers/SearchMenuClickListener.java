/*
 * Popup-menu listener for a search result: it keeps the row's position, the screen, two flags, the
 * video and its text view from creation, and passes them with the clicked item to
 * SearchActivity.onVideoMenuItemClick.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.media.VideoModel;
import com.valledex.video.hdvideoplayer.activity.SearchActivity;

public final class SearchMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final SearchActivity activity;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final VideoModel video;
    public final TextView textView;

    public SearchMenuClickListener(int position, SearchActivity searchActivity, boolean flagFirst, boolean flagSecond, VideoModel videoModel, TextView textView) {
        this.position = position;
        this.activity = searchActivity;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.video = videoModel;
        this.textView = textView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SearchActivity.onVideoMenuItemClick(this.position, this.activity, this.flagFirst, this.flagSecond, this.video, this.textView, menuItem);
        // Returning true marks every item click as handled, whatever the static handler did.
        return true;
    }
}
