package ui;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

/**
 * Writes the sleep-timer dialog's hour picker value into the holder read by the OK button.
 */
public final class HoursChangeListener implements NumberPicker.OnValueChangeListener {
    public final Ref.IntRef hours;

    public HoursChangeListener(Ref.IntRef hours) {
        this.hours = hours;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.hours.element = newVal;
    }
}
