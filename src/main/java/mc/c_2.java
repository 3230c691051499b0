package mc;

/** Kotlin's Pair under the shrinker's name: a is first, b is second. */
public final class c_2<A, B> {
    public final A a;
    public final B b;

    public c_2(A first, B second) {
        this.a = first;
        this.b = second;
    }
}
