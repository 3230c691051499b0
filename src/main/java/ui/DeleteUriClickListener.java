/*
 * Handles the dialog's confirm button. It asks the content resolver to delete the video's
 * media-store entry, removes the video from the screen only when a row was deleted, and then logs
 * the deletion event.
 */
package ui;

import android.content.DialogInterface;
import android.net.Uri;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.dialog.VideoUtils;
import app.media.VideoModel;

/** Yes of the folder screen's delete dialog from API 30 (mode 1): deletes through the media store, then the video everywhere. */
public final class DeleteUriClickListener implements DialogInterface.OnClickListener {
    private final FoldersActivity activity;
    private final Uri uri;
    private final VideoModel video;
    private final int mode;

    public DeleteUriClickListener(FoldersActivity activity, Uri uri, VideoModel video, int mode) {
        this.activity = activity;
        this.uri = uri;
        this.video = video;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A count of zero leaves the screen's list untouched.
        if (activity.getContentResolver().delete(uri, null, null) > 0) {
            activity.removeVideo(video);
        }
        // Logged whether or not the delete succeeded.
        VideoUtils.logAnalyticsEvent(activity, "delete_video_file", "FoldersActivity");
    }
}
