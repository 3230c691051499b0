/*
 * Orders PlayList items by tvTitle, passing the second item's title to a4.d_2.l before the
 * first's.
 */
package app.dialog;

import app.media.PlayList;

import java.util.Comparator;

public final class PlaylistTitleDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a4.d_2.l(((PlayList) second).tvTitle, ((PlayList) first).tvTitle);
    }
}
