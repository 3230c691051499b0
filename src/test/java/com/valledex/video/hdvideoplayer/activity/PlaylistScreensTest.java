/*
 * Robolectric tests of the playlist screens over a fake device with three videos. They cover
 * creating, validating, sorting, renaming and deleting playlists, adding videos from the playlist
 * dialog and from the pick screen, and opening, playing, inspecting and removing videos inside a
 * playlist. Assertions read the playlist and video tables through the AppContainer singleton,
 * while create and rowMenu drive the dialogs and popup menus. Many steps save in the background,
 * so tests poll with ScreenTestSupport.waitFor before asserting.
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
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.media.PlayList;
import app.media.VideoModel;
import app.dialog.PlaylistDialog;

import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final AppContainer container = AppContainer.AppContainerHolder.INSTANCE;

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.device(tmp.getRoot(), "Movies/trip.mp4", "Movies/hills.mp4", "Camera/cat.mp4");
    }

    /**
     * Exact-title linear search; -1 means no playlist has that title, which is how a deletion is
     * checked.
     */
    int playlistId(String title) {
        for (PlayList playList : container.playlistDao().getPlaylists()) {
            if (playList.tvTitle.equals(title)) {
                return playList.playListId;
            }
        }
        return -1;
    }

    /** Types name into the create dialog; returns whether OK was enabled, and presses it when it was. */
    static boolean create(PlaylistActivity activity, String name) {
        activity.findViewById(R.id.tvCreatePlaylist).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtAdd)).setText(name);
        View ok = dialog.findViewById(R.id.tvOK);
        // OK's enabled state is read after typing, since the dialog updates it with the input; a
        // disabled OK is not clicked.
        boolean enabled = ok.isEnabled();
        if (enabled) {
            ok.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return enabled;
    }

    @Test
    public void playlistsShowTheEmptyViewAndTheNavigationGoesOn() throws Exception {
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        ScreenTestSupport.waitFor(() -> activity.findViewById(R.id.tvEmptyData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmptyData).getVisibility());
        activity.findViewById(R.id.tvNavSettings).performClick();
        assertEquals(SettingMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvNavRecent).performClick();
        assertEquals(RecentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playlistIsCreatedWithAValidNewNameAndSorted() throws Exception {
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // The screen's first (empty) load finishes before a playlist is made.
        ScreenTestSupport.waitFor(() -> activity.findViewById(R.id.tvEmptyData).getVisibility() == View.VISIBLE);
        // Refused names include blank input, a name differing only in case from an existing one
        // ("beach" against "Beach"), and one with punctuation such as "Trip!". The first accepted
        // name also opens the video picker.
        assertFalse(create(activity, "   "));
        assertTrue(create(activity, "Beach"));
        assertEquals(AddVideoPlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(create(activity, "beach"));
        assertFalse(create(activity, "Trip!"));
        assertTrue(create(activity, "Trip"));
        assertEquals(2, container.playlistDao().getPlaylists().size());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmptyData).getVisibility());
        // Names large to small by default: Trip, Beach; the popup's small-to-large row turns it round.
        assertEquals("Trip", ((PlayList) activity.playlists.get(0)).tvTitle);
        activity.findViewById(R.id.ivSort).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tvSmallToLarge).performClick();
        assertEquals("Beach", ((PlayList) activity.playlists.get(0)).tvTitle);

        // After the small-to-large sort the first row is Beach. Renamed to Sea, the order becomes
        // Sea, Trip, so Sea stays first once the background save lands.
        rowMenu(activity.findViewById(R.id.rcvPlaylist), R.id.ivMore, R.id.itemRename);
        AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edtAdd)).setText("Sea");
        rename.findViewById(R.id.tvOK).performClick();
        ScreenTestSupport.waitFor(() -> playlistId("Sea") > 0 && "Sea".equals(((PlayList) activity.playlists.get(0)).tvTitle));
        assertEquals("Sea", ((PlayList) activity.playlists.get(0)).tvTitle);
        // Deleting the first row removes Sea, leaving Trip as the only playlist.
        rowMenu(activity.findViewById(R.id.rcvPlaylist), R.id.ivMore, R.id.itemDelete);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvOK).performClick();
        ScreenTestSupport.waitFor(() -> activity.playlists.size() == 1);
        assertEquals(-1, playlistId("Sea"));
        assertEquals(1, container.playlistDao().getPlaylists().size());
    }

    /** Opens the menu (button more) of the first row and picks item in it. */
    static void rowMenu(RecyclerView rows, int more, int item) {
        // Like menu in HomeTabsTest, the item is fired through the shadow's listener, and the
        // looper then runs its posted work.
        ScreenTestSupport.row(rows, 0).findViewById(more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoIsAddedFromThePlaylistDialog() throws Exception {
        // insert returns the new row id as a long; this single playlist is what the dialog lists.
        int id = (int) container.playlistDao().insert(new PlayList(0, "Trip"));
        VideoModel cat = VideoFolderLoader.Holder.INSTANCE.allVideos.get(0);
        PlaylistActivity host = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        PlaylistDialog dialog = new PlaylistDialog();
        // The video is handed over under the key data_video.
        dialog.setArguments(app.util.BundleUtils.bundleOf(new mc.c_2<>("data_video", cat)));
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.getView().findViewById(R.id.lvPlaylist);
        ScreenTestSupport.waitFor(() -> list.getCount() == 1);
        // Tapping the only playlist adds the video in the background, so the table is polled.
        list.performItemClick(null, 0, 0);
        ScreenTestSupport.waitFor(() -> container.videoDao().getByPlaylist(id).size() == 1);
        assertEquals(cat.videoID, container.videoDao().getByPlaylist(id).get(0).videoID);
    }

    @Test
    public void okOnThePickListClosesItAndThePlaylistCountsItsVideos() throws Exception {
        ActivityController<PlaylistActivity> playlists = Robolectric.buildActivity(PlaylistActivity.class).setup();
        assertTrue(create(playlists.get(), "Road trip"));
        Intent intent = shadowOf(playlists.get()).getNextStartedActivity();
        // The playlist screen is paused and stopped while the picker is in front, then resumed at
        // the end to check its reload.
        playlists.pause().stop();
        AddVideoPlaylistActivity pick = Robolectric.buildActivity(AddVideoPlaylistActivity.class, intent).setup().get();
        ScreenTestSupport.waitFor(() -> pick.adapterRcv != null);
        RecyclerView rows = pick.binding.rcvVideo;
        // The picker starts in grid layout, and the toolbar toggle switches it to a non-grid
        // layout.
        assertTrue(rows.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        pick.binding.toolbar.btnChangeView.performClick();
        assertFalse(rows.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        // Tapping two rows selects them; Add then OK stores both under the new playlist and
        // finishes the picker.
        ScreenTestSupport.row(rows, 0).performClick();
        ScreenTestSupport.row(rows, 1).performClick();
        pick.binding.toolbar.tvAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.tvOK).performClick();
        ScreenTestSupport.waitFor(pick::isFinishing);
        assertTrue(pick.isFinishing());
        assertEquals(2, container.videoDao().getByPlaylist(playlistId("Road trip")).size());
        playlists.restart().resume();
        // Coming back, the screen reloads its playlists in the background and binds their counts again.
        RecyclerView playlistRows = playlists.get().findViewById(R.id.rcvPlaylist);
        ScreenTestSupport.waitFor(() -> "2 videos".equals(firstRowSize(playlistRows)));
        assertEquals("2 videos", firstRowSize(playlistRows));
    }

    static String firstRowSize(RecyclerView rows) {
        // Reads the first row's size text, such as "2 videos" for a playlist holding two videos.
        return ((TextView) ScreenTestSupport.row(rows, 0).findViewById(R.id.tvSize)).getText().toString();
    }

    @Test
    public void videoDetailsShowTheVideosNamePathAndSize() throws Exception {
        int id = (int) container.playlistDao().insert(new PlayList(0, "Trip"));
        VideoModel cat = VideoFolderLoader.Holder.INSTANCE.allVideos.get(0);
        // Copies the device video into the playlist table, tied to the playlist by its id.
        container.videoDao().insert(new VideoModel(0, cat.videoID, cat.name, cat.url, cat.time, cat.size, 0, cat.date, id, 0));
        PlaylistVideoActivity activity = Robolectric.buildActivity(PlaylistVideoActivity.class, new Intent().putExtra("data_play_list", id)).setup().get();
        rowMenu(activity.findViewById(R.id.rcvVideo), R.id.imgMore, R.id.itemDetails);
        AlertDialog details = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(cat.name, ((TextView) details.findViewById(R.id.tvShowNameFolder)).getText().toString());
        assertEquals(cat.url, ((TextView) details.findViewById(R.id.tvShowPathFolder)).getText().toString());
        // The expected size text is built with the same VideoUtils.formatSizeMb helper from the
        // stored byte size.
        assertEquals(VideoUtils.formatSizeMb(cat.size), ((TextView) details.findViewById(R.id.tvShowSizeFolder)).getText().toString());
        details.findViewById(R.id.tvOkShowInfo).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void openedPlaylistListsPlaysAndRemovesItsVideos() throws Exception {
        int id = (int) container.playlistDao().insert(new PlayList(0, "Trip"));
        for (VideoModel video : VideoFolderLoader.Holder.INSTANCE.allVideos) {
            container.videoDao().insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, 0, video.date, id, 0));
        }
        PlaylistActivity playlists = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // The playlist list loads in the background, so it is polled until the single playlist
        // appears.
        ScreenTestSupport.waitFor(() -> playlists.playlists.size() == 1);
        RecyclerView rows = playlists.findViewById(R.id.rcvPlaylist);
        ScreenTestSupport.row(rows, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(playlists).getNextStartedActivity();
        assertEquals(id, intent.getIntExtra("data_play_list", -1));
        PlaylistVideoActivity activity = Robolectric.buildActivity(PlaylistVideoActivity.class, intent).setup().get();
        // The playlist's three videos are already listed right after setup, so no wait is needed
        // here.
        assertEquals(3, activity.videos.size());
        RecyclerView videoRows = activity.findViewById(R.id.rcvVideo);
        ScreenTestSupport.row(videoRows, 1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("extra_position_video", -1));
        List<VideoModel> listed = play.getParcelableArrayListExtra("extra_list_video");
        assertEquals(3, listed.size());
        // Removing the first row's video updates both the table and the screen's list from three
        // to two right away, with no wait.
        rowMenu(videoRows, R.id.imgMore, R.id.itemRemoveList);
        assertEquals(2, container.videoDao().getByPlaylist(id).size());
        assertEquals(2, activity.videos.size());
    }
}
