/*
 * Wraps a single string name in an immutable holder.
 */
package app.media;

public final class NameWrapper {
    public final String name;

    public NameWrapper(String name) {
        this.name = name;
    }
}
