/*
 * Keeps at most one preloaded interstitial in a single shared instance and shows it before an
 * action. showAd reads the ads switch from the Ads_Open preferences. It then takes the cached ad
 * and clears the slot so that ad is shown only once, or it requests a fresh ad. The caller's
 * callback runs after the ad is dismissed or fails to show, or straight away when ads are off, no
 * ad loads or the activity is finishing.
 */
package ui.ads

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import net.mediastudio.video.hdvideoplayer.R

/**
 * The interstitial ad before an action: showAd runs the action once the ad is closed, or at once when it
 * cannot be shown (ads off, or no ad). load fetches one ahead. The other versions' AdManager and AdHolder.
 */
class AdManager private constructor() {
    fun interface OnAdClosedListener {
        fun onAdClosed()
    }

    private var interstitialAd: InterstitialAd? = null

    /**
     * A missing key counts as enabled.
     */
    private fun adsEnabled(activity: Activity) =
        activity.getSharedPreferences("Ads_Open", MODE_PRIVATE).getBoolean("is_enable_ads", true)

    /**
     * Does nothing while an ad is cached, so repeated calls keep the first ad.
     */
    fun load(activity: Activity) {
        if (adsEnabled(activity) && interstitialAd == null) {
            request(activity) { interstitialAd = it }
        }
    }

    fun showAd(activity: Activity, listener: OnAdClosedListener) {
        if (!adsEnabled(activity)) {
            listener.onAdClosed()
            return
        }
        val ready = interstitialAd
        interstitialAd = null
        // Runs at once for a cached ad, or for a fresh ad when its load ends; a failed load passes
        // null, so the callback still runs once.
        val show = { ad: InterstitialAd? ->
            if (ad == null || activity.isFinishing) {
                listener.onAdClosed()
            } else {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = listener.onAdClosed()
                    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) = listener.onAdClosed()
                })
                ad.show(activity)
            }
        }
        if (ready != null) show(ready) else request(activity, show)
    }

    private fun request(activity: Activity, done: (InterstitialAd?) -> Unit) {
        InterstitialAd.load(activity, activity.getString(R.string.id_admob_interstitial), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = done(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = done(null)
            })
    }

    /**
     * The private constructor together with this instance means every caller shares one cached ad.
     */
    companion object {
        private val shared = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = shared
    }
}
