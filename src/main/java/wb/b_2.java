/*
 * Lets a Maybe chain keep the b_2 type. Each scheduler call applies the standard operator and
 * wraps the result in Wrapped, which forwards every observer to the Maybe it holds. Subscribing
 * goes through b.
 */
package wb;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Scheduler;

/** RxJava 3 Maybe under the shrinker's name: d is subscribeOn, a is observeOn, b is subscribe. */
public abstract class b_2<T> extends Maybe<T> {
    public final b_2<T> d(Scheduler scheduler) {
        return new Wrapped<>(subscribeOn(scheduler));
    }

    public final b_2<T> a(Scheduler scheduler) {
        return new Wrapped<>(observeOn(scheduler));
    }

    public final void b(MaybeObserver<? super T> observer) {
        subscribe(observer);
    }

    static final class Wrapped<T> extends b_2<T> {
        final Maybe<T> source;

        Wrapped(Maybe<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(MaybeObserver<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
