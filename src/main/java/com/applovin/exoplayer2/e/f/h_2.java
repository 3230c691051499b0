package com.applovin.exoplayer2.e.f;

import android.util.Log;

/**
 * The app's consumers of its background chains, merged by R8; kind names the chain: 8 logs a
 * failed removal of a video from the folder screen; 20 queues the lists' refresh once a played
 * video is stored as recent (VideoUtils.observeVideos).
 */
public final class h_2 implements zb.b_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (kind == 8) {
            Log.e("FoldersActivity", "error delete data + " + obj);
        } else if (kind == 20) {
            app.dialog.VideoUtils.mainHandler.post(app.dialog.VideoUtils.pendingRefresh);
        }
    }
}
