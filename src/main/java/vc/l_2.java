package vc;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the shrinker's name. */
public interface l_2 extends Function1<Object, Object> {
}
