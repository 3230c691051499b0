package items;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The native ad row of the lists (also named FullSpanItem: it spans the grid's width). Its view is a
 * shimmer placeholder over an ad card, which NativeAdLoader fills.
 */
public final class AdListItem {
    public final View view;
    public final Ads itemAds;
    public final Shimmer shimmer;

    private AdListItem(View view) {
        this.view = view;
        this.itemAds = new Ads(view.findViewById(R.id.unifiedAdView));
        this.shimmer = new Shimmer(view.findViewById(R.id.shimmer_view));
    }

    public static AdListItem inflate(LayoutInflater inflater) {
        return new AdListItem(inflater.inflate(R.layout.item_native_ad_list, null, false));
    }

    public static final class Ads {
        public final NativeAdView unifiedAdView;

        Ads(NativeAdView unifiedAdView) {
            this.unifiedAdView = unifiedAdView;
        }
    }

    public static final class Shimmer {
        public final ShimmerFrameLayout view;

        Shimmer(ShimmerFrameLayout view) {
            this.view = view;
        }
    }
}
