package ui;

import android.content.DialogInterface;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;

/**
 * Negative button of the player's permission dialogs. Kind 3 (storage refused) closes the player;
 * any other kind only closes the dialog.
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final VideoActivity activity;
    public final int kind;

    public PermissionCancelListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 3) {
            this.activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
