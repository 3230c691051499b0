package u.a.a.f.b;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;

/** RxJava Functions under the shrinker's name; b is EMPTY_ACTION. */
public final class a {
    public static final Action b = Functions.EMPTY_ACTION;
}
