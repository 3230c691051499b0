/*
 * Wraps RxJava Observable operators so that each one returns this type again. Each factory and
 * operator builds the plain Observable and hands it to Wrapped, which forwards every subscription
 * to it. The list step continues in f, and subscribing returns a c handle.
 */
package u.a.a.b;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * RxJava Observable under the shrinker's name: a is create, c fromIterable, b filter, k toList,
 * i subscribeOn, d observeOn, f subscribe(onNext, onError, onComplete).
 */
public abstract class b<T> extends Observable<T> {
    public static <T> b<T> a(ObservableOnSubscribe<T> source) {
        return new Wrapped<>(Observable.create(source));
    }

    public static <T> b<T> c(Iterable<? extends T> source) {
        return new Wrapped<>(Observable.fromIterable(source));
    }

    public final b<T> b(Predicate<? super T> predicate) {
        return new Wrapped<>(filter(predicate));
    }

    /**
     * toList emits once, on completion, with every item collected; an empty source gives an empty
     * list.
     */
    public final f<java.util.List<T>> k() {
        return new f<>(toList());
    }

    public final b<T> i(Scheduler scheduler) {
        return new Wrapped<>(subscribeOn(scheduler));
    }

    public final b<T> d(Scheduler scheduler) {
        return new Wrapped<>(observeOn(scheduler));
    }

    /**
     * Callbacks run on the scheduler chosen by d, if any; disposing the returned c cancels the
     * underlying subscription.
     */
    public final u.a.a.c.c f(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return new u.a.a.c.c(subscribe(onNext, onError, onComplete));
    }

    /**
     * subscribeActual passes each observer straight to the wrapped Observable, so chained
     * operators act on that source unchanged.
     */
    static final class Wrapped<T> extends b<T> {
        final Observable<T> source;

        Wrapped(Observable<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
