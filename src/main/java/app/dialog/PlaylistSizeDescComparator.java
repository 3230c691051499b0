package app.dialog;

import app.media.PlayList;

import java.util.Comparator;

/**
 * Same count lookups as PlaylistSizeAscComparator but with the arguments reversed. Every comparison
 * still makes two getIndex calls.
 */
public final class PlaylistSizeDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        PlayList secondList = (PlayList) second;
        AppContainer container = AppContainer.AppContainerHolder.VideoRepository;
        Integer secondIndex = container.dao().getIndex(secondList.playListId);
        PlayList firstList = (PlayList) first;
        return a4.d_2.l(secondIndex, container.dao().getIndex(firstList.playListId));
    }
}
