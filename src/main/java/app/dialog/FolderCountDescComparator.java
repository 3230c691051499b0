/*
 * Orders FolderModel items by numberFolder, passing the second item's value to a4.d_2.l before the
 * first's.
 */
package app.dialog;

import app.media.FolderModel;

import java.util.Comparator;

public final class FolderCountDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a4.d_2.l(((FolderModel) second).numberFolder, ((FolderModel) first).numberFolder);
    }
}
