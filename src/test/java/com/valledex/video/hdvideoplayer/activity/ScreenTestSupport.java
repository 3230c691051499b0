package com.valledex.video.hdvideoplayer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.VideoFolderLoader;
import app.ui.handlers.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import net.mediastudio.video.hdvideoplayer.MediaStoreHost;
import net.mediastudio.video.hdvideoplayer.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the screen tests: a device with videos, and waiting for background work. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /** Puts small video files under root, serves them through the media store and loads the folders. */
    static void device(File root, String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        MediaStoreHost.install(root);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        BaseActivity host = controller.setup().get();
        new ec.b_2<Object>(emitter -> VideoFolderLoader.Holder.INSTANCE.load(host, emitter)).blockingGet();
    }

    /** Runs the main looper until done holds (background Rx jobs finish on other threads), for up to about 30 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a list, laid out as on screen, once the list has bound it (its data may come from the background). */
    public static View row(RecyclerView rows, int position) {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("row " + position + " never showed");
    }
}
