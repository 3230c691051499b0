/*
 * One click listener serves ten behaviours, chosen by the integer kind, and casts target and
 * holder to the types that branch expects. A caller must pair each kind with matching objects, or
 * the cast throws ClassCastException at click time. Kinds 0 and 1 flip a shared list-view
 * preference and refresh a screen, and kind 2 starts a subscription purchase when a network is
 * present. Kinds 3 to 9 forward adapter row clicks to the adapters' listeners, turning row
 * positions into list indexes where needed. Any other kind toggles playback in the floating player
 * and restarts its auto-hide timer.
 */
package app.ui.handlers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.FavoriteVideoAdapter
import app.adapters.FolderAdapter
import app.adapters.SingleSelectAdapter
import app.adapters.VideoAdapter
import app.adapters.VideoListAdapter2
import app.adapters.VideoSearchAdapter
import app.databinding.ViewAddVideoPlaylistBinding
import app.databinding.ViewFavoriteBinding
import app.databinding.ViewPremiumBinding
import app.media.FolderModel
import app.media.VideoModel
import app.dialog.AppPrefs
import app.dialog.VideoUtils
import items.AdListItem
import com.android.billingclient.api.BillingFlowParams
import com.valledex.video.hdvideoplayer.activity.AddVideoPlaylistActivity
import com.valledex.video.hdvideoplayer.activity.FavoriteActivity
import com.valledex.video.hdvideoplayer.activity.PremiumActivity
import com.valledex.video.hdvideoplayer.service.FloatingVideoService
import net.mediastudio.video.hdvideoplayer.R
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Both target and holder are untyped, so no pairing rule is checked when the listener is built;
 * only onClick's casts enforce it.
 */
