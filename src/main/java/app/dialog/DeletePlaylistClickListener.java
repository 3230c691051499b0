/*
 * Runs when OK is pressed in the delete-playlist dialog. The two deletes run off the main thread
 * inside one Completable: first the playlist's video rows, then the playlist row itself. The
 * success step then runs on the main thread. Closing the dialog and posting the refresh event both
 * wait for both deletes to finish.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.media.NameWrapper;
import app.media.PlayList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * OK of the delete-playlist dialog: removes the playlist and its entries, closes the dialog and
 * tells the lists to reload ("event_refresh_data").
 */
public final class DeletePlaylistClickListener implements View.OnClickListener {
    public final PlayList playList;
    public final int position;
    public final AlertDialog dialog;
    public final String name;
    public final Activity activity;

    public DeletePlaylistClickListener(PlayList playList, int position, AlertDialog dialog, String name, Activity activity) {
        this.playList = playList;
        this.position = position;
        this.dialog = dialog;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The container singleton is read once on the main thread, and the background action then
        // uses it.
        AppContainer container = AppContainer.AppContainerHolder.INSTANCE;
        Completable.fromAction(() -> {
            // The entries go first; if the second delete throws, they are already removed and only
            // the error branch runs.
            container.videoDao().deleteByPlaylist(playList.playListId);
            container.playlistDao().deleteById(playList.playListId);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Only reached on success, so on error the dialog stays open and the failure is just
            // logged.
            dialog.dismiss();
            EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
        }, error -> Log.e("PlaylistDialogs", "error delete playlist + " + error.getMessage()));
    }
}
