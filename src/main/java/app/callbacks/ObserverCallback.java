package app.callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Error end of a background job: logs the failure (kind 3: VideoUtils.observeVideos). */
public final class ObserverCallback implements Consumer<Throwable> {
    public final int kind;

    public ObserverCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("VideoUtils", "error save recent video + " + error.getMessage());
    }
}
