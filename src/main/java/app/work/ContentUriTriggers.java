/*
 * Keeps a set of content URI triggers and gives the set value semantics: two instances are equal
 * when their sets are equal, and the hash is the set's hash. Each nested Trigger pairs a Uri with
 * a forDescendants flag and is compared by both fields. This lets the HashSet drop duplicate
 * triggers.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;

public final class ContentUriTriggers
{
    /**
     * Raw, untyped set. WorkRequest's build treats a non-empty set as a constraint on API 24 and
     * up.
     */
    public final HashSet triggers;

    public ContentUriTriggers() {
        triggers = new HashSet();
    }
    @Override
    public final boolean equals(final Object o) {
        boolean bool;
        if (this == o) {
            bool = true;
        }
        else {
            if (o == null) {
                return false;
            }
            // Requires the exact same runtime class before comparing the trigger sets.
            if (this.getClass() != o.getClass()) {
                return false;
            }
            bool = this.triggers.equals(((ContentUriTriggers)o).triggers);
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        return this.triggers.hashCode();
    }

    public static final class Trigger
    {
        public final Uri uri;
        public final boolean forDescendants;

        public Trigger(Uri uri, boolean forDescendants) {
            this.uri = uri;
            this.forDescendants = forDescendants;
        }
        @Override
        public final boolean equals(final Object o) {
            boolean forDescendants = true;
            if(this==o) {
                forDescendants = true;
            } else{
                if(o==null) {
                    forDescendants = false;
                }
                else{
                    if(this.getClass()==o.getClass()) {
                        final Trigger trigger = (Trigger)o;
                        // Triggers with the same Uri but different forDescendants values are
                        // unequal. uri must be non-null, because equals and hashCode call methods
                        // on it.
                        if(this.forDescendants==trigger.forDescendants) {
                            forDescendants = this.uri.equals(trigger.uri);
                        }
                        else{
                            forDescendants = false;
                        }
                    }
                    else {
                        forDescendants = false;
                    }
                }
            }
            return forDescendants;
        }
        @Override
        public final int hashCode() {
            int forDescendants;
            if (this.forDescendants) {
                forDescendants = 1;
            }
            else {
                forDescendants = 0;
            }
            // The Uri hash times 31, plus 1 when forDescendants is set and 0 otherwise. This
            // matches equals, which compares the same two fields.
            return this.uri.hashCode() * 31 + forDescendants;
        }
    }
}
