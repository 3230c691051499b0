/*
 * Provides a lazily created process-wide logger and a helper that builds log tags. getInstance
 * creates a LogcatLogger with minimum level 3 on its first call and returns the same object
 * afterwards, unless sLogger has been replaced. LogcatLogger maps each level to the matching
 * android.util.Log call, drops messages below its minimum, and passes on only the first throwable
 * when several are given.
 */
package app.work;

import android.util.Log;

public abstract class Logger
{
    /**
     * Public and non-final, so code can install its own Logger; getInstance fills it only while it
     * is null.
     */
    public static Logger sLogger;

    /**
     * Synchronized on the class, so two threads racing on the first call cannot create two
     * loggers.
     */
    public static synchronized Logger getInstance() {
        synchronized (Logger.class) {
            if (Logger.sLogger == null) {
                Logger.sLogger = (Logger)new LogcatLogger(3);
            }
            return Logger.sLogger;
        }
    }

    /**
     * Prefixes "WM-" and keeps at most 20 characters of the name, so the result is at most 23
     * characters, the builder's capacity. For example, "InputMerger" (11 characters) gives
     * "WM-InputMerger", while a 25-character name keeps only its first 20.
     */
    public static String makeLogTag(final String str) {
        final int length = str.length();
        final StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        }
        else {
            sb.append(str);
        }
        return sb.toString();
    }

    public abstract void debug(final String p0, final String p1, final Throwable... p2);

    public abstract void error(final String p0, final String p1, final Throwable... p2);

    public abstract void info(final String p0, final String p1, final Throwable... p2);

    public abstract void warning(final String p0, final String p1, final Throwable... p2);

    public static final class LogcatLogger extends Logger
    {
        /**
         * Compared against the android.util.Log level numbers 3 (DEBUG), 4 (INFO), 5 (WARN) and 6
         * (ERROR). A message is dropped when this value exceeds its level, so the default 3 lets
         * all four through and 6 keeps only errors.
         */
        public int minimumLoggingLevel;

        public LogcatLogger(final int minimumLoggingLevel) {
            this.minimumLoggingLevel = minimumLoggingLevel;
        }

        @Override
        public final void debug(final String tag, final String message, final Throwable... throwables) {
            if (this.minimumLoggingLevel > 3) {
                return;
            }
            // Only throwables[0] is logged; any further throwables are ignored, and an empty
            // varargs array logs the message alone.
            if (throwables.length >= 1) {
                Log.d(tag, message, throwables[0]);
            }
            else {
                Log.d(tag, message);
            }
        }

        @Override
        public final void error(final String tag, final String message, final Throwable... throwables) {
            if (this.minimumLoggingLevel > 6) {
                return;
            }
            if (throwables.length >= 1) {
                Log.e(tag, message, throwables[0]);
            }
            else {
                Log.e(tag, message);
            }
        }

        @Override
        public final void info(final String tag, final String message, final Throwable... throwables) {
            if (this.minimumLoggingLevel > 4) {
                return;
            }
            if (throwables.length >= 1) {
                Log.i(tag, message, throwables[0]);
            }
            else {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(final String tag, final String message, final Throwable... throwables) {
            if (this.minimumLoggingLevel > 5) {
                return;
            }
            if (throwables.length >= 1) {
                Log.w(tag, message, throwables[0]);
            }
            else {
                Log.w(tag, message);
            }
        }
    }
}
