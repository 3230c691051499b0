/*
 * On OK, the title is read from the dialog's text field and trimmed. The rename by playlist id
 * then runs off the main thread. The success step on the main thread closes the dialog and posts
 * "event_refresh_data", while a failure is only logged.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import app.media.NameWrapper;
import app.media.PlayList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * OK of the rename-playlist dialog: stores the typed title, closes the dialog and tells the lists
 * to reload ("event_refresh_data").
 */
public final class RenamePlaylistClickListener implements View.OnClickListener {
    public final b2.a_2 binding;
    public final PlayList playList;
    public final int position;
    public final String name;
    public final Activity activity;
    public final AlertDialog dialog;

    public RenamePlaylistClickListener(b2.a_2 binding, PlayList playList, int position, String name, Activity activity, AlertDialog dialog) {
        this.binding = binding;
        this.playList = playList;
        this.position = position;
        this.name = name;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Read on the main thread before the background step, since views belong to the UI thread;
        // an empty title is passed on unchanged.
        String title = ((EditText) binding.getRoot().findViewById(R.id.edtAdd)).getText().toString().trim();
        Completable.fromAction(() -> AppContainer.AppContainerHolder.INSTANCE.playlistDao().rename(title, playList.playListId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    // Only runs after the rename succeeded; on error the dialog stays open with
                    // the typed text.
                    dialog.dismiss();
                    EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
                }, error -> Log.e("PlaylistDialogs", "error rename playlist + " + error.getMessage()));
    }
}
