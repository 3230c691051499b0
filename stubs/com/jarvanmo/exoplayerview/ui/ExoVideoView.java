// Stand-in for com.jarvanmo:exoplayerview's ExoVideoView (not served here): ExoPlayer 2's own PlayerView,
// which plays the SimpleExoPlayer it is given, plus the members the player screen uses: the back and
// orientation listeners, the sensor orientation, and swipe gestures (left half brightness, right half
// volume) reported to the volume/brightness listener, and the controller's back button and time views
// (the library's exo_player_* ids, which the app's controller layout carries).
package com.jarvanmo.exoplayerview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

import net.mediastudio.video.hdvideoplayer.R;

public class ExoVideoView extends PlayerView {
    private final ExoVideoPlaybackControlView controller;
    private final GestureDetector gestures;
    private sa.a_2 volumeListener;
    private boolean gestureEnabled = true;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new ExoVideoPlaybackControlView(context);
        // The controller's time views and bars under the library's ids, kept up to date and seekable.
        View playerControls = findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
        if (playerControls instanceof PlayerControlView) {
            ((PlayerControlView) playerControls).setProgressUpdateListener((position, buffered) -> showProgress(position));
        }
        for (int id : new int[] {R.id.exo_player_progress, R.id.exo_player_progress_landscape}) {
            View bar = findViewById(id);
            if (bar instanceof TimeBar) {
                ((TimeBar) bar).addListener(new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar, long position) {
                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long position) {
                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                        if (!canceled && getPlayer() != null) getPlayer().seekTo(position);
                    }
                });
            }
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!gestureEnabled || e1 == null || Math.abs(dy) <= Math.abs(dx)) return false;
                if (e1.getX() < getWidth() / 2f) changeBrightness(dy / getHeight());
                else changeVolume(dy > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER);
                return true;
            }
        });
    }

    public ExoVideoPlaybackControlView getController() {
        return controller;
    }

    public void setBackListener(ExoVideoPlaybackControlView.ExoClickListener listener) {
        controller.backListener = listener;
        // The controller's back button (the app's controller layout carries the library's id).
        View back = findViewById(R.id.exo_player_controller_back);
        if (back != null) {
            back.setOnClickListener(v -> listener.onClick(v, getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE));
        }
    }

    public void setOrientationListener(ExoVideoPlaybackControlView.OrientationListener listener) {
        controller.getSensorOrientation().listener = listener;
    }

    public void setListenerVolumeVideo(sa.a_2 listener) {
        volumeListener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    /** Lets the player go on and the sensor orientation follow the device again. */
    public void resume() {
        controller.getSensorOrientation().d.enable();
        if (getPlayer() != null) getPlayer().setPlayWhenReady(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            changeVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        controller.getSensorOrientation().d.disable();
        super.onDetachedFromWindow();
    }

    private void showProgress(long position) {
        long duration = getPlayer() == null ? 0 : Math.max(0, getPlayer().getDuration());
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        for (int id : new int[] {R.id.exo_player_position, R.id.exo_player_position_landscape}) {
            View view = findViewById(id);
            if (view instanceof TextView) ((TextView) view).setText(Util.getStringForTime(builder, formatter, position));
        }
        for (int id : new int[] {R.id.exo_player_duration, R.id.exo_player_duration_landscape}) {
            View view = findViewById(id);
            if (view instanceof TextView) ((TextView) view).setText(Util.getStringForTime(builder, formatter, duration));
        }
        for (int id : new int[] {R.id.exo_player_progress, R.id.exo_player_progress_landscape}) {
            View view = findViewById(id);
            if (view instanceof TimeBar) {
                ((TimeBar) view).setDuration(duration);
                ((TimeBar) view).setPosition(position);
            }
        }
    }

    private void changeVolume(int direction) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        if (volumeListener != null) volumeListener.D();
    }

    private void changeBrightness(float delta) {
        if (!(getContext() instanceof Activity)) return;
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        float now = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, now + delta));
        ((Activity) getContext()).getWindow().setAttributes(params);
        if (volumeListener != null) volumeListener.q();
    }
}
