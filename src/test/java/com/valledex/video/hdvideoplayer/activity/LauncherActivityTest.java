/*
 * Robolectric tests of the launcher screen. On a first start it requests read access, counts the
 * start and makes a hidden folder under the public Movies directory. With access granted it opens
 * the intro until the intro has been passed through, and the home screen after that. A denial
 * finishes the launcher, and the next start explains why. opened builds a launcher and waits,
 * because the launcher starts its next screen only after loading the videos.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import java.io.File;
import net.mediastudio.video.hdvideoplayer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void firstStartAsksForStorageCountsTheLoginAndMakesTheHiddenFolder() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 102 is the request code the launcher's result handler answers to; the denial test feeds
        // the same code back.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, activity.getSharedPreferences("login_time_count", Context.MODE_PRIVATE).getInt("login_time_count", 0));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ".HDVideoPlayer").isDirectory());
    }

    @Test
    public void theIntroOpensUntilItHasBeenSeen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A single video gives the launcher something to load before it moves on.
        ScreenTestSupport.device(new File("target/launcher-videos"), "Movies/Trip/a.mp4");
        assertEquals(IntroActivity.class, opened());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Two taps on Next pass the intro and start the home screen; from then on the launcher
        // opens home directly.
        intro.findViewById(R.id.tvNext).performClick();
        intro.findViewById(R.id.tvNext).performClick();
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class, HomeScreenActivityTest.classOf(home));
        assertEquals(HomeScreenActivity.class, opened());

        // The native ad the intro loaded is the one the home screen's exit dialog shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        HomeScreenActivity homeScreen = Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get();
        // With no plays counted, back shows the exit dialog, and its ad container holds exactly
        // the one ad view.
        homeScreen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container)).getChildCount());
    }

    /** Starts the launcher and returns the screen it opens once the videos are loaded. */
    private static Class<?> opened() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // peek leaves the intent in place, so it can still be taken and resolved on the next line.
        ScreenTestSupport.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return HomeScreenActivityTest.classOf(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void denialFinishesAndTheNextStartExplainsWhy() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The denied result is fed in directly rather than through a system dialog. The launcher
        // finishes and stores true under the permission's name in request_code_permission.
        activity.onRequestPermissionsResult(102, new String[] {READ}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).getBoolean(READ, false));

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // That stored flag makes the next start show a rationale AlertDialog, and its negative
        // button finishes this launcher too.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rationale);
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
