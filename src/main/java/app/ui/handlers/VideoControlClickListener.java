/*
 * Handles the player screen's control clicks through one listener whose action number picks the
 * branch. Branches switch the video frame between fit and fill, open the equalizer in portrait,
 * rescan the current file, advance to the next or a random video, open the sleep-timer dialog, or
 * move playback to the floating service. The floating branch first asks for overlay permission
 * when it is missing. Once permission is granted, it stops the player, finishes the activity,
 * passes list, position, speed, timer, orientation and equalizer state to FloatingVideoService,
 * and cancels the activity's own sleep timer.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.io.File;
import java.util.Random;

import app.dialog.ScanCompletedListener;
import app.dialog.VideoUtils;
import app.media.VideoModel;
import net.mediastudio.video.hdvideoplayer.R;
import ui.PermissionCancelListener;
import ui.PermissionClickListener;
import app.util.BundleUtils;

import kotlin.text.StringsKt;

public final class VideoControlClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    /**
     * 0 to 6 select named branches and any other value applies the fill mode; actions 4 and 6
     * behave identically.
     */
    public final int action;

    public VideoControlClickListener(VideoActivity videoActivity, int action) {
        this.action = action;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoActivity videoActivity = this.activity;
                wc.f.e(videoActivity, "this$0");
                ExoVideoView videoSurfaceView = (ExoVideoView) videoActivity.findCachedView(R.id.videoView);
                if (videoSurfaceView != null) {
                    // Mode 0 pairs with the tv_fit toast; a missing video view skips only the
                    // resize. The next two lines hide the fit icon (8 is View.GONE) and show the
                    // height icon (0 is View.VISIBLE).
                    videoSurfaceView.setResizeMode(0);
                }
                ((ImageView) videoActivity.findCachedView(R.id.mode_fit)).setVisibility(8);
                ((ImageView) videoActivity.findCachedView(R.id.mode_height)).setVisibility(0);
                VideoUtils.logAnalyticsEvent(videoActivity, "change_player_frame", "mode_fit");
                // defaultMode 0 records fit; the fill branch stores 2.
                videoActivity.defaultMode = 0;
                String string = videoActivity.getString(R.string.tv_fit);
                wc.f.d(string, "getString(R.string.tv_fit)");
                VideoUtils.showToast(videoActivity, string);
                return;
            case 1:
                VideoActivity videoActivity2 = this.activity;
                wc.f.e(videoActivity2, "this$0");
                ConstraintLayout layoutMoreClick = (ConstraintLayout) videoActivity2.findCachedView(R.id.layoutMoreClick);
                // The more-options panel is hidden and autoPlay cleared before the equalizer
                // opens.
                layoutMoreClick.setVisibility(8);
                videoActivity2.autoPlay = false;
                // 1 is SCREEN_ORIENTATION_PORTRAIT; the request comes before the equalizer frame
                // is made visible.
                videoActivity2.setRequestedOrientation(1);
                ua.b_2 sensorOrientation = ((ExoVideoView) videoActivity2.findCachedView(R.id.videoView)).getController()
                        .getSensorOrientation();
                sensorOrientation.b = Boolean.TRUE;
                sensorOrientation.d.disable();
                videoActivity2.equalizerVisible = true;
                FrameLayout frEqualizer = (FrameLayout) videoActivity2.findCachedView(R.id.frEqualizer);
                frEqualizer.setVisibility(0);
                // subscribeSettings runs after the frame is visible and equalizerVisible is set.
                videoActivity2.subscribeSettings();
                return;
            case 2:
                VideoActivity videoActivity3 = this.activity;
                wc.f.e(videoActivity3, "this$0");
                ConstraintLayout layoutMoreClick2 = (ConstraintLayout) videoActivity3.findCachedView(R.id.layoutMoreClick);
                layoutMoreClick2.setVisibility(8);
                videoActivity3.autoPlay = false;
                // currentIndex must lie within videos, or get throws IndexOutOfBoundsException.
                Object obj = videoActivity3.videos.get(videoActivity3.currentIndex);
                wc.f.d(obj, "listVideo[positionUpdate]");
                VideoModel videoModel = (VideoModel) obj;
                // The current file's absolute path is scanned with no MIME types;
                // ScanCompletedListener receives the activity for the result.
                MediaScannerConnection.scanFile(videoActivity3, new String[]{new File(videoModel.url).getAbsolutePath()}, null, new ScanCompletedListener(videoActivity3));
                return;
            case 3:
                VideoActivity videoActivity4 = this.activity;
                wc.f.e(videoActivity4, "this$0");
                if (videoActivity4.shuffle) {
                    // nextInt(videoCount) yields 0 to videoCount minus one and throws
                    // IllegalArgumentException when videoCount is 0; the same video may be chosen
                    // again.
                    Random random = new Random();
                    videoActivity4.seekPosition = random.nextInt(videoActivity4.videoCount);
                    videoActivity4.playVideoAt(videoActivity4.seekPosition);
                } else {
                    // Sequential play wraps: with 5 videos, position 4 becomes -1 and then 0,
                    // while position 2 simply becomes 3.
                    if (videoActivity4.seekPosition == videoActivity4.videoCount - 1) {
                        videoActivity4.seekPosition = -1;
                    }
                    int nextPosition = videoActivity4.seekPosition + 1;
                    videoActivity4.seekPosition = nextPosition;
                    videoActivity4.playVideoAt(nextPosition);
                }
                return;
            case 4:
                VideoActivity videoActivity5 = this.activity;
                wc.f.e(videoActivity5, "this$0");
                // The sleep-timer dialog is shown without any other state change.
                videoActivity5.showSleepTimerDialog();
                return;
            case 5:
                VideoActivity videoActivity6 = this.activity;
                wc.f.e(videoActivity6, "this$0");
                // Drawing over other apps needs explicit permission from API 23; without it a
                // dialog is shown and playback is left as it was.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(videoActivity6)) {
                    // The dark style is used only when darkTheme is set and lightTheme is not;
                    // both false or both true give the light style.
                    AlertDialog.Builder builder = (videoActivity6.lightTheme || videoActivity6.darkTheme) && !videoActivity6.lightTheme ? new AlertDialog.Builder(videoActivity6, R.style.DarkAlertDialog) : new AlertDialog.Builder(videoActivity6, R.style.LightAlertDialog);
                    builder.setIcon(R.drawable.ic_header_navigation);
                    builder.setTitle(videoActivity6.getString(R.string.permission_pop_up_title));
                    String string2 = videoActivity6.getString(R.string.permission_pop_up);
                    wc.f.d(string2, "getString(R.string.permission_pop_up)");
                    // trimIndent strips the common leading indentation of the message text.
                    builder.setMessage(StringsKt.trimIndent(string2));
                    // Not cancelable, so the dialog closes only through its two buttons.
                    builder.setCancelable(false);
                    builder.setPositiveButton(videoActivity6.getString(R.string.permission_allow), new PermissionClickListener(videoActivity6, 1));
                    builder.setNegativeButton(videoActivity6.getString(R.string.permission_cancel), new PermissionCancelListener(videoActivity6, 0));
                    builder.show();
                    return;
                }
                // A null player throws here, before the activity finishes or any service starts.
                SimpleExoPlayer simpleExoPlayer = videoActivity6.player;
                if (simpleExoPlayer == null) {
                    wc.f.h("simpleExoPlayer");
                    throw null;
                }
                simpleExoPlayer.stop();
                simpleExoPlayer.release();
                videoActivity6.finish();
                ExoVideoView videoView2 = (ExoVideoView) videoActivity6.findCachedView(R.id.videoView);
                // The playback position is read in milliseconds from the view's player and passed
                // as seek_floating_video.
                long currentPosition = videoView2.getPlayer().getCurrentPosition();
                // finish() only requests closing and does not end this method, so the service is
                // still built and started from this activity.
                Intent intent = new Intent(videoActivity6, FloatingVideoService.class);
                int index = videoActivity6.currentIndex;
                // A negative currentIndex falls back to seekPosition: with currentIndex -1 and
                // seekPosition 3 the service gets position 3; the two bundles otherwise carry the
                // same keys.
                if (index < 0) {
                    Bundle bundle = BundleUtils.bundleOf(new mc.c_2<>("list_floating_video", videoActivity6.videos), new mc.c_2<>("position_floating_video", videoActivity6.seekPosition), new mc.c_2<>("mode_floating_video", videoActivity6.screenMode), new mc.c_2<>("seek_floating_video", Long.valueOf(currentPosition)), new mc.c_2<>("speed_floating_video", videoActivity6.playbackSpeed), new mc.c_2<>("countdown_hour_floating_video", videoActivity6.sleepHours), new mc.c_2<>("countdown_minute_floating_video", videoActivity6.sleepMinutes), new mc.c_2<>("countdown_second_floating_video", videoActivity6.sleepSeconds), new mc.c_2<>("mode_orientation_video", videoActivity6.orientationMode), new mc.c_2<>("dataseekbar_equalizer", videoActivity6.bandLevels), new mc.c_2<>("check_switch_equalizer", videoActivity6.autoLoad), new mc.c_2<>("service_data_bass", videoActivity6.bandHigh), new mc.c_2<>("service_data_reverb", videoActivity6.bandMid));
                    // The URI goes in as intent data only when the activity has one.
                    Uri uri = videoActivity6.videoUri;
                    if (uri != null) {
                        intent.setData(uri);
                    }
                    intent.putExtras(bundle);
                } else {
                    Bundle bundle2 = BundleUtils.bundleOf(new mc.c_2<>("list_floating_video", videoActivity6.videos), new mc.c_2<>("position_floating_video", index), new mc.c_2<>("mode_floating_video", videoActivity6.screenMode), new mc.c_2<>("seek_floating_video", Long.valueOf(currentPosition)), new mc.c_2<>("speed_floating_video", videoActivity6.playbackSpeed), new mc.c_2<>("countdown_hour_floating_video", videoActivity6.sleepHours), new mc.c_2<>("countdown_minute_floating_video", videoActivity6.sleepMinutes), new mc.c_2<>("countdown_second_floating_video", videoActivity6.sleepSeconds), new mc.c_2<>("mode_orientation_video", videoActivity6.orientationMode), new mc.c_2<>("dataseekbar_equalizer", videoActivity6.bandLevels), new mc.c_2<>("check_switch_equalizer", videoActivity6.autoLoad), new mc.c_2<>("service_data_bass", videoActivity6.bandHigh), new mc.c_2<>("service_data_reverb", videoActivity6.bandMid));
                    Uri uri2 = videoActivity6.videoUri;
                    if (uri2 != null) {
                        intent.setData(uri2);
                    }
                    intent.putExtras(bundle2);
                }
                intent.setFlags(32768);
                // On API 26 and later startForegroundService is used, which requires the service
                // to call startForeground soon after it starts.
                if (Build.VERSION.SDK_INT >= 26) {
                    videoActivity6.startForegroundService(intent);
                } else {
                    videoActivity6.startService(intent);
                }
                // With no sleep countdown there is no timer to stop. Otherwise the remaining
                // hours, minutes and seconds already went to the service in the bundle, and the
                // activity's timer is cancelled, throwing if it is null.
                if (((int) videoActivity6.sleepHours) == 0 && ((int) videoActivity6.sleepMinutes) == 0 && ((int) videoActivity6.sleepSeconds) == 0) {
                    return;
                }
                CountDownTimer countDownTimer = videoActivity6.sleepTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    return;
                } else {
                    wc.f.h("countDownTimer");
                    throw null;
                }
            case 6:
                VideoActivity videoActivity7 = this.activity;
                wc.f.e(videoActivity7, "this$0");
                // Same dialog as action 4.
                videoActivity7.showSleepTimerDialog();
                return;
            default:
                VideoActivity videoActivity8 = this.activity;
                wc.f.e(videoActivity8, "this$0");
                ExoVideoView videoSurfaceView2 = (ExoVideoView) videoActivity8.findCachedView(R.id.videoView);
                if (videoSurfaceView2 != null) {
                    // Mode 3 pairs with the tv_fill toast; the landscape none icon is hidden and
                    // the zoom icon shown.
                    videoSurfaceView2.setResizeMode(3);
                }
                ((ImageView) videoActivity8.findCachedView(R.id.mode_none_LandScape)).setVisibility(8);
                ((ImageView) videoActivity8.findCachedView(R.id.mode_zoom_LandScape)).setVisibility(0);
                // defaultMode 2 records this fill mode.
                videoActivity8.defaultMode = 2;
                VideoUtils.logAnalyticsEvent(videoActivity8, "change_player_frame", "mode_none_LandScape");
                String string3 = videoActivity8.getString(R.string.tv_fill);
                wc.f.d(string3, "getString(R.string.tv_fill)");
                VideoUtils.showToast(videoActivity8, string3);
                return;
        }
    }
}
