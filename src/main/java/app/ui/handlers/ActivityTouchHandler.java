/*
 * Hides the soft keyboard whenever the view it is attached to is touched, then lets the touch
 * carry on as usual.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A touch outside the text fields closes the soft keyboard (VideoUtils.attachTouchListener). */
public final class ActivityTouchHandler implements View.OnTouchListener {
    public final Activity activity;
    public final int kind;

    public ActivityTouchHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The keyboard is hidden through the focused view's window token. With no focused view
        // there is no token, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so buttons and fields still receive their
        // taps.
        return false;
    }
}
