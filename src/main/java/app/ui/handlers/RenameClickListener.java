/*
 * Renames a recent video's file from the text in the dialog. Only if the rename succeeds does it
 * update, in order, the in-memory model, the row's title, the database row and other screens
 * through a refresh event.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import app.dialog.AppContainer;
import app.dispatch.RecentFragment;
import app.media.NameWrapper;
import app.media.VideoModel;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * OK of the recent tab's rename dialog (API 29 and below): renames the file, keeping its
 * extension, stores the new name and path and shows them.
 */
public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final VideoModel video;
    public final View view;
    public final RecentFragment fragment;
    public final ArrayList videos;
    public final int position;
    public final TextView tvName;
    public final int mode;

    public RenameClickListener(VideoModel video, View view, RecentFragment fragment, ArrayList videos, int position, TextView tvName, int mode) {
        this.video = video;
        this.view = view;
        this.fragment = fragment;
        this.videos = videos;
        this.position = position;
        this.tvName = tvName;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Surrounding spaces are trimmed. Empty text still goes on and produces a name that is
        // only the extension.
        String typed = ((EditText) view.findViewById(R.id.edtRenameVideo)).getText().toString().trim();
        // Example: typing "trip" for the url /sdcard/a/clip.mp4 gives trip.mp4. A url with no dot
        // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        String newName = typed + video.url.substring(video.url.lastIndexOf('.'));
        File file = new File(video.url);
        // The renamed file stays in the original folder.
        File renamed = new File(file.getParentFile(), newName);
        // renameTo reports failure by returning false instead of throwing, and then nothing else
        // changes.
        if (file.renameTo(renamed)) {
            video.name = newName;
            video.url = renamed.getAbsolutePath();
            tvName.setText(newName);
            // The database write runs on its own thread, off the UI thread. It reads the video's
            // fields when it runs, after they were updated above.
            new Thread(() -> AppContainer.AppContainerHolder.INSTANCE.videoDao().updateVideo(video.videoID, video.name, video.url)).start();
            EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
        }
    }
}
