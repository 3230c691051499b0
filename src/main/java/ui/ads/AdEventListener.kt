package ui.ads

/**
 * Told when a list's native ad row failed to load for good, so that the screen removes that row.
 * The other versions' names for it (ads.AdsListener, ui.ads.AdListener, ui.ads.AdCallback) are this one.
 */
interface AdEventListener {
    fun refreshItem(position: Int)
}
