/*
 * Wraps the Single built by b.k(), forwarding each subscription to it and returning a c handle
 * from the two-callback subscribe.
 */
package u.a.a.b;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Consumer;

/** RxJava Single (from b.k()) under a shrunk name; a is subscribe(onSuccess, onError). */
public final class f<T> extends Single<T> {
    final Single<T> source;

    f(Single<T> source) {
        this.source = source;
    }

    /**
     * Subscribes to the wrapped source directly, so disposing the returned handle cancels that
     * subscription.
     */
    public u.a.a.c.c a(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return new u.a.a.c.c(source.subscribe(onSuccess, onError));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
