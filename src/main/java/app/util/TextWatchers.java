package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * TextWatcher that hands the text to a callback after each change (the Kotlin doAfterTextChanged
 * form used by the rename dialogs).
 */
public final class TextWatchers {
    private TextWatchers() {
    }

    public static final class AfterTextChangedWatcher implements TextWatcher {
        public final Function1<? super String, ?> callback;

        public AfterTextChangedWatcher(Function1<? super String, ?> callback) {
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
