/*
 * Holds the views of one playlist video row, passed in already found. getRoot hands back root as
 * the row's view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

/**
 * Views of item_play_list_video, a video row of a playlist (VideoAdapter finds them).
 */
public final class VideoItemBinding implements a_2 {
    @NonNull
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ImageView imgMore;
    public final TextView tvDuration;
    public final TextView tvSize;
    public final TextView tvTitle;

    /**
     * Arguments follow the field order. The three TextViews cannot be told apart by the compiler,
     * so their order must be kept exactly.
     */
    public VideoItemBinding(@NonNull ConstraintLayout root, ImageView imageView, ImageView imgMore, TextView tvDuration,
            TextView tvSize, TextView tvTitle) {
        this.root = root;
        this.imageView = imageView;
        this.imgMore = imgMore;
        this.tvDuration = tvDuration;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
