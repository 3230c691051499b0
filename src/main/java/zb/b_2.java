package zb;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava 3 Consumer under the shrinker's name. */
public interface b_2<T> extends Consumer<T> {
}
