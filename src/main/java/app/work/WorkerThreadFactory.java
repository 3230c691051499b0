/*
 * Names each new thread with a prefix chosen by the daemon flag plus a running count. The counter
 * is atomic and incremented before use, so numbering starts at 1 and each number is handed out
 * once even across threads. For example, a daemon factory names its first two threads WM.task-1
 * and WM.task-2.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final AtomicInteger threadCounter;

    public WorkerThreadFactory(boolean daemon) {
        this.daemon = daemon;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String prefix = daemon ? "WM.task-" : "androidx.work-";
        StringBuilder threadName = new StringBuilder(prefix);
        threadName.append(threadCounter.incrementAndGet());
        return new Thread(r, threadName.toString());
    }
}
