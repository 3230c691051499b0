package u.a.a.f.e.a;

import io.reactivex.rxjava3.core.ObservableEmitter;

/** RxJava ObservableCreate under the shrinker's name. */
public final class b {
    /** ObservableCreate.CreateEmitter; b is onNext. */
    public static final class a<T> implements u.a.a.b.c<T> {
        final ObservableEmitter<T> emitter;

        public a(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        public void b(T value) {
            emitter.onNext(value);
        }
    }
}
