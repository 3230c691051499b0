/*
 * Robolectric tests of the search screen. setUp writes five small videos in two folders, loads
 * them through ScreenTestSupport.device, then starts SearchActivity so it sees the loaded library.
 * Each test types a query, idles the main looper, and reads activity.videos, activity.folders or
 * the empty view. The menu, star, rename and deleteFirstFolder helpers reach a row's popup menu
 * and its confirm dialog through Robolectric shadows. Background writes to the DAO and deletions
 * are awaited with ScreenTestSupport.waitFor before the results, files on disk or stored rows are
 * checked.
 */
package com.valledex.video.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.media.VideoModel;

import java.io.File;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * A new empty folder for each test serves as the device root, so renames and deletions can be
     * checked as real files under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // Two names contain "trip" (Movies/trip.mp4 and Camera/trip2.mp4), which is why the "trip"
        // query later yields 2 results.
        ScreenTestSupport.device(tmp.getRoot(), "Movies/trip.mp4", "Movies/hills.mp4", "Camera/cat.mp4", "Camera/dog.mp4", "Camera/trip2.mp4");
        // setup() runs the activity through create, start and resume, after the folders were
        // loaded above.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    void type(String query) {
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(query);
        // Idling runs any work the text change queued on the main looper, so the result lists are
        // up to date when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int id, int position) {
        // The shared helper lays out the list and waits until the row at that position is bound.
        return ScreenTestSupport.row(activity.findViewById(id), position);
    }

    /** Opens the result's menu and picks item in it. */
    void menu(int position, int item) {
        row(R.id.rcvVideoSearch, position).findViewById(R.id.btnMore).performClick();
        // Clicking btnMore shows a PopupMenu, which the shadow records as the latest one.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item's click listener is invoked directly instead of tapping the menu on screen, and
        // the looper is idled so its effects land.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queriesListTheirMatchesAndNoMatchShowsTheEmptyView() {
        // With no query typed, all five videos are listed.
        assertEquals(5, activity.videos.size());
        type("trip");
        assertEquals(2, activity.videos.size());
        // "CAT" finds cat.mp4, so matching ignores case.
        type("CAT");
        assertEquals(1, activity.videos.size());
        assertEquals("cat.mp4", activity.videos.get(0).name);
        assertEquals(View.GONE, activity.binding.tvEmptyData.rootView.getVisibility());
        // "camera" matches the folder name Camera, giving one folder result.
        type("camera");
        assertEquals(1, activity.folders.size());
        // A query that matches nothing empties the list and shows the empty view again.
        type("zebra");
        assertEquals(0, activity.videos.size());
        assertEquals(View.VISIBLE, activity.binding.tvEmptyData.rootView.getVisibility());
    }

    @Test
    public void tappingAResultPlaysItFromTheResults() {
        type("trip");
        row(R.id.rcvVideoSearch, 1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the tapped position within the results and only the two results, not all
        // five videos.
        assertEquals(1, play.getIntExtra("extra_position_video", -1));
        assertEquals(2, play.getParcelableArrayListExtra("extra_list_video").size());
    }

    /** Stars the result at position from its menu. */
    VideoModel star(int position) throws Exception {
        // The model is taken before the menu action, so the caller keeps a reference to the same
        // object.
        VideoModel video = activity.videos.get(position);
        menu(position, R.id.itemFavorite);
        // The favourite is written in the background, so this polls the DAO until exactly one row
        // with this video ID exists.
        ScreenTestSupport.waitFor(() -> AppContainer.AppContainerHolder.INSTANCE.videoDao().countByVideoId(video.videoID) == 1);
        return video;
    }

    @Test
    public void resultMenuRenamesTheVideoAndItsStoredFavourite() throws Exception {
        type("hills");
        VideoModel hills = star(0);
        menu(0, R.id.itemRename);
        AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Before any new name is typed, the confirm button is disabled.
        assertFalse(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) rename.findViewById(R.id.edtRenameVideo)).setText("mountains");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new name keeps the folder and the extension: "mountains" becomes
        // Movies/mountains.mp4.
        File renamed = new File(tmp.getRoot(), "Movies/mountains.mp4");
        assertTrue(renamed.exists());
        // The same VideoModel object is updated in place.
        assertEquals("mountains.mp4", hills.name);
        // The stored favourite follows the rename, keeping one row with the new name and path.
        List<VideoModel> saved = AppContainer.AppContainerHolder.INSTANCE.videoDao().getSaved();
        assertEquals(1, saved.size());
        assertEquals("mountains.mp4", saved.get(0).name);
        assertEquals(renamed.getPath(), saved.get(0).url);
    }

    /** Renames the result at position to name from its menu. */
    void rename(int position, String name) {
        menu(position, R.id.itemRename);
        AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edtRenameVideo)).setText(name);
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameThatFailsKeepsThePathAndATakenNameKeepsTheOtherVideo() {
        type("hills");
        VideoModel hills = activity.videos.get(0);
        // A name containing a path separator makes the rename fail, and the next checks show the
        // name and the file unchanged.
        rename(0, "new/hills");
        assertEquals("hills.mp4", hills.name);
        assertTrue(new File(hills.url).exists());
        // "trip" is already taken by Movies/trip.mp4, so the video becomes "trip (1).mp4". Movies
        // then holds two files, so the existing trip.mp4 was kept.
        rename(0, "trip");
        assertEquals("trip (1).mp4", hills.name);
        assertEquals(2, new File(tmp.getRoot(), "Movies").list().length);
    }

    @Test
    public void resultMenuDeletesTheVideoAndItsStoredRows() throws Exception {
        type("dog");
        // The video is starred first, so there is a stored row that the delete must also remove.
        VideoModel dog = star(0);
        menu(0, R.id.itemDelete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion finishes in the background, so this waits until the result list is empty.
        ScreenTestSupport.waitFor(() -> activity.videos.isEmpty());
        assertFalse(new File(tmp.getRoot(), "Camera/dog.mp4").exists());
        // The video also leaves the loader's shared allVideos list.
        assertFalse(VideoFolderLoader.Holder.INSTANCE.allVideos.contains(dog));
        assertEquals(View.VISIBLE, activity.binding.tvEmptyData.rootView.getVisibility());
        assertTrue(AppContainer.AppContainerHolder.INSTANCE.videoDao().getAll().isEmpty());
    }

    /** Deletes the first folder result from its menu and waits for it to leave the results. */
    void deleteFirstFolder() throws Exception {
        // Folder rows open their menu from imgMore rather than btnMore.
        row(R.id.rcvFolderSearch, 0).findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.itemDeleteFolder));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenTestSupport.waitFor(() -> activity.folders.isEmpty());
    }

    @Test
    public void folderResultOpensAndIsDeleted() throws Exception {
        type("camera");
        // Tapping a folder result starts FoldersActivity.
        row(R.id.rcvFolderSearch, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoldersActivity.class.getName(), open.getComponent().getClassName());

        deleteFirstFolder();
        // Deleting the folder removes the video files inside it.
        assertFalse(new File(tmp.getRoot(), "Camera/cat.mp4").exists());
        assertTrue(activity.folders.isEmpty());
    }

    @Test
    public void folderWithAVideoAlreadyGoneIsDeleted() throws Exception {
        // dog.mp4 is removed after the library was loaded, so the folder still lists it; the
        // folder delete must still complete and remove cat.mp4.
        assertTrue(new File(tmp.getRoot(), "Camera/dog.mp4").delete());
        type("camera");
        deleteFirstFolder();
        assertFalse(new File(tmp.getRoot(), "Camera/cat.mp4").exists());
    }
}
