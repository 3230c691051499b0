/*
 * Checks VideoFolderLoader against a media store that MediaStoreHost builds from files in a
 * temporary folder. video writes a minimal MP4 whose movie header holds the duration, so the
 * scanned duration can be checked. load is run with an emitter, and the test reads back the list
 * of FolderModel it produces.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import app.media.FolderModel;
import app.ui.handlers.BaseActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.MediaStoreHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A file with an MP4 movie header stating durationMs. */
    static File video(File root, String path, int durationMs) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // Size of the moov box: its own 8-byte header plus the 108-byte mvhd box inside it.
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            // Size of the mvhd box: 4 for size, 4 for type, 4 for version and flags, 4 for
            // creation, 4 for modification, 4 for timescale and 4 for duration, plus 80 remaining
            // bytes, which makes 108.
            out.writeInt(108);
            out.writeBytes("mvhd");
            // Version 0 with no flags, so the times and the duration that follow are 32-bit
            // fields.
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            // A timescale of 1000 units per second means the duration field is read directly as
            // milliseconds.
            out.writeInt(1000);
            out.writeInt(durationMs);
            out.write(new byte[80]);
        }
        return file;
    }

    @Test
    public void scanGroupsTheStoresVideosIntoTheirFolders() throws Exception {
        File root = tmp.getRoot();
        video(root, "Movies/trip.mp4", 5000);
        video(root, "Movies/hills.mp4", 7000);
        video(root, "Movies2/cat.mp4", 3000);
        // Not a video, so it must not appear in any folder or in allVideos.
        new File(root, "Movies/notes.txt").createNewFile();
        MediaStoreHost.install(root);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;

        List<?> loaded = (List<?>) new ec.b_2<Object>(emitter -> loader.load(activity, emitter)).blockingGet();

        // Two folders: notes.txt adds none, and Movies2 starts with Movies yet stays separate, so
        // Movies counts 2 and not 3, and it comes first.
        assertEquals(2, loaded.size());
        FolderModel movies = (FolderModel) loaded.get(0);
        FolderModel movies2 = (FolderModel) loaded.get(1);
        assertEquals("Movies", movies.nameFolder);
        assertEquals(2, movies.numberFolder);
        assertEquals("Movies2", movies2.nameFolder);
        assertEquals(1, movies2.numberFolder);
        assertEquals("cat.mp4", movies2.videos.get(0).name);
        // The 3000 written into the mvhd header comes back as the video's time.
        assertEquals(3000, movies2.videos.get(0).time);
        // allVideos holds every scanned video across all folders: 2 + 1 = 3.
        assertEquals(3, loader.allVideos.size());
    }

    @Test
    public void aFolderWithAnUnderscoreKeepsOnlyItsOwnVideos() throws Exception {
        // The two folder names differ only in '_' versus '-'; each folder must count just its own
        // file.
        video(tmp.getRoot(), "Clips_1/trip.mp4", 5000);
        video(tmp.getRoot(), "Clips-1/cat.mp4", 3000);
        MediaStoreHost.install(tmp.getRoot());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;

        List<?> loaded = (List<?>) new ec.b_2<Object>(emitter -> loader.load(activity, emitter)).blockingGet();

        // The folder order is not asserted here, so both entries are expected to hold one video.
        assertEquals(1, ((FolderModel) loaded.get(0)).numberFolder);
        assertEquals(1, ((FolderModel) loaded.get(1)).numberFolder);
        assertEquals(2, loader.allVideos.size());
    }
}
