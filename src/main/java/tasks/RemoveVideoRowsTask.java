package tasks;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dispatch.HomeFragment;
import app.media.VideoModel;

/**
 * The app's background tasks, merged by R8; c picks the branch: 8 (search screen) and 10 (folders
 * tab) drop a deleted folder's videos from the database, 11 takes a video off the recent list (its
 * row stays while it is a favourite).
 */
public final class RemoveVideoRowsTask implements wb.c_2 {
    public final Object d;
    public final int c;

    public RemoveVideoRowsTask(Object first, int c) {
        this.d = first;
        this.c = c;
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        if (c == 8) {
            // The search screen deleted a folder's files: its videos leave the database too.
            for (VideoModel video : ((app.media.FolderModel) d).videos) {
                AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(video.videoID);
            }
            emitter.d(mc.f.a);
            return;
        }
        if (c == 10) {
            // The folders tab deleted a folder's files: its videos leave the database too.
            HomeFragment fragment = (HomeFragment) d;
            for (VideoModel video : VideoFolderLoader.Holder.INSTANCE.folders.get(fragment.selectedPosition).videos) {
                AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(video.videoID);
            }
            emitter.d(mc.f.a);
            return;
        }
        VideoModel video = (VideoModel) d;
        AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
        if (appContainer.videoDao().countByVideoId(video.videoID) == 0) {
            appContainer.videoDao().deleteByVideoId(video.videoID);
        } else {
            appContainer.videoDao().clearRecent(video.videoID);
        }
        emitter.d(mc.f.a);
    }
}
