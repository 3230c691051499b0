/*
 * Requests the activity's permission when its switch is turned on and the permission is not yet
 * granted; turning the switch off does nothing.
 */
package app.ui.handlers;

import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.valledex.video.hdvideoplayer.activity.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionActivity activity;

    public PermissionSwitchListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PermissionActivity permissionActivity = this.activity;
        Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        if (z) {
            // -1 is PackageManager.PERMISSION_DENIED.
            if (ContextCompat.checkSelfPermission(permissionActivity, permissionActivity.permission) == -1) {
                // Below API 23, permissions are granted at install time, so no runtime request is
                // made there.
                if (Build.VERSION.SDK_INT >= 23) {
                    permissionActivity.permissionLauncher.launch(permissionActivity.permission);
                }
            }
        }
    }
}
