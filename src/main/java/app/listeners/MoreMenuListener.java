package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.VideoModel;

/** The more button of a search result was tapped: show the video's menu at anchor. */
public interface MoreMenuListener {
    void onMoreClick(View anchor, VideoModel video, int position, int itemPosition, ImageView viewBtnFavorite, TextView tvName);
}
