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
import app.adapters.SelectableAdapter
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
import app.ui.ads.AdListItem
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.valledex.video.hdvideoplayer.activity.AddVideoPlaylistActivity
import com.valledex.video.hdvideoplayer.activity.FavoriteActivity
import com.valledex.video.hdvideoplayer.activity.PremiumActivity
import com.valledex.video.hdvideoplayer.service.FloatingVideoService
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import net.mediastudio.video.hdvideoplayer.R
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * kind picks the branch; target and holder are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException on click. Every kind outside 0..9 falls to the
 * floating-service branch.
 */
class DispatchClickListener(val kind: Int, val target: Any, val holder: Any) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AddVideoPlaylistActivity

                val addPlaylistBinding = holder as ViewAddVideoPlaylistBinding
                // The flag defaults to true and the inverse is stored. apply() updates the
                // in-memory preferences at once, so reloadItems below already sees the new value.
                val value: Boolean =
                    AppPrefs.sharedPreferences.getBoolean("get_change_view", true)
                val newValue = !value
                AppPrefs.sharedPreferences.edit().putBoolean("get_change_view", newValue).apply()
                activity.reloadItems()
                // Every row is rebound so the new layout applies to rows already on screen.
                activity.adapterRcv.notifyItemRangeChanged(0, activity.items.size)
                // Selection shows the value from before the toggle, which is the inverse of what
                // was stored. On fresh preferences the first click stores false and selects the
                // button.
                addPlaylistBinding.btnChangeView.isSelected = value
            }
            1 -> {
                val favoriteActivity = target as FavoriteActivity
                val favoriteBinding = holder as ViewFavoriteBinding
                val value: Boolean = AppPrefs.sharedPreferences.getBoolean("get_change_view", true)
                val newValue = !value
                AppPrefs.sharedPreferences.edit().putBoolean("get_change_view", newValue).apply()
                favoriteActivity.refreshFavorites()
                favoriteActivity.favoriteAdapter.notifyItemRangeChanged(0, favoriteActivity.videos.size)
                // As in kind 0, the selection shows the pre-toggle value.
                favoriteBinding.btnChangeView.isSelected = value
            }
            2 -> {
                val activity = target as PremiumActivity
                val premiumBinding = holder as ViewPremiumBinding
                val cm: android.net.ConnectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 on, online means an active network that has capabilities. That does
                // not prove the internet is reachable. Older releases use
                // activeNetworkInfo.isConnected instead.
                val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork: Network? = cm.activeNetwork
                    activeNetwork != null && cm.getNetworkCapabilities(activeNetwork) != null
                } else {
                    val networkInfo: NetworkInfo? = cm.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnected
                }
                if (isOnline) {
                    premiumBinding.loadingView.visibility = View.VISIBLE
                    // The button is disabled before the blocking purchase request, so a repeated
                    // tap cannot start a second one. Nothing in this method enables it again.
                    v.isEnabled = false
                    // Only the first item and its first offer are used. An empty item list or a
                    // null offer list skips the purchase.
                    if (activity.items.size != 0) {
                        // Build the purchase parameters for the first offer of the first product
                        val productDetails = activity.items[0] as t2.i_2
                        val offers = productDetails.h
                        if (offers != null) {
                            val paramsBuilder = t2.e_2.a_2.a_3()
                            paramsBuilder.a = productDetails
                            if (productDetails.a() != null) {
                                paramsBuilder.b = productDetails.a()!!.a
                            }
                            // This overwrites b, so the first offer's token is the one used.
                            paramsBuilder.b = (offers[0] as t2.i_2.d_2).a
                            zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                            zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
                            val productParamsSource = v8.c0_2(Arrays.asList(t2.e_2.a_2(paramsBuilder)))
                            val list = ArrayList<t2.e_2.a_2>(productParamsSource)
                            val hasProducts = !list.isEmpty()
                            if (!hasProducts) {
                                throw IllegalArgumentException("Details of the products must be provided.")
                            }
                            val first = list[0]
                            for (i in 0 until list.size) {
                                val params: t2.e_2.a_2? = list[i]
                                if (params == null) {
                                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                                }
                                // Index 0 sets the reference type. A later product may differ only
                                // if its type is "play_pass_subs"; for example, "subs" followed by
                                // "inapp" throws.
                                if (i != 0 && params.a.d != first.a.d && params.a.d != "play_pass_subs") {
                                    throw IllegalArgumentException("All products should have same ProductType.")
                                }
                            }
                            val packageName = first.a.b.optString("packageName")
                            // The package check is skipped when either the first product or the
                            // current one is "play_pass_subs". optString returns "" for a missing
                            // key, so products that all lack packageName pass.
                            for (params in list) {
                                if (first.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                                    && packageName != params.a.b.optString("packageName")
                                ) {
                                    throw IllegalArgumentException("All products must have the same package name.")
                                }
                            }
                            val flowParams = t2.e_2()
                            // a is true only when the first product carries a non-empty
                            // packageName. It then counts as an extra param in the j support check
                            // below.
                            flowParams.a = hasProducts && !list[0].a.b.optString("packageName").isEmpty()
                            flowParams.b = null
                            flowParams.c = null
                            val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                            val hasExternalTransactionId = !TextUtils.isEmpty(null)
                            if (hasOldPurchase && hasExternalTransactionId) {
                                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                            }
                            val updateParams = t2.e_2.b_2()
                            updateParams.a = null
                            updateParams.b = 0
                            flowParams.d = updateParams
                            flowParams.f = ArrayList()
                            flowParams.g = false
                            flowParams.e = zzu.zzk(list)

                            val billingClient = activity.billingClient
                            if (!billingClient.c()) {
                                billingClient.f(t2.x_2.j)
                            } else {
                                val skuDetailsList = ArrayList<SkuDetails>()
                                skuDetailsList.addAll(flowParams.f)
                                val productParamsList = flowParams.e
                                val skuDetails = zzz.zza(skuDetailsList, null) as SkuDetails?
                                val productParams = zzz.zza(productParamsList, null) as t2.e_2.a_2
                                if (skuDetails != null) {
                                    throw NullPointerException()
                                }
                                val flowProduct = productParams.a
                                val productId = flowProduct.c
                                val productType = flowProduct.d
                                if (productType == "subs" && !billingClient.h) {
                                    zzb.zzo("BillingClient", "Current client doesn't support subscriptions.")
                                    billingClient.f(t2.x_2.l)
                                } else if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != 0
                                            || flowParams.a || flowParams.g) && !billingClient.j
                                ) {
                                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.")
                                    billingClient.f(t2.x_2.f_3)
                                } else if (skuDetailsList.size > 1 && !billingClient.n) {
                                    zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.")
                                    billingClient.f(t2.x_2.m)
                                } else if (!productParamsList.isEmpty() && !billingClient.o) {
                                    zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                    billingClient.f(t2.x_2.o)
                                } else {
                                    val launchActivity: Activity
                                    val client: t2.c_2
                                    val future: Future<*>
                                    if (billingClient.j) {
                                        val bundle: Bundle = zzb.zzf(
                                            flowParams, billingClient.k, billingClient.p, billingClient.q, billingClient.b
                                        )
                                        if (!skuDetailsList.isEmpty()) {
                                            val skuTokens = ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            val iterator = skuDetailsList.iterator()
                                            if (iterator.hasNext()) {
                                                iterator.next()
                                                throw NullPointerException()
                                            }
                                            if (!skuTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                                            }
                                            if (skuDetailsList.size > 1) {
                                                val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                                val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                                if (1 < skuDetailsList.size) {
                                                    skuDetailsList[1]
                                                    throw NullPointerException()
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                            }
                                            launchActivity = activity
                                        } else {
                                            val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                                            val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                                            val skuTokens = ArrayList<String>()
                                            val offerTokens = ArrayList<String>()
                                            val serializedDocIds = ArrayList<String>()
                                            launchActivity = activity
                                            // Index 0 is the primary product, and only later
                                            // entries go into additionalSkus and
                                            // additionalSkuTypes. With three products, offerTokens
                                            // gets 3 entries and additionalSkus gets 2. With one
                                            // product both extra lists stay empty and are left out
                                            // of the bundle.
                                            for (i in 0 until productParamsList.size) {
                                                val params = productParamsList[i] as t2.e_2.a_2
                                                val details = params.a
                                                if (!details.f.isEmpty()) {
                                                    skuTokens.add(details.f)
                                                }
                                                // An offer token is added for every entry. Sku
                                                // tokens are added only when non-empty and doc ids
                                                // only when non-blank, so those lists can be shorter
                                                // than the product list.
                                                offerTokens.add(params.b)
                                                if (!TextUtils.isEmpty(details.g)) {
                                                    serializedDocIds.add(details.g)
                                                }
                                                if (i > 0) {
                                                    additionalSkus.add((productParamsList[i] as t2.e_2.a_2).a.c)
                                                    additionalSkuTypes.add((productParamsList[i] as t2.e_2.a_2).a.d)
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                            if (!skuTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                            }
                                        }
                                        // Only the product-params branch puts
                                        // SKU_OFFER_ID_TOKEN_LIST, so when l is false that branch
                                        // always ends here after reporting x_2.n.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
                                            billingClient.f(t2.x_2.n)
                                            return
                                        }
                                        if (skuDetails != null) {
                                            throw NullPointerException()
                                        }
                                        val hasPackageName: Boolean
                                        if (!TextUtils.isEmpty(productParams.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", productParams.a.b.optString("packageName"))
                                            hasPackageName = true
                                        } else {
                                            hasPackageName = false
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null)
                                        }
                                        val intent: Intent? = launchActivity.intent
                                        if (intent == null) {
                                            zzb.zzo("BillingClient", "Activity's intent is null.")
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                            bundle.putString("proxyPackage", proxyPackage)
                                            try {
                                                bundle.putString(
                                                    "proxyPackageVersion",
                                                    billingClient.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                                )
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                bundle.putString("proxyPackageVersion", "package not found")
                                            }
                                        }
                                        // The first matching rule sets the request version: 17
                                        // when o is set and there are product params, 15 when m is
                                        // set and skuPackageName was put in the bundle, 9 when k
                                        // is set, otherwise 6. Reordering the rules changes which
                                        // version is sent.
                                        val apiVersion = if (billingClient.o && !productParamsList.isEmpty()) 17
                                        else if (billingClient.m && hasPackageName) 15
                                        else if (billingClient.k) 9
                                        else 6
                                        client = billingClient
                                        future = client.h(
                                            t2.p_2(client, apiVersion, productId, productType, flowParams, bundle),
                                            5000L, null, client.c
                                        )
                                    } else {
                                        launchActivity = activity
                                        client = billingClient
                                        future = client.h(t2.t_2(client, productId, productType, 1), 5000L, null, client.c)
                                    }
                                    try {
                                        // Waits at most 5000 ms, the same limit passed to h. A
                                        // timeout or cancellation reports x_2.k, any other
                                        // exception reports x_2.j, and every failure returns
                                        // without starting an activity.
                                        val result = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                        val responseCode = zzb.zzb(result, "BillingClient")
                                        val debugMessage = zzb.zzk(result, "BillingClient")
                                        // Only response code 0 goes on to launch. Any other code
                                        // is reported through f together with the debug message,
                                        // and the method returns.
                                        if (responseCode != 0) {
                                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                            val billingResult = t2.f()
                                            billingResult.a = responseCode
                                            billingResult.b = debugMessage
                                            client.f(billingResult)
                                            return
                                        }
                                        val buyIntent = Intent(launchActivity, ProxyBillingActivity::class.java)
                                        // The PendingIntent stored under "BUY_INTENT" in the
                                        // result is passed on to ProxyBillingActivity, which is
                                        // started from the clicked activity.
                                        buyIntent.putExtra("BUY_INTENT", result!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                        launchActivity.startActivity(buyIntent)
                                    } catch (e: TimeoutException) {
                                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                        client.f(t2.x_2.k)
                                        return
                                    } catch (e: CancellationException) {
                                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                        client.f(t2.x_2.k)
                                        return
                                    } catch (e: Exception) {
                                        zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                        client.f(t2.x_2.j)
                                        return
                                    }
                                }
                            }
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
                // folderList is rebuilt on each click from the FolderModel rows only, so other row
                // types do not shift the index.
                adapter.folderList.clear()
                for ((index, item) in adapter.items.withIndex()) {
                    if (item is FolderModel) {
                        adapter.folderList.add(item)
                    }
                }
                var ideFolder = 0
                // Models are compared with equals. The last match wins, and if nothing matches the
                // index stays 0.
                for ((index, model) in adapter.folderList.withIndex()) {
                    if (model == folder) {
                        ideFolder = index
                    }
                }
                adapter.folderClickListener.onFolderClick(ideFolder, adapter.folderList)
            }
            4 -> {
                val adapter = target as SelectableAdapter
                val viewHolder = holder as SelectableAdapter.SelectableViewHolder
                // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is not bound at
                // click time.
                adapter.callback.onItemClick(viewHolder.adapterPosition, adapter.items)
            }
            5 -> {
                val adapter = target as SingleSelectAdapter
                val viewHolder = holder as SingleSelectAdapter.SingleSelectViewHolder
                adapter.listener.onItemSelected(viewHolder.adapterPosition)
                // The listener gets the new position before selectedPosition changes.
                // notifyDataSetChanged then rebinds every row, so the previously selected row can
                // drop its state.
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
                // For [Video, Ad, Video, Ad, Video] with a click at 4, two ad rows sit at or
                // before it, so the position passed on is 2. That is the clicked video's index in
                // the video-only list.
                for (i in adapter.items.indices) {
                    if (adapter.items[i] is VideoModel) {
                        items.add(adapter.items[i] as VideoModel)
                    } else if (adapter.items[i] is AdListItem) {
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
                adapter.buttonClickListener.onButtonClick(video)
            }
            8 -> {
                val adapter = target as VideoSearchAdapter
                val vh = holder as VideoSearchAdapter.VideoSearchViewHolder
                adapter.itemClickListener.onItemClick(vh.adapterPosition, adapter.videos)
            }
            9 -> {
                val adapter = target as FavoriteVideoAdapter
                val vh = holder as FavoriteVideoAdapter.FavoriteViewHolder
                adapter.itemClickListener.onItemClick(vh.adapterPosition)
            }
            else -> {
                val service = target as FloatingVideoService
                val floatingPlayPause = holder as AppCompatImageView
                // The pending hide is removed before a new one is posted, so only one hide is
                // queued. It fires 5 s after the latest tap.
                service.handler.removeCallbacks(service.hideRunnable)
                service.handler.postDelayed(service.hideRunnable, 5000L)

                val isPlaying: Boolean = service.exoPlayer.isPlaying
                // The icon shows the action that is now available: pause after playback starts,
                // play after it stops.
                if (!isPlaying) {
                     floatingPlayPause.setImageResource(android.R.color.transparent)
                     floatingPlayPause.setImageResource(R.drawable.ic_pause_floating)
                    service.exoPlayer.n(true)
                } else {
                     floatingPlayPause.setImageResource(android.R.color.transparent)
                     floatingPlayPause.setImageResource(R.drawable.ic_play_floating)
                    service.exoPlayer.n(false)
                }
            }
        }
    }
}
