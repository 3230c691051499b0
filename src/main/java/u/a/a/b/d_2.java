package u.a.a.b;

/** RxJava ObservableOnSubscribe under the shrinker's name; a is subscribe. */
public interface d_2<T> {
    void a(c<T> emitter) throws Throwable;
}
