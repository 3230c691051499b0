package v4;

/** Stand-in for a shrunk library callback interface that the app's merged lambda m_2 implements. */
public interface e_2 {
    boolean evaluate(int value, int time, int alpha, int hue, int intensity);
}
