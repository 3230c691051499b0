package jd;

/** Stand-in for a shrunk library interface that the app's merged lambda m_2 implements; it calls none of its members. */
public interface l_2 {
}
