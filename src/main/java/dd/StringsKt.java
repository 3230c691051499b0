package dd;

/** Kotlin's StringsKt under the half-restored name dd.StringsKt (T as in dd.k). */
public final class StringsKt extends k {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
