package app.extensions;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/** The doAfterTextChanged form: hands the text to a callback after each change. */
public final class EditTextExtensions {
    private EditTextExtensions() {
    }

    public static final class TextChangeWatcher implements TextWatcher {
        public final Function1<? super String, ?> callback;

        public TextChangeWatcher(Function1<? super String, ?> callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            callback.invoke(String.valueOf(s));
        }
    }
}
