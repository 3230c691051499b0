package mc;

/** Kotlin's Unit under the half-restored name mc.Unit; the same value as mc.f.a. */
public final class Unit {
    public static final f INSTANCE = f.a;
}
