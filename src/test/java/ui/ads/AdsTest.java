/*
 * Tests the ad layer: native ad rows spliced into a list, the interstitial follow-up, the ads-off
 * switch, the intro and exit-dialog native ads, analytics logging and the app-open manager. Most
 * tests use a bare Activity themed with AppTheme and a list of 25 plain rows. The static
 * AdRequest.standInLoadFails flag makes ad loads fail and is cleared after every test. Ad results
 * are delivered by idling the main looper.
 */
package ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.ads.AppOpenManager;

import java.util.ArrayList;
import java.util.List;

import items.AdListItem;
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

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Positions the loader reports back for removal, through removed::add.
     */
    private final List<Integer> removed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        for (int i = 0; i < 25; i++) rows.add("video " + i);
    }

    @After
    public void tearDown() {
        // The flag is static, so without this reset one failing test would spill into the next.
        AdRequest.standInLoadFails = false;
    }

    private void loadFirstAdRow() {
        NativeAdLoader loader = new NativeAdLoader();
        loader.insertNativeAds(activity, removed::add, rows, "screen_folder");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Fills the ad row at position 0 of rows.
        loader.loadListItemNativeAd(activity, 0, list, null, rows, new ArrayList<>(), 0, "screen_folder");
        // The load result arrives on the main looper, so nothing is filled until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adRowsAreInsertedAtTheSpacingAndFilled() {
        loadFirstAdRow();
        // 25 video rows plus ad rows at 0 and 20 give 27.
        assertEquals(27, rows.size());
        assertTrue(rows.get(0) instanceof AdListItem && rows.get(20) instanceof AdListItem);
        AdListItem ad = (AdListItem) rows.get(0);
        assertEquals("Test ad", ((TextView) ad.view.findViewById(R.id.ad_headline)).getText().toString());
        // The loading shimmer is hidden once the ad is filled.
        assertEquals(View.GONE, ad.shimmer.view.getVisibility());
        assertTrue(removed.isEmpty());
    }

    @Test
    public void aFailedLoadAsksTheScreenToRemoveTheRow() {
        AdRequest.standInLoadFails = true;
        loadFirstAdRow();
        // A failed load reports position 0 and nothing else.
        assertEquals(List.of(0), removed);
    }

    @Test
    public void interstitialFollowUpRunsAfterCloseOrFailure() {
        int[] runs = {0};
        AppConfig.AdsHelper.INSTANCE.showInterstitialAd(activity, () -> runs[0]++);
        // The follow-up is not run at once; it waits for the main looper.
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idle();
        AdRequest.standInLoadFails = true;
        // Even with loads failing the follow-up still runs, bringing the count to 2.
        AdManager.getInstance().showAd(activity, () -> runs[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs[0]);
    }

    @Test
    public void adsOffMeansNoAdRowsAndNoInterstitial() {
        // commit writes at once, so the loader sees ads switched off on its next read.
        activity.getSharedPreferences("Ads_Open", 0).edit().putBoolean("is_enable_ads", false).commit();
        new NativeAdLoader().insertNativeAds(activity, removed::add, rows, "screen_folder");
        assertEquals(25, rows.size());
        boolean[] ran = {false};
        AppConfig.AdsHelper.INSTANCE.showInterstitialAd(activity, () -> ran[0] = true);
        // With ads off the follow-up runs right away, with no looper idle.
        assertTrue(ran[0]);
    }

    @Test
    public void introLogsItsScreenEventAndShowsANativeAd() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.native_ad_container);
        activity.setContentView(container);
        // The ad goes into the view with id native_ad_container, set up above.
        IntroAdState.Holder.INSTANCE.logScreenEvent(activity, null, "screen_intro");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("screen_intro", FirebaseAnalytics.standInEvents.get(FirebaseAnalytics.standInEvents.size() - 1).first);
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        // The loader must be done, not still loading.
        assertFalse(IntroAdState.Holder.INSTANCE.adLoader.isLoading());
    }

    @Test
    public void exitDialogShowsTheLoadedNativeAd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // A ready ad is placed first, so the exit dialog opened by back has one to show.
        IntroAdState.Holder.INSTANCE.nativeAd = new NativeAd();
        home.get().getOnBackPressedDispatcher().onBackPressed();
        TextView headline = ShadowDialog.getLatestDialog().findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
        // Tears the home screen down so it does not outlive the test.
        home.pause().stop().destroy();
    }

    @Test
    public void loggedEventsReachAnalyticsWithTheirParameters() {
        app.dialog.VideoUtils.logAnalyticsEvent(activity, "delete_video_file", "SearchActivity");
        android.util.Pair<String, android.os.Bundle> event = FirebaseAnalytics.standInEvents.get(FirebaseAnalytics.standInEvents.size() - 1);
        assertEquals("delete_video_file", event.first);
        // The second argument is sent under the key fire_base_previous_class.
        assertEquals("SearchActivity", event.second.getString("fire_base_previous_class"));
    }

    @Test
    public void appOpenManagerFollowsTheFrontActivityWithNoAdOnTheFirstStart() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The manager tracks the activity brought to the front after it was made.
        assertSame(screen.get(), manager.currentActivity);
        assertFalse(manager.isAdAvailable());
        screen.pause().stop().destroy();
        // Destroying the screen clears it again.
        assertNull(manager.currentActivity);
    }
}
