package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import java.util.ArrayList;

import app.dialog.VideoFolderLoader;

/**
 * Background part of the search screen's reload after a folder delete: the scanned videos.
 */
public final class SearchTaskSource implements wb.c_2 {
    public final SearchActivity activity;
    public final int mode;

    public SearchTaskSource(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void g(ec.b_2.a_2 emitter) {
        emitter.d(new ArrayList<>(VideoFolderLoader.Holder.INSTANCE.allVideos));
    }
}
