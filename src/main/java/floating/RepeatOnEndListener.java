package floating;

import com.google.android.exoplayer2.Player;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

/**
 * Player listener for a single file opened from outside: at the end the file plays again, as the
 * full player repeats such a file.
 */
public final class RepeatOnEndListener implements Player.EventListener {
    public final FloatingVideoService service;

    public RepeatOnEndListener(FloatingVideoService service) {
        this.service = service;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            this.service.exoPlayer.seekTo(0L);
            this.service.exoPlayer.setPlayWhenReady(true);
        }
    }
}
