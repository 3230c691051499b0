package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

/**
 * One binding class for three layouts, told apart by variant: 0 the search screen
 * (activity_search), 1 the rename-playlist dialog (edtAdd, tvCancel, tvOK, tvTitle) and 3 the
 * playlist grid cell (imageView, ivMore, tvSize, tvTitle).
 */
public final class GridPlaylistItemBinding implements a_2 {
    public final int variant;

    @NonNull
    public final View root;

    public final View imageView;
    public final View ivMore;
    public final View tvSize;
    public final View tvTitle;

    /** Variant 1: the name field and the OK button. */
    public final View edtAdd;
    public final View okButton;

    /** Variant 0: the empty-result view. */
    public final EmptyDataBinding tvEmptyData;

    /**
     * Variant 1 passes edtAdd, tvCancel, tvOK, tvTitle; variant 3 imageView, ivMore, tvSize,
     * tvTitle.
     */
    public GridPlaylistItemBinding(@NonNull View root, View first, View second, View third, View fourth, int variant) {
        this.variant = variant;
        this.root = root;
        this.imageView = first;
        this.ivMore = second;
        this.tvSize = third;
        this.tvTitle = fourth;
        this.edtAdd = first;
        this.okButton = third;
        this.tvEmptyData = null;
    }

    /** Variant 0, the search screen. */
    public GridPlaylistItemBinding(@NonNull ConstraintLayout root, EmptyDataBinding tvEmptyData) {
        this.variant = 0;
        this.root = root;
        this.imageView = null;
        this.ivMore = null;
        this.tvSize = null;
        this.tvTitle = null;
        this.edtAdd = null;
        this.okButton = null;
        this.tvEmptyData = tvEmptyData;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
