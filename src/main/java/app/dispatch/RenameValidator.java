package app.dispatch;

import android.app.AlertDialog;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Text-change callback for the rename dialog that keeps its positive button in sync with the
 * entered name.
 */
public final class RenameValidator extends Lambda<Object> implements Function1<Object, Object> {

    public final AlertDialog dialog;
    public final EditText editText;

    public RenameValidator(AlertDialog dialog, EditText editText) {
        super(1);
        this.dialog = dialog;
        this.editText = editText;

    }

    @Override
    public final Object invoke(Object it) {
        wc.f.e((String) it, "it");
        // The button is enabled only while the name, trimmed, is non-empty. The text is read
        // from editText, not from the argument.
        dialog.getButton(-1).setEnabled(StringsKt.trim(editText.getText().toString()).toString().length() > 0);
        return mc.f.a;
    }
}
