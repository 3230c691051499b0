package ui;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.View;

import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

/**
 * Two roles for the player screen. As the video view's back listener it goes back as the back key
 * does. As the source of VideoActivity.subscribeSettings it builds, on a background thread, the
 * equalizer, bass boost and reverb on the player's audio session with the screen's saved values,
 * and hands them on to OrientationListener.
 */
public final class BackListener implements ExoVideoPlaybackControlView.ExoClickListener, wb.c_2<Object> {
    public final VideoActivity activity;

    public BackListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClick(View view, boolean isPortrait) {
        this.activity.onBackPressed();
        return true;
    }

    @Override
    public final void g(ec.b_2.a_2<Object> emitter) {
        VideoActivity activity = this.activity;
        int sessionId = activity.player.getAudioSessionId();
        Equalizer equalizer = new Equalizer(0, sessionId);
        short bands = equalizer.getNumberOfBands();
        for (short band = 0; band < bands && band < activity.bandLevels.length; band++) {
            equalizer.setBandLevel(band, (short) activity.bandLevels[band]);
        }
        equalizer.setEnabled(activity.autoLoad);
        // bandHigh holds the bass strength and bandMid the reverb preset (the floating player gets
        // them under those names).
        BassBoost bassBoost = new BassBoost(0, sessionId);
        bassBoost.setStrength(activity.bandHigh);
        bassBoost.setEnabled(activity.autoLoad);
        PresetReverb presetReverb = new PresetReverb(0, sessionId);
        presetReverb.setPreset(activity.bandMid);
        presetReverb.setEnabled(activity.autoLoad && activity.reverbEnabled);
        emitter.d(new AudioEffect[]{equalizer, bassBoost, presetReverb});
    }
}
