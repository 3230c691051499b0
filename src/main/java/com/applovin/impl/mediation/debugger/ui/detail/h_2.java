package com.applovin.impl.mediation.debugger.ui.detail;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import items.AdListItem;
import ui.ads.IntroAdState;
import ui.ads.NativeAdLoader;

/**
 * NativeAdLoader's ad-loaded callback for a list's ad row: fills the row's ad card with the ad, or frees
 * the ad when the screen is already gone.
 */
public final class h_2 implements NativeAd.OnNativeAdLoadedListener {
    public final Activity c;
    public final NativeAdView e;

    public h_2(Activity activity, NativeAdLoader loader, NativeAdView adView, AdListItem item) {
        c = activity;
        e = adView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (c.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        IntroAdState.populateNativeAdView(nativeAd, e);
    }
}
