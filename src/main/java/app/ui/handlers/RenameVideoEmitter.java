/*
 * Completes a rename as a step in a task chain for the favourites screen. It asks the media
 * scanner to rescan both the old and the new path, then sets the new name on the list entry at
 * index. It passes the new url, the name and that entry to androidx.activity.h_2.l. Finally it
 * writes the video's id, name and url to the database and hands Unit to the callback.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.media.VideoModel;
import app.dialog.AppContainer;

import java.io.File;
import java.util.List;

public final class RenameVideoEmitter implements wb.c_2 {
    public final FavoriteActivity activity;
    public final File sourceFile;
    public final File targetFile;
    public final List videoList;
    public final int index;
    public final String newName;
    /**
     * Holder whose element carries the new url; only element is read, and only when g runs.
     */
    public final Ref.ObjectRef newUrl;
    public final VideoModel video;

    public RenameVideoEmitter(FavoriteActivity favoriteActivity, File file, File file2, List videoAdapter, int i, String str, Ref.ObjectRef ref, VideoModel videoModel) {
        this.activity = favoriteActivity;
        this.sourceFile = file;
        this.targetFile = file2;
        this.videoList = videoAdapter;
        this.index = i;
        this.newName = str;
        this.newUrl = ref;
        this.video = videoModel;
    }

    @Override
    public final void g(ec.b_2.a_2 taskCallback) {
        FavoriteActivity activity = this.activity;
        File file = this.sourceFile;
        File file2 = this.targetFile;
        List<VideoModel> list = this.videoList;
        int index = this.index;
        String str = this.newName;
        Ref.ObjectRef ref = this.newUrl;
        VideoModel videoModel = this.video;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(file, "$currentFile");
        Intrinsics.checkNotNullParameter(file2, "$newFile");
        Intrinsics.checkNotNullParameter(list, "$videoList");
        Intrinsics.checkNotNullParameter(str, "$renameVideo");
        Intrinsics.checkNotNullParameter(ref, "$newUrlReal");
        Intrinsics.checkNotNullParameter(videoModel, "$video");
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file.getAbsoluteFile())));
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2.getAbsoluteFile())));
        // index must lie within videoList, or list.get throws IndexOutOfBoundsException after both
        // broadcasts but before any name changes.
        VideoModel video = list.get(index);
        video.name = str;
        androidx.activity.h_2.l(ref.element, str, list.get(index));
        // The row is keyed by video's videoID and written with video's name and url as they stand
        // at this point, not with the fields of the list entry.
        AppContainer.AppContainerHolder.INSTANCE.videoDao().updateVideo(videoModel.videoID, videoModel.name, videoModel.url);
        taskCallback.d(Unit.INSTANCE);
    }

}
