package dd;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt under the shrinker's name: T is split, Y is trim. */
public class k {
    public static List<String> T(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence Y(CharSequence text) {
        return StringsKt.trim(text);
    }
}
