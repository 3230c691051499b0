/*
 * Static forwarders to Kotlin's Intrinsics: null-tolerant equality, and null checks that throw on
 * a null value (b names nothing, d names the expression, e names the parameter). h always throws
 * for a lateinit property read before it is set.
 */
package wc;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrinker's name. */
public final class f {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void h(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
