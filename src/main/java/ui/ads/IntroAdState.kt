package ui.ads

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import config.RemoteConfig
import net.mediastudio.video.hdvideoplayer.R

/**
 * The screen-level native ad (intro, then the home screen's exit dialog): the last loaded ad, the view it
 * is shown in, and the intro's ad style.
 */
class IntroAdState {
    @JvmField
    var nativeAd: NativeAd? = null

    /** Told when the screen's ad has been placed; the screen clears it when it goes away. */
    @JvmField
    var listener: NativeAd.OnNativeAdLoadedListener? = null
    var nativeAdView: NativeAdView? = null
    var iconView: TextView? = null
    lateinit var adLoader: AdLoader

    /** The intro's ad style, 1 or 2, from the remote flags. */
    fun currentStep(): Long = RemoteConfig.getInstance().getLong("style_ads_intro")

    /**
     * Logs the screen's event; then, when ads are on and the screen's native ad flag is set, loads a
     * native ad into the screen's native_ad_container.
     */
    fun logScreenEvent(activity: Activity, listener: NativeAd.OnNativeAdLoadedListener?, screenCode: String) {
        FirebaseAnalytics.getInstance(activity).logEvent(screenCode, Bundle())
        this.listener = listener
        val container = activity.findViewById<FrameLayout>(R.id.native_ad_container) ?: return
        if (!activity.getSharedPreferences("Ads_Open", MODE_PRIVATE).getBoolean("is_enable_ads", true) ||
            !RemoteConfig.getInstance().isEnabled("is_show_native_$screenCode")
        ) {
            return
        }
        val card = activity.layoutInflater.inflate(R.layout.ad_native_permission_show_home_admob, container, false)
        val shimmer = ShimmerFrameLayout(activity)
        container.addView(shimmer)
        val callback = AdLoadedCallback(this, card.findViewById<NativeAdView>(R.id.unifiedAdView)!!, container, card, screenCode, activity, shimmer)
        adLoader = AdLoader.Builder(activity, activity.getString(R.string.id_admob_native_intro))
            .forNativeAd { ad ->
                nativeAd = ad
                callback.onNativeAdLoaded(ad)
                this.listener?.onNativeAdLoaded(ad)
            }
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    class Holder {
        companion object {
            @JvmField
            val INSTANCE = IntroAdState()
            val instance get() = INSTANCE
        }
    }

    companion object {
        /** Shows the ad's texts in the card's asset views (those the card has) and binds the ad to it. */
        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView?)?.text = nativeAd.body
            (adView.callToActionView as Button?)?.text = nativeAd.callToAction
            (adView.advertiserView as TextView?)?.text = nativeAd.advertiser
            (adView.starRatingView as RatingBar?)?.rating = nativeAd.starRating?.toFloat() ?: 0f
            adView.setNativeAd(nativeAd)
        }
    }
}
