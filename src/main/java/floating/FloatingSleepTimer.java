package floating;

import android.os.CountDownTimer;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

/**
 * The floating player's sleep timer: counts the service's countdown fields down once a second, so
 * they can be handed back to the full player, and closes the floating player at zero.
 */
public final class FloatingSleepTimer extends CountDownTimer {
    public final FloatingVideoService service;

    public FloatingSleepTimer(long millis, FloatingVideoService service) {
        super(millis, 1000L);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        FloatingVideoService service = this.service;
        // Same borrow chain as the full player's SleepTimer.
        if (service.countdownSecond != -1) {
            service.countdownSecond = service.countdownSecond - 1;
        }
        if (service.countdownSecond == -1 && service.countdownMinute > -1) {
            service.countdownMinute = service.countdownMinute - 1;
            service.countdownSecond = 59;
        }
        if (service.countdownMinute == -1 && service.countdownHour > -1) {
            service.countdownHour = service.countdownHour - 1;
            service.countdownMinute = 59;
        }
    }

    @Override
    public final void onFinish() {
        FloatingVideoService service = this.service;
        service.countdownHour = 0L;
        service.countdownMinute = 0L;
        service.countdownSecond = 0;
        service.stopSelf();
    }
}
