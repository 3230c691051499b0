package com.applovin.exoplayer2;

import android.util.Log;

/**
 * The app's error consumers of its background chains, merged by R8; kind names the chain. Each
 * logs the error. As a task, kind 24 loads the recent tab's videos.
 */
public final class q0_2 implements zb.b_2, wb.c_2 {
    public final int kind;

    public q0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Log.e("q0_2", "error " + kind, (Throwable) obj);
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        emitter.d(app.dialog.AppContainer.AppContainerHolder.VideoRepository.database.getRecentVideoDao().getRecentVideos());
    }
}
