package ui.ads

import android.app.Activity

/** MAIN's name for the interstitial helper: AdsHelper shows an interstitial through AdManager before an action. */
object AppConfig {
    const val TAG = "AppConfig"

    object AdsHelper {
        fun showInterstitialAd(activity: Activity, listener: AdManager.OnAdClosedListener) =
            AdManager.getInstance().showAd(activity, listener)
    }
}
