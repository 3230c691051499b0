/*
 * Static forwarders to Kotlin's Intrinsics: a null-tolerant equality test and two null checks that
 * throw, naming the expression or the parameter.
 */
package w.l.b;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrinker's name (older build). */
public final class c {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
