/*
 * Compares VideoModel objects by url, passing the second object's url first, which inverts the
 * order.
 */
package app.ui.handlers;

import java.util.Comparator;

import app.media.VideoModel;

public final class PathDescAltComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return a4.d_2.l(((VideoModel) obj2).url, ((VideoModel) obj).url);
    }
}
