/*
 * Closes the activity's popup window when it is showing, and reports whether the touch was used
 * for that.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;

/**
 * Mode 0: a touch on the home screen's cover view closes the sort popup when it is showing.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final HomeScreenActivity activity;

    public TouchListener(HomeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The popup is read at touch time, so one created after this listener was built still
        // counts, and null means none exists yet.
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Returning true consumes the touch, so the view underneath gets no click; false lets
            // the touch pass on.
            return true;
        }
        return false;
    }
}
