/*
 * Counts down a video screen's sleep timer in one-second ticks, keeping the remaining hours,
 * minutes and seconds in fields of the VideoActivity rather than using the millisUntilFinished
 * argument. Each tick decrements those fields with borrowing and writes the two largest units into
 * the portrait and landscape countdown labels. Both labels are cleared at zero. When the countdown
 * ends while sleepTimerRunning is set, the activity is finished and the sleep icons are reset.
 */
package app.ui.handlers;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import net.mediastudio.video.hdvideoplayer.R;

public final class SleepTimer extends CountDownTimer {
    public final VideoActivity activity;

    public SleepTimer(long j, VideoActivity videoActivity) {
        // The total length is j milliseconds, and onTick fires every 1000 ms.
        super(j, 1000L);
        this.activity = videoActivity;
    }

    @Override
    public final void onFinish() {
        VideoActivity videoActivity = this.activity;
        // If sleepTimerRunning has been cleared, the finish does nothing.
        if (videoActivity.sleepTimerRunning) {
            videoActivity.finish();
            ((ImageView) this.activity.findCachedView(R.id.imgSleepTimer)).setVisibility(0);
            ((ImageView) this.activity.findCachedView(R.id.imgUnSleepTimer)).setVisibility(8);
            ((ImageView) this.activity.findCachedView(R.id.imgUnSleepTimerLandScape)).setVisibility(8);
            ((ImageView) this.activity.findCachedView(R.id.imgSleepTimerLandScape)).setVisibility(0);
        }
    }

    @Override
    public final void onTick(long j) {
        // -1 marks a unit that has run out, and a unit at -1 borrows from the next larger one,
        // which resets it to 59. Example: 1:00:00 becomes seconds -1, then minutes -1 with seconds
        // 59, then hours 0 with minutes 59, and the labels show 59 and 59.
        if (this.activity.sleepSeconds != -1) {
            this.activity.sleepSeconds = this.activity.sleepSeconds - 1;
        }
        if (this.activity.sleepSeconds == -1 && this.activity.sleepMinutes > -1) {
            this.activity.sleepMinutes = this.activity.sleepMinutes - 1;
            this.activity.sleepSeconds = 59;
        }
        if (((int) this.activity.sleepMinutes) == -1 && this.activity.sleepHours > -1) {
            this.activity.sleepHours = this.activity.sleepHours - 1;
            this.activity.sleepMinutes = 59;
        }
        // While hours remain, the labels show hours and minutes; otherwise they show minutes and
        // seconds, and nothing is written once both of those are 0.
        if (this.activity.sleepHours > 0) {
            TextView textView = (TextView) this.activity.findCachedView(R.id.tvCountDownTimer);
            String string = this.activity.getString(R.string.selected_time_format, new Object[]{String.valueOf(this.activity.sleepHours), String.valueOf(this.activity.sleepMinutes)});
            Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026                        )");
            // getString has already substituted both values, so this second format pass gets no
            // arguments.
            String format = String.format(string, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.tvCountDownTimerLandScape);
            String string2 = this.activity.getString(R.string.selected_time_format, new Object[]{String.valueOf(this.activity.sleepHours), String.valueOf(this.activity.sleepMinutes)});
            Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026                        )");
            String format2 = String.format(string2, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
        } else if (this.activity.sleepMinutes > 0 || this.activity.sleepSeconds > 0) {
            TextView textView3 = (TextView) this.activity.findCachedView(R.id.tvCountDownTimer);
            String string3 = this.activity.getString(R.string.selected_time_format, new Object[]{String.valueOf(this.activity.sleepMinutes), String.valueOf(this.activity.sleepSeconds)});
            Intrinsics.checkNotNullExpressionValue(string3, "getString(\n             \u2026                        )");
            String format3 = String.format(string3, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            textView3.setText(format3);
            TextView textView4 = (TextView) this.activity.findCachedView(R.id.tvCountDownTimerLandScape);
            String string4 = this.activity.getString(R.string.selected_time_format, new Object[]{String.valueOf(this.activity.sleepMinutes), String.valueOf(this.activity.sleepSeconds)});
            Intrinsics.checkNotNullExpressionValue(string4, "getString(\n             \u2026                        )");
            String format4 = String.format(string4, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
            textView4.setText(format4);
        }
        // When all three units reach 0, both labels are emptied; ending the activity is left to
        // onFinish.
        if (((int) this.activity.sleepMinutes) == 0 && ((int) this.activity.sleepHours) == 0 && this.activity.sleepSeconds == 0) {
            ((TextView) this.activity.findCachedView(R.id.tvCountDownTimer)).setText("");
            ((TextView) this.activity.findCachedView(R.id.tvCountDownTimerLandScape)).setText("");
        }
    }
}
