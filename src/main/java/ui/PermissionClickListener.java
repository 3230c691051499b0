package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

/**
 * Positive button of the player's permission dialogs. Kind 0 asks again for the storage
 * permissions (request 102); kind 1 opens the system page that allows drawing over other apps.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final VideoActivity activity;
    public final int kind;

    public PermissionClickListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0) {
            this.activity.requestPermissions(new String[]{this.activity.getReadStoragePermission(), this.activity.getWriteStoragePermission()}, 102);
        } else {
            this.activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.activity.getPackageName())));
        }
    }
}
