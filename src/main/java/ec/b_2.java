package ec;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeObserver;

/** RxJava 3 Maybe.create under the shrinker's name. */
public final class b_2<T> extends wb.b_2<T> {
    final wb.c_2<T> source;

    public b_2(wb.c_2<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Maybe.<T>create(emitter -> source.g(new a_2<>(emitter))).subscribe(observer);
    }

    /** The emitter handed to the source; d is onSuccess, onComplete ends without a value. */
    public static final class a_2<T> {
        final MaybeEmitter<T> emitter;

        a_2(MaybeEmitter<T> emitter) {
            this.emitter = emitter;
        }

        public void d(T value) {
            emitter.onSuccess(value);
        }

        public void onComplete() {
            emitter.onComplete();
        }
    }
}
