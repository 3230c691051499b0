/*
 * Keeps the intro screen's tab strip and its next button in step with the selected page. On
 * selection, the tab gets a highlighted background chosen from its position and from the current
 * step of the shared IntroAdState instance, and the button text switches between next and start.
 * When a native ad view is present and the step is 1, the ad's call-to-action button and icon are
 * restyled to match the page. Unselecting a tab restores the default background, so only the
 * current tab stays highlighted.
 */
package app.ui.handlers

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valledex.video.hdvideoplayer.activity.IntroActivity
import com.google.android.material.tabs.TabLayout
import net.mediastudio.video.hdvideoplayer.R
import ui.ads.IntroAdState

class IntroTabListener(private val activity: IntroActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == 0) {
            // Step 1 gives the first page its own highlight, while step 2 and every other value
            // reuse the second page's drawable.
            tab.view.background = when (IntroAdState.Holder.instance.currentStep()) {
                1L -> ContextCompat.getDrawable(activity, R.drawable.tab_first_indicator_selected)
                2L -> ContextCompat.getDrawable(activity, R.drawable.tab_second_indicator_selected)
                else -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_second_indicator_selected
                )
            }
            // Page 0 leads to another page, so the button reads next; page 1 below switches it to
            // start.
            activity.binding.tvNext.setText(R.string.tv_next)

        }
        if (tab?.position == 1) {
            tab.view.background =
                ContextCompat.getDrawable(activity, R.drawable.tab_second_indicator_selected)
            activity.binding.tvNext.setText(R.string.tv_start)
        }
        // Ad restyling reads the same shared instance as the tab background and runs only at step
        // 1, so at other steps the ad views keep whatever backgrounds they already had.
        if (tab?.position != null) {
            val adState = IntroAdState.Holder.instance
            if (adState.nativeAdView != null) {
                if (adState.currentStep() == 1L) {
                    if (tab.position == 0) {
                        val callToActionButton: Button? = adState.nativeAdView?.callToActionView as Button?
                        callToActionButton?.setBackgroundResource(R.drawable.bg_first_open_ads_intro)
                        val adIconView: TextView? = adState.iconView as TextView
                        adIconView!!.setBackgroundResource(R.drawable.bg_ad_icon_intro_first)
                    }
                    if (tab.position == 1) {
                        val callToActionButton: Button? = adState.nativeAdView?.callToActionView as Button?
                        callToActionButton?.setBackgroundResource(R.drawable.bg_second_open_ads_intro)
                        val adIconView: TextView? = adState.iconView as TextView
                        adIconView!!.setBackgroundResource(R.drawable.bg_ad_icon_intro_second)
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab!!.view?.background = ContextCompat.getDrawable(activity, R.drawable.tab_indicator_default)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
