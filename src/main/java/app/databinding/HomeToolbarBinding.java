/*
 * Holds the views of a ConstraintLayout-rooted layout in generically typed fields whose content
 * depends on the constructor used. The first constructor takes two images, three texts and a
 * caller-chosen variant. The second sets variant 2 and takes a progress bar, a list, a toolbar, an
 * EmptyDataBinding and a text view. getRoot goes through getRootLayout, and both return root for
 * every variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;

public final class HomeToolbarBinding implements a_2 {
  // Tells which layout this binding was built for
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View progressView;

  @NonNull
  public final View listView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View toolbar;

  /**
   * Holds a TextView from the first constructor or an EmptyDataBinding from the second, so it is
   * typed Object and must be cast to match the constructor used.
   */
  @NonNull
  public final Object tvEmptyData;

  public HomeToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, int variant) {
    this.variant = variant;
    this.root = root;
    // Under the first constructor the field names do not match their content: progressView and
    // listView hold images, and toolbar holds a text.
    this.progressView = firstImage;
    this.listView = secondImage;
    this.textView = firstText;
    this.toolbar = secondText;
    this.tvEmptyData = thirdText;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return root;
      case 1:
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
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public HomeToolbarBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressView,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar,
      @NonNull EmptyDataBinding tvEmptyData, @NonNull TextView textView) {
    this.variant = 2;
    this.root = root;
    this.progressView = progressView;
    this.listView = listView;
    this.toolbar = toolbar;
    this.tvEmptyData = tvEmptyData;
    this.textView = textView;
  }
}
