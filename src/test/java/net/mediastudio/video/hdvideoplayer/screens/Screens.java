package net.mediastudio.video.hdvideoplayer.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.ui.handlers.BaseActivity;
import com.valledex.video.hdvideoplayer.activity.ScreenTestSupport;
import net.mediastudio.video.hdvideoplayer.MediaStoreHost;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the screen tests share: six real video files in three folders, served and scanned as the app does. */
final class Screens {
    private Screens() {
    }

    /** Folders Movies/Trip, DCIM/Camera and Download/Clips with two videos each, served by the media store. */
    static File videos(File root) throws Exception {
        for (String name : new String[] {"Movies/Trip/beach.mp4", "Movies/Trip/hills.mp4", "DCIM/Camera/cat.mp4",
                "DCIM/Camera/dog.mp4", "Download/Clips/news.mp4", "Download/Clips/song.mp4"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[100 + name.length()]);
            }
        }
        MediaStoreHost.install(root);
        Activity base = Robolectric.buildActivity(BaseActivity.class).create().get();
        new ec.b_2<Object>(emitter -> VideoFolderLoader.Holder.INSTANCE.load((BaseActivity) base, emitter)).blockingGet();
        return root;
    }

    static int folderIndex(String name) {
        for (int i = 0; i < VideoFolderLoader.Holder.INSTANCE.folders.size(); i++) {
            if (VideoFolderLoader.Holder.INSTANCE.folders.get(i).nameFolder.equals(name)) return i;
        }
        throw new AssertionError("no folder " + name);
    }

    static FolderModel folder(String name) {
        return VideoFolderLoader.Holder.INSTANCE.folders.get(folderIndex(name));
    }

    /** Opens the screen as the host does; setup runs the main looper until it is idle. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(ApplicationProvider.getApplicationContext(), type);
    }

    /** Runs the main looper until done holds, giving background jobs up to about 30 s. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Types text into editText, then waits until done holds. */
    static void type(EditText editText, String text, BooleanSupplier done) {
        editText.setText(text);
        waitFor(done);
    }

    /** Taps the button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last, then waits until done holds. */
    static void answer(int button, BooleanSupplier done) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        waitFor(done);
    }

    /** The row at position of a list, laid out as on screen, once the list has bound it. */
    static View row(RecyclerView rows, int position) {
        return ScreenTestSupport.row(rows, position);
    }

    /** The text of the TextView id inside root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }
}
