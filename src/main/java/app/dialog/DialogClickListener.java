package app.dialog;

import android.app.AlertDialog;
import android.view.View;

/** Cancel / OK of a dialog that only closes it (kind 0: delete-playlist cancel, 1: rename cancel and info OK). */
public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogClickListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
