/*
 * Adapts RxJava's MaybeCallbackObserver to a class of its own: each observer and Disposable call
 * is forwarded unchanged, so the wrapped instance alone holds the upstream subscription and
 * decides which of the three callbacks runs.
 */
package dc;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver;

/** RxJava 3 MaybeCallbackObserver (subscribe(onSuccess, onError, onComplete)) under the shrinker's name. */
public final class b_2<T> implements MaybeObserver<T>, Disposable {
    final MaybeCallbackObserver<T> observer;

    public b_2(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError, Action onComplete) {
        // The three callbacks are handed over as given; the wrapped observer runs at most one of
        // them per subscription.
        this.observer = new MaybeCallbackObserver<>(onSuccess, onError, onComplete);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
