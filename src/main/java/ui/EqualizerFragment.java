package ui;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The player's equalizer panel (shown in frEqualizer): an on/off switch, five band levels
 * (-1500..1500 mB), bass strength and reverb preset. Values go to the screen's
 * SettingsChangeListener, which saves them under the "equalizer" preference; the audio effects of
 * the playing video, built by VideoActivity.subscribeSettings, are kept here and follow the panel.
 */
public final class EqualizerFragment extends Fragment {
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public PresetReverb presetReverb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        VideoActivity activity = (VideoActivity) requireActivity();
        CompoundButton swEqualizer = view.findViewById(R.id.swEqualizer);
        swEqualizer.setOnCheckedChangeListener((button, checked) -> {
            // onStart shows the screen's value; only the user's change goes on.
            if (checked == activity.autoLoad) {
                return;
            }
            activity.setAutoLoad(checked);
            if (equalizer == null) {
                activity.subscribeSettings();
            } else {
                equalizer.setEnabled(checked);
                bassBoost.setEnabled(checked);
                presetReverb.setEnabled(checked && activity.reverbEnabled);
            }
        });
        LinearLayout layoutBands = view.findViewById(R.id.layoutBands);
        for (int i = 0; i < activity.bandLevels.length; i++) {
            final short band = (short) i;
            SeekBar seekBar = new SeekBar(requireContext());
            seekBar.setMax(3000);
            seekBar.setOnSeekBarChangeListener(new Change(fromUser -> {
                int[] levels = activity.bandLevels.clone();
                levels[band] = fromUser - 1500;
                activity.setBandLevels(levels);
                if (equalizer != null && band < equalizer.getNumberOfBands()) {
                    equalizer.setBandLevel(band, (short) levels[band]);
                }
            }));
            layoutBands.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        SeekBar sbBass = view.findViewById(R.id.sbBass);
        sbBass.setOnSeekBarChangeListener(new Change(progress -> {
            activity.setBandHigh((short) progress);
            if (bassBoost != null) {
                bassBoost.setStrength((short) progress);
            }
        }));
        SeekBar sbReverb = view.findViewById(R.id.sbReverb);
        sbReverb.setOnSeekBarChangeListener(new Change(progress -> {
            activity.setBandMid((short) progress);
            activity.setReverbEnabled(progress != 0);
            if (presetReverb != null) {
                presetReverb.setPreset((short) progress);
                presetReverb.setEnabled(activity.autoLoad && progress != 0);
            }
        }));
        return view;
    }

    /**
     * Shows the screen's values, which it reads from the "equalizer" preference after this view is
     * built (the panel is inflated with the screen's layout).
     */
    @Override
    public void onStart() {
        super.onStart();
        VideoActivity activity = (VideoActivity) requireActivity();
        View view = requireView();
        ((CompoundButton) view.findViewById(R.id.swEqualizer)).setChecked(activity.autoLoad);
        LinearLayout layoutBands = view.findViewById(R.id.layoutBands);
        for (int i = 0; i < activity.bandLevels.length; i++) {
            ((SeekBar) layoutBands.getChildAt(i)).setProgress(activity.bandLevels[i] + 1500);
        }
        ((SeekBar) view.findViewById(R.id.sbBass)).setProgress(activity.bandHigh);
        ((SeekBar) view.findViewById(R.id.sbReverb)).setProgress(activity.bandMid);
    }

    /**
     * Takes the effects built for a new player, releasing the ones of the previous player.
     */
    public void attach(Equalizer equalizer, BassBoost bassBoost, PresetReverb presetReverb) {
        release();
        this.equalizer = equalizer;
        this.bassBoost = bassBoost;
        this.presetReverb = presetReverb;
    }

    void release() {
        if (equalizer != null) {
            equalizer.release();
            bassBoost.release();
            presetReverb.release();
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /** Seek bar listener acting on the user's changes only. */
    static final class Change implements SeekBar.OnSeekBarChangeListener {
        interface Action {
            void run(int progress);
        }

        final Action action;

        Change(Action action) {
            this.action = action;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                action.run(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
