/*
 * Pairs a name with an integer count in an immutable holder.
 */
package app.media;

public final class NamedCount {

    public final String name;

    public final int count;

    public NamedCount(final String name, final int count) {
        this.name = name;
        this.count = count;
    }
}
