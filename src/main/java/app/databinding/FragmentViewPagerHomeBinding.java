/*
 * Binds the home pager fragment layout. inflate builds the view tree, requires a progress bar, a
 * list and an empty-state child, and stores them with variant 0. The empty-state child is bound
 * again through EmptyDataBinding.bind, so tvEmptyData holds that binding rather than a raw view.
 * getRoot casts rootView according to variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;
import sb.ViewFinder;

public final class FragmentViewPagerHomeBinding implements a_2 {
  // 0 when the root is a ConstraintLayout, otherwise the root is a LinearLayout
  public final int variant;

  public final ViewGroup rootView;

  /**
   * The three child fields are typed Object, so callers cast them. After inflate they hold a
   * ProgressBar, a RecyclerView and an EmptyDataBinding.
   */
  public final Object progressBar;

  public final Object recyclerView;

  public final Object tvEmptyData;

  public FragmentViewPagerHomeBinding(@NonNull ViewGroup rootView, Object progressBar,
      Object recyclerView, Object tvEmptyData, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // A root of the wrong type for its variant makes the cast throw ClassCastException, for
    // example a LinearLayout root built with variant 0.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @NonNull
  public static FragmentViewPagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the root is returned
    // unattached.
    View rootView = inflater.inflate(R.layout.fragment_view_pager_home, parent, false);
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyData;
      View tvEmptyData = ViewFinder.findChildViewById(id, rootView);
      if (tvEmptyData == null) {
        break missingId;
      }
      // This bind throws its own NullPointerException when the empty-state layout lacks one of its
      // required children.
      EmptyDataBinding binding_tvEmptyData = EmptyDataBinding.bind(tvEmptyData);

      return new FragmentViewPagerHomeBinding((ConstraintLayout) rootView, progressBar, recyclerView,
          binding_tvEmptyData, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
