package dd;

import kotlin.text.StringsKt;

/** Kotlin's trimIndent under the shrinker's name. */
public final class d_2 {
    public static String E(String text) {
        return StringsKt.trimIndent(text);
    }
}
