/*
 * Asks ActivityCompat whether the system advises showing an explanation before requesting the
 * given permission again.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Permission helpers for the player.
 */
public final class PermissionUtils {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
