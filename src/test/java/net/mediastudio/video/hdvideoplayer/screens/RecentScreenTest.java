package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.valledex.video.hdvideoplayer.activity.RecentActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import java.io.File;

import app.dialog.AppContainer;
import app.media.VideoModel;
import app.media.player.core.common.VideoMenuClickListener;
import net.mediastudio.video.hdvideoplayer.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 8: the recent screen, after two videos were played (cat first, then news). */
@RunWith(RobolectricTestRunner.class)
public class RecentScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private RecentActivity activity;

    @Before
    public void setUp() throws Exception {
        videos(tmp.getRoot());
        played(video("Camera", "cat.mp4"), 100L);
        played(video("Clips", "news.mp4"), 200L);
        activity = start(RecentActivity.class, intent(RecentActivity.class));
    }

    static VideoModel video(String folder, String name) {
        for (VideoModel video : folder(folder).videos) if (video.name.equals(name)) return video;
        throw new AssertionError(name);
    }

    private static void played(VideoModel video, long date) {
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
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "CAT");
        waitFor(() -> activity.getVideos().size() == 1);
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "");
        waitFor(() -> activity.getVideos().size() == 2);
    }

    @Test
    public void tapAndThumbnailPlay() throws Exception {
        activity.onVideoClick(1);
        waitFor(() -> true);
        assertEquals(VideoActivity.class, nextStarted(activity));
        activity.onVideoViewClick(new ImageView(activity), 0, activity.getVideos().get(0));
        waitFor(() -> true);
        assertEquals(VideoActivity.class, nextStarted(activity));
    }

    @Test
    public void rowMenuRenamesDeletesAndRemoves() {
        VideoModel news = activity.getVideos().get(0);
        menu(news, 0, R.id.itemRename);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.edtRenameVideo)).setText("radio");
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> news.name.equals("radio.mp4"));
        assertTrue(new File(new File(news.url).getParent(), "radio.mp4").exists());
        VideoModel cat = activity.getVideos().get(1);
        menu(cat, 1, R.id.itemDelete);
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> activity.getVideos().size() == 1);
        assertFalse(new File(cat.url).exists());
        menu(news, 0, R.id.itemRemoveList);
        waitFor(() -> activity.getVideos().isEmpty());
        assertTrue(new File(news.url).exists());
        assertEquals(0, AppContainer.Holder.INSTANCE.videoDao().getSearchHistory().size());
    }

    @Test
    public void upGoesBack() {
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private void menu(VideoModel video, int position, int item) {
        TextView name = new TextView(activity);
        activity.onMoreClick(new View(activity), video, position, new ImageView(activity), name);
        new VideoMenuClickListener(position, activity.getPlayList(), activity, true, false, video, activity.getVideos(), name,
                activity.disposables, activity.getRecentAdapter(), activity.findViewById(R.id.tvNoDataRecentView))
                .onMenuItemClick(new RoboMenuItem(item));
        waitFor(() -> true);
    }
}
