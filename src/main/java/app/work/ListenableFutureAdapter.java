/*
 * Exposes the outcome of another future through a completer-backed future interface. The
 * constructor registers a ResultFutureObserver on the wrapped future, and that observer fails or
 * cancels the completer, or checks that it is already done. Every query, wait, cancel and listener
 * call here is forwarded to the completer, so the wrapped future is never consulted directly after
 * construction.
 */
package app.work;

import ed.t0_2;
import ed.w0_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureAdapter<R> implements f8.a_2<R>
{
    public final t0_2 future;
    public final q2.c_2<R> completer;

    public ListenableFutureAdapter(final w0_2 future) {
        final q2.c_2<Object> completer = new q2.c_2<Object>();
        this.future = future;
        this.completer = (q2.c_2<R>)completer;
        // Registering here means the observer is in place before any caller can wait on this
        // adapter.
        future.F(new ResultFutureObserver((ListenableFutureAdapter<Object>)this));
    }
    @Override
    public final boolean isCancelled() {
        boolean cancelled;
        // Reports cancelled only when the completer's state object is a q2.a_2.b_2 instance; any
        // other state, including a finished one, reports false.
        final Object state = this.completer.b;
        if (state instanceof q2.a_2.b_2) {
            cancelled = true;
        }
        else {
            cancelled = false;
        }
        return cancelled;
    }

    @Override
    public final void a(final Runnable runnable, final Executor executor) {
        this.completer.a(runnable, executor);
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        return this.completer.cancel(mayInterruptIfRunning);
    }

    @Override
    public final R get() throws InterruptedException, ExecutionException {
        return this.completer.get();
    }

    @Override
    public final R get(final long timeout, final TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.completer.get(timeout, timeUnit);
    }

    @Override
    public final boolean isDone() {
        return this.completer.isDone();
    }
}
