/*
 * Places native ad placeholders in a screen's list and loads ads into them as they come into view.
 * insertNativeAds checks the ads preference and the network, records who is told about failures,
 * and inserts AdListItem placeholders at a first index and then every ad distance, both read from
 * remote config by screen code. loadListItemNativeAd then loads one placeholder, retries on
 * failure, asks the recorded listener to refresh the item once retries run out, and installs a
 * scroll listener that loads the next placeholder reaching the last visible spot. For screens
 * other than the tab folder, insertNativeAds must run first, because the failure path reads the
 * lateinit listener.
 */
package ui.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.applovin.impl.mediation.debugger.ui.detail.h_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import items.AdListItem
import net.mediastudio.video.hdvideoplayer.R
import config.RemoteConfig

class NativeAdLoader {

    /**
     * Set by loadListItemNativeAd whenever a pager is passed, and read by the tab folder failure
     * path to pick the current page's listener.
     */
    var viewPager: ViewPager2? = null

    companion object {

        /**
         * Zero puts the first ad at the top of the list.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getAdDistance(screenCode: String): Int? {
            when (screenCode) {
                "screen_play_list_video" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_play_list_video") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_play_list_video").toInt()
                    } else {
                        20
                    }
                }
                "screen_favorite" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_favorite") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_favorite").toInt()
                    } else {
                        20
                    }
                }
                "screen_play_list" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_play_list") > 0
                    ) {
                        RemoteConfig.getInstance().getLong("distance_ads_item_screen_play_list")
                            .toInt()
                    } else {
                        20
                    }
                }
                "screen_tab_folder" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_tab_folder") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_tab_folder").toInt()
                    } else {
                        20
                    }
                }
                "screen_folder" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_folder") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_folder").toInt()
                    } else {
                        20
                    }
                }
                "screen_recent" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("distance_ads_item_screen_recent") > 0
                    ) {
                        RemoteConfig.getInstance().getLong("distance_ads_item_screen_recent")
                            .toInt()
                    } else {
                        20
                    }
                }
                "screen_videos" -> {
                    return if (RemoteConfig.getInstance().getLong("distance_ads_item_screen_videos") > 0) {
                        RemoteConfig.getInstance().getLong("distance_ads_item_screen_videos")
                            .toInt()
                    } else {
                        20
                    }
                }
            }
            // Reached only when no screen code above matched.
            return null
        }

        @JvmStatic
        fun getFirstIndex(screenCode: String, anyList: List<Any>): Int? {
            when (screenCode) {
                "screen_play_list_video" -> {
                    // A play list video screen of exactly two items puts the ad after both, at the
                    // list's end.
                    return if (anyList.size == 2) {
                        2
                    } else {
                        if (RemoteConfig.getInstance()
                                .getLong("first_index_ads_item_screen_play_list_video") > 0
                        ) {
                            RemoteConfig.getInstance()
                                .getLong("first_index_ads_item_screen_play_list_video").toInt()
                        } else {
                            DEFAULT_INDEX
                        }
                    }
                }
                "screen_favorite" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_favorite") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_favorite").toInt()
                    } else {
                        DEFAULT_INDEX
                    }
                }
                "screen_play_list" -> {
                    // A play list screen of a single item puts the ad after it, at index 1.
                    return if (anyList.size == 1) {
                        1
                    } else {
                        if (RemoteConfig.getInstance()
                                .getLong("first_index_ads_item_screen_play_list") > 0
                        ) {
                            RemoteConfig.getInstance()
                                .getLong("first_index_ads_item_screen_play_list").toInt()
                        } else {
                            DEFAULT_INDEX
                        }
                    }
                }
                "screen_tab_folder" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_tab_folder") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_tab_folder").toInt()
                    } else {
                        DEFAULT_INDEX
                    }
                }
                "screen_folder" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_folder") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_folder").toInt()
                    } else {
                        DEFAULT_INDEX
                    }
                }
                "screen_recent" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_recent") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_recent").toInt()
                    } else {
                        DEFAULT_INDEX
                    }
                }
                "screen_videos" -> {
                    return if (RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_videos") > 0
                    ) {
                        RemoteConfig.getInstance()
                            .getLong("first_index_ads_item_screen_videos").toInt()
                    } else {
                        DEFAULT_INDEX
                    }
                }
            }
            return null
        }

    }

    object SharedInstance {
        /**
         * Created on first access of SharedInstance; code that uses it shares the listener,
         * listeners and viewPager state.
         */
        val INSTANCE = NativeAdLoader()
    }


