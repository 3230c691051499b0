package app.dialog;

import app.media.PlayList;

import java.util.Comparator;

/**
 * Same body as PlaylistTitleDescComparator: tvTitle with second passed before first.
 */
public final class PlaylistTitleDescAltComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a4.d_2.l(((PlayList) second).tvTitle, ((PlayList) first).tvTitle);
    }
}
