/*
 * Passes the wrapped future's outcome to the adapter's completer. A null throwable requires that
 * the completer is already done and throws IllegalArgumentException otherwise. A
 * CancellationException cancels the completer, and any other throwable is handed over as a
 * failure.
 */
package app.work;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultFutureObserver extends Lambda<Object> implements Function1<Object, Object>
{
    public final app.work.ListenableFutureAdapter<Object> adapter;

    public ResultFutureObserver(app.work.ListenableFutureAdapter<Object> listenableFutureAdapter) {
        super(1);
        this.adapter = listenableFutureAdapter;
    }

    @Override
    public final Object invoke(final Object o) {
        final Throwable t = (Throwable)o;
        if (t == null) {
            if (!this.adapter.completer.isDone()) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        else if (t instanceof CancellationException) {
            // true is passed as the interrupt argument of the completer's cancel.
            this.adapter.completer.cancel(true);
        }
        else {
            final q2.c_2<Object> completer = this.adapter.completer;
            Throwable cause;
            // Prefers the cause, so a wrapper exception passes on its inner exception; a throwable
            // with no cause is passed as is.
            if ((cause = t.getCause()) == null) {
                cause = t;
            }
            completer.j((Throwable)cause);
        }
        return mc.f.a;
    }
}
