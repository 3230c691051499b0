package handlers;

import android.view.View;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

/**
 * The floating window's close button: stops a running countdown and the service, whose
 * onDestroy releases the player and removes the window.
 */
public final class FloatingCloseClickListener implements View.OnClickListener {
    public final FloatingVideoService service;

    public FloatingCloseClickListener(FloatingVideoService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        if (this.service.countdownTimer != null) {
            this.service.countdownTimer.cancel();
        }
        this.service.handler.removeCallbacks(this.service.hideRunnable);
        this.service.stopSelf();
    }
}
