/*
 * Declares an abstract merge over an ArrayList and a shared log tag, which makeLogTag yields as
 * "WM-InputMerger".
 */
package app.work;

import java.util.ArrayList;

public abstract class InputMerger
{
    public static final String TAG;

    static {
        TAG = Logger.makeLogTag("InputMerger");
    }


    public abstract androidx.work.b_2 merge(final ArrayList p0);
}
