package w.l.b;

/** Kotlin's Ref.IntRef under the shrinker's name; b is its element. */
public final class e {
    public int b;
}
