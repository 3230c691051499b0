/*
 * Binds a home grid cell, either as a video item with a ConstraintLayout root or as a native ad
 * card with a CardView root. inflate builds the item layout and passes variant 0. The first
 * constructor accepts any other variant from its caller, while the ad constructor fixes variant 2.
 * The ad constructor reuses item field names for ad views, so what a field holds depends on
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;
import sb.ViewFinder;

public final class ItemHomeGridBinding implements a_2 {
  // 0 and 1 use a ConstraintLayout root, 2 a CardView root
  public final int variant;

  @NonNull
  public final ViewGroup root;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View imgFavorite;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View imgMore;

  /**
   * Typed View so it can hold a TextView in variants 0 and 1 or the NativeAdView in variant 2.
   */
  @NonNull
  public final View tvTitle;

  public ItemHomeGridBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgMore, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle, int variant) {
    this.variant = variant;
    this.root = root;
    this.imgThumbnail = imgThumbnail;
    this.imgFavorite = imgFavorite;
    this.imgMore = imgMore;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached to parent. The six lookups below run in order, and the first missing one
    // decides the ID named in the exception.
    View rootView = inflater.inflate(R.layout.item_home_fragment_grid, parent, false);
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imgThumbnail = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeGridBinding((ConstraintLayout) rootView, imgThumbnail, imgFavorite,
          imgMore, tvDate, tvDuration, tvTitle, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Casts root to ConstraintLayout for every variant, so it holds only for variants 0 and 1. A
    // variant-2 CardView root fails the cast with ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 2 skips getRootLayout and casts to CardView directly, which keeps getRoot working
    // for ad cards.
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      default:
        return (CardView) root;
    }
  }

  /**
   * For ad cards this puts the icon into imgThumbnail, the body into tvDate, the call-to-action
   * Button into imgFavorite, the headline into tvDuration, the RelativeLayout container into
   * imgMore and the NativeAdView into tvTitle.
   */
  public ItemHomeGridBinding(@NonNull CardView root, @NonNull ImageView adIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull RelativeLayout adContainer, @NonNull NativeAdView adView) {
    this.variant = 2;
    this.root = root;
    this.imgThumbnail = adIcon;
    this.tvDate = adBody;
    this.imgFavorite = adCallToAction;
    this.tvDuration = adHeadline;
    this.imgMore = adContainer;
    this.tvTitle = adView;
  }
}
