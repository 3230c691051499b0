/*
 * On OK, reads the typed name and builds the new file name. The rename runs off the main thread.
 * The model and the database change only when the media store reports an updated row. The video is
 * emitted only in that case, and the main-thread step then updates the row's title and posts the
 * refresh event.
 */
package app.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import app.media.NameWrapper;
import app.media.VideoModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * OK of VideoUtils.showRenameDialog: renames the file through the media store (the typed name
 * keeps the file's extension), stores the new name and path, and shows the new title.
 */
public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final VideoModel video;
    public final View dialogView;
    public final Context context;
    /**
     * Owned by the caller; this listener only adds its subscription to it.
     */
    public final xb.a_2 disposables;
    public final ArrayList<VideoModel> videos;
    public final TextView tvName;

    public RenameClickListener(VideoModel video, View dialogView, Context context, xb.a_2 disposables, ArrayList<VideoModel> videos, TextView tvName) {
        this.video = video;
        this.dialogView = dialogView;
        this.context = context;
        this.disposables = disposables;
        this.videos = videos;
        this.tvName = tvName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed, so a blank entry leaves just the extension, for example ".mp4".
        String typed = ((EditText) dialogView.findViewById(R.id.edtRenameVideo)).getText().toString().trim();
        // lastIndexOf takes the last dot, so a url ending "a.b.mp4" with "clip" typed gives
        // "clip.mp4".
        String newName = typed + video.url.substring(video.url.lastIndexOf('.'));
        Disposable observer = Observable.create(emitter -> {
            ContentValues values = new ContentValues();
            values.put("_display_name", newName);
            // update returns the number of rows changed; zero skips every step below except
            // onComplete, so no title change and no refresh happen.
            if (context.getContentResolver().update(VideoUtils.videoUri(video), values, null, null) > 0) {
                video.name = newName;
                // The new path keeps the old parent directory, so "/sdcard/Movies/a.mp4" becomes
                // "/sdcard/Movies/clip.mp4"; name is set first, so updateVideo stores both new
                // values.
                video.setUrl(new File(new File(video.url).getParentFile(), newName).getAbsolutePath());
                AppContainer.AppContainerHolder.INSTANCE.videoDao().updateVideo(video.videoID, video.name, video.url);
                // Emits this same VideoModel object, whose fields were just changed in place.
                emitter.onNext(video);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(renamed -> {
            // The title update runs before the refresh event, with the new name and the row's
            // tvName.
            VideoUtils.setTitleIfMatched(video, newName, tvName);
            EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
        }, error -> Log.e("VideoUtils", "error rename video + " + error.getMessage()));
        disposables.f(observer);
    }
}
