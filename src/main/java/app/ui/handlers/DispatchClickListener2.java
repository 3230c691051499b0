/*
 * Handles clicks for several screens and a service through one listener, where the action number
 * picks the branch and also fixes what type the stored target is cast to. Branches cover
 * re-sorting the folder list by path, starting full-screen playback of a playlist from its first
 * video, jumping back to the home screen, showing an interstitial ad, opening the rating flow,
 * subscribing to work for a selected id, and closing the floating player to reopen the same state
 * in VideoActivity. Each branch reads and writes the target's own fields; the listener itself
 * holds no state beyond its two final fields.
 */
package app.ui.handlers;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.video.hdvideoplayer.activity.PlaylistVideoActivity;
import com.valledex.video.hdvideoplayer.activity.RecentActivity;
import com.valledex.video.hdvideoplayer.activity.SettingThemeActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import ui.ads.AppConfig;
import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import fragment.SelectionCompleteAction;
import fragment.SelectionFragment;
import fragment.SelectionNextConsumer;
import app.media.PlayList;
import rate.RateDialog;
import app.util.BundleUtils;

public final class DispatchClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 5 select a named branch; any other value falls to the default branch, which
     * treats the target as a FloatingVideoService.
     */
    public final int action;
    /**
     * Must be an instance of the type the action expects, otherwise the cast in onClick throws
     * ClassCastException; for example action 4 needs a RateDialog.
     */
    public final ComponentCallbacks target;

    public DispatchClickListener2(ComponentCallbacks callbacks, int action) {
        this.action = action;
        this.target = callbacks;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FoldersActivity foldersActivity = (FoldersActivity) this.target;
                wc.f.e(foldersActivity, "this$0");
                VideoUtils.sortByPath();
                // A missing popupWindow ends the click with an exception, after the sort has
                // already run but before anything is saved.
                PopupWindow popupWindow = foldersActivity.popupWindow;
                if (popupWindow == null) {
                    wc.f.h("popupWindow");
                    throw null;
                }
                popupWindow.dismiss();
                BundleUtils.saveList("screen_tab_folder", foldersActivity.displayedItems);
                RecyclerView.Adapter adapter = foldersActivity.adapterRcv;
                if (adapter != null) {
                    // The range spans every displayed row, so 12 items rebind positions 0 to 11;
                    // the count is unchanged, so no insert or remove is signalled.
                    adapter.notifyItemRangeChanged(0, foldersActivity.displayedItems.size());
                    return;
                } else {
                    wc.f.h("adapterRcv");
                    throw null;
                }
            case 1:
                PlaylistVideoActivity playlistVideoActivity = (PlaylistVideoActivity) this.target;
                wc.f.e(playlistVideoActivity, "this$0");
                // With an empty playlist the click does nothing: no count, no analytics, no
                // launch.
                if (!playlistVideoActivity.videos.isEmpty()) {
                    // The open counter is raised in memory and persisted under count_open_video,
                    // so 4 becomes 5 in both places; apply writes asynchronously.
                    int count = playlistVideoActivity.openCount + 1;
                    playlistVideoActivity.openCount = count;
                    SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                    if (sharedPreferences == null) {
                        wc.f.h("sharedPreferences");
                        throw null;
                    }
                    sharedPreferences.edit().putInt("count_open_video", count).apply();
                    VideoUtils.observeVideos(0, playlistVideoActivity.videos, playlistVideoActivity.compositeDisposable);
                    VideoUtils.logAnalyticsEvent(playlistVideoActivity, "play_from_recent", "PlaylistVideoActivity");
                    // The floating player service is stopped before VideoActivity is launched.
                    playlistVideoActivity.stopService(new Intent(playlistVideoActivity, FloatingVideoService.class));
                    Intent intent = new Intent(playlistVideoActivity, VideoActivity.class);
                    // If playList is null the click throws here, after the counter was saved and
                    // the service stopped, so those effects remain without a launch.
                    PlayList playList = playlistVideoActivity.playList;
                    if (playList == null) {
                        wc.f.h("playList");
                        throw null;
                    }
                    // Playback starts at position 0 of the playlist's videos, and the playlist
                    // title travels as the folder extra.
                    intent.putExtras(BundleUtils.bundleOf(new mc.c_2<>("extra_list_video", playlistVideoActivity.videos), new mc.c_2<>("extra_position_video", 0), new mc.c_2<>("extra_folder_video", playList.tvTitle)));
                    sb.e_2.w(playlistVideoActivity, intent);
                    return;
                }
                return;
            case 2:
                RecentActivity recentActivity = (RecentActivity) this.target;
                wc.f.e(recentActivity, "this$0");
                recentActivity.startActivity(new Intent(recentActivity, HomeScreenActivity.class));
                // The home screen is started before finishAffinity closes this activity and those
                // beneath it in the task that share its affinity.
                recentActivity.finishAffinity();
                return;
            case 3:
                SettingThemeActivity settingThemeActivity = (SettingThemeActivity) this.target;
                wc.f.e(settingThemeActivity, "this$0");
                AppConfig.AdsHelper.INSTANCE.showInterstitialAd(settingThemeActivity, new com.applovin.exoplayer2.a.v_2(settingThemeActivity, 11));
                return;
            case 4:
                RateDialog rateDialog = (RateDialog) this.target;
                wc.f.e(rateDialog, "this$0");
                // requireContext throws IllegalStateException if the dialog is not attached to a
                // context.
                Context requireContext = rateDialog.requireContext();
                wc.f.d(requireContext, "requireContext()");
                VideoUtils.rateApp(requireContext, RateDialog.SOURCE);
                // The rating is recorded and the dialog closed only after the rate request was
                // made.
                rateDialog.markRated();
                rateDialog.dismiss();
                return;
            case 5:
                SelectionFragment selectionFragment = (SelectionFragment) this.target;
                wc.f.e(selectionFragment, "this$0");
                Number number = selectionFragment.selectedId.getValue();
                // A null value means no id is selected, and the click does nothing.
                if (number != null) {
                    int intValue = number.intValue();
                    com.applovin.exoplayer2.a.g0 onSubscribe = new com.applovin.exoplayer2.a.g0(selectionFragment, intValue);
                    wb.b_2 observable = new ec.b_2<>(onSubscribe).d(kc.a_2.b).a(vb.b_2.a());
                    // The id goes to the next-value consumer and to the source; the fragment goes
                    // to the source and to the completion action.
                    SelectionNextConsumer nextConsumer = new SelectionNextConsumer(intValue);
                    com.applovin.exoplayer2.q0_2 errorConsumer = new com.applovin.exoplayer2.q0_2(26);
                    SelectionCompleteAction completeAction = new SelectionCompleteAction(selectionFragment);
                    dc.b_2 observer = new dc.b_2<>(nextConsumer, errorConsumer, completeAction);
                    observable.b(observer);
                    // The observer is added to the fragment's disposables right after subscribing.
                    selectionFragment.disposables.f(observer);
                }
                return;
            default:
                FloatingVideoService floatingVideoService = (FloatingVideoService) this.target;
                wc.f.e(floatingVideoService, "this$0");
                com.google.android.exoplayer2.SimpleExoPlayer playerControl = floatingVideoService.exoPlayer;
                if (playerControl == null) {
                    wc.f.h("exoPlayer");
                    throw null;
                }
                playerControl.stop();
                playerControl.release();
                // Without a window manager the view is not removed, but both fields are still
                // cleared.
                ViewManager viewManager = floatingVideoService.windowManager;
                if (viewManager != null) {
                    viewManager.removeView(floatingVideoService.floatingView);
                }
                floatingVideoService.floatingView = null;
                floatingVideoService.windowManager = null;
                com.google.android.exoplayer2.SimpleExoPlayer playerControl2 = floatingVideoService.exoPlayer;
                if (playerControl2 == null) {
                    wc.f.h("exoPlayer");
                    throw null;
                }
                playerControl2.setPlayWhenReady(false);
                com.google.android.exoplayer2.SimpleExoPlayer playerControl3 = floatingVideoService.exoPlayer;
                if (playerControl3 == null) {
                    wc.f.h("exoPlayer");
                    throw null;
                }
                playerControl3.release();
                floatingVideoService.stopSelf();
                Intent intent2 = new Intent(floatingVideoService, VideoActivity.class);
                com.google.android.exoplayer2.SimpleExoPlayer playerControl4 = floatingVideoService.exoPlayer;
                if (playerControl4 == null) {
                    wc.f.h("exoPlayer");
                    throw null;
                }
                // The bundle hands VideoActivity the list, index, current playback position,
                // speed, the three countdown parts and the orientation mode under its extra keys.
                Bundle bundle = BundleUtils.bundleOf(new mc.c_2<>("extra_list_video", floatingVideoService.listVideo), new mc.c_2<>("extra_position_video", floatingVideoService.positionVideo), new mc.c_2<>("seek_floating_video", Long.valueOf(playerControl4.getCurrentPosition())), new mc.c_2<>("speed_floating_video", floatingVideoService.playbackSpeed), new mc.c_2<>("countdown_hour_floating_video", floatingVideoService.countdownHour), new mc.c_2<>("countdown_minute_floating_video", floatingVideoService.countdownMinute), new mc.c_2<>("countdown_second_floating_video", floatingVideoService.countdownSecond), new mc.c_2<>("mode_orientation_video", floatingVideoService.orientationMode));
                // The URI is set as intent data only when the service holds one.
                if (floatingVideoService.intentUri != null) {
                    Uri uri2 = floatingVideoService.intentUri;
                    if (uri2 == null) {
                        wc.f.h("uriVideo");
                        throw null;
                    }
                    intent2.setData(uri2);
                }
                intent2.putExtras(bundle);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when a Service
                // starts an activity.
                intent2.addFlags(268435456);
                floatingVideoService.startActivity(intent2);
                // An all-zero countdown means no sleep timer runs, so nothing is cancelled; for 0
                // h 0 min 30 s the timer is cancelled, and a null timer throws.
                if (((int) floatingVideoService.countdownHour) == 0 && ((int) floatingVideoService.countdownMinute) == 0 && floatingVideoService.countdownSecond == 0) {
                    return;
                }
                CountDownTimer countDownTimer = floatingVideoService.countdownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    return;
                } else {
                    wc.f.h("countDownTimer");
                    throw null;
                }
        }
    }
}
