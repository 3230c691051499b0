/*
 * Finds the sort popup's views by id once, at construction, and keeps them as fields. inflate
 * builds the detached tree and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Views of popup_sort, the sort choice popup (order column and direction).
 */
public final class PopupSortBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    public final CardView cardView;
    public final ConstraintLayout layoutSort;
    /**
     * Both selectors are held as plain Views, so no narrower type is assumed for them.
     */
    public final View selectorOrder;
    public final View selectorType;
    /**
     * Holds four sort-key labels (date, name, size, path) and two direction labels. Which one is
     * chosen is not stored here.
     */
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvSize;
    public final TextView tvPath;
    public final TextView tvLargeToSmall;
    public final TextView tvSmallToLarge;

    /**
     * findViewById returns null for an id missing from the tree, so a layout change shows up later
     * as a null field, not as an error here.
     */
    public PopupSortBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.cardView = rootView.findViewById(R.id.cardView);
        this.layoutSort = rootView.findViewById(R.id.layoutSort);
        this.selectorOrder = rootView.findViewById(R.id.selectorOrder);
        this.selectorType = rootView.findViewById(R.id.selectorType);
        this.tvDate = rootView.findViewById(R.id.tvDate);
        this.tvName = rootView.findViewById(R.id.tvName);
        this.tvSize = rootView.findViewById(R.id.tvSize);
        this.tvPath = rootView.findViewById(R.id.tvPath);
        this.tvLargeToSmall = rootView.findViewById(R.id.tvLargeToSmall);
        this.tvSmallToLarge = rootView.findViewById(R.id.tvSmallToLarge);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSortBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs popup_sort's root to be a ConstraintLayout. With a null parent and
        // attachToRoot false, inflate returns that root itself.
        return new PopupSortBinding((ConstraintLayout) inflater.inflate(R.layout.popup_sort, null, false));
    }
}
