package ui;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

/**
 * Writes the sleep-timer dialog's minute picker value into the holder read by the OK button.
 */
public final class MinutesChangeListener implements NumberPicker.OnValueChangeListener {
    public final Ref.IntRef minutes;

    public MinutesChangeListener(Ref.IntRef minutes) {
        this.minutes = minutes;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.minutes.element = newVal;
    }
}
