/*
 * Exercises the folder screens against the tree Screens.videos writes into a temporary folder: the
 * folders Trip, Camera and Clips, each holding two videos. openFolder starts FoldersActivity on
 * one folder by its index and waits until two videos appear. shown keeps only the VideoModel
 * entries of displayedItems. The menu helpers tap a row's more button, then pick from either a
 * framework PopupMenu (videoMenu) or the AppCompat popup list (pick). The polling helpers from
 * Screens wait out background loads and dialog answers.
 */
package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valledex.video.hdvideoplayer.activity.AllVideoActivity;
import com.valledex.video.hdvideoplayer.activity.FoldersActivity;
import com.valledex.video.hdvideoplayer.activity.MyFolderActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.dialog.VideoFolderLoader;
import app.media.VideoModel;
import net.mediastudio.video.hdvideoplayer.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Issue 6: one folder's videos, the folder lists, delete folder, folder info, all videos. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File root;

    @Before
    public void setUp() throws Exception {
        root = videos(tmp.getRoot());
    }

    private FoldersActivity openFolder(String name) {
        FoldersActivity activity = start(FoldersActivity.class, intent(FoldersActivity.class).putExtra("my_folder_select", folderIndex(name)));
        waitFor(() -> shown(activity).size() == 2);
        return activity;
    }

    private static List<VideoModel> shown(FoldersActivity activity) {
        List<VideoModel> videos = new ArrayList<>();
        // displayedItems may hold other kinds of items, so only VideoModel entries are counted and
        // indexed here.
        for (Object item : activity.displayedItems) if (item instanceof VideoModel) videos.add((VideoModel) item);
        return videos;
    }

    @Test
    public void folderListsItsVideosSortsAndGoesUp() {
        FoldersActivity activity = openFolder("Trip");
        assertEquals("Trip", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Sorting by name, small to large, stores "title" under sort_order_key and puts beach.mp4
        // ahead of hills.mp4.
        shadowOf(activity).clickMenuItem(R.id.menuSort);
        activity.popupWindow.getContentView().findViewById(R.id.tvName).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tvSmallToLarge).performClick();
        assertEquals("title", AppPrefs.sharedPreferences.getString("sort_order_key", null));
        assertEquals("beach.mp4", shown(activity).get(0).name);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // waitFor polls, since the home button's finish may not be done when the click returns.
        waitFor(activity::isFinishing);
    }

    @Test
    public void reopenedFolderScreenIsTheOnlyOneToldOfFailedAds() {
        FoldersActivity first = openFolder("Trip");
        shadowOf(first).clickMenuItem(android.R.id.home);
        waitFor(first::isFinishing);
        FoldersActivity second = openFolder("Trip");
        // After the folder screen is left and reopened, the shared native-ad loader's listeners
        // must hold the new activity and no longer the finished one.
        List<ui.ads.AdEventListener> told = ui.ads.NativeAdLoader.SharedInstance.INSTANCE.getINSTANCE().getListeners();
        assertTrue(told.contains(second));
        assertFalse(told.contains(first));
    }

    @Test
    public void videoMenuFavouritesAndDeletes() {
        FoldersActivity activity = openFolder("Camera");
        VideoModel video = shown(activity).get(0);
        View star = videoMenu(activity, video, R.id.itemFavorite);
        // The star's selected state changes once the favourite is stored, after which the DAO
        // counts one row for this video id.
        waitFor(star::isSelected);
        assertEquals(1, AppContainer.Holder.INSTANCE.videoDao().countByVideoId(video.videoID));
        videoMenu(activity, video, R.id.itemDelete);
        // Confirming the delete drops the video from the list (from 2 to 1), removes its file, and
        // lowers the Camera folder count to 1.
        answer(AlertDialog.BUTTON_POSITIVE, () -> shown(activity).size() == 1);
        assertFalse(new File(video.url).exists());
        assertEquals(1, folder("Camera").numberFolder);
    }

    @Test
    public void deleteFolderRemovesItsFilesAndRows() {
        MyFolderActivity activity = start(MyFolderActivity.class, intent(MyFolderActivity.class));
        // The Clips row is located by its index in the screen's folder list instead of by a fixed
        // position.
        int position = activity.folders.indexOf(folder("Clips"));
        folderMenu(activity, position, R.id.itemDeleteFolder);
        // Confirming leaves 2 of the 3 folders, removes both Clips files, and removes Clips from
        // the loader's shared folder list too.
        answer(AlertDialog.BUTTON_POSITIVE, () -> activity.folders.size() == 2);
        assertFalse(new File(root, "Download/Clips/news.mp4").exists());
        assertFalse(new File(root, "Download/Clips/song.mp4").exists());
        for (Object folder : VideoFolderLoader.Holder.INSTANCE.folders) assertNotEquals("Clips", ((app.media.FolderModel) folder).nameFolder);
    }

    @Test
    public void folderInfoShowsNamePathCountAndSize() {
        MyFolderActivity activity = start(MyFolderActivity.class, intent(MyFolderActivity.class));
        // "cam" narrows the list to the Camera folder alone, which then sits at row 0.
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "cam", () -> activity.folders.size() == 1);
        folderMenu(activity, 0, R.id.itemShowInfoFolder);
        View info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Camera", text(info, R.id.tvShowNameFolder));
        assertTrue(text(info, R.id.tvShowPathFolder).endsWith("/DCIM/Camera"));
        assertEquals("2", text(info, R.id.tvShowTotalVideoFolder));
        // Only the unit suffix of the size text is checked, not its number.
        assertTrue(text(info, R.id.tvShowSizeFolder).endsWith(" MB"));
    }

    @Test
    public void myFoldersSearchesAndOpensAllVideos() throws Exception {
        MyFolderActivity activity = start(MyFolderActivity.class, intent(MyFolderActivity.class));
        assertEquals(3, activity.folders.size());
        // Search ignores case, so "TRI" finds Trip. Tapping it opens AllVideoActivity carrying
        // Trip's folder index.
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "TRI", () -> activity.folders.size() == 1);
        row(activity.findViewById(R.id.rcvMyfolder), 0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(folderIndex("Trip"), next.getIntExtra("my_folder_select", -1));
    }

    @Test
    public void allVideosHasOneTabPerFolderSearchesAndPlays() throws Exception {
        // my_folder_select 1 selects the second of the three tabs.
        AllVideoActivity activity = start(AllVideoActivity.class, intent(AllVideoActivity.class).putExtra("my_folder_select", 1));
        TabLayout tabs = activity.findViewById(R.id.tabLayoutAllVideo);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Searching "song" keeps all three pages; the wait ends once the progress bar is hidden.
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "song", () -> activity.findViewById(R.id.progressBarAllVideo).getVisibility() == View.GONE
                && ((ViewPager) activity.findViewById(R.id.viewPagerAllVideo)).getAdapter().getCount() == 3);
        // In the Clips tab only song.mp4 matches the search, so its list has one row.
        tabs.getTabAt(folderIndex("Clips")).view.performClick();
        waitFor(() -> shownPage(activity) != null && shownPage(activity).getAdapter().getItemCount() == 1);
        // started waits until the tap's activity has been started before reading it.
        row(shownPage(activity), 0).performClick();
        assertEquals(VideoActivity.class, started(activity));
    }

    /** Taps the "more" button of video's row and picks item in its menu; returns the row's star. */
    private static View videoMenu(FoldersActivity activity, VideoModel video, int item) {
        // The row's adapter position is taken as the video's index in displayedItems, so the
        // adapter and that list must share one order.
        View row = row(activity.findViewById(R.id.recyclerView), activity.displayedItems.indexOf(video));
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        return row.findViewById(R.id.imgFavorite);
    }

    private static void folderMenu(MyFolderActivity activity, int position, int item) {
        row(activity.findViewById(R.id.rcvMyfolder), position).findViewById(R.id.imgMore).performClick();
        pick(item);
    }

    /** The list of the all-videos tab on screen. */
    private static RecyclerView shownPage(AllVideoActivity activity) {
        // The pager can keep pages next to the current one alive, so the page on screen is the one
        // that is resumed and has a RecyclerView as its root.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() instanceof RecyclerView) return (RecyclerView) page.getView();
        }
        return null;
    }

    /** Taps item in the popup menu shown last (AppCompat's popup list). */
    static void pick(int item) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; ; i++) {
            // Items are matched by menu id rather than by position, so the menu's order doesn't
            // matter.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == item) {
                // performItemClick with a null view runs the list's item-click handling for
                // position i.
                list.performItemClick(null, i, 0);
                return;
            }
        }
    }

    /** The screen the app opened, once the interstitial before it has closed. */
    static Class<?> started(Activity activity) throws ClassNotFoundException {
        // peekNextStartedActivity leaves the intent in place, so nextStarted can still read it
        // afterwards.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }
}