class DispatchClickListener(val kind: Int, val target: Any, val holder: Any) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AddVideoPlaylistActivity

                val addPlaylistBinding = holder as ViewAddVideoPlaylistBinding
                // A missing preference counts as true, so the first click stores false.
                val value: Boolean =
                    AppPrefs.sharedPreferences.getBoolean("get_change_view", true)
                val newValue = !value
                AppPrefs.sharedPreferences.edit().putBoolean("get_change_view", newValue).apply()
                // Items are reloaded before the notify call, so the changed range uses the size
                // after reloading.
                activity.reloadItems()
                activity.adapterRcv.notifyItemRangeChanged(0, activity.items.size)
                // The button gets the old value, so its selected state is the inverse of the
                // stored preference: true becomes false in prefs and the button becomes selected.
                addPlaylistBinding.btnChangeView.isSelected = value
            }
            1 -> {
                val favoriteActivity = target as FavoriteActivity
                val favoriteBinding = holder as ViewFavoriteBinding
                val value: Boolean = AppPrefs.sharedPreferences.getBoolean("get_change_view", true)
                val newValue = !value
                AppPrefs.sharedPreferences.edit().putBoolean("get_change_view", newValue).apply()
                // This follows the same toggle as kind 0, with the same preference key, so both
                // screens share one view mode.
                favoriteActivity.refreshFavorites()
                favoriteActivity.favoriteAdapter.notifyItemRangeChanged(0, favoriteActivity.videos.size)
                favoriteBinding.btnChangeView.isSelected = value
            }
            2 -> {
                val activity = target as PremiumActivity
                val premiumBinding = holder as ViewPremiumBinding
                val cm: android.net.ConnectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 the check uses activeNetwork and its capabilities; older versions
                // fall back to NetworkInfo.isConnected. Any active network counts as online; no
                // particular capability is tested.
                val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork: Network? = cm.activeNetwork
                    activeNetwork != null && cm.getNetworkCapabilities(activeNetwork) != null
                } else {
                    val networkInfo: NetworkInfo? = cm.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnected
                }
                if (isOnline) {
                    // The loading view and the disabled button are set before the product list is
                    // checked.
                    premiumBinding.loadingView.visibility = View.VISIBLE
                    v.isEnabled = false
                    if (activity.items.size != 0) {
                        // Build the purchase parameters for the first offer of the first product
                        val productDetails = activity.items[0]
                        // In Play Billing, subscriptionOfferDetails is null for products that are
                        // not subscriptions; in that case no flow is launched.
                        val offers = productDetails.subscriptionOfferDetails
                        if (offers != null) {
                            // Only the first product and its first offer token are used, whatever
                            // else the list holds.
                            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offers[0].offerToken)
                                .build()
                            activity.billingClient.launchBillingFlow(
                                activity,
                                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                            )
                        }
                    }
                } else {
                    val context: Context = activity
                    VideoUtils.showToast(context, context.getString(R.string.message_check_internet))
                }
            }
            3 -> {
                val adapter = target as FolderAdapter
                val folder = holder as FolderModel
                // folderList is rebuilt from items on every click, keeping only FolderModel
                // entries, so ad rows and other types do not count toward the index.
                adapter.folderList.clear()
                for ((index, item) in adapter.items.withIndex()) {
                    if (item is FolderModel) {
                        adapter.folderList.add(item)
                    }
                }
                // The index defaults to 0 when the folder is not found, and the last equal entry
                // wins if duplicates exist. For example, with items [ad, F1, ad, F2] and a click
                // on F2, the index is 1.
                var ideFolder = 0
                for ((index, model) in adapter.folderList.withIndex()) {
                    if (model == folder) {
                        ideFolder = index
                    }
                }
                adapter.folderClickListener.onFolderClick(ideFolder, adapter.folderList)
            }
            4 -> {
                val adapter = target as VideoListAdapter2
                val viewHolder = holder as VideoListAdapter2.VideoListViewHolder
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound; it is passed on unchanged.
                adapter.itemClickListener.onVideoClick(viewHolder.adapterPosition, adapter.videos)
            }
            5 -> {
                val adapter = target as SingleSelectAdapter
                val viewHolder = holder as SingleSelectAdapter.SingleSelectViewHolder
                // The listener runs before selectedPosition changes. notifyDataSetChanged then
                // redraws every row, so the previously selected row can clear its state.
                adapter.listener.onItemSelected(viewHolder.adapterPosition)
                adapter.selectedPosition = viewHolder.adapterPosition
                viewHolder.itemView.isSelected = true
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val videoHolder = target as VideoAdapter.VideoHolder
                val adapter = holder as VideoAdapter
                val items: MutableList<VideoModel> = ArrayList()
                // Ad rows before the clicked row shift its position in the video-only list
                var adapterPositionUseForApdapter =
                    videoHolder.absoluteAdapterPosition
                for (i in adapter.items.indices) {
                    if (adapter.items[i] is VideoModel) {
                        items.add(adapter.items[i] as VideoModel)
                    } else if (adapter.items[i] is AdListItem) {
                        // The clicked row is itself a video, so only ads strictly before it can
                        // match this condition.
                        if (i <= videoHolder.absoluteAdapterPosition) {
                            adapterPositionUseForApdapter--
                        }
                    }
                }
                adapter.callback.onSelectionChanged(adapterPositionUseForApdapter, items)
            }
            7 -> {
                val adapter = target as VideoListAdapter2
                val video = holder as VideoModel
                // This branch hands over the bound model directly instead of a position.
                adapter.buttonClickListener.onButtonClick(video)
            }
            8 -> {
                val adapter = target as VideoSearchAdapter
                val vh = holder as VideoSearchAdapter.VideoSearchViewHolder
                adapter.itemClickListener.onVideoClick(vh.adapterPosition, adapter.videos)
            }
            9 -> {
                val adapter = target as FavoriteVideoAdapter
                val vh = holder as FavoriteVideoAdapter.FavoriteViewHolder
                // Unlike kinds 4 and 8, only the position is passed, without the list.
                adapter.itemClickListener.onVideoClick(vh.adapterPosition)
            }
            else -> {
                val service = target as FloatingVideoService
                val floatingPlayPause = holder as AppCompatImageView
                // Removing before posting restarts a single 5-second countdown, so repeated taps
                // delay hiding instead of queuing several hide runs.
                service.handler.removeCallbacks(service.hideRunnable)
                service.handler.postDelayed(service.hideRunnable, 5000L)

                val isPlaying: Boolean = service.exoPlayer.isPlaying
                // The icon shows the action available after the toggle: pause once playback
                // starts, play once it stops.
                if (!isPlaying) {
                     floatingPlayPause.setImageResource(android.R.color.transparent)
                     floatingPlayPause.setImageResource(R.drawable.ic_pause_floating)
                    service.exoPlayer.setPlayWhenReady(true)
                } else {
                     floatingPlayPause.setImageResource(android.R.color.transparent)
                     floatingPlayPause.setImageResource(R.drawable.ic_play_floating)
                    service.exoPlayer.setPlayWhenReady(false)
                }
            }
        }
    }
}
