package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import app.dialog.AppContainer;

/**
 * Background part of the favourites screen's reload after a folder delete: reads the favourites.
 */
public final class FavoriteTaskSource implements wb.c_2 {
    public final FavoriteActivity activity;

    public FavoriteTaskSource(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(ec.b_2.a_2 emitter) {
        emitter.d(AppContainer.AppContainerHolder.VideoRepository.videoDao().getSaved());
    }
}
