package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.net.Uri;

import app.media.player.core.common.FolderFinder;
import app.media.player.core.common.FolderStore;
import app.media.player.core.data.VideoDaoImpl;
import app.media.player.core.model.Video;
import app.media.player.core.model.VideoFolder;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import u.a.a.b.c;
import u.a.a.b.d_2;

/**
 * Deletes one folder on the path up to API 29. First it removes stored rows whose name matches a
 * video of the displayed folder, then it deletes the files of FolderFinder's folder at
 * folderIndex.b, and emits once at the end.
 */
public final class DeleteFolderAction<T> implements d_2<Unit> {
    public final DeleteConfirmListener confirmListener;

    public DeleteFolderAction(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void a(c<Unit> emitter) {
        FolderStore folderStore = FolderStore.Holder.INSTANCE;
        List<Video> videos = ((VideoDaoImpl) folderStore.videoDao()).getVideos();
        this.confirmListener.menuListener.activity.savedVideos = ((VideoDaoImpl) folderStore.videoDao()).getAllVideos();
        FolderMenuItemListener menuListener = this.confirmListener.menuListener;
        // Recorded for DeleteFolderSuccess, which removes the folder at this index.
        menuListener.activity.selectedFolderIndex = menuListener.folderIndex.b;
        for (Video video : ((VideoFolder) menuListener.myFolders.get(menuListener.position)).videos) {
            for (Video stored : videos) {
                if (Intrinsics.areEqual(video.name, stored.name)) {
                    ((VideoDaoImpl) folderStore.videoDao()).deleteByName(stored.name);
                }
            }
        }
        for (Video video : FolderFinder.FolderData.finder.folders.get(this.confirmListener.menuListener.folderIndex.b).videos) {
            File file = new File(video.path);
            // A missing file or a failed delete skips the scan broadcast. The broadcast lets the
            // media scanner see that the file is gone.
            if (file.exists() && file.delete()) {
                MyFolderActivity myFolderActivity = this.confirmListener.menuListener.activity;
                myFolderActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(video.path))));
            }
        }
        ((u.a.a.f.e.a.b.a) emitter).b(Unit.INSTANCE);
    }
}
