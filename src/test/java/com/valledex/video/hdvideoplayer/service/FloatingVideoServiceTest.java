/*
 * Drives the floating video service under Robolectric, starting from the full player on a
 * three-video list. Each test opens the full player through VideoActivityTest.start, taps its
 * float button with overlay drawing granted, and builds the service from the intent that tap
 * started. Overlay buttons are then tapped through click, which idles the main looper so posted
 * work runs. Results are read from the service's player, its window layout params and its floating
 * view. The expected file names (a, b, c) and the player count come from VideoActivityTest's
 * helpers.
 */
package com.valledex.video.hdvideoplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivityTest;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** The floating player, started from the full player's floating button on a list of three videos. */
@RunWith(RobolectricTestRunner.class)
public class FloatingVideoServiceTest {

    /**
     * Overlay drawing is granted before the tap because the service is built only from the service
     * intent the tap actually started, which getNextStartedService returns. startCommand(0, 1)
     * passes flags 0 and start id 1; a later start in the same test uses a higher id, as the
     * replace test does with 2.
     */
    static ServiceController<FloatingVideoService> start(int position) throws Exception {
        VideoActivity activity = VideoActivityTest.start(position);
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.ivFloatVideoLandScape).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(FloatingVideoService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Names the current item by the last path segment of its URI, so a path ending in /b.mp4
     * yields b.mp4.
     */
    static String playing(FloatingVideoService service) {
        return service.exoPlayer.getCurrentMediaItem().playbackProperties.uri.getLastPathSegment();
    }

    /**
     * Idling the main looper after the click lets any work the click posted run before the caller
     * asserts.
     */
    static void click(FloatingVideoService service, int id) {
        service.floatingView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheHandedVideoInTheOverlayWithNotification() throws Exception {
        // Position 1 is expected to be b.mp4, so positions 0, 1 and 2 map to a, b and c.
        FloatingVideoService service = start(1).get();
        assertEquals("b.mp4", playing(service));
        assertTrue(service.exoPlayer.getPlayWhenReady());
        assertTrue(service.floatingView.isAttachedToWindow());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void playPauseNextPreviousAndResize() throws Exception {
        FloatingVideoService service = start(2).get();
        click(service, R.id.btnPlayFloatingVideo);
        assertTrue(service.exoPlayer.getPlayWhenReady());
        // Starting at c.mp4 (position 2), Next wraps to a.mp4, Previous wraps back to c.mp4, and a
        // second Previous reaches b.mp4, so the list is circular in both directions.
        click(service, R.id.btnNextFloatingVideo);
        assertEquals("a.mp4", playing(service));
        click(service, R.id.btnPreviousFloatingVideo);
        assertEquals("c.mp4", playing(service));
        click(service, R.id.btnPreviousFloatingVideo);
        assertEquals("b.mp4", playing(service));
        // With random mode on, the next position can't be predicted, so only its range 0 to 2 is
        // checked.
        service.modeRandom = true;
        click(service, R.id.btnNextFloatingVideo);
        assertTrue(service.positionVideo >= 0 && service.positionVideo < 3);

        // The size button toggles: one click widens the window, and a second click returns it to
        // exactly the width it started with.
        int small = service.params.width;
        click(service, R.id.btnChangeSizeFloatingVideo);
        assertTrue(service.params.width > small);
        click(service, R.id.btnChangeSizeFloatingVideo);
        assertEquals(small, service.params.width);
    }

    @Test
    public void dragMovesTheWindowAndTapShowsTheButtons() throws Exception {
        FloatingVideoService service = start(0).get();
        View surface = service.floatingView.findViewById(R.id.constraintLayoutFloatingVideo);
        View controls = service.floatingView.findViewById(R.id.layoutControlsFloatingVideo);
        // Six seconds of main-looper time pass first, so any delayed hiding has run and the
        // controls are hidden before the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(View.GONE, controls.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A drag from (10,10) to (60,90) moves the window by the touch delta, 60-10 = 50 on x and
        // 90-10 = 80 on y, from an origin expected at 0,0. A drag must not show the controls.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 90, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 90, 0));
        assertEquals(50, service.params.x);
        assertEquals(80, service.params.y);
        assertEquals(View.GONE, controls.getVisibility());
        // A down and up at the same point counts as a tap, and a tap shows the controls.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void closeStopsTheServiceAndRemovesTheWindow() throws Exception {
        // The controller is kept because the window check comes only after controller.destroy runs
        // the service's teardown; the exit button alone is checked only for stopping the service.
        ServiceController<FloatingVideoService> controller = start(0);
        FloatingVideoService service = controller.get();
        View window = service.floatingView;
        click(service, R.id.btnExitFloatingVideo);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void fullScreenReturnsToThePlayerWithListAndPosition() throws Exception {
        FloatingVideoService service = start(1).get();
        View window = service.floatingView;
        // Next moves from b.mp4 to position 2, and the full-screen intent must carry that position
        // along with all three videos.
        click(service, R.id.btnNextFloatingVideo);
        click(service, R.id.btnFullFloatingVideo);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getParcelableArrayListExtra("extra_list_video").size());
        assertEquals(2, intent.getIntExtra("extra_position_video", -1));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(window.isAttachedToWindow());
        // Full screen removes the overlay itself, without waiting for destroy, and leaves
        // floatingView null.
        assertNull(service.floatingView);
    }

    @Test
    public void nextVideoLeavesOnePlayer() throws Exception {
        FloatingVideoService service = start(0).get();
        // The player count is recorded before skipping; after two Next taps the count reported by
        // VideoActivityTest.players must be unchanged.
        int players = VideoActivityTest.players();
        click(service, R.id.btnNextFloatingVideo);
        click(service, R.id.btnNextFloatingVideo);
        assertEquals(players, VideoActivityTest.players());
    }

    @Test
    public void floatingAVideoFromAnotherAppReplacesTheOverlay() throws Exception {
        ServiceController<FloatingVideoService> controller = start(0);
        FloatingVideoService service = controller.get();
        View first = service.floatingView;
        int players = VideoActivityTest.players();
        // The user opens b.mp4 from another app in the full player and floats it too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri file = Uri.fromFile(new java.io.File("target/player-videos/b.mp4").getAbsoluteFile());
        Intent open = new Intent(Intent.ACTION_VIEW, file).setClass(RuntimeEnvironment.getApplication(), VideoActivity.class);
        // Opening a file URI with ACTION_VIEW builds a second full player showing just that file,
        // separate from the one start made.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        activity.findViewById(R.id.ivFloatVideoLandScape).performClick();
        // The second float request goes to the same running service as start id 2. It must detach
        // the first window, attach a new one playing b.mp4, and keep the player count unchanged.
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertFalse(first.isAttachedToWindow());
        assertTrue(service.floatingView.isAttachedToWindow());
        assertEquals("b.mp4", playing(service));
        assertEquals(players, VideoActivityTest.players());
    }
}
