/*
 * Kotlin one-argument function that enables the dialog's positive button only while the edit text,
 * trimmed, is non-empty; the argument is only cast to String and null-checked, and the text is
 * read from editText itself.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import mc.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class RenameInputWatcher extends Lambda<Object> implements Function1<Object, Object> {

    public final AlertDialog dialog;
    public final EditText editText;

    public RenameInputWatcher(AlertDialog dialog, EditText editText) {
        super(1);
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((String) p0, "it");
        // -1 is BUTTON_POSITIVE; "  " trims to empty and disables it, while " a " enables it.
        dialog.getButton(-1).setEnabled(StringsKt.trim(editText.getText().toString()).toString().length() > 0);
        return Unit.INSTANCE;
    }
}
