/*
 * Robolectric tests of the home screen, each built in setUp through create, start and resume with
 * both storage permissions granted, and driven to destroy in tearDown. The tests cover the
 * time-of-day greeting and the three tabs, the screen each toolbar button starts, and the view
 * toggle and sort popup writing to AppPrefs. They also cover the back press choosing between the
 * rating dialog and the exit dialog, and a revoked permission bringing up the storage prompt.
 * classOf and click turn the next started activity into its Class, so tests compare classes
 * directly.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.dialog.AppPrefs;
import app.fragments.StoragePermissionDialog;

import java.util.Calendar;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rate.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    /**
     * Rebuilt before every test and driven to destroy afterwards, so no test sees a screen left
     * over from another.
     */
    ActivityController<HomeScreenActivity> controller;
    HomeScreenActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both the newer video-read permission and the older write permission lets the
        // screen start without its permission prompt; the last test revokes them to reach that
        // other branch.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The tab pages leave the event bus with the screen.
        controller.pause().stop().destroy();
    }

    /**
     * Loads the class named by the intent's explicit component. A name that cannot be loaded fails
     * the test with an AssertionError, so callers, including LauncherActivityTest, need no throws
     * clause.
     */
    static Class<?> classOf(android.content.Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the start
     * caused by its own click; a click that starts nothing fails on the null intent.
     */
    Class<?> click(int button) {
        activity.findViewById(button).performClick();
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void greetsByTheHourAndShowsTheThreeTabs() {
        // Recomputes the expected greeting from the same clock: hours 4 to 11 give morning, 12 to
        // 17 afternoon, and all others, including 0 to 3, evening. For example, 15 gives
        // good_afternoon and 2 gives good_evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int greeting = hour >= 4 && hour < 12 ? R.string.good_morning : hour >= 12 && hour < 18 ? R.string.good_afternoon : R.string.good_evening;
        assertEquals(activity.getString(greeting), activity.binding.tvTitleHome.getText().toString());
        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tab_folders), activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_videos), activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.tab_recent), activity.binding.tabLayout.getTabAt(2).getText().toString());
        // Selecting the third tab must move the pager to page 2, so tabs and pages stay in step.
        activity.binding.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(SearchActivity.class, click(R.id.ivSearchView));
        assertEquals(PremiumActivity.class, click(R.id.ivPremium));
        assertEquals(FavoriteActivity.class, click(R.id.ivFavoriteNavHome));
        assertEquals(PlaylistActivity.class, click(R.id.ivPlaylistNavHome));
        assertEquals(SettingMenuActivity.class, click(R.id.ivSettingsNavHome));
    }

    @Test
    public void gridButtonFlipsTheStoredViewAndSortStoresTheChoice() {
        // Reading with the same default true lets the test pass whatever value an earlier run
        // stored; one click must invert it.
        boolean grid = AppPrefs.sharedPreferences.getBoolean("get_change_view", true);
        activity.binding.ivChangeView.performClick();
        assertEquals(!grid, AppPrefs.sharedPreferences.getBoolean("get_change_view", true));
        // The button's selected state after the click equals the old flag, so selection mirrors
        // the inverse of the new stored value.
        assertEquals(grid, activity.binding.ivChangeView.isSelected());

        activity.binding.ivSortData.performClick();
        assertTrue(activity.popupWindow.isShowing());
        activity.popupWindow.getContentView().findViewById(R.id.tvName).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tvSmallToLarge).performClick();
        // Name and small-to-large are stored as the strings "title" and "sort_small_to_large", and
        // the popup is closed once the order is picked.
        assertEquals("title", AppPrefs.sharedPreferences.getString("sort_order_key", null));
        assertEquals("sort_small_to_large", AppPrefs.sharedPreferences.getString("get_sort_type", null));
        assertFalse(activity.popupWindow.isShowing());
    }

    @Test
    public void backShowsTheRatingAfterTwoVideosElseTheExitDialog() {
        // With two opened videos counted, back shows the rating dialog, and showing it resets the
        // count to 0. That reset is also why the later back presses reach the exit dialog.
        AppPrefs.sharedPreferences.edit().putInt("count_open_video", 2).apply();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The rating dialog is a DialogFragment added by a transaction, so the main looper must
        // run before the tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ratting_app_dialog") instanceof RateDialog);
        assertEquals(0, AppPrefs.sharedPreferences.getInt("count_open_video", -1));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ratting_app_dialog")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The exit dialog is a plain Dialog rather than a fragment, so it is found through
        // ShadowDialog instead of the fragment manager.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tvCancel).performClick();
        assertFalse(exit.isShowing());
        // Cancel only closes the dialog and leaves the screen running; Exit on a freshly shown
        // dialog finishes it.
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAccessShowsThePermissionPrompt() {
        // Revoking works at the application level, and the setUp screen was created while access
        // was granted, so a second screen is built here.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityController<HomeScreenActivity> deniedController = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity denied = deniedController.get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        // The prompt is found by its type among all of the denied screen's fragments, since no tag
        // is looked up for it.
        for (androidx.fragment.app.Fragment fragment : denied.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof StoragePermissionDialog;
        }
        assertTrue(shown);
        assertNotNull(activity.binding);
        // tearDown only destroys the setUp controller, so this extra one is destroyed here.
        deniedController.pause().stop().destroy();
    }
}
