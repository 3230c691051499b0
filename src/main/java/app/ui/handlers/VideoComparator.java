/*
 * Orders VideoModel items by url, descending, since obj2 is compared against obj; null urls sort
 * last.
 */
package app.ui.handlers;

import kotlin.comparisons.ComparisonsKt;
import app.media.VideoModel;

import java.util.Comparator;

public final class VideoComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((VideoModel) obj2).url, ((VideoModel) obj).url);
    }
}
