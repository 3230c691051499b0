package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import java.io.File;

import app.dialog.AppContainer;
import app.media.NameWrapper;
import app.media.VideoModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.mediastudio.video.hdvideoplayer.R;
import org.greenrobot.eventbus.EventBus;

/**
 * OK of the folder screen's rename dialog up to API 29 (mode 0): renames the file in its folder,
 * keeping its extension, then the video's name and path in the lists and the database.
 */
public final class RenameClickListener implements DialogInterface.OnClickListener {
    private final VideoModel video;
    private final View dialogView;
    private final FoldersActivity activity;
    private final TextView tvName;
    private final int mode;

    public RenameClickListener(VideoModel video, View dialogView, FoldersActivity activity, TextView tvName, int mode) {
        this.video = video;
        this.dialogView = dialogView;
        this.activity = activity;
        this.tvName = tvName;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(video.url);
        File newFile = new File(file.getParent(), newName(video, dialogView));
        if (file.renameTo(newFile)) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
            renamed(activity, video, newFile.getName(), newFile.getPath(), tvName);
        }
    }

    /** The typed name with the video's extension. */
    static String newName(VideoModel video, View dialogView) {
        String typed = ((EditText) dialogView.findViewById(R.id.edtRenameVideo)).getText().toString();
        String url = video.url;
        return url.lastIndexOf('.') > url.lastIndexOf('/') ? typed + url.substring(url.lastIndexOf('.')) : typed;
    }

    /** Shows the new name and stores it with the new path in the video and its database rows. */
    static void renamed(FoldersActivity activity, VideoModel video, String name, String url, TextView tvName) {
        video.name = name;
        video.setUrl(url);
        tvName.setText(name);
        activity.disposables.add(Observable.fromCallable(() -> {
            AppContainer.Holder.INSTANCE.videoDao().updateVideo(video.videoID, name, url);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> EventBus.getDefault().post(new NameWrapper("event_refresh_data")),
                        error -> android.util.Log.e("FoldersActivity", "error rename data + " + error)));
    }
}
