package com.applovin.exoplayer2.a;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.dispatch.VideosFragment;
import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.VideoModel;

/**
 * The app's tasks and result handlers, merged by R8; c picks the branch: as a task, 6 (favourites)
 * and 7 (search) delete the video file (API 29 and below); as a result handler, 8 takes a deleted
 * video out of the all-videos tab and the scanned folders, and tells the other tabs.
 */
public final class w implements zb.b_2, wb.c_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public w(int c, Object first, Object second) {
        this.c = c;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void accept(Object result) {
        VideoModel video = (VideoModel) d;
        VideosFragment fragment = (VideosFragment) e;
        int index = fragment.items.indexOf(video);
        if (index >= 0) {
            fragment.videoAdapter.removeItem(index);
        }
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
        loader.allVideos.remove(video);
        for (FolderModel folder : loader.folders) {
            if (folder.videos.remove(video)) {
                folder.numberFolder--;
            }
        }
        Context context = fragment.requireContext();
        VideoUtils.logAnalyticsEvent(context, "delete_video_file", VideosFragment.TAG);
        EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        VideoModel video = (VideoModel) (c == 6 ? d : e);
        new java.io.File(video.url).delete();
        emitter.d(mc.f.a);
    }
}
