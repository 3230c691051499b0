package wc;

/** Kotlin's Ref.ObjectRef under the shrinker's name; b is its element. */
public final class l_2 {
    public Object b;
}
