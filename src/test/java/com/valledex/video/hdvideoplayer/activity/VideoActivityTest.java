/*
 * Robolectric tests of VideoActivity. videos() writes three 1 KB files a.mp4, b.mp4 and c.mp4 and
 * returns models for them. controller() starts the player with the list and a position under the
 * same extra keys the search screen sends. Tests click controls through click(), which idles the
 * main looper, then check the current media item, playback parameters, preferences, started
 * intents and services, DAO rows, analytics events, and registered receivers or observers. Tests
 * that need lifecycle steps (pause, stop, destroy, configuration change) keep the
 * ActivityController instead of only the activity.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppContainer;
import app.media.VideoModel;
import app.sheets.PlayingListDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSettings;

/** The full-screen player on a list of three videos, started as the lists start it. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    static ArrayList<VideoModel> videos() throws Exception {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            // The path is made absolute, so each model's url names a real file wherever the test
            // runs; the files are rewritten on each call.
            File file = new File("target/player-videos", name).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
            // The file name is passed as two of the constructor's string fields, and the absolute
            // path as its url.
            list.add(new VideoModel(0, name, name, file.getPath(), 1000L, 1f, 0, 0L, 0, 0));
        }
        return list;
    }

    static ActivityController<VideoActivity> controller(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("extra_list_video", videos()).putExtra("extra_position_video", position);
        // setup() runs create, start and resume, so playback has begun when this returns.
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    public static VideoActivity start(int position) throws Exception {
        return controller(position).get();
    }

    static String playing(VideoActivity activity) {
        // The last path segment of the current item's URI, for example "b.mp4".
        return activity.player.getCurrentMediaItem().playbackProperties.uri.getLastPathSegment();
    }

    static void click(VideoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheGivenVideoOfTheList() throws Exception {
        VideoActivity activity = start(1);
        assertEquals("b.mp4", playing(activity));
        // The player holds one media item at a time, so moving to the next or previous video
        // replaces that item.
        assertEquals(1, activity.player.getMediaItemCount());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals("b.mp4", ((TextView) activity.findViewById(R.id.exo_player_video_name)).getText().toString());
    }

    @Test
    public void nextAndPreviousWrapAndShuffleStaysInTheList() throws Exception {
        VideoActivity activity = start(2);
        // Starting at c (index 2), next wraps to a, back wraps from a to c, and the landscape back
        // button then moves to b.
        click(activity, R.id.imgNext);
        assertEquals("a.mp4", playing(activity));
        click(activity, R.id.imgBack);
        assertEquals("c.mp4", playing(activity));
        click(activity, R.id.imgBackLandScape);
        assertEquals("b.mp4", playing(activity));
        // The playing list's mode button goes from the saved mode (none) to shuffle.
        click(activity, R.id.btnPlaylistVideo);
        ((PlayingListDialog) activity.getSupportFragmentManager().findFragmentByTag("tag")).getView().findViewById(R.id.tvModePlayingList).performClick();
        click(activity, R.id.imgNextLandScape);
        // With shuffle on, the next index is not fixed, so the test only checks that it stays
        // within the three videos.
        assertTrue(activity.shuffle && activity.currentIndex >= 0 && activity.currentIndex < 3);
    }

    @Test
    public void speedLockMuteResizeAndRotate() throws Exception {
        VideoActivity activity = start(0);
        click(activity, R.id.imgMore);
        click(activity, R.id.btnSpeedVideo);
        // Picks the entry at index 5 of the speed list, which the assertion below expects to set
        // 1.5x.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(1.5f, activity.player.getPlaybackParameters().speed, 0f);

        click(activity, R.id.imgLock);
        assertTrue(activity.controlsLocked);
        assertEquals(View.GONE, activity.findViewById(R.id.imgNext).getVisibility());
        // While the controls are locked, back does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(activity, R.id.imgUnLock);
        assertFalse(activity.controlsLocked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgNext).getVisibility());

        click(activity, R.id.imgVolume);
        // Muting acts on the music stream through the activity's AudioManager.
        assertTrue(activity.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        click(activity, R.id.imgUnVolume);
        assertFalse(activity.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));

        click(activity, R.id.mode_height);
        // Each mode button sets the view's resize mode to the value asserted here.
        assertEquals(2, ((ExoVideoView) activity.findViewById(R.id.videoView)).getResizeMode());
        click(activity, R.id.mode_none);
        assertEquals(3, ((ExoVideoView) activity.findViewById(R.id.videoView)).getResizeMode());

        ((ExoVideoView) activity.findViewById(R.id.videoView)).getController().getSensorOrientation().listener.onOrientationChange(1);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(activity, R.id.exo_player_controller_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void equalizerPanelIsSavedWhenLeaving() throws Exception {
        // The controller is kept so the test can pause and stop the activity and trigger the save.
        ActivityController<VideoActivity> controller = controller(0);
        VideoActivity activity = controller.get();
        click(activity, R.id.btnEqualizedVideo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frEqualizer).getVisibility());
        activity.findViewById(R.id.swEqualizer).performClick();
        // Turning the switch on sets autoLoad.
        assertTrue(activity.autoLoad);
        // The first back closes the equalizer panel instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.frEqualizer).getVisibility());
        controller.pause().stop();
        // Pausing and stopping writes the equalizer state as JSON under "equalizer" in the default
        // preferences, and the test expects it to contain "f":true.
        String saved = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("equalizer", "");
        assertTrue(saved, saved.contains("\"f\":true"));
    }

    @Test
    public void reopenedPlayerShowsTheSavedEqualizer() throws Exception {
        ActivityController<VideoActivity> controller = controller(0);
        VideoActivity activity = controller.get();
        click(activity, R.id.imgMore);
        click(activity, R.id.btnEqualizedVideo);
        activity.findViewById(R.id.swEqualizer).performClick();
        ((ViewGroup) activity.findViewById(R.id.layoutBands)).getChildAt(0)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        activity.onBackPressed();
        activity.onBackPressed();
        // Destroying the activity runs the full teardown before a new player is opened on the same
        // preferences.
        controller.pause().stop().destroy();

        VideoActivity reopened = start(0);
        click(reopened, R.id.imgMore);
        click(reopened, R.id.btnEqualizedVideo);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.swEqualizer)).isChecked());
        // The reopened screen restores the switch and the first band's progress from the saved
        // state.
        assertEquals(1650, ((SeekBar) ((ViewGroup) reopened.findViewById(R.id.layoutBands)).getChildAt(0)).getProgress());
    }

    @Test
    public void rotationKeepsThePlayingVideoAndSpeed() throws Exception {
        ActivityController<VideoActivity> controller = controller(0);
        click(controller.get(), R.id.imgNext);
        click(controller.get(), R.id.imgMore);
        click(controller.get(), R.id.btnSpeedVideo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        // Adding the land qualifier and then calling configurationChange recreates the activity,
        // so controller.get() now returns a new instance.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The new instance keeps the video reached with next (b) and the 1.5x speed.
        assertEquals("b.mp4", playing(controller.get()));
        assertEquals(1.5f, controller.get().player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void shareScansTheVideoFile() throws Exception {
        VideoActivity activity = start(1);
        click(activity, R.id.btnShareVideo);
        // Sharing hands the video file's path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(path -> path.endsWith("b.mp4")));
    }

    @Test
    public void sleepTimerStopsThePlayerAndUnsetCancelsIt() throws Exception {
        VideoActivity activity = start(0);
        setSleepTimerToAMinute(activity);
        assertTrue(activity.sleepTimerRunning);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        // After 30 seconds of looper time, the one-minute countdown shows 0:29.
        assertEquals("0:29", ((TextView) activity.findViewById(R.id.tvCountDownTimer)).getText().toString());
        click(activity, R.id.imgUnSleepTimer);
        // The unset dialog's negative button cancels the timer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.sleepTimerRunning);
        setSleepTimerToAMinute(activity);
        // A full minute and one more second pass, so the timer fires and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    static void setSleepTimerToAMinute(VideoActivity activity) {
        click(activity, R.id.imgSleepTimer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker minutes = dialog.findViewById(R.id.npMinutes);
        // The value-change listener is called directly with old value 0 and new value 1, because
        // setting a NumberPicker's value in code does not notify its listener.
        shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playingListDialogPlaysThePickedVideoAndSavesItAsRecent() throws Exception {
        VideoActivity activity = start(0);
        click(activity, R.id.btnPlaylistVideo);
        PlayingListDialog dialog = (PlayingListDialog) activity.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView list = dialog.getView().findViewById(R.id.rvPlayingList);
        // The helper waits until the dialog's list has bound row 2 before clicking it.
        ScreenTestSupport.row(list, 2).performClick();
        assertEquals("c.mp4", playing(activity));
        // The dialog's adapter marks the picked row as selected.
        assertEquals(2, dialog.videoAdapter.getSelectedPosition());
        // The recent row is written on a background thread.
        ScreenTestSupport.waitFor(() -> AppContainer.AppContainerHolder.INSTANCE.videoDao().findInPlaylist(0, "c.mp4") != null);
        // The saved row has recentType 1.
        assertEquals(1, AppContainer.AppContainerHolder.INSTANCE.videoDao().findInPlaylist(0, "c.mp4").recentType);
    }

    @Test
    public void floatingButtonHandsListAndPositionToTheService() throws Exception {
        VideoActivity activity = start(2);
        // Overlay drawing is allowed, so the floating button starts the service.
        ShadowSettings.setCanDrawOverlays(true);
        click(activity, R.id.ivFloatVideo);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingVideoService.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getParcelableArrayListExtra("list_floating_video").size());
        assertEquals(2, started.getIntExtra("position_floating_video", -1));
        // The service receives all three videos and the current position, and the player screen
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoOpenedFromAnotherAppPlays() throws Exception {
        // videos() recreates the files, and b.mp4's path is the one opened.
        File file = new File(videos().get(1).url);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity is opened the way another app would open it: ACTION_VIEW with a file URI,
        // with no list or position extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(RuntimeEnvironment.getApplication(), VideoActivity.class);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals(Uri.fromFile(file), activity.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void videoOpenedFromAnotherAppPlaysWithReadPermissionAlone() throws Exception {
        File file = new File(videos().get(1).url);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        // Write permission is denied, so this shows that read permission alone is enough to play
        // the file.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(RuntimeEnvironment.getApplication(), VideoActivity.class);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals(Uri.fromFile(file), activity.player.getCurrentMediaItem().playbackProperties.uri);
    }

    /** The player's volume steps, each logged as a change_player_volume event. */
    static long volumeChanges() {
        // Counts events named change_player_volume in FirebaseAnalytics.standInEvents. Earlier
        // tests may have added events too, so callers compare counts before and after.
        return FirebaseAnalytics.standInEvents.stream().filter(event -> event.first.equals("change_player_volume")).count();
    }

    static void press(VideoActivity activity, int keyCode) {
        // Dispatching through the decor view sends the key through the activity's normal key
        // handling.
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volumeKeyStepsOnceAndNotWhileLocked() throws Exception {
        VideoActivity activity = start(0);
        // Baseline count before the key press.
        long changes = volumeChanges();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(changes + 1, volumeChanges());
        click(activity, R.id.imgLock);
        // While the controls are locked, a volume key adds no event.
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(changes + 1, volumeChanges());
    }

    @Test
    public void closedPlayerStopsWatchingTheVolumeSetting() throws Exception {
        controller(0).pause().stop().destroy();
        // After destroy, no content observer remains on the system settings URI.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(android.provider.Settings.System.CONTENT_URI).isEmpty());
    }

    /** Live players: each has a receiver for volume changes registered until it is released. */
    public static int players() {
        // Counts the receivers that match VOLUME_CHANGED_ACTION.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.media.VOLUME_CHANGED_ACTION")).size();
    }

    @Test
    public void nextVideoLeavesOnePlayer() throws Exception {
        VideoActivity activity = start(0);
        // Baseline receiver count while one player is live.
        int players = players();
        click(activity, R.id.imgNext);
        click(activity, R.id.imgNext);
        // After two next clicks the count is unchanged, so switching videos leaves no extra
        // registered receiver.
        assertEquals(players, players());
    }
}
