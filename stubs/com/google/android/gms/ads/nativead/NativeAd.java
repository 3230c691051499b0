// Stand-in for Google Mobile Ads' NativeAd (the ad SDK is not served here): a plain placeholder ad with fixed
// texts and no images.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Placeholder ad from the stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public void destroy() {
    }
}
