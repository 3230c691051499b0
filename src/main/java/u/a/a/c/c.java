/*
 * Forwards dispose and isDisposed to the Disposable it wraps, so callers can cancel an RxJava
 * subscription through this type.
 */
package u.a.a.c;

import io.reactivex.rxjava3.disposables.Disposable;

/** RxJava Disposable under the shrinker's name. */
public final class c implements Disposable {
    final Disposable disposable;

    public c(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
