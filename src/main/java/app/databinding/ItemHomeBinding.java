/*
 * Binds a home list row, either as a plain video item or as a native ad card, using one set of
 * fields. inflate builds the item layout and the variant-0 binding. inflateNativeAd builds the ad
 * layout and the variant-2 binding, and a third constructor makes variant 1 from views the caller
 * supplies. The ad constructors reuse the item field names for ad views and map them differently,
 * so what a field holds depends on variant. getRoot casts root to ConstraintLayout for variant 0
 * and to CardView otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;
import sb.ViewFinder;

public final class ItemHomeBinding implements a_2 {
  // 0 for the list item layout, 1 and 2 for the native ad layouts
  public final int variant;

  /**
   * Typed ViewGroup because variant 0 stores a ConstraintLayout and variants 1 and 2 store a
   * CardView.
   */
  @NonNull
  public final ViewGroup root;

  /**
   * Example of the variant-dependent mapping: this field holds the thumbnail ImageView in variant
   * 0, the ad icon in variant 1 and the call-to-action Button in variant 2.
   */
  @NonNull
  public final View imgThumbnail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View imgFavorite;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View imgMore;

  public ItemHomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgMore, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.variant = 0;
    this.root = root;
    this.imgThumbnail = imgThumbnail;
    this.imgFavorite = imgFavorite;
    this.imgMore = imgMore;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached to parent, which only supplies layout parameters for the root.
    View rootView = inflater.inflate(R.layout.item_home_fragment, parent, false);
    int id;
    // Each lookup sets id before searching, so on a break id names the missing child. If the
    // layout has the three images but no tvDate, the break leaves id at R.id.tvDate and the
    // message carries its resource name.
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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHomeBinding((ConstraintLayout) rootView, imgThumbnail, imgFavorite, imgMore,
          tvDate, tvDuration, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeBinding inflateNativeAd(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and is returned
    // unattached.
    View rootView = inflater.inflate(R.layout.ad_native_permission_show_home_admob, null, false);
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = (Button) ViewFinder.findChildViewById(id, rootView);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewFinder.findChildViewById(id, rootView);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.tvAds;
      TextView tvAds = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.unifiedAdView;
      NativeAdView unifiedAdView = (NativeAdView) ViewFinder.findChildViewById(id, rootView);
      if (unifiedAdView == null) {
        break missingId;
      }

      // This argument list matches the variant-2 constructor, so adBody lands in tvDate, adMedia
      // in imgFavorite and unifiedAdView in imgMore.
      return new ItemHomeBinding((CardView) rootView, adBody, adCallToAction, adHeadline, adMedia,
          tvAds, unifiedAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    int variant = this.variant;
    switch (variant) {
      case 0:
        return (ConstraintLayout) this.root;
      // Variants 1 and 2 both end in a CardView cast, and the inner switches cast the same way on
      // every path.
      case 1:
        {
          CardView cardView;
          switch (variant) {
            case 1:
              cardView = (CardView) this.root;
              break;
            default:
              cardView = (CardView) this.root;
              break;
          }
          return cardView;
        }
      default:
        {
          CardView cardView;
          switch (variant) {
            case 1:
              cardView = (CardView) this.root;
              break;
            default:
              cardView = (CardView) this.root;
              break;
          }
          return cardView;
        }
    }
  }

  /**
   * Variant 1 puts the icon into imgThumbnail, the body into tvDate, the call-to-action Button
   * into imgFavorite, the headline into tvDuration, tvAds into tvTitle and the NativeAdView into
   * imgMore.
   */
  public ItemHomeBinding(@NonNull CardView root, @NonNull ImageView adIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView tvAds, @NonNull NativeAdView adView) {
    this.variant = 1;
    this.root = root;
    this.imgThumbnail = adIcon;
    this.tvDate = adBody;
    this.imgFavorite = adCallToAction;
    this.tvDuration = adHeadline;
    this.tvTitle = tvAds;
    this.imgMore = adView;
  }

  /**
   * Variant 2 differs from variant 1 in two slots: imgThumbnail gets the call-to-action Button and
   * imgFavorite gets the MediaView. This is the constructor inflateNativeAd uses.
   */
  public ItemHomeBinding(@NonNull CardView root, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull TextView tvAds, @NonNull NativeAdView unifiedAdView) {
    this.variant = 2;
    this.root = root;
    this.tvDate = adBody;
    this.imgThumbnail = adCallToAction;
    this.tvDuration = adHeadline;
    this.imgFavorite = adMedia;
    this.tvTitle = tvAds;
    this.imgMore = unifiedAdView;
  }
}
