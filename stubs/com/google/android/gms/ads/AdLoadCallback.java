// Stand-in for Google Mobile Ads' AdLoadCallback (the ad SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Stand-in only: reports a load on the main looper, success with the given ad or failure when AdRequest.standInLoadFails is set. */
    public static <AdT> void standInLoad(AdLoadCallback<AdT> callback, AdT ad) {
        boolean fails = AdRequest.standInLoadFails;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (fails) callback.onAdFailedToLoad(new LoadAdError());
            else callback.onAdLoaded(ad);
        });
    }
}
