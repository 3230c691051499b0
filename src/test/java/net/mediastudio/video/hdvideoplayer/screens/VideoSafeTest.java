/*
 * Exercises the passcode screen and the video safe through their views. The first test sets a code
 * by entering it twice; a second passcode screen then refuses a wrong code with a toast and opens
 * the safe for the right one, so the code must outlive the first screen. The second test fills the
 * hidden safe folder with two files and checks listing, search, playing and removal, which puts
 * the file back in the folder above.
 */
package net.mediastudio.video.hdvideoplayer.screens;

import static net.mediastudio.video.hdvideoplayer.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.PassCodeActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.activity.VideoSafeActivity;

import java.io.File;
import java.io.FileOutputStream;

import net.mediastudio.video.hdvideoplayer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: the passcode and the video safe. */
@RunWith(RobolectricTestRunner.class)
public class VideoSafeTest {

    @Test
    public void passcodeIsSetThenCheckedBeforeTheSafeOpens() throws Exception {
        PassCodeActivity first = start(PassCodeActivity.class, intent(PassCodeActivity.class));
        enter(first, "1357");
        // Entering the same code twice sets it and opens the safe.
        enter(first, "1357");
        assertEquals(VideoSafeActivity.class, nextStarted(first));
        PassCodeActivity later = start(PassCodeActivity.class, intent(PassCodeActivity.class));
        enter(later, "2468");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started after the wrong code.
        assertNull(nextStarted(later));
        enter(later, "1357");
        assertEquals(VideoSafeActivity.class, nextStarted(later));
    }

    @Test
    public void safeListsSearchesPlaysAndRemoves() throws Exception {
        // The safe lives in a dot-named folder inside the public Movies directory.
        File safe = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ".HDVideoPlayer");
        safe.mkdirs();
        for (String name : new String[] {"diary.mp4", "party.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(safe, name))) {
                out.write(new byte[64]);
            }
        }
        VideoSafeActivity activity = start(VideoSafeActivity.class, intent(VideoSafeActivity.class));
        // The list fills after start, so the test waits for both files.
        waitFor(() -> activity.safeVideos.size() == 2);
        // par matches party.mp4 but not diary.mp4.
        type((EditText) activity.findViewById(R.id.edtSearchMyFolder), "par", () -> activity.safeVideos.size() == 1);
        RecyclerView list = activity.findViewById(R.id.recyclerViewVideoSafe);
        row(list, 0).performClick();
        assertEquals(VideoActivity.class, nextStarted(activity));
        row(list, 0).findViewById(R.id.imgRemoveVideo).performClick();
        answer(AlertDialog.BUTTON_POSITIVE, () -> activity.safeVideos.isEmpty());
        // Removal moves the file out of the safe into Movies rather than deleting it.
        assertTrue(new File(safe.getParentFile(), "party.mp4").exists());
        // With no video left the empty-state text shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoDataVideoSafe).getVisibility());
    }

    /** Types the digits on the passcode keypad. */
    private static void enter(PassCodeActivity activity, String code) {
        ViewGroup pad = activity.findViewById(R.id.passCodeView);
        for (char digit : code.toCharArray()) {
            click(pad, String.valueOf(digit));
        }
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text is the label, so a label
     * that appears twice would be clicked twice.
     */
    private static void click(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), label);
        }
    }
}
