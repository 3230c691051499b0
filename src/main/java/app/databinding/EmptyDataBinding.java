/*
 * Binds an empty-state layout whose root must be a ConstraintLayout, keeping only the root and the
 * tvGoVideos text view. bind checks the required children and builds the binding, or throws when
 * one is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;
import sb.ViewFinder;

public final class EmptyDataBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoVideos;

  public EmptyDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGoVideos) {
    this.rootView = rootView;
    this.tvGoVideos = tvGoVideos;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order imageView, tvGoVideos, tvNoData. The first null breaks
    // out with id still holding that child's ID, so the exception below names it. imageView and
    // tvNoData are checked only for presence and are not kept.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = net.mediastudio.video.hdvideoplayer.R.id.tvGoVideos;
      TextView tvGoVideos = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGoVideos == null) {
        break missingId;
      }

      id = net.mediastudio.video.hdvideoplayer.R.id.tvNoData;
      TextView tvNoData = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new EmptyDataBinding((ConstraintLayout) rootView, tvGoVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
