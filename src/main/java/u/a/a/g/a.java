package u.a.a.g;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava Schedulers under the shrinker's name; b is io(). */
public final class a {
    public static final Scheduler b = Schedulers.io();
}
