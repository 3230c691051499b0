package wb;

/** RxJava 3 MaybeOnSubscribe under the shrinker's name; g is subscribe. */
public interface c_2<T> {
    void g(ec.b_2.a_2<T> emitter) throws Throwable;
}
