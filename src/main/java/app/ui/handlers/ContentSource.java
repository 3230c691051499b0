package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;

import app.dialog.VideoFolderLoader;

/**
 * Background part of HomeScreenActivity.loadContent: scans the device's videos into folders and
 * emits them.
 */
public final class ContentSource implements wb.c_2 {
    public final HomeScreenActivity activity;

    public ContentSource(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(ec.b_2.a_2 emitter) {
        VideoFolderLoader.Holder.INSTANCE.load(activity, emitter);
    }
}
