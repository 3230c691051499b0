/*
 * Renames a video through the media store when the dialog is confirmed. It builds the new name
 * with the old extension using RenameClickListener.newName and updates the display name of the
 * video's content URI. On success it rebuilds the path in the same folder and hands it to
 * RenameClickListener.renamed.
 */
package ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import java.io.File;

import app.dialog.VideoUtils;
import app.media.VideoModel;

/**
 * OK of the folder screen's rename dialog from API 30 (mode 0): renames the video through the media
 * store (its display name), then in the lists and the database.
 */
public final class RenameUriClickListener implements DialogInterface.OnClickListener {
    private final VideoModel video;
    private final View dialogView;
    private final FoldersActivity activity;
    private final int position;
    private final TextView tvName;
    private final int itemPosition;
    private final int mode;

    public RenameUriClickListener(VideoModel video, View dialogView, FoldersActivity activity, int position, TextView tvName,
            int itemPosition, int mode) {
        this.video = video;
        this.dialogView = dialogView;
        this.activity = activity;
        this.position = position;
        this.tvName = tvName;
        this.itemPosition = itemPosition;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = RenameClickListener.newName(video, dialogView);
        Uri uri = VideoUtils.videoUri(video);
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        // A row count of zero leaves the name, path and database untouched, and this method shows
        // nothing.
        if (activity.getContentResolver().update(uri, values, null, null) > 0) {
            // The path is built here, not read back: renaming /sdcard/Movies/a.mp4 to b gives
            // /sdcard/Movies/b.mp4.
            String url = new File(new File(video.url).getParent(), name).getPath();
            RenameClickListener.renamed(activity, video, name, url, tvName);
        }
    }
}
