/*
 * Holds the views of one all-videos search row. They arrive already found instead of being looked
 * up here, so the caller decides where each reference comes from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

/**
 * Views of all_video_item_fragment, the search screen's all-videos row (VideoAdapter2 finds them).
 */
public final class FragmentItemBinding implements a_2 {
    @NonNull
    public final ConstraintLayout root;
    public final ImageView btnMore;
    public final ImageView ivAvatar;
    public final ImageView ivFavorite;
    public final ConstraintLayout ivMoreFragment;
    public final TextView tvSizeVideoSearch;
    public final TextView tvTitleSearch;
    public final View viewLine;

    /**
     * Arguments follow the field order. Three of them are ImageViews and two are TextViews, so
     * swapping two of the same type still compiles but wires the wrong view.
     */
    public FragmentItemBinding(@NonNull ConstraintLayout root, ImageView btnMore, ImageView ivAvatar, ImageView ivFavorite,
            ConstraintLayout ivMoreFragment, TextView tvSizeVideoSearch, TextView tvTitleSearch, View viewLine) {
        this.root = root;
        this.btnMore = btnMore;
        this.ivAvatar = ivAvatar;
        this.ivFavorite = ivFavorite;
        this.ivMoreFragment = ivMoreFragment;
        this.tvSizeVideoSearch = tvSizeVideoSearch;
        this.tvTitleSearch = tvTitleSearch;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
