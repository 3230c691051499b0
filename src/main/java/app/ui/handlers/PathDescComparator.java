/*
 * Compares two VideoModel objects by url, handing the second object's url to the helper first.
 */
package app.ui.handlers;

import app.media.VideoModel;
import java.util.Comparator;

public class PathDescComparator<T> implements Comparator {
    @Override
    public int compare(Object o, Object o2) {
        return a4.d_2.l(((VideoModel) o2).url, ((VideoModel) o).url);
    }
}
