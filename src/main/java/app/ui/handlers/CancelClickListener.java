package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given (mode 0, the exit dialog's Cancel).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
