/*
 * Robolectric tests of the three home tabs on a fake device whose files lie in a temporary folder:
 * trip.mp4 and hills.mp4 in Movies, and cat.mp4 in Camera. tab switches the pager and waits for
 * the page's background load, while row, menu and recentMenu lay out the window and drive a row's
 * button or popup. play runs a full round trip into the player and back, so tests can check the
 * recent list, favourites, the rating counter, renames, deletes, folder opening and the chosen
 * language on later screens. AppPrefs, the AppContainer database and VideoFolderLoader are
 * singletons that the screens share and the assertions read directly.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyDataBinding;
import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.dispatch.HomeFragment;
import app.dispatch.RecentFragment;
import app.dispatch.VideosFragment;
import app.media.VideoModel;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * JUnit deletes this folder after each test, so every test starts from the same three videos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    ActivityController<HomeScreenActivity> controller;
    HomeScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        // The launcher has scanned the device's videos into folders before the home screen opens.
        ScreenTestSupport.device(tmp.getRoot(), "Movies/trip.mp4", "Movies/hills.mp4", "Camera/cat.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void reset() {
        controller.pause().stop().destroy();
    }

    /** Shows tab position and returns its page once laid out. */
    <T> T tab(int position) {
        // With smooth scrolling off, the page becomes current at once. ViewPager2's
        // FragmentStateAdapter tags its pages "f" plus the item id, and a page exists only after
        // layout has run.
        activity.binding.viewPager.setCurrentItem(position, false);
        layout(activity.getWindow().getDecorView());
        Object page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        // The page's list loads in the background.
        try {
            // A page counts as ready at once for folders, once its adapter is set for videos, and
            // once its progress bar is GONE for recent. The unchecked cast lets a caller assign
            // the page to the type it expects; a mismatch fails at that assignment.
            ScreenTestSupport.waitFor(() -> page instanceof HomeFragment || page instanceof VideosFragment ? page instanceof HomeFragment || ((VideosFragment) page).videoAdapter != null
                    : ((View) ((RecentFragment) page).binding.progressBar).getVisibility() == View.GONE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (T) page;
    }

    /**
     * Idles the main looper, lays the view out at 1080 by 1920 pixels, then idles again so work
     * posted during layout runs. This makes RecyclerView children exist before
     * ScreenTestSupport.row reads them.
     */
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(RecyclerView rows, int position) {
        // The whole window is laid out, not just the list, so the row at position has been bound
        // before it is fetched.
        layout(activity.getWindow().getDecorView());
        return ScreenTestSupport.row(rows, position);
    }

    void menu(View row, int item) {
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Fires the chosen item through the listener the shadow keeps rather than tapping a shown
        // menu view; the idle then runs any work the item posted.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a recent row's menu (AppCompat's popup list) and returns the entry with id, tapping it when tap is set. */
    MenuItem recentMenu(View row, int id, boolean tap) {
        row.findViewById(R.id.imgMore).performClick();
        // The recent rows use AppCompat's popup, whose content is a ListView of MenuItems. The
        // loop therefore walks positions from 0 until an item's id matches.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; ; i++) {
            MenuItem item = (MenuItem) list.getItemAtPosition(i);
            if (item.getItemId() == id) {
                if (tap) {
                    // A null view still reaches the list's item-click listener, which is what runs
                    // the menu action.
                    list.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return item;
            }
        }
    }

    static java.util.List<VideoModel> recentRows() {
        // Reads the recent table straight from the database singleton, independent of any
        // fragment's in-memory copy.
        return AppContainer.AppContainerHolder.INSTANCE.database.getRecentVideoDao().getRecentVideos();
    }

    @Test
    public void videosTabListsTheVideosAndRedrawsOnViewAndSort() {
        VideosFragment videos = tab(1);
        assertEquals(3, videos.videoAdapter.getItemCount());
        assertTrue(videos.videoAdapter.isGridMode());
        assertEquals(View.GONE, ((EmptyDataBinding) videos.binding.tvEmptyData).rootView.getVisibility());

        // The toggle lives on the activity, yet the open page must switch out of grid mode once
        // the looper runs.
        activity.binding.ivChangeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(videos.videoAdapter.isGridMode());

        // Name, small to large, gives cat.mp4, hills.mp4, trip.mp4, so cat is at index 0 and trip
        // at index 2. The popup is opened again before the second choice.
        activity.binding.ivSortData.performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tvName).performClick();
        activity.binding.ivSortData.performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tvSmallToLarge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cat.mp4", ((VideoModel) videos.items.get(0)).name);
        assertEquals("trip.mp4", ((VideoModel) videos.items.get(2)).name);
    }

    /** Taps row, plays the video in the player the app starts and comes back with the player's back button. */
    Intent play(View row) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The home screen is paused and stopped while the player is in front, then restarted and
        // resumed, so whatever it does on resume runs as on a device.
        controller.pause().stop();
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // Leaving through the player's own back button, then destroying the player, completes one
        // round trip.
        player.get().findViewById(R.id.exo_player_controller_back).performClick();
        player.pause().stop().destroy();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    @Test
    public void playedVideosShowInTheOpenRecentTab() throws Exception {
        // The recent page is created first and kept, so the test checks that an existing page
        // picks up plays made while another tab is showing.
        RecentFragment recent = tab(2);
        VideosFragment videos = tab(1);
        RecyclerView rows = (RecyclerView) videos.binding.recyclerView;
        VideoModel second = (VideoModel) videos.items.get(1);
        Intent intent = play(row(rows, 1));
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole list of three, the tapped index 1, and the name of the
        // video's parent folder, such as Movies for a file in Movies.
        ArrayList<VideoModel> list = intent.getParcelableArrayListExtra("extra_list_video");
        assertEquals(3, list.size());
        assertEquals(1, intent.getIntExtra("extra_position_video", -1));
        assertEquals(second.videoID, list.get(1).videoID);
        assertEquals(new File(second.url).getParentFile().getName(), intent.getStringExtra("extra_folder_video"));
        play(row(rows, 0));

        // Both played videos are stored as recently played, and the recent tab built before lists them.
        ScreenTestSupport.waitFor(() -> recent.videos.size() == 2);
        assertEquals(2, recentRows().size());
        assertEquals(2, recent.videos.size());

        // A row's menu takes its video off the recent list again, and says so.
        tab(2);
        // Removal also runs in the background; both the page's list and the table drop from two
        // rows to one.
        MenuItem remove = recentMenu(row((RecyclerView) recent.binding.recyclerView, 0), R.id.itemRemoveList, true);
        assertEquals("Remove from recent", remove.getTitle().toString());
        ScreenTestSupport.waitFor(() -> recent.videos.size() == 1);
        assertEquals(1, recent.videos.size());
        assertEquals(1, recentRows().size());
    }

    @Test
    public void recentVideoWhoseFileIsGoneAsksNothingOnDelete() throws Exception {
        RecentFragment recent = tab(2);
        VideosFragment videos = tab(1);
        VideoModel first = (VideoModel) videos.items.get(0);
        play(row((RecyclerView) videos.binding.recyclerView, 0));
        ScreenTestSupport.waitFor(() -> recent.videos.size() == 1);
        // The file goes from outside the app; its row stays in the recent list.
        assertTrue(new File(first.url).delete());
        tab(2);
        recentMenu(row((RecyclerView) recent.binding.recyclerView, 0), R.id.itemDelete, true);
        assertEquals(1, recent.videos.size());
    }

    @Test
    public void starInTheVideosTabShowsInTheRecentTab() throws Exception {
        RecentFragment recent = tab(2);
        VideosFragment videos = tab(1);
        RecyclerView rows = (RecyclerView) videos.binding.recyclerView;
        play(row(rows, 0));
        ScreenTestSupport.waitFor(() -> recent.videos.size() == 1);
        // Starring in the videos tab sets type 1 on the matching recent entry. Once that shows,
        // the recent row is drawn starred and its menu offers the remove-from-favourite title.
        row(rows, 0).findViewById(R.id.imgFavorite).performClick();
        ScreenTestSupport.waitFor(() -> ((VideoModel) recent.videos.get(0)).type == 1);

        tab(2);
        View recentRow = row((RecyclerView) recent.binding.recyclerView, 0);
        assertTrue(recentRow.findViewById(R.id.imgFavorite).isSelected());
        // tap is false, so the entry is only read and the menu action is not run.
        assertEquals(activity.getString(R.string.remove_from_favorite), recentMenu(recentRow, R.id.itemFavorite, false).getTitle().toString());
    }

    @Test
    public void aVideoAfterTheRatingDialogCountsFromZero() throws Exception {
        VideosFragment videos = tab(1);
        RecyclerView rows = (RecyclerView) videos.binding.recyclerView;
        play(row(rows, 0));
        play(row(rows, 1));
        // Two plays bring count_open_video to 2, so back shows the rating dialog. Its Later button
        // resets the count to 0, and the next play counts from there to 1.
        assertEquals(2, AppPrefs.sharedPreferences.getInt("count_open_video", 0));
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ratting_app_dialog"))
                .getView().findViewById(R.id.tvLater).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppPrefs.sharedPreferences.getInt("count_open_video", -1));

        play(row(rows, 2));
        assertEquals(1, AppPrefs.sharedPreferences.getInt("count_open_video", 0));
    }

    @Test
    public void rowMenuFavouritesRenamesAndDeletes() throws Exception {
        VideosFragment videos = tab(1);
        RecyclerView rows = (RecyclerView) videos.binding.recyclerView;
        VideoModel first = (VideoModel) videos.items.get(0);
        menu(row(rows, 0), R.id.itemFavorite);
        // The favourite insert is asynchronous; the table is polled until exactly one row holds
        // this video's id.
        ScreenTestSupport.waitFor(() -> AppContainer.AppContainerHolder.INSTANCE.videoDao().countByVideoId(first.videoID) == 1);
        assertEquals(1, AppContainer.AppContainerHolder.INSTANCE.videoDao().countByVideoId(first.videoID));

        menu(row(rows, 0), R.id.itemRename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = rename.findViewById(R.id.edtRenameVideo);
        // Input of only spaces keeps OK disabled, as blank input does, while any real text enables
        // it.
        name.setText("  ");
        assertFalse(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("holiday");
        assertTrue(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // The folder is taken before the rename. "holiday" keeps the .mp4 extension, giving
        // holiday.mp4 in the same folder, and both the shown model and the saved favourite row
        // take the new name.
        String folder = new File(first.url).getParent();
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenTestSupport.waitFor(() -> "holiday.mp4".equals(first.name));
        assertTrue(new File(folder, "holiday.mp4").exists());
        assertEquals("holiday.mp4", first.name);
        ScreenTestSupport.waitFor(() -> "holiday.mp4".equals(AppContainer.AppContainerHolder.INSTANCE.videoDao().getSaved().get(0).name));
        assertEquals("holiday.mp4", AppContainer.AppContainerHolder.INSTANCE.videoDao().getSaved().get(0).name);

        VideoModel other = (VideoModel) videos.items.get(1);
        menu(row(rows, 1), R.id.itemDelete);
        // Confirming the delete removes the file and shrinks the tab's list from three items to
        // two.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenTestSupport.waitFor(() -> videos.items.size() == 2);
        assertFalse(new File(other.url).exists());
        assertEquals(2, videos.items.size());
    }

    @Test
    public void foldersTabListsTheFoldersAndOpensOne() {
        HomeFragment folders = tab(0);
        // The three videos lie in two folders, Movies and Camera.
        assertEquals(2, folders.adapter.getItemCount());
        RecyclerView rows = (RecyclerView) folders.binding.recyclerView;
        View row = row(rows, 1);
        String name = ((android.widget.TextView) row.findViewById(R.id.tvTitle)).getText().toString();
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoldersActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is an index into the loader singleton's folder list; the tapped row's title
        // must match that entry, so row order and list order agree.
        int index = intent.getIntExtra("my_folder_select", -1);
        assertEquals(name, ((app.media.FolderModel) app.dialog.VideoFolderLoader.Holder.INSTANCE.folders.get(index)).nameFolder);
    }

    @Test
    public void emptyRecentTabShowsTheWayToTheVideos() {
        RecentFragment recent = tab(2);
        EmptyDataBinding empty = (EmptyDataBinding) recent.binding.tvEmptyData;
        assertEquals(View.VISIBLE, empty.rootView.getVisibility());
        // The empty view's button sends the pager to the videos tab at position 1.
        empty.tvGoVideos.performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
    }

    /** Opens Settings with the home screen's button, picks the language at position, and comes back home. */
    void pickLanguage(int position) {
        activity.findViewById(R.id.ivSettingsNavHome).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        ActivityController<SettingMenuActivity> menu = Robolectric.buildActivity(SettingMenuActivity.class, settings).setup();
        menu.get().findViewById(R.id.tvLanguage).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.get().findViewById(R.id.ivBack).performClick();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is read again from the controller after the language change, so later checks
        // use the current instance.
        activity = controller.get();
    }

    /** The first tab's title, the one-video folder's count, then that folder screen's sort button and its player's speed button. */
    List<String> shownTexts() throws Exception {
        RecyclerView rows = (RecyclerView) ((HomeFragment) tab(0)).binding.recyclerView;
        // Folder order is not assumed; the Camera row is found by its title, and its single video
        // gives the singular count text.
        View camera = "Camera".equals(((TextView) row(rows, 0).findViewById(R.id.tvTitle)).getText().toString()) ? row(rows, 0) : row(rows, 1);
        String count = ((TextView) camera.findViewById(R.id.tvFileCount)).getText().toString();
        camera.performClick();
        FoldersActivity folder = Robolectric.buildActivity(FoldersActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ScreenTestSupport.waitFor(() -> folder.displayedItems.stream().anyMatch(VideoModel.class::isInstance));
        layout(folder.getWindow().getDecorView());
        String sort = ((Toolbar) folder.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuSort).getTitle().toString();
        RecyclerView videos = folder.findViewById(R.id.recyclerView);
        // The last displayed item is tapped, and the player it starts supplies the speed button's
        // text.
        ScreenTestSupport.row(videos, folder.displayedItems.size() - 1).performClick();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, shadowOf(folder).getNextStartedActivity()).setup().get();
        return Arrays.asList(activity.binding.tabLayout.getTabAt(0).getText().toString(), count, sort,
                ((TextView) player.findViewById(R.id.btnSpeedVideo)).getText().toString());
    }

    @Test
    public void pickedLanguageShowsOnEveryScreenAndDefaultGoesBackToTheDevicesOwn() throws Exception {
        // As the expected texts show, position 2 gives Spanish, and position 0 returns to the
        // device's own language, English here.
        pickLanguage(2);
        assertEquals(Arrays.asList("Carpetas", "1 vídeo", "Ordenar", "Velocidad"), shownTexts());
        pickLanguage(0);
        assertEquals(Arrays.asList("Folders", "1 video", "Sort", "Speed"), shownTexts());
    }
}
