package u.a.a.b;

/** RxJava ObservableEmitter under the shrinker's name (see u.a.a.f.e.a.b.a). */
public interface c<T> {
}
