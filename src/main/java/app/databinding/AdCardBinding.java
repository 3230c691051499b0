/*
 * Holds the views of a card layout: a root ConstraintLayout, a thumbnail image, a content view and
 * two text views. Two constructors fill the same fields, differing in parameter order and in
 * whether the content view is an ImageView or a TextView, and each records itself in variant (1 or
 * 0). getRoot goes through getRootLayout and returns root for either variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

public final class AdCardBinding implements a_2 {
  // Tells which constructor built this binding
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Typed as View so it can hold the ImageView of the first constructor or the TextView of the
   * second.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  public AdCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgThumbnail,
      @NonNull ImageView contentView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    this.variant = 1;
    this.root = root;
    this.imgThumbnail = imgThumbnail;
    this.contentView = contentView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public AdCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgThumbnail,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView contentView) {
    this.variant = 0;
    this.root = root;
    this.imgThumbnail = imgThumbnail;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.contentView = contentView;
  }
}
