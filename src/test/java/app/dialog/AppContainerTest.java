/*
 * Robolectric tests of the shared AppContainer's favourite handling. favorite drives addFavorite
 * or removeFavorite and blocks until the callback has bumped done; each test then reads the rows
 * back through the DAOs. The second test seeds a row first, to check that a favourite and a recent
 * entry for one video share a row and that removing the favourite leaves the recent entry.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.test.core.app.ApplicationProvider;

import app.media.VideoModel;
import com.valledex.video.hdvideoplayer.activity.ScreenTestSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valledex.video.hdvideoplayer.database.VideoDao;

@RunWith(RobolectricTestRunner.class)
public class AppContainerTest {
    /**
     * One container for every test, so reset closes its database after each test.
     */
    final AppContainer container = AppContainer.AppContainerHolder.INSTANCE;
    final xb.a_2 disposables = new xb.a_2();
    /**
     * Counts finished add and remove calls; JUnit builds a fresh test object for each test, so it
     * starts at zero every time.
     */
    int done;

    @After
    public void reset() {
        container.database.close();
    }

    void favorite(VideoModel video, boolean add) throws InterruptedException {
        // Taken before the call, so the wait ends only when this call's callback has run and not
        // an earlier one's.
        int before = done;
        if (add) {
            container.addFavorite(ApplicationProvider.getApplicationContext(), video, disposables, "test", () -> done++);
        } else {
            container.removeFavorite(ApplicationProvider.getApplicationContext(), video, disposables, "test", () -> done++);
        }
        // The row is written in the background; onDone runs on the main thread once it is.
        ScreenTestSupport.waitFor(() -> done > before);
    }

    @Test
    public void favouriteIsStoredAndRemoved() throws Exception {
        VideoModel video = new VideoModel(0, "42", "trip.mp4", "/m/trip.mp4", 5000, 1024f, 0, 7L, 0, 0);

        favorite(video, true);
        List<VideoModel> saved = container.videoDao().getSaved();
        assertEquals(1, saved.size());
        assertEquals("42", saved.get(0).videoID);
        // addFavorite also changes the model passed in: its type reads 1 after adding and 0 after
        // removing.
        assertEquals(1, video.type);
        assertEquals(1, container.favoriteDao().countByVideoId("42"));

        favorite(video, false);
        assertEquals(0, video.type);
        assertTrue(container.videoDao().getAll().isEmpty());
        // One callback per favorite call, so two calls leave done at 2.
        assertEquals(2, done);
    }

    @Test
    public void removingAFavouriteKeepsItsRecentRow() throws Exception {
        VideoDao dao = container.videoDao();
        // Seeded row with the same videoID as the favourite below; only the last constructor value
        // differs.
        dao.insert(new VideoModel(0, "7", "cat.mp4", "/m/cat.mp4", 3000, 10f, 0, 9L, 0, 1));
        VideoModel video = new VideoModel(0, "7", "cat.mp4", "/m/cat.mp4", 3000, 10f, 0, 9L, 0, 0);

        favorite(video, true);
        // Still one row, because the favourite reuses the seeded row instead of adding a second.
        assertEquals(1, dao.getAll().size());
        assertEquals(1, dao.getSaved().size());
        favorite(video, false);

        assertEquals(0, dao.getSaved().size());
        // The row survives the removal while it is still in the search history, until clearRecent
        // drops it.
        assertEquals("7", dao.getSearchHistory().get(0).videoID);
        dao.clearRecent("7");
        assertTrue(dao.getSearchHistory().isEmpty());
    }
}
