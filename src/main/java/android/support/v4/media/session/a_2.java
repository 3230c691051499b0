package android.support.v4.media.session;

import android.util.Log;

/** The shrinker's outline of an error log line: tag, then message + detail. */
public final class a_2 {
    public static void p(String message, String detail, String tag) {
        Log.e(tag, message + detail);
    }
}
