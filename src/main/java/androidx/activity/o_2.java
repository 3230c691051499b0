package androidx.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** The shrinker's helpers: m is Kotlin's closeFinally, z sets a view's top margin in dp. */
public final class o_2 {
    public static void m(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** The margin helper with only its top value given (mask 13 leaves left, right, bottom). */
    public static void z(View view, int topDp, Object unused, int mask) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = Math.round(topDp * Resources.getSystem().getDisplayMetrics().density);
        view.setLayoutParams(params);
    }
}
