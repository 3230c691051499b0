/*
 * Renames one video, matched by videoID, in two places: each matching record from the video DAO
 * gets the new name, is passed with newUrl.b to h_2.l and is saved through update, then each
 * matching entry in the loader's in-memory allVideos list is renamed. The callback passed to g
 * runs once both passes finish.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.activity.h_2;
import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.media.VideoModel;
import wb.c_2;
import wc.l_2;

public final class RenameVideoTask implements c_2 {
    public final int position;
    public final VideoModel video;
    public final String originalName;
    public final String newName;
    public final l_2 newUrl;

    public RenameVideoTask(int i, String str, VideoModel videoModel, String str2, l_2 urlHolder) {
        this.position = i;
        this.originalName = str;
        this.video = videoModel;
        this.newName = str2;
        this.newUrl = urlHolder;
    }

    @Override
    public final void g(ec.b_2.a_2 taskCallback) {
        int position = this.position;
        String renameVideo = this.originalName;
        VideoModel video = this.video;
        String newNameChanged = this.newName;
        l_2 newUrlReal = this.newUrl;
        String str = VideosFragment.TAG;
        wc.f.e(renameVideo, "$renameVideo");
        wc.f.e(video, "$video");
        wc.f.e(newNameChanged, "$newNameChanged");
        wc.f.e(newUrlReal, "$newUrlReal");
        // The result of getAll is cast to ArrayList, so any other List type would fail here with a
        // ClassCastException.
        Iterator<VideoModel> iterator = ((ArrayList<VideoModel>) AppContainer.AppContainerHolder.VideoRepository.videoDao().getAll()).iterator();
        while (iterator.hasNext()) {
            VideoModel videoModel = iterator.next();
            // The loop does not stop at the first match, so duplicate records with the same
            // videoID are all renamed and saved.
            if (wc.f.a(video.videoID, videoModel.videoID)) {
                videoModel.name = newNameChanged;
                h_2.l(newUrlReal.b, newNameChanged, videoModel);
                AppContainer.AppContainerHolder.VideoRepository.videoDao().update(videoModel);
            }
        }
        // The scanned entry of the same video (matched by videoID) gets the new name.
        for (VideoModel videoModel2 : VideoFolderLoader.Holder.INSTANCE.allVideos) {
            if (wc.f.a(video.videoID, videoModel2.videoID)) {
                videoModel2.name = newNameChanged;
            }
        }
        // Reached even when nothing matched, so the callback also fires after a rename that
        // changed nothing.
        taskCallback.d(mc.f.a);
    }
}
