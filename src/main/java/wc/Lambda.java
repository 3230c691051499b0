package wc;

/** Kotlin's Lambda base class under the half-restored name wc.Lambda. */
public abstract class Lambda extends g_2 {
    public Lambda(int arity) {
        super(arity);
    }
}
