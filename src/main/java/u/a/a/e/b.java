package u.a.a.e;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava Consumer under the shrinker's name; a is accept. */
public interface b<T> extends Consumer<T> {
    void a(T value) throws Throwable;

    @Override
    default void accept(T value) throws Throwable {
        a(value);
    }
}
