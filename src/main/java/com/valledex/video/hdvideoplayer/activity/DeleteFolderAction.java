/*
 * Does the work behind DeleteConfirmListener's yes button. It reads the state held by that
 * listener's FolderMenuItemListener and records the folder's full-list index on the activity for
 * DeleteFolderSuccess. It then clears the matching stored rows and the files before emitting.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.net.Uri;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.media.VideoModel;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Deletes one folder on the path up to API 29. First it removes stored rows whose name matches a
 * video of the displayed folder, then it deletes the files of VideoFolderLoader's folder at
 * folderIndex.b, and emits once at the end.
 */
public final class DeleteFolderAction<T> implements ObservableOnSubscribe<Unit> {
    /**
     * Through its menuListener, gives access to the activity, the popup row's position, myFolders
     * and the folder index.
     */
    public final DeleteConfirmListener confirmListener;

    public DeleteFolderAction(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Stored rows are matched by name only. Every row in getVideos() whose name equals the name of
     * a video in the displayed folder is deleted, whatever folder it belongs to, and two rows with
     * the same name both go.
     */
    @Override
    public final void subscribe(ObservableEmitter<Unit> emitter) {
        AppContainer folderStore = AppContainer.Holder.INSTANCE;
        List<VideoModel> videos = folderStore.videoDao().getVideos();
        this.confirmListener.menuListener.activity.savedVideos = folderStore.videoDao().getAll();
        FolderMenuItemListener menuListener = this.confirmListener.menuListener;
        // This must be set before the emission, because DeleteFolderSuccess removes the shared
        // folder at selectedFolderIndex.
        menuListener.activity.selectedFolderIndex = menuListener.folderIndex.b;
        for (VideoModel video : ((FolderModel) menuListener.myFolders.get(menuListener.position)).videos) {
            for (VideoModel stored : videos) {
                if (Intrinsics.areEqual(video.name, stored.name)) {
                    folderStore.videoDao().deleteByVideoId(stored.videoID);
                }
            }
        }
        for (VideoModel video : VideoFolderLoader.Holder.INSTANCE.folders.get(this.confirmListener.menuListener.folderIndex.b).videos) {
            File file = new File(video.url);
            // A scan broadcast goes out only for a file that existed and was deleted; it asks the
            // system to rescan that path so the media store learns the file is gone.
            if (file.exists() && file.delete()) {
                MyFolderActivity myFolderActivity = this.confirmListener.menuListener.activity;
                myFolderActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(video.url))));
            }
        }
        // Emits once, after every file has been tried; a file.delete() that returns false is
        // passed over without an error.
        emitter.onNext(Unit.INSTANCE);
    }
}
