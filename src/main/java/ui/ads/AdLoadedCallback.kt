/*
 * Fills a just-loaded native ad into a prepared ad view and swaps the host frame's content for the
 * card that holds it. For the intro screen the ad view and its label are also kept on the shared
 * IntroAdState, and the button and label backgrounds are chosen by the state's current step. Last,
 * the shimmer placeholder is shown or hidden to match whether the state's loader is still loading.
 */
package ui.ads

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import net.mediastudio.video.hdvideoplayer.R

class AdLoadedCallback(
    val adState: IntroAdState,
    val adView: NativeAdView,
    val frameLayout: FrameLayout,
    val cardView: View,
    val screenCode: String,
    val activity: Activity,
    val shimmerFrameLayout: ShimmerFrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        IntroAdState.populateNativeAdView(nativeAd, adView)
        // Clearing first leaves the card as the frame's only child, so a repeated load does not
        // stack cards.
        frameLayout.removeAllViews()
        frameLayout.addView(cardView)

        when (screenCode) {
            "screen_intro" -> {
                adState.nativeAdView = adView
                adState.iconView = adView.findViewById<TextView>(R.id.tvAds)
                when (adState.currentStep()) {
                    // Step 1 keeps the backgrounds the layout was inflated with; every other step
                    // swaps in the second-open drawables.
                    1L -> {

                    }
                    2L -> {
                        adState.nativeAdView?.let {
                            (it.callToActionView as Button?)?.setBackgroundResource(R.drawable.bg_second_open_ads_intro)
                            (adState.iconView as TextView).setBackgroundResource(R.drawable.bg_ad_icon_intro_second)
                        }
                    }
                    else -> {
                        adState.nativeAdView?.let {
                            (it.callToActionView as Button?)?.setBackgroundResource(R.drawable.bg_second_open_ads_intro)
                            (adState.iconView as TextView).setBackgroundResource(R.drawable.bg_ad_icon_intro_second)
                        }
                    }
                }
            }
        }

        // A destroyed activity gets the ad released and its shimmer left untouched.
        if (activity.isDestroyed) {
            nativeAd.destroy()
        } else {
            // While the loader is still fetching, the shimmer keeps running; once it stops
            // loading, the shimmer is hidden and stopped.
            if (adState.adLoader.isLoading) {
                shimmerFrameLayout.visibility = View.VISIBLE
                shimmerFrameLayout.startShimmer()
            } else {
                shimmerFrameLayout.visibility = View.GONE
                shimmerFrameLayout.stopShimmer()
            }
        }
    }
}
