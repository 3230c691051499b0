package ui;

import android.content.pm.ActivityInfo;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import io.reactivex.rxjava3.functions.Consumer;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Two roles for the player screen. As the video view's orientation listener it turns the screen
 * with the device (1 landscape, 0 portrait) and remembers a landscape turn. As the onNext of
 * VideoActivity.subscribeSettings it hands the audio effects built by BackListener to the
 * equalizer panel, which keeps and adjusts them.
 */
public final class OrientationListener implements ExoVideoPlaybackControlView.OrientationListener, Consumer<Object> {
    public final VideoActivity activity;

    public OrientationListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOrientationChange(int orientation) {
        this.activity.landscapeLock = orientation == 1;
        this.activity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void accept(Object value) {
        AudioEffect[] effects = (AudioEffect[]) value;
        EqualizerFragment panel = (EqualizerFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.fragmentEqualizer);
        if (panel == null) {
            for (AudioEffect effect : effects) {
                effect.release();
            }
            return;
        }
        panel.attach((Equalizer) effects[0], (BassBoost) effects[1], (PresetReverb) effects[2]);
    }
}
