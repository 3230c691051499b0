/*
 * Orders FolderModel items by dateFolder, largest first, since obj2 is compared against obj; null
 * dates sort last.
 */
package app.ui.handlers;

import kotlin.comparisons.ComparisonsKt;
import app.media.FolderModel;

import java.util.Comparator;

public final class FolderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((FolderModel) obj2).dateFolder, ((FolderModel) obj).dateFolder);
    }
}
