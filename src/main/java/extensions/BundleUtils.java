package extensions;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import androidx.core.os.BundleKt;
import kotlin.Pair;

/** The folder screen's helpers: extras from pairs, and its window and folder-list setup. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle toBundle(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** The screen's window keeps the theme's settings; nothing more is set on it. */
    public static void setupWindow(Activity activity) {
    }

    /** The folder list is used in the loader's order, as given. */
    public static void setItems(List folders) {
    }
}
