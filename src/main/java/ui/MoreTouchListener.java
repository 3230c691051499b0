/*
 * Hides the view it is attached to on a touch-down and clears the player screen's autoPlay flag.
 */
package ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

/**
 * Touch on the more-menu overlay outside its buttons (kind 1): hides the menu.
 */
public final class MoreTouchListener implements View.OnTouchListener {
    public final VideoActivity activity;
    public final int kind;

    public MoreTouchListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setVisibility(View.GONE);
            this.activity.autoPlay = false;
        }
        // Returning true consumes every touch, including moves and ups, so views beneath the
        // overlay receive none.
        return true;
    }
}
