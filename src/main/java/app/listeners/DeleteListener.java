package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.VideoModel;

/**
 * The "more" button of a row was tapped: show the video's menu (delete, rename, favourite, ...)
 * at anchor. position counts videos only, itemPosition is the adapter position (ad rows too).
 */
public interface DeleteListener {
    void onMoreClick(View anchor, VideoModel video, int position, int itemPosition, ImageView viewBtnFavorite, TextView tvName);
}
