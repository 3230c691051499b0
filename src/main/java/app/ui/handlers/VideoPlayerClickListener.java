/*
 * Handles the video player screen's click actions, with classId choosing one of nine. Each action
 * works directly on VideoActivity's fields and cached views. The actions step back through the
 * playlist with wrap-around, switch the resize mode for the plain and LandScape views, and toggle
 * the more-options layout. Others open PlayingListDialog with the current list and position, lock
 * the plain controls, unlock the LandScape controls, and unmute in either view set. autoPlay
 * serves as the shown state of layoutMoreClick across cases 2, 3 and 4, and controlsLocked is set
 * by case 4 and cleared by case 7, so a change to one case's handling of these fields has to stay
 * in step with the others.
 */
package app.ui.handlers;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.util.ArrayList;

import net.mediastudio.video.hdvideoplayer.R;

import app.dialog.VideoUtils;
import app.sheets.PlayingListDialog;
import app.util.BundleUtils;

public final class VideoPlayerClickListener implements View.OnClickListener {
   // Selects which of the player's buttons this instance handles.
   public final int classId;
   public final VideoActivity activity;

   public VideoPlayerClickListener(VideoActivity activity, int classId) {
      this.classId = classId;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (classId) {
         case 0: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            // Wrap around to the last video when going back from the first one.
            if (activity.seekPosition == 0) {
               activity.seekPosition = activity.videoCount;
            }

            activity.playVideoAt(--activity.seekPosition);
            return;
         }
         case 1: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            ExoVideoView exoVideoView = (ExoVideoView) activity.findCachedViewById(R.id.videoView);
            // The resize call is skipped when the view lookup returns null. The icon swaps below
            // still run.
            if (exoVideoView != null) {
               exoVideoView.setResizeMode(3);
            }

            ((ImageView) activity.findCachedViewById(R.id.mode_none)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.mode_zoom)).setVisibility(View.VISIBLE);
            VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_none");
            // Case 1 records defaultMode 2, and case 6 records 3 for its LandScape counterpart.
            activity.defaultMode = 2;
            String fillText = activity.getString(R.string.tv_fill);
            wc.f.d(fillText, "getString(R.string.tv_fill)");
            VideoUtils.showToast(activity, fillText);
            return;
         }
         case 2: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            // In this listener autoPlay records whether layoutMoreClick is shown. Cases 3 and 4
            // reset it to false when they hide the layout.
            boolean autoPlay = activity.autoPlay;
            Integer zero = 0;
            if (!autoPlay) {
               ConstraintLayout layout = (ConstraintLayout) activity.findCachedViewById(R.id.layoutMoreClick);
               wc.f.d(layout, "layoutMoreClick");
               // The outlined padding helper with all four values defaulted (mask 15) keeps the current ones.
               layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
               ((ConstraintLayout) activity.findCachedViewById(R.id.layoutMoreClick)).setVisibility(View.VISIBLE);
               // The first click shows the layout and the next one hides it, with autoPlay
               // carrying that state between clicks.
               activity.autoPlay = true;
            } else if (autoPlay) {
               ((ConstraintLayout) activity.findCachedViewById(R.id.layoutMoreClick)).setVisibility(View.GONE);
               activity.autoPlay = false;
            }
            return;
         }
         case 3: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            ((ConstraintLayout) activity.findCachedViewById(R.id.layoutMoreClick)).setVisibility(View.GONE);
            activity.autoPlay = false;
            PlayingListDialog dialog = new PlayingListDialog();
            Bundle bundle = new Bundle();
            // The dialog's position is currentIndex when that is 0 or more, and seekPosition
            // otherwise. Example: currentIndex -1 and seekPosition 7 give key_video_of_tab 7,
            // while currentIndex 2 gives 2. Only when videoUri is set does matchedVideos go along
            // under extra_list_folder.
            if (activity.videoUri != null) {
               int currentIndex = activity.currentIndex;
               Bundle arguments;
               if (currentIndex < 0) {
                  mc.c_2[] pairs = new mc.c_2[2];
                  ArrayList matchedVideos = activity.matchedVideos;
                  pairs[0] = new mc.c_2<>("extra_list_folder", matchedVideos);
                  Integer position = activity.seekPosition;
                  pairs[1] = new mc.c_2<>("key_video_of_tab", position);
                  arguments = BundleUtils.bundleOf(pairs);
               } else {
                  mc.c_2[] pairs = new mc.c_2[2];
                  ArrayList matchedVideos = activity.matchedVideos;
                  pairs[0] = new mc.c_2<>("extra_list_folder", matchedVideos);
                  Integer position = currentIndex;
                  pairs[1] = new mc.c_2<>("key_video_of_tab", position);
                  arguments = BundleUtils.bundleOf(pairs);
               }

               ArrayList folderVideos = arguments.getParcelableArrayList("extra_list_folder");
               wc.f.b(folderVideos);
               // activity.videos is replaced by the list read back from the bundle. wc.f.b is
               // applied to it first.
               activity.videos = folderVideos;
               dialog.setArguments(arguments);
               dialog.show(activity.getSupportFragmentManager(), "tag");
            } else {
               int currentIndex = activity.currentIndex;
               if (currentIndex < 0) {
                  // Without a videoUri only the position is passed, and activity.videos is left
                  // unchanged.
                  bundle.putInt("key_video_of_tab", activity.seekPosition);
               } else {
                  bundle.putInt("key_video_of_tab", currentIndex);
               }

               dialog.setArguments(bundle);
               dialog.show(activity.getSupportFragmentManager(), "tag");
            }
            return;
         }
         case 4: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            ((ExoVideoView) activity.findCachedViewById(R.id.videoView)).setGestureEnabled(false);
            activity.findCachedViewById(R.id.exo_player_controller_top).setVisibility(View.GONE);
            ((TextView) activity.findCachedViewById(R.id.exo_player_position)).setVisibility(View.GONE);
            ((TextView) activity.findCachedViewById(R.id.exo_player_duration)).setVisibility(View.GONE);
            ((FrameLayout) activity.findCachedViewById(R.id.framePlayPause)).setVisibility(View.GONE);
            ((ImageButton) activity.findCachedViewById(R.id.exo_player_controller_back)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.imgNext)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.imgBack)).setVisibility(View.GONE);
            ((FrameLayout) activity.findCachedViewById(R.id.frameZoom)).setVisibility(View.GONE);
            ((DefaultTimeBar) activity.findCachedViewById(R.id.exo_player_progress)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.imgLock)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.imgUnLock)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) activity.findCachedViewById(R.id.layoutMoreClick)).setVisibility(View.INVISIBLE);
            activity.autoPlay = false;
            activity.controlsLocked = true;
            VideoUtils.logAnalyticsEvent(activity, "click_lock_video", "VideoActivity");
            return;
         }
         case 5: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            AudioManager audioManager = activity.audioManager;
            if (audioManager == null) {
               wc.f.h("audioManager");
               throw null;
            }

            // Stream 3 is AudioManager.STREAM_MUSIC. This unmutes it and swaps the plain volume
            // icons back to the unmuted one.
            audioManager.setStreamMute(3, false);
            ((ImageView) activity.findCachedViewById(R.id.imgVolume)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgUnVolume)).setVisibility(View.GONE);
            return;
         }
         case 6: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            ExoVideoView exoVideoView = (ExoVideoView) activity.findCachedViewById(R.id.videoView);
            if (exoVideoView != null) {
               // The LandScape counterpart of case 1. It uses resize mode 4, records defaultMode
               // 3, and logs the event before showing the toast.
               exoVideoView.setResizeMode(4);
            }

            ((ImageView) activity.findCachedViewById(R.id.mode_zoom_LandScape)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.mode_fit_LandScape)).setVisibility(View.VISIBLE);
            activity.defaultMode = 3;
            VideoUtils.logAnalyticsEvent(activity, "change_player_frame", "mode_zoom_LandScape");
            String zoomText = activity.getString(R.string.tv_zoom);
            wc.f.d(zoomText, "getString(R.string.tv_zoom)");
            VideoUtils.showToast(activity, zoomText);
            return;
         }
         case 7: {
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            ((ExoVideoView) activity.findCachedViewById(R.id.videoView)).setGestureEnabled(true);
            activity.findCachedViewById(R.id.exo_player_controller_top_landscape).setVisibility(View.VISIBLE);
            ((DefaultTimeBar) activity.findCachedViewById(R.id.exo_player_progress_landscape)).setVisibility(View.VISIBLE);
            ((TextView) activity.findCachedViewById(R.id.exo_player_duration_landscape)).setVisibility(View.VISIBLE);
            ((FrameLayout) activity.findCachedViewById(R.id.framePlayPauseLandScape)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgBackLandScape)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgNextLandScape)).setVisibility(View.VISIBLE);
            ((FrameLayout) activity.findCachedViewById(R.id.frameZoomLandScape)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgLockLandScape)).setVisibility(View.VISIBLE);
            ((TextView) activity.findCachedViewById(R.id.exo_player_position_landscape)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgUnLockLandScape)).setVisibility(View.GONE);
            activity.controlsLocked = false;
            return;
         }
         default: {
            // Every classId outside 0 to 7 comes here. It is the LandScape counterpart of case 5
            // and unmutes STREAM_MUSIC the same way.
            VideoActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            AudioManager audioManager = activity.audioManager;
            if (audioManager == null) {
               wc.f.h("audioManager");
               throw null;
            }

            audioManager.setStreamMute(3, false);
            ((ImageView) activity.findCachedViewById(R.id.imgVolumeLandScape)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findCachedViewById(R.id.imgUnVolumeLandScape)).setVisibility(View.GONE);
         }
      }
   }
}
