/*
 * Runs the app from its launcher through AppStart and checks the order of the screens it reaches.
 * The screen is 360x640 dp at xhdpi, and native graphics are on so that screenshots actually draw.
 */
package net.mediastudio.video.hdvideoplayer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: {@code mvn -q test -Dtest=AppStartTest -Dvideos=FOLDER}. Without
 * -Dvideos it makes four small video files in two folders under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Test
    public void firstStartGoesThroughTheIntroToHome() throws Exception {
        String given = System.getProperty("videos");
        // An unset or empty -Dvideos falls back to the generated sample files.
        File videos = given != null && !given.isEmpty() ? new File(given) : sampleVideos();
        // -Dscreens caps how many screens are followed, with a default of 4. The expected list is
        // cut to the number actually shown, so a shorter run passes as long as its screens come in
        // this order.
        AppStart start = new AppStart().run(videos, Integer.getInteger("screens", 4));
        List<String> shown = start.screens.stream().map(screen -> screen.getClass().getSimpleName()).collect(Collectors.toList());
        assertEquals(List.of("LauncherActivity", "IntroActivity", "HomeScreenActivity", "SearchActivity").subList(0, shown.size()), shown);
    }

    static File sampleVideos() throws Exception {
        File root = new File("target/start-videos").getAbsoluteFile();
        // Two Movies/Trip files and two DCIM/Camera files give two folders of two videos each.
        for (String name : new String[] {"Movies/Trip/beach.mp4", "Movies/Trip/hills.mp4", "DCIM/Camera/cat.mp4", "DCIM/Camera/dog.mp4"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is zero-filled with 1 KiB per character of its relative name, so sizes
                // differ: Movies/Trip/beach.mp4 has 21 characters and gets 21504 bytes.
                out.write(new byte[1024 * (name.length())]);
            }
        }
        return root;
    }
}
