package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
        waitFor(() -> AppContainer.Holder.INSTANCE.videoDao().getSaved().size() == 2);
        activity = start(FavoriteActivity.class, intent(FavoriteActivity.class));
        waitFor(() -> activity.getVideos().size() == 2);
    }

    @Test
    public void listsTheStarredVideos() {
        RecyclerView list = activity.findViewById(R.id.recyclerViewVideoFavorite);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tvNoDataVideoFavorite).getVisibility());
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        EditText search = activity.findViewById(R.id.edtSearchMyFolder);
        type(search, "hill");
        waitFor(() -> activity.getVideos().size() == 1);
        assertEquals("hills.mp4", activity.getVideos().get(0).name);
        type(search, "");
        waitFor(() -> activity.getVideos().size() == 2);
    }

    @Test
    public void tapPlaysAndUnfavouriteRemoves() throws Exception {
        activity.onVideoClick(0, activity.getVideos());
        waitFor(() -> true);
        assertEquals(VideoActivity.class, nextStarted(activity));
        VideoModel video = activity.getVideos().get(0);
        activity.onFavoriteClick(new ImageView(activity), 0, video);
        waitFor(() -> activity.getVideos().size() == 1);
        assertEquals(1, AppContainer.Holder.INSTANCE.videoDao().getSaved().size());
    }

    @Test
    public void renameFromTheRowMenu() {
        VideoModel video = activity.getVideos().get(1);
        String oldPath = video.url;
        activity.onMoreClick(new ImageView(activity), video, 1, new ImageView(activity), new TextView(activity));
        activity.onWriteGranted(600);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("sea");
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> video.name.equals("sea.mp4"));
        assertFalse(new File(oldPath).exists());
        assertTrue(new File(new File(oldPath).getParent(), "sea.mp4").exists());
    }
}