    /**
     * Set by insertNativeAds for every screen but the tab folder; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: AdEventListener
    /**
     * The tab folder keeps one listener per page (its tag), the one it added last, and a failure
     * is routed to the one matching the current page.
     */
    val listeners = arrayListOf<AdEventListener>()

    /** The page a tab folder listener stands for: what follows tag=f in its toString. */
    private fun pageTag(listener: AdEventListener) = Regex("tag=f([^\\s)]+)").find(listener.toString())?.groupValues?.get(1)


    // Inserts native ad items into the list, starting at the first index and then every ad distance.
    @SuppressLint("MissingPermission")
    fun insertNativeAds(
        activity: Activity,
        listenerEvent: AdEventListener,
        anyList: ArrayList<Any>,
        screenCode: String
    ) {
        // A missing preference counts as enabled, because the default is true.
        if (!activity.getSharedPreferences(
                "Ads_Open",
                MODE_PRIVATE
            ).getBoolean("is_enable_ads", true)
        ) {
            return
        }
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, any capabilities reported for the active network count as online;
        // older versions need the active network info to report connected.
        val isInternetEnable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activityNetwork = connectivityManager.activeNetwork
            val caps = if (activityNetwork == null) null else connectivityManager.getNetworkCapabilities(activityNetwork)
            if (caps == null) {
                false
            } else true
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (!isInternetEnable) {
            return
        }

        // For the seven known codes both values are non-null; an unknown code makes the insertion
        // loop below never run.
        val adsDistance = getAdDistance(screenCode)
        val index = getFirstIndex(screenCode, anyList)

        if (screenCode == "screen_tab_folder") {
            // A page's listener replaces the one it added before, as on a refresh or once the page
            // is recreated.
            val tag = pageTag(listenerEvent)
            // Listeners with no tag match each other as null, so a new untagged listener also
            // drops every earlier untagged one.
            listeners.removeAll { pageTag(it) == tag }
            listeners.add(listenerEvent)
        } else {
            listener = listenerEvent
        }

        // Ensure that there's enough room for a NativeAd before adding one.
        if (adsDistance != null && index != null) {
            // The index steps over items already inserted, so ads are distance minus one content
            // items apart; with ten items, first index 3 and distance 4, ads go in at 3, 7 and 11,
            // and 15 then passes the new size of 13 and ends the loop.
            var i = index
            // The distance is always positive, so the index grows on every pass and the loop ends.
            while (true) {
                // index could be beyond the size of the anyList, so way the loop through the items list
                // and verify before adding a NativeAdListItem to the list.
                when (screenCode) {
                    "screen_play_list" -> {
                        // The two play list screens allow an index equal to the size, so an ad may
                        // be appended at the end.
                        if (i > anyList.size) {
                            break
                        }
                    }

                    "screen_play_list_video" -> {
                        if (i > anyList.size) {
                            break
                        }
                    }

                    else -> {
                        // Other screens need the index to fall inside the list, so no ad is
                        // appended after the last item.
                        if (i >= anyList.size) {
                            break
                        }
                    }
                }
                // The flag is read on each pass, and a disabled flag ends the whole method,
                // leaving any ads already inserted in place.
                if (RemoteConfig.getInstance()
                        .isEnabled("is_show_item_native_$screenCode")
                ) {
                    // Inserting shifts every later item right by one.
                    anyList.add(i, AdListItem.inflate(activity.layoutInflater))
                } else {
                    return
                }
                i += adsDistance
            }
        }
    }

