package mc;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy (SynchronizedLazyImpl) under the shrinker's name; b() is getValue(). */
public final class e_2<T> {
    private final Lazy<Object> lazy;

    public e_2(Function0<Object> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object b() {
        return lazy.getValue();
    }
}
