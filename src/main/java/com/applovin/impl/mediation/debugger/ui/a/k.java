package com.applovin.impl.mediation.debugger.ui.a;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import app.media.VideoModel;

/**
 * The app's result handler that R8 placed here: the favourites screen shows its renamed video
 * under the new name and path.
 */
public final class k implements zb.b_2 {
    public final FavoriteActivity activity;
    public final String newName;
    public final wc.l_2 folder;

    public k(FavoriteActivity activity, String newName, wc.l_2 folder) {
        this.activity = activity;
        this.newName = newName;
        this.folder = folder;
    }

    @Override
    public final void accept(Object result) {
        VideoModel video = activity.currentVideo;
        video.name = newName;
        video.url = folder.b + newName;
        activity.refreshFavorites();
    }
}
