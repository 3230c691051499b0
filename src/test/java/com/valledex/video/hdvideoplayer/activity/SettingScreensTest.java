/*
 * Robolectric tests of the settings menu, theme picker, permission switch, rate dialog, intro
 * pager and premium purchase screens. Each test builds one activity, clicks its views, and checks
 * the next started intent through started(), shared preferences, or view state. Fragments and
 * dialogs are shown only after the main looper is idled. reset runs after every test and puts the
 * static BillingClient.standInPaid flag back to false.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;

import app.dialog.AppPrefs;
import rate.RateDialog;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @After
    public void reset() {
        // The flag is static and outlives a test, so a later test would otherwise still see the
        // paid answer set in the buy test.
        BillingClient.standInPaid = false;
    }

    /**
     * Takes the next started intent from the shadow, so each call moves on to the following one.
     * It returns the target class name for an explicit intent, the action for an intent without a
     * component (such as a chooser), and null if nothing was started.
     */
    static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        SettingMenuActivity activity = Robolectric.buildActivity(SettingMenuActivity.class).setup().get();
        activity.findViewById(R.id.tvTheme).performClick();
        assertEquals(SettingThemeActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tvPermission).performClick();
        assertEquals(PermissionActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tvShare).performClick();
        // Share starts a chooser that has no component, so the action is compared instead of a
        // class name.
        assertEquals(Intent.ACTION_CHOOSER, started(activity));
        activity.findViewById(R.id.tvRate).performClick();
        // The rate dialog is shown as a fragment, and idling commits the transaction so the tag
        // lookup below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ratting_app_dialog") instanceof RateDialog);
    }

    @Test
    public void pickedThemeIsStoredAndTheAppRestartsWithIt() {
        SettingThemeActivity activity = Robolectric.buildActivity(SettingThemeActivity.class).setup().get();
        activity.rbDark.setChecked(true);
        activity.findViewById(R.id.tvApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is stored as two booleans. LIGHT_THEME is read with a default of true, so
        // reading false shows it was actually written.
        assertTrue(activity.getSharedPreferences("position_radio_button_theme", 0).getBoolean("DARK_THEME", false));
        assertFalse(activity.getSharedPreferences("position_radio_button_theme", 0).getBoolean("LIGHT_THEME", true));
        // Applying the theme restarts the app by starting HomeScreenActivity.
        assertEquals(HomeScreenActivity.class.getName(), started(activity));
    }

    @Test
    public void permissionSwitchAsksAndShowsTheGrant() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        SwitchCompat permissionSwitch = activity.findViewById(R.id.swPermission);
        // On a fresh app the permission is not granted, so the switch starts off.
        assertFalse(permissionSwitch.isChecked());
        permissionSwitch.setChecked(true);
        // Checking the switch requests the permission named in activity.permission.
        assertEquals(activity.permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The host grants the request and answers it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Robolectric never answers a permission request itself, so the test grants the permission
        // and delivers the result with the recorded request code.
        shadowOf(activity.getApplication()).grantPermissions(activity.permission);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(permissionSwitch.isChecked());
        // Once granted, the switch stays checked and is disabled.
        assertFalse(permissionSwitch.isEnabled());
    }

    @Test
    public void rateOpensTheStoreAndStopsTheDialog() {
        // A plain FragmentActivity hosts the dialog, so the dialog is tested on its own.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RateDialog dialog = new RateDialog();
        dialog.show(activity.getSupportFragmentManager(), "ratting_app_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.tvRate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store intent is read from the application's started activities; its data URI ends
        // with the app's package id.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(store.getData().toString().endsWith("id=" + activity.getPackageName()));
        // After rating, the key_feed_back_dialog preference is false and the dialog is no longer
        // added.
        assertFalse(AppPrefs.sharedPreferences.getBoolean("key_feed_back_dialog", true));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void introNextMovesOnAndStartGoesHome() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager2 pager = activity.binding.viewPager;
        // Creating the intro screen already stores open_intro_view as true.
        assertTrue(AppPrefs.sharedPreferences.getBoolean("open_intro_view", false));
        activity.binding.tvNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // On the last page the next button's label changes to tv_start, and the next click starts
        // the home screen.
        assertEquals(activity.getString(R.string.tv_start), activity.binding.tvNext.getText().toString());
        activity.binding.tvNext.performClick();
        assertEquals(HomeScreenActivity.class.getName(), started(activity));
    }

    @Test
    public void buyingAnswersUnpaidSoPremiumStaysOff() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The price shown comes from the billing client once the looper has run.
        assertEquals("$1.99", activity.binding.tvPrice.getText().toString());
        activity.binding.btnBuy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the flag is false, a purchase leaves premium off and ads enabled, and the loading
        // view is hidden again.
        assertFalse(AppPrefs.sharedPreferences.getBoolean("prefs_premium_key", false));
        assertTrue(activity.getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true));
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());

        // With the flag true, the same click turns premium on and ads off.
        BillingClient.standInPaid = true;
        activity.binding.btnBuy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.sharedPreferences.getBoolean("prefs_premium_key", false));
        assertFalse(activity.getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true));
    }
}
