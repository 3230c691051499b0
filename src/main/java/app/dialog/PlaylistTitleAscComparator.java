/*
 * Orders PlayList items by tvTitle, passing the first item's title to a4.d_2.l before the
 * second's.
 */
package app.dialog;

import app.media.PlayList;

import java.util.Comparator;

public final class PlaylistTitleAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a4.d_2.l(((PlayList) first).tvTitle, ((PlayList) second).tvTitle);
    }
}
