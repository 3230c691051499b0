package app.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.dialog.AppPrefs;
import app.listeners.FolderLoadListener;
import app.ui.handlers.DateDescComparator;
import app.ui.handlers.NameDescComparator;
import app.ui.handlers.PathDescComparator;
import app.ui.handlers.SizeDescComparator;

/**
 * Helpers of the home tab pages: intent extras from pairs (androidx.core bundleOf) and sorting a
 * page's videos with the stored sort choice.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(mc.c_2... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (mc.c_2 pair : pairs) {
            String key = (String) pair.a;
            Object value = pair.b;
            if (value instanceof ArrayList) {
                bundle.putParcelableArrayList(key, (ArrayList) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        return bundle;
    }

    /**
     * Sorts the page's videos in place by sort_order_key (date, title, size, path), large to small
     * unless get_sort_type is sort_small_to_large.
     */
    private static void sortPlain(List videos) {
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        String order = sharedPreferences.getString("sort_order_key", "date_added");
        Comparator comparator;
        if ("title".equals(order)) {
            comparator = new NameDescComparator();
        } else if ("_size".equals(order)) {
            comparator = new SizeDescComparator();
        } else if ("_data".equals(order)) {
            comparator = new PathDescComparator();
        } else {
            comparator = new DateDescComparator();
        }
        if ("sort_small_to_large".equals(sharedPreferences.getString("get_sort_type", "sort_large_to_small"))) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(videos, comparator);
    }

    /**
     * Sorts a screen's list in place with the stored choice: the videos are put in order, ad rows
     * keep their places.
     */
    public static void sortVideoList(String screen, List items) {
        List videos = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof app.media.VideoModel) {
                videos.add(item);
            }
        }
        sortPlain(videos);
        int next = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof app.media.VideoModel) {
                items.set(i, videos.get(next++));
            }
        }
    }

    /** RecentFragment's name for sortVideoList. */
    public static void sortItems(String screen, List videos) {
        sortVideoList(screen, videos);
    }

    /** AddVideoPlaylistActivity's and FolderListListener's name for sortVideoList. */
    public static void sortVideos(List videos) {
        sortVideoList(null, videos);
    }

    /**
     * Sorts playlists in place by sort_order_play_list (title, or _size: the number of videos),
     * large to small unless sort_type_play_list is sort_small_to_large.
     */
    public static void sortPlaylists(List playlists) {
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        boolean bySize = "_size".equals(sharedPreferences.getString("sort_order_play_list", "title"));
        boolean smallToLarge = "sort_small_to_large".equals(sharedPreferences.getString("sort_type_play_list", "sort_large_to_small"));
        Comparator comparator;
        if (bySize) {
            comparator = smallToLarge ? new app.dialog.PlaylistSizeAscComparator() : new app.dialog.PlaylistSizeDescComparator();
        } else {
            comparator = smallToLarge ? new app.dialog.PlaylistTitleAscComparator() : new app.dialog.PlaylistTitleDescComparator();
        }
        Collections.sort(playlists, comparator);
    }

    /**
     * The folder screen's name for re-sorting its shown list with the stored choice: the videos are
     * put in order, ad rows keep their places.
     */
    public static void saveList(String screen, List items) {
        sortVideoList(screen, items);
    }

    /** Same as saveList. */
    public static void putVideos(String screen, List videos) {
        saveList(screen, videos);
    }

    /** Hands the screen's remaining videos to its listener (an empty list shows its empty view). */
    public static void updateVideos(List videos, FolderLoadListener listener) {
        listener.onFoldersLoaded(new ArrayList(videos));
    }
}
