/*
 * Handles Yes of the delete-folder dialog. On an io thread, it deletes every uri through the
 * content resolver, then deletes each of the folder's videos from the database by videoID, and
 * emits once. On the main thread, it removes the folder from the loader's shared list at index and
 * from the shown list at position. It then toggles the empty text, redraws the adapter and posts a
 * refresh event. index and position are separate because the shown list can differ from the
 * loader's list. Errors are only logged, and then neither list changes.
 */
package app.media.player.core.common;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.VideoModel;
import app.media.player.core.adapter.FolderAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.mediastudio.video.hdvideoplayer.R;
import org.greenrobot.eventbus.EventBus;

/**
 * Yes of the delete-folder dialog when the app may write the folder's videos (API 30+): deletes
 * them through the media store with their rows, then drops the folder from the loader's list
 * (index) and from the shown list (position).
 */
public final class MediaWriteListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final ArrayList<Uri> uris;
    private final int index;
    private final List<FolderModel> folders;
    private final int position;
    private final TextView tvNoData;
    private final FolderAdapter adapter;
    private final xb.a_2 disposables;

    public MediaWriteListener(Context context, ArrayList<Uri> uris, int index, List<FolderModel> folders, int position,
                              TextView tvNoData, FolderAdapter adapter, xb.a_2 disposables) {
        this.context = context;
        this.uris = uris;
        this.index = index;
        this.folders = folders;
        this.position = position;
        this.tvNoData = tvNoData;
        this.adapter = adapter;
        this.disposables = disposables;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The video list is copied before the background work starts, so the database loop does
        // not depend on the shared list changing later.
        List<VideoModel> videos = new ArrayList<>(VideoFolderLoader.Holder.INSTANCE.folders.get(index).videos);
        disposables.add(Observable.create(emitter -> {
            for (Uri uri : uris) {
                // With no selection, this deletes the item the uri points to.
                context.getContentResolver().delete(uri, null, null);
            }
            for (VideoModel video : videos) {
                AppContainer.Holder.INSTANCE.videoDao().deleteByVideoId(video.videoID);
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // These removals run only after the background work has emitted, so a failure leaves
            // both lists unchanged.
            VideoFolderLoader.Holder.INSTANCE.folders.remove(index);
            folders.remove(position);
            // The empty text shows only when the removed folder was the last one.
            tvNoData.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
            tvNoData.setText(context.getText(R.string.tv_no_data));
            adapter.notifyDataSetChanged();
            // Posted on the default EventBus for any subscriber that reloads on
            // "event_refresh_data".
            EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
        }, error -> Log.e("MediaWriteListener", "error delete data + " + error)));
    }
}
