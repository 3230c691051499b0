/*
 * Tests the favourites screen against a temporary video tree written by Screens.videos. setUp
 * stars both videos of the Trip folder through the app container, waits until the DAO reports two
 * saved rows, then opens FavoriteActivity and waits for both to load. The app does its database
 * and file work in the background, so Screens' waitFor, type and answer helpers poll until a
 * condition holds. The tests cover listing, search filtering, tapping to play, unstarring, and
 * renaming from the row menu.
 */
package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;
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
import org.robolectric.shadows.ShadowPopupMenu;

/** Issue 7: the favourites screen, after two videos were starred. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FavoriteActivity activity;

    @Before
    public void setUp() throws Exception {
        videos(tmp.getRoot());
        for (VideoModel video : folder("Trip").videos) {
            AppContainer.Holder.INSTANCE.addFavorite(null, video, new xb.a_2(), "test", () -> null);
        }
        // Starring is not awaited by addFavorite, so the activity opens only after both rows are
        // saved; otherwise its first load could see fewer than two.
        waitFor(() -> AppContainer.Holder.INSTANCE.videoDao().getSaved().size() == 2);
        activity = start(FavoriteActivity.class, intent(FavoriteActivity.class));
        waitFor(() -> activity.getVideos().size() == 2);
    }

    @Test
    public void listsTheStarredVideos() {
        RecyclerView list = activity.findViewById(R.id.recyclerViewVideoFavorite);
        assertEquals(2, list.getAdapter().getItemCount());
        // With two favourites the empty-state text stays hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tvNoDataVideoFavorite).getVisibility());
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        EditText search = activity.findViewById(R.id.edtSearchMyFolder);
        // Of beach.mp4 and hills.mp4, "hill" matches only the second. Clearing the query must
        // bring both back.
        type(search, "hill", () -> activity.getVideos().size() == 1);
        assertEquals("hills.mp4", activity.getVideos().get(0).name);
        type(search, "", () -> activity.getVideos().size() == 2);
    }

    @Test
    public void tapPlaysAndUnfavouriteRemoves() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerViewVideoFavorite);
        row(list, 0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VideoActivity.class, nextStarted(activity));
        // Playing stores the video as recent in the background; unstar once that write is done.
        waitFor(() -> AppContainer.Holder.INSTANCE.videoDao().getSearchHistory().size() == 1);
        // Unstarring the first row removes it from the list and leaves one saved row in the DAO.
        row(list, 0).findViewById(R.id.imgFavorite).performClick();
        waitFor(() -> activity.getVideos().size() == 1);
        assertEquals(1, AppContainer.Holder.INSTANCE.videoDao().getSaved().size());
    }

    @Test
    public void renameFromTheRowMenu() {
        VideoModel video = activity.getVideos().get(1);
        String oldPath = video.url;
        View row = row(activity.findViewById(R.id.recyclerViewVideoFavorite), 1);
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.itemRename));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("sea");
        // The dialog takes only "sea", yet the model, the row text and the file on disk all end up
        // as sea.mp4 in the same directory, so the extension is kept.
        answer(AlertDialog.BUTTON_POSITIVE, () -> video.name.equals("sea.mp4") && text(row, R.id.tvNameVideo).equals("sea.mp4"));
        assertFalse(new File(oldPath).exists());
        assertTrue(new File(new File(oldPath).getParent(), "sea.mp4").exists());
    }
}
