package tasks;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import kotlin.Unit;

/**
 * Background task of the floating player: builds the equalizer, bass boost and reverb on
 * the player's audio session with the values handed over by the full player, and keeps them in the
 * service. The onNext that follows switches them on.
 */
public final class FloatingEffectsSource implements wb.c_2<Object> {
    public final FloatingVideoService service;

    public FloatingEffectsSource(FloatingVideoService service) {
        this.service = service;
    }

    @Override
    public final void g(ec.b_2.a_2<Object> emitter) {
        FloatingVideoService service = this.service;
        int sessionId = service.exoPlayer.getAudioSessionId();
        Equalizer equalizer = new Equalizer(0, sessionId);
        short bands = equalizer.getNumberOfBands();
        for (short band = 0; band < bands && band < service.bandLevels.length; band++) {
            equalizer.setBandLevel(band, (short) service.bandLevels[band]);
        }
        BassBoost bassBoost = new BassBoost(0, sessionId);
        bassBoost.setStrength(service.bassStrength);
        PresetReverb presetReverb = new PresetReverb(0, sessionId);
        presetReverb.setPreset(service.reverbPreset);
        service.equalizer = equalizer;
        service.bassBoost = bassBoost;
        service.presetReverb = presetReverb;
        emitter.d(Unit.INSTANCE);
    }
}
