/*
 * Second click handler for player controls, built with the activity and an action code that
 * onClick switches on. Some codes act directly: setting the fixed-height resize mode, locking or
 * unlocking the controls, or muting a stream through the activity's AudioManager. Other codes
 * delegate to VideoControlClickListener or VideoPlayerClickListener with a fixed code and the same
 * clicked view. Lock and unlock keep the video view's gesture flag, the visibility of the controls
 * and activity.controlsLocked in step.
 */
package ui;

import android.view.View;

import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import app.dialog.VideoUtils;
import app.ui.handlers.VideoControlClickListener;
import app.ui.handlers.VideoPlayerClickListener;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * One listener per player control, chosen by action: 0 fixed height, 1 next video, 2 floating
 * window, 3 unlock (portrait), 4 mute (portrait), 5 more-menu (landscape), 6 lock (landscape), any
 * other mute (landscape).
 */
public final class VideoSettingsClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final int action;

    public VideoSettingsClickListener(VideoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setResizeMode(2);
                activity.findViewById(R.id.mode_height).setVisibility(View.GONE);
                activity.findViewById(R.id.mode_none).setVisibility(View.VISIBLE);
                activity.defaultMode = 1;
                VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_height");
                VideoUtils.showToast(activity, activity.getString(R.string.tv_height));
                return;
            case 1:
                // Handled by VideoControlClickListener, which receives the same clicked view.
                new VideoControlClickListener(activity, 3).onClick(view);
                return;
            case 2:
                new VideoControlClickListener(activity, 5).onClick(view);
                return;
            case 3:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setGestureEnabled(true);
                // Shows each portrait control again, including the lock button, in place of the
                // unlock button.
                setVisible(View.VISIBLE, R.id.exo_player_controller_top, R.id.exo_player_position, R.id.exo_player_duration,
                        R.id.framePlayPause, R.id.exo_player_controller_back, R.id.imgNext, R.id.imgBack, R.id.frameZoom,
                        R.id.exo_player_progress, R.id.imgLock);
                activity.findViewById(R.id.imgUnLock).setVisibility(View.GONE);
                activity.controlsLocked = false;
                return;
            case 4:
                // Mutes the stream and swaps the volume icon for the muted one.
                activity.audioManager.setStreamMute(3, true);
                activity.findViewById(R.id.imgVolume).setVisibility(View.GONE);
                activity.findViewById(R.id.imgUnVolume).setVisibility(View.VISIBLE);
                return;
            case 5:
                new VideoPlayerClickListener(activity, 2).onClick(view);
                return;
            case 6:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setGestureEnabled(false);
                // Hides the landscape controls, including the lock button itself, so that only the
                // unlock button remains.
                setVisible(View.GONE, R.id.exo_player_controller_top_landscape, R.id.exo_player_position_landscape,
                        R.id.exo_player_duration_landscape, R.id.framePlayPauseLandScape, R.id.imgNextLandScape,
                        R.id.imgBackLandScape, R.id.frameZoomLandScape, R.id.exo_player_progress_landscape, R.id.imgLockLandScape);
                activity.findViewById(R.id.imgUnLockLandScape).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the more-menu's space in the layout while it is
                // hidden.
                activity.findViewById(R.id.layoutMoreClick).setVisibility(View.INVISIBLE);
                activity.controlsLocked = true;
                VideoUtils.logAnalyticsEvent(activity, "click_lock_video", "VideoActivity");
                return;
            default:
                activity.audioManager.setStreamMute(3, true);
                activity.findViewById(R.id.imgVolumeLandScape).setVisibility(View.GONE);
                activity.findViewById(R.id.imgUnVolumeLandScape).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each id must exist in the activity's current layout, because the result of findViewById is
     * used without a null check.
     */
    private void setVisible(int visibility, int... ids) {
        for (int id : ids) {
            this.activity.findViewById(id).setVisibility(visibility);
        }
    }
}