    /**
     * Loads an ad into the placeholder at position i; number counts failed attempts so far and
     * posList holds positions already requested by scrolling.
     */
    fun loadListItemNativeAd(
        activity: Activity,
        i: Int, recyclerView: RecyclerView,
        viewPager: ViewPager2?,
        anyList: MutableList<Any>,
        posList: MutableList<Int>,
        number: Int,
        screenCode: String
    ) {
        if (!activity.getSharedPreferences("Ads_Open", MODE_PRIVATE)
                .getBoolean("is_enable_ads", true)
        ) {
            return
        }

        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // An out-of-range position or a non-ad item at i means nothing to load.
        if (i >= anyList.size) {
            return
        }
        val adListItem = anyList[i]
        if (adListItem !is AdListItem) {
            return
        }

        if (viewPager != null) {
            // The latest pager is kept, so failures follow the screen now shown.
            this.viewPager = viewPager
        }

        val adView = adListItem.itemAds.unifiedAdView
        // The shimmer runs until onAdLoaded hides and stops it.
        adListItem.shimmer.view.startShimmer()

        val loadNative: String
        when (screenCode) {
            "screen_play_list_video" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_playlist_video)
            }
            "screen_favorite" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_favorite)
            }
            "screen_play_list" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_playlist)
            }
            "screen_tab_folder" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_tab_folder)
            }
            "screen_folder" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_folder)
            }
            "screen_recent" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_recent)
            }
            "screen_videos" -> {
                loadNative = activity.getString(R.string.id_admob_item_native_videos)
            }
            else -> {
                return
            }
        }

        // Only whether this is null matters here; for the seven codes above it never is.
        val adsDistance = getAdDistance(screenCode)

        if (adsDistance != null) {
            // The loaded-ad handler is given the activity, this loader, the ad view and the
            // placeholder item.
            val adLoader: AdLoader = AdLoader.Builder(activity, loadNative)
                .forNativeAd(h_2(activity, this, adView, adListItem))
                .withAdListener(object : AdListener() {
                    // A call starting at 0 retries with 1, 2 and 3, so up to four attempts in all;
                    // each retry reruns this whole method, building a new loader and scroll
                    // listener.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Fetched ad failed to load.
                        if (number <= 2) {
                            loadListItemNativeAd(
                                activity,
                                i,
                                recyclerView,
                                viewPager,
                                anyList,
                                posList,
                                number + 1,
                                screenCode
                            )
                        } else {
                            // Only tab folder listeners whose page tag equals the current pager
                            // page, as text, are asked to refresh position i.
                            if (screenCode == "screen_tab_folder") {
                                listeners.forEachIndexed { index, it ->
                                    val tag = pageTag(it)
                                    if (tag == this@NativeAdLoader.viewPager?.currentItem.toString()) {
                                        listeners[index].refreshItem(i)
                                    }
                                }
                            } else {
                                // Needs insertNativeAds to have set the listener first.
                                listener.refreshItem(i)
                            }
                        }
                    }

                    // Success only hides the placeholder; filling the view is left to the
                    // loaded-ad handler.
                    override fun onAdLoaded() {
                        adListItem.shimmer.view.visibility =
                            View.GONE

                        adListItem.shimmer.view.stopShimmer()
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder()
                                .build()
                        )
                        .build()
                )
                .build()

            adLoader.loadAd(AdRequest.Builder().build())

            // Clear existing scroll listeners before adding a new one.
            recyclerView.clearOnScrollListeners()

            // This runs on every call and every retry, so only the listener added last is
            // attached.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Requires a LinearLayoutManager; any other layout manager makes this cast
                    // throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount: Int = layoutManager.itemCount
                    val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                    // Once the last item is visible the listener removes itself, so scrolling
                    // starts no further ad loads, unless that item is an ad to load.
                    if (lastVisibleItem == totalItemCount - 1 && anyList.getOrNull(lastVisibleItem) !is AdListItem) {
                        recyclerView.removeOnScrollListener(this)
                        return
                    }

                    // A position already requested is skipped, as is -1, which means no item is
                    // visible.
                    if (posList.contains(lastVisibleItem) || lastVisibleItem == -1) {
                        return
                    }

                    if (anyList[lastVisibleItem] !is AdListItem) {
                        return
                    }

                    // Recording the position before loading stops later scroll events from
                    // requesting it again; retries after a failure do not pass through here.
                    posList.add(lastVisibleItem)
                    // A fresh request starts with a full retry budget of zero.
                    loadListItemNativeAd(
                        activity,
                        lastVisibleItem,
                        recyclerView,
                        viewPager,
                        anyList,
                        posList,
                        0,
                        screenCode
                    )
                }
            })
        }
    }

}
