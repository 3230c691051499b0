/*
 * Checks the recent-videos screen under Robolectric. setUp scans six real files, records two plays
 * in the video DAO with dates 100 and 200, then opens RecentActivity, so every test starts with
 * news.mp4 above cat.mp4. Each test drives real views and runs the main looper before it asserts.
 */
package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.FolderScreensTest.*;
import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.RecentActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import java.io.File;

import app.dialog.AppContainer;
import app.media.VideoModel;
import net.mediastudio.video.hdvideoplayer.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 8: the recent screen, after two videos were played (cat first, then news). */
@RunWith(RobolectricTestRunner.class)
public class RecentScreenTest {
    /**
     * A fresh root per test, so the files written by videos() never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private RecentActivity activity;

    @Before
    public void setUp() throws Exception {
        videos(tmp.getRoot());
        // Must follow videos(), since video() looks the model up in the folders that scan loaded.
        played(video("Camera", "cat.mp4"), 100L);
        played(video("Clips", "news.mp4"), 200L);
        // Started last, so the screen reads both play rows when it is created.
        activity = start(RecentActivity.class, intent(RecentActivity.class));
    }

    static VideoModel video(String folder, String name) {
        // A name missing from the folder fails setup with that name rather than passing a null on.
        for (VideoModel video : folder(folder).videos) if (video.name.equals(name)) return video;
        throw new AssertionError(name);
    }

    private static void played(VideoModel video, long date) {
        // Each call adds a new row whose date argument orders the recent list; news, at 200, is
        // newer than cat, at 100.
        AppContainer.Holder.INSTANCE.videoDao().insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, 0, date, 0, 1));
    }

    @Test
    public void listsRecentVideosNewestFirst() {
        assertEquals(2, activity.getVideos().size());
        assertEquals("news.mp4", activity.getVideos().get(0).name);
        assertEquals("cat.mp4", activity.getVideos().get(1).name);
    }

    @Test
    public void searchByName() {
        // Upper-case CAT still matches cat.mp4, so the filter is expected to ignore case; an empty
        // query brings back both rows.
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "CAT", () -> activity.getVideos().size() == 1);
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "", () -> activity.getVideos().size() == 2);
    }

    @Test
    public void tapAndThumbnailPlay() throws Exception {
        // Row 1 is cat.mp4, the older play.
        row(rows(), 1).performClick();
        assertEquals(VideoActivity.class, started(activity));
        // A finger on the thumbnail: the touch goes through the row as the views pass it on.
        View row = row(rows(), 0), thumbnail = row.findViewById(R.id.imageView);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // One pixel inside the thumbnail's left and top, sent as a down then an up so the row
            // sees a whole tap.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, thumbnail.getLeft() + 1, thumbnail.getTop() + 1, 0));
        }
        assertEquals(VideoActivity.class, started(activity));
    }

    @Test
    public void rowMenuRenamesDeletesAndRemoves() {
        // Held across the rename: the check on news.name expects this same object to be updated,
        // not replaced.
        VideoModel news = activity.getVideos().get(0);
        menu(0, R.id.itemRename);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("");
        // An empty name must leave OK disabled.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("radio");
        // The typed name has no extension, yet the result is radio.mp4, so the old extension is
        // kept.
        answer(AlertDialog.BUTTON_POSITIVE, () -> news.name.equals("radio.mp4") && text(row(rows(), 0), R.id.tvTitle).equals("radio.mp4"));
        assertTrue(new File(new File(news.url).getParent(), "radio.mp4").exists());
        VideoModel cat = activity.getVideos().get(1);
        menu(1, R.id.itemDelete);
        answer(AlertDialog.BUTTON_POSITIVE, () -> activity.getVideos().size() == 1);
        // Delete removes the file from disk, unlike the remove-from-list step below, which keeps
        // it.
        assertFalse(new File(cat.url).exists());
        menu(0, R.id.itemRemoveList);
        waitFor(() -> activity.getVideos().isEmpty());
        assertTrue(new File(news.url).exists());
        // Expects getSearchHistory to be empty as well, so the removal reaches the DAO and not
        // only the list.
        assertEquals(0, AppContainer.Holder.INSTANCE.videoDao().getSearchHistory().size());
    }

    @Test
    public void upGoesBack() {
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.recyclerViewRecentView);
    }

    /** Taps the "more" button of the row at position and picks item in its menu. */
    private void menu(int position, int item) {
        row(rows(), position).findViewById(R.id.imgMore).performClick();
        pick(item);
    }
}
