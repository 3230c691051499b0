package app.dialog;

import app.media.PlayList;

import java.util.Comparator;

/**
 * Looks up each playlist's video count through the dao. Every comparison makes two getIndex
 * calls, so sorting repeats these lookups many times.
 */
public final class PlaylistSizeAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        PlayList firstList = (PlayList) first;
        AppContainer container = AppContainer.AppContainerHolder.VideoRepository;
        Integer firstIndex = container.dao().getIndex(firstList.playListId);
        PlayList secondList = (PlayList) second;
        return a4.d_2.l(firstIndex, container.dao().getIndex(secondList.playListId));
    }
}
