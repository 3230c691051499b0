/*
 * Kotlin one-argument function that re-checks the dialog's EditText each time it is invoked and
 * returns mc.f.a.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Enables the dialog's positive button only while the text field holds non-blank text.
public final class PositiveButtonEnabler extends Lambda<Object> implements Function1<Object, Object> {
   public final AlertDialog dialog;
   public final EditText editText;

   public PositiveButtonEnabler(AlertDialog dialog, EditText editText) {
      // super(1) gives the lambda an arity of one argument.
      super(1);
      this.dialog = dialog;
      this.editText = editText;
   }

   @Override
   public final Object invoke(Object text) {
      wc.f.e((String) text, "it");
      // -1 is AlertDialog's positive button. The field itself is reread and trimmed rather than
      // the passed text, so input of only spaces leaves the button disabled.
      this.dialog.getButton(-1).setEnabled(StringsKt.trim(this.editText.getText().toString()).toString().length() > 0);
      return mc.f.a;
   }
}
