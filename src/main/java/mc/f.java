package mc;

/**
 * Kotlin's Unit under the shrinker's name: a is the only value. Results cast back to this class
 * (see the Rx consumers), so the value is of this type.
 */
public final class f {
    public static final f a = new f();

    private f() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
