/*
 * Disposable container that forwards every call to one CompositeDisposable, so adding, removing
 * and disposing all act on that single set; e, f and add do the same thing. After dispose, the
 * composite disposes any Disposable added later, and add returns false.
 */
package xb;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

/** RxJava 3 CompositeDisposable under the shrinker's name; e and f are add. */
public final class a_2 implements Disposable, DisposableContainer {
    final CompositeDisposable disposables = new CompositeDisposable();

    public boolean e(Disposable d) {
        return disposables.add(d);
    }

    public boolean f(Disposable d) {
        return disposables.add(d);
    }

    @Override
    public boolean add(Disposable d) {
        return disposables.add(d);
    }

    @Override
    public boolean remove(Disposable d) {
        return disposables.remove(d);
    }

    @Override
    public boolean delete(Disposable d) {
        return disposables.delete(d);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
