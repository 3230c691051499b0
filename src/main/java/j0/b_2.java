/*
 * Calls ActivityCompat.startIntentSenderForResult and lets its checked SendIntentException escape
 * without a throws clause.
 */
package j0;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/** androidx ActivityCompat under the shrinker's name. */
public final class b_2 {
    public static final class a_2 {
        /** startIntentSenderForResult; a send failure leaves unchecked, as from Kotlin. */
        public static void c(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent,
                             int flagsMask, int flagsValues, int extraFlags, Bundle options) {
            try {
                ActivityCompat.startIntentSenderForResult(activity, intent, requestCode, fillInIntent,
                        flagsMask, flagsValues, extraFlags, options);
            } catch (IntentSender.SendIntentException e) {
                // The type parameter is set to RuntimeException here, so the compiler needs no
                // catch or throws at the call, yet the original SendIntentException object is what
                // is thrown.
                b_2.<RuntimeException>rethrow(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> void rethrow(Throwable e) throws E {
        // The cast is unchecked and erased at runtime, so it never fails; the throwable leaves
        // with its own type and stack trace.
        throw (E) e;
    }
}
