/*
 * Compares two VideoModel items by date through a4.d_2.l, passing the second item's date first.
 */
package app.ui.handlers;

import java.util.Comparator;

import app.media.VideoModel;

public final class DateDescAltComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return a4.d_2.l(((VideoModel) second).date, ((VideoModel) first).date);
   }
}
