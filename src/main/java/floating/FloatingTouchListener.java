/*
 * Drags the floating player's window by the distance the finger has moved since it went down. The
 * window's start position and the finger's start point are kept in the service's fields from one
 * touch event to the next. A down event records both, each move event sets the layout params to
 * start position plus offset and pushes them to the window manager, and an up event near the start
 * point becomes a click.
 */
package floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

/**
 * Drags the floating window with the finger. A touch that hardly moves counts as a tap and is
 * passed on as a click.
 */
public final class FloatingTouchListener implements View.OnTouchListener {
    public final FloatingVideoService service;

    public FloatingTouchListener(FloatingVideoService service) {
        this.service = service;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FloatingVideoService service = this.service;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves while the window
                // is dragged, so offsets taken relative to the view would shift under the finger.
                service.initialX = service.params.x;
                service.initialY = service.params.y;
                service.touchX = event.getRawX();
                service.touchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: window at x=100 and finger down at raw 300, finger now at 340, gives x
                // = 100 + 40 = 140; the cast drops the fractional pixel.
                service.params.x = service.initialX + (int) (event.getRawX() - service.touchX);
                service.params.y = service.initialY + (int) (event.getRawY() - service.touchY);
                if (service.windowManager != null) {
                    service.windowManager.updateViewLayout(service.floatingView, service.params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The distance is measured from the down point, not from the last move, so a drag
                // that ends within 10 pixels of where it started also counts as a tap.
                if (Math.abs(event.getRawX() - service.touchX) < 10 && Math.abs(event.getRawY() - service.touchY) < 10) {
                    view.performClick();
                }
                return true;
            // Returning false for other actions, such as cancel, leaves them to the view's own
            // handling.
            default:
                return false;
        }
    }
}
