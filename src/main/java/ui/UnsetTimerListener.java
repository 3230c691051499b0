/*
 * Dialog button handler that asks the activity to cancel its sleep timer on any click, whatever
 * button index arrives; the activity is fixed when the listener is built.
 */
package ui;

import android.content.DialogInterface;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

/**
 * The sleep-timer dialog's "unset" button (kind 1): cancels the running timer.
 */
public final class UnsetTimerListener implements DialogInterface.OnClickListener {
    public final VideoActivity activity;
    public final int kind;

    public UnsetTimerListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.cancelSleepTimer();
    }
}
