/*
 * Click handler shared by several player controls, each built with the activity and an action code
 * that onClick switches on. The resize cases set the video view's resize mode, swap which mode
 * button is visible so the next choice in that spot is the next mode, record defaultMode, log an
 * analytics event and show a toast. The speed and properties cases close the more-menu, clear
 * autoPlay and open a dialog styled by dialogStyle. The remaining cases hand off to
 * VideoPlayerClickListener or to the activity's sleep timer dialog.
 */
package ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import app.dialog.VideoUtils;
import app.media.VideoModel;
import app.ui.handlers.VideoPlayerClickListener;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * One listener per player control, chosen by action: 0 zoom, 1 speed dialog, 2 properties dialog,
 * 3 previous video, 4 and 6 sleep timer, 5 fit (landscape), any other fixed height (landscape).
 */
public final class VideoModeClickListener implements View.OnClickListener {
    /**
     * Speeds offered by the speed dialog; the row index the dialog reports maps straight back into
     * this array.
     */
    public static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    public final VideoActivity activity;
    public final int action;

    public VideoModeClickListener(VideoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setResizeMode(4);
                // Hides the zoom button and shows the fit button in its place, so the next choice
                // offered there is fit.
                activity.findViewById(R.id.mode_zoom).setVisibility(View.GONE);
                activity.findViewById(R.id.mode_fit).setVisibility(View.VISIBLE);
                activity.defaultMode = 3;
                VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_zoom");
                VideoUtils.showToast(activity, activity.getString(R.string.tv_zoom));
                return;
            case 1: {
                ((ConstraintLayout) activity.findViewById(R.id.layoutMoreClick)).setVisibility(View.GONE);
                activity.autoPlay = false;
                String[] labels = new String[SPEEDS.length];
                // -1 leaves no row checked when the current speed is not one of SPEEDS.
                int checked = -1;
                for (int i = 0; i < SPEEDS.length; i++) {
                    // Float-to-string concatenation gives labels such as 0.25x, 1.0x and 2.0x.
                    labels[i] = SPEEDS[i] + "x";
                    // Exact float match: a playbackSpeed of 1.0f checks index 3.
                    if (SPEEDS[i] == activity.playbackSpeed) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity, dialogStyle(activity))
                        .setTitle(R.string.tv_speed_video)
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            // Applies the chosen speed and closes the dialog on the first tap, so
                            // there is no confirm button.
                            activity.setPlaybackSpeed(SPEEDS[which]);
                            dialog.dismiss();
                        })
                        .show();
                return;
            }
            case 2: {
                ((ConstraintLayout) activity.findViewById(R.id.layoutMoreClick)).setVisibility(View.GONE);
                activity.autoPlay = false;
                // Opens no dialog when currentIndex is -1 or past the end, which also covers an
                // empty list.
                if (activity.currentIndex < 0 || activity.currentIndex >= activity.videos.size()) {
                    return;
                }
                VideoModel video = activity.videos.get(activity.currentIndex);
                // Fills the properties template with the name, the path, the size in MB and the
                // formatted duration.
                String message = activity.getString(R.string.video_properties, video.name, video.url,
                        VideoUtils.formatSizeMb(video.size), VideoUtils.formatDuration(video.time));
                new AlertDialog.Builder(activity, dialogStyle(activity))
                        .setTitle(R.string.tv_properties_video)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return;
            }
            case 3:
                // Passes the same clicked view to VideoPlayerClickListener with its action 0.
                new VideoPlayerClickListener(activity, 0).onClick(view);
                return;
            case 4:
            // Two controls open the same sleep timer dialog.
            case 6:
                activity.showSleepTimerDialog();
                return;
            case 5:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setResizeMode(0);
                // Landscape modes form a chain: fit hands over to the height button, and the
                // default case hands height over to the none button.
                activity.findViewById(R.id.mode_fit_LandScape).setVisibility(View.GONE);
                activity.findViewById(R.id.mode_height_LandScape).setVisibility(View.VISIBLE);
                activity.defaultMode = 0;
                VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_fit_LandScape");
                VideoUtils.showToast(activity, activity.getString(R.string.tv_fit));
                return;
            default:
                ((ExoVideoView) activity.findViewById(R.id.videoView)).setResizeMode(2);
                activity.findViewById(R.id.mode_height_LandScape).setVisibility(View.GONE);
                activity.findViewById(R.id.mode_none_LandScape).setVisibility(View.VISIBLE);
                activity.defaultMode = 1;
                VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_height_LandScape");
                VideoUtils.showToast(activity, activity.getString(R.string.tv_height));
        }
    }

    /**
     * Light style unless only the dark theme is set, as in VideoActivity's dialogs.
     */
    static int dialogStyle(VideoActivity activity) {
        // Reduces to darkTheme && !lightTheme, so when both flags are set the light style wins.
        return (activity.lightTheme || activity.darkTheme) && !activity.lightTheme ? R.style.DarkAlertDialog : R.style.LightAlertDialog;
    }
}
