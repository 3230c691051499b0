// Stand-in for com.jarvanmo:exoplayerview's ExoVideoPlaybackControlView (not served here): holds the
// listeners the video view hands on and its sensor orientation. The playback controls themselves are
// ExoPlayer's own (PlayerView).
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.view.View;

import ua.b_2;

public final class ExoVideoPlaybackControlView {
    public interface ExoClickListener {
        boolean onClick(View view, boolean isPortrait);
    }

    public interface OrientationListener {
        /** orientation: 0 portrait, 1 landscape. */
        void onOrientationChange(int orientation);
    }

    private final b_2 sensorOrientation;
    ExoClickListener backListener;

    ExoVideoPlaybackControlView(Context context) {
        sensorOrientation = new b_2(context);
    }

    public b_2 getSensorOrientation() {
        return sensorOrientation;
    }
}
