package net.mediastudio.video.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.tabs.TabLayout;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.video.hdvideoplayer.activity.IntroActivity;
import com.valledex.video.hdvideoplayer.activity.LauncherActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, as a user would see it: launches the manifest's MAIN/LAUNCHER activity under
 * Robolectric, does the host's part (serves the device's videos from a folder through the
 * media-store stand-in, grants the storage permission when asked), follows the activities each
 * screen starts (pressing the intro's Next; on the home screen showing each tab, then tapping
 * Search), prints the visible texts of each and writes a PNG of it under target/start/.
 */
public final class AppStart {
    public final List<Activity> screens = new ArrayList<>();

    /** Runs the app from its launcher; follows at most {@code maxScreens} screens. */
    public AppStart run(File videos, int maxScreens) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Native graphics, and the buffer classes they look up once, load on this thread before
        // a screen's image loader (on its own threads) can be the first to touch them.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        MediaStoreHost.install(videos);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Intent next = new Intent(main).setClassName(app, found.get(0).activityInfo.name);
        while (next != null && screens.size() < maxScreens) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            screens.add(activity);
            // The launcher only scans and opens the next screen: it gets as long as a busy machine needs (about 30 s).
            next = settle(app, activity, activity instanceof LauncherActivity ? 600 : 100);
            show(activity, screens.size() + "-" + type.getSimpleName());
            // The intro waits on its Next button: pressed as a user would, each page shown, until Start opens home.
            for (int page = 2; next == null && activity instanceof IntroActivity; page++) {
                activity.findViewById(R.id.tvNext).performClick();
                next = settle(app, activity);
                if (next == null) show(activity, screens.size() + "-" + type.getSimpleName() + "-" + page);
            }
            // On the home screen a user looks through its tabs, then taps Search.
            if (next == null && activity instanceof HomeScreenActivity) {
                TabLayout tabs = ((HomeScreenActivity) activity).binding.tabLayout;
                for (int tab = 0; tab < tabs.getTabCount(); tab++) {
                    tabs.getTabAt(tab).select();
                    settle(app, activity, 20);
                    show(activity, screens.size() + "-" + type.getSimpleName() + "-" + tabs.getTabAt(tab).getText());
                }
                activity.findViewById(R.id.ivSearchView).performClick();
                next = settle(app, activity);
            }
        }
        return this;
    }

    /** Lets the screen work (its background jobs and the main looper) and answers permission requests. */
    private static Intent settle(Application app, Activity activity) throws InterruptedException {
        return settle(app, activity, 100);
    }

    /** As above, for at most {@code rounds} turns of 50 ms; returns the activity the screen started, if any. */
    private static Intent settle(Application app, Activity activity, int rounds) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent started = shadow.getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        if (owner == activity && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + String.join(" | ", dialogTexts));
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start/" + name + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
