/*
 * Static pass-throughs to Kotlin standard-library calls: B throws the index-overflow error, l
 * orders two Comparables, and u returns a list's last index, which is -1 for an empty list.
 */
package a4;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/** Kotlin collection and comparison helpers under the shrinker's name. */
public final class d_2 {
    public static void B() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int l(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static int u(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
