/*
 * Deletes the video's file by its path when the dialog is confirmed. On success it asks the media
 * scanner to rescan that path and removes the video from the screen. The event is logged either
 * way.
 */
package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import java.io.File;

import app.dialog.VideoUtils;
import app.media.VideoModel;

/** Yes of the folder screen's delete dialog up to API 29 (mode 0): deletes the file, then the video everywhere. */
public final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    private final VideoModel video;
    private final FoldersActivity activity;
    private final int mode;

    public DeleteVideoClickListener(VideoModel video, FoldersActivity activity, int mode) {
        this.video = video;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(video.url);
        // A missing file or a failed delete skips both the scan and the removal.
        if (file.exists() && file.delete()) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            activity.removeVideo(video);
        }
        VideoUtils.logAnalyticsEvent(activity, "delete_video_file", "FoldersActivity");
    }
}
