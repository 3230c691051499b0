package sb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The shrinker's merged helpers: k is ViewBindings.findChildViewById(id, root); u and w start a screen. */
public final class e_2 {
    public static View k(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }

    public static void u(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void w(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
