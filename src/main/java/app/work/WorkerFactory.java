/*
 * Creates a worker by reflection from a fully qualified class name. The class must be a
 * ListenableWorker subclass with a (Context, WorkerParameters) constructor. A failure at either
 * step is logged under TAG and yields null rather than an exception, while a worker already marked
 * as used causes IllegalStateException.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory
{
    public static final String TAG;

    static {
        TAG = Logger.makeLogTag("WorkerFactory");
    }
    public final ListenableWorker createWorker(final Context context, final String value, WorkerParameters workerParameters) {
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz;

        try {
            // Throwable is caught, so both a missing class and a class that is not a
            // ListenableWorker end up in the catch block with clazz null.
            clazz = Class.forName(value).asSubclass(ListenableWorker.class);
        }
        catch (Throwable e) {
            Logger.getInstance().error(WorkerFactory.TAG, "Invalid class: " + value, e);
            clazz = null;
        }

        if (clazz != null) {
            try {
                // Only the exact (Context, WorkerParameters) signature is looked up. Any failure,
                // including one thrown by the worker's own constructor, is caught and logged,
                // leaving worker null.
                worker = clazz.getDeclaredConstructor(new Class[] { Context.class, WorkerParameters.class }).newInstance(new Object[] { context, workerParameters });
            }
            catch (Throwable e) {
                Logger.getInstance().error(WorkerFactory.TAG, "Could not instantiate " + value, e);
            }
        }
        // Checked on every non-null result, so the caller gets either an unused instance, null or
        // an exception.
        if (worker != null && worker.isUsed()) {
            throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", this.getClass().getName(), value));
        }
        return worker;
    }

}
