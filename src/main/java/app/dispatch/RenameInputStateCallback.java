package app.dispatch;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Text-change callback of the rename dialog on API 30 and up: the OK button is enabled only while
 * the trimmed name is not empty.
 */
public final class RenameInputStateCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final View view;
    public final AlertDialog dialog;
    public final EditText editText;
    public final ColorStateList colors;
    public final VideosFragment fragment;

    public RenameInputStateCallback(View view, AlertDialog dialog, EditText editText, ColorStateList colors, VideosFragment fragment) {
        super(1);
        this.view = view;
        this.dialog = dialog;
        this.editText = editText;
        this.colors = colors;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        dialog.getButton(-1).setEnabled(StringsKt.trim(editText.getText().toString()).toString().length() > 0);
        dialog.getButton(-1).setTextColor(colors);
        return mc.f.a;
    }
}
