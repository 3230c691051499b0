/*
 * Robolectric tests of the VideoUtils file actions on videos found by a real scan. scan points
 * MediaStoreHost at a temporary folder, builds a fresh BaseActivity and returns a copy of the
 * loader's allVideos. Deleting must remove the file so that a rescan finds nothing. Renaming
 * through the dialog must move the file and update the stored row's name and path, while the
 * rescanned video keeps its videoID.
 */
package app.dialog;

import static app.dialog.VideoFolderLoaderTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import app.media.VideoModel;
import app.ui.handlers.BaseActivity;
import com.valledex.video.hdvideoplayer.activity.ScreenTestSupport;

import java.io.File;
import java.util.ArrayList;

import net.mediastudio.video.hdvideoplayer.MediaStoreHost;
import net.mediastudio.video.hdvideoplayer.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaced by every scan, so each action uses the activity from the latest scan.
     */
    BaseActivity activity;

    /** The store's videos, scanned as the app does at start. */
    ArrayList<VideoModel> scan(File root) {
        MediaStoreHost.install(root);
        activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
        // The emitted result is not used; allVideos is read once the load has finished.
        new ec.b_2<Object>(emitter -> loader.load(activity, emitter)).blockingGet();
        // Copied, so a later scan does not change the list a test is holding.
        return new ArrayList<>(loader.allVideos);
    }

    @After
    public void reset() {
        // The container is shared between tests, so its database is closed after each one.
        AppContainer.AppContainerHolder.INSTANCE.database.close();
    }

    @Test
    public void deleteVideoRemovesTheFileFromTheStore() throws Exception {
        File trip = video(tmp.getRoot(), "Movies/trip.mp4", 5000);
        VideoModel stored = scan(tmp.getRoot()).get(0);

        VideoUtils.deleteVideo(activity, stored);

        assertFalse(trip.exists());
        assertTrue(scan(tmp.getRoot()).isEmpty());
    }

    @Test
    public void renameDialogRenamesTheFileAndTheStoredRow() throws Exception {
        File trip = video(tmp.getRoot(), "Movies/trip.mp4", 5000);
        ArrayList<VideoModel> videos = scan(tmp.getRoot());
        VideoModel video = videos.get(0);
        AppContainer container = AppContainer.AppContainerHolder.INSTANCE;
        // Seeds a stored row with the scanned video's id, name, path, time, size and date, so the
        // rename has a row to update.
        container.videoDao().insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, 1, video.date, 0, 0));
        TextView tvName = new TextView(activity);

        VideoUtils.showRenameDialog(activity, 1, video, activity.disposables, videos, tvName);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("beach");
        // Typing a name enables the positive button; the rename starts from its click.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file and its row are renamed in the background.
        ScreenTestSupport.waitFor(() -> "beach.mp4".equals(container.videoDao().getSaved().get(0).name));

        // Only the base name was typed, so the .mp4 extension is kept and the file stays in its
        // folder.
        File beach = new File(trip.getParentFile(), "beach.mp4");
        assertFalse(trip.exists());
        assertTrue(beach.exists());
        VideoModel row = container.videoDao().getSaved().get(0);
        assertEquals("beach.mp4", row.name);
        // The row's url follows the file to its new absolute path.
        assertEquals(beach.getAbsolutePath(), row.url);
        // A fresh scan finds the renamed file under the same videoID.
        assertEquals(video.videoID, scan(tmp.getRoot()).get(0).videoID);
    }
}
