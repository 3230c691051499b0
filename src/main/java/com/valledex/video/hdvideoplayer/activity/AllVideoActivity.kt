/*
 * Shows the phone's video folders as tabs in a view pager and lets the user search videos by name.
 * At start it styles the screen from the stored theme flags and copies the folders held by the
 * FolderFinder singleton into `folders`. That same list instance backs `pagerAdapter`. A search
 * filters every video off the main thread, regroups the matches into one folder per original
 * folder path, and swaps the grouped result into `folders` before refreshing the adapter. Playing
 * a video saves the playlist and stops FloatingVideoService, then opens VideoActivity once the ad
 * callback fires.
 */
package com.valledex.video.hdvideoplayer.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ui.ads.AdManager as AdHolder
import ui.ads.AdManager
import com.valledex.video.hdvideoplayer.adapter.FolderPagerAdapter
import app.ui.handlers.BaseActivity
import com.valledex.video.hdvideoplayer.base.SearchActionListener
import com.valledex.video.hdvideoplayer.base.SearchTextWatcher
import com.valledex.video.hdvideoplayer.extensions.ViewUtils
import com.valledex.video.hdvideoplayer.fragment.TabFragment
import com.valledex.video.hdvideoplayer.listener.VideoFolderListener
import app.media.VideoModel as Video
import app.media.FolderModel as VideoFolder
import com.valledex.video.hdvideoplayer.service.FloatingVideoService
import com.valledex.video.hdvideoplayer.utils.AppUtils
import com.valledex.video.hdvideoplayer.utils.FolderFinder
import com.valledex.video.hdvideoplayer.utils.ThemeHelper
import com.valledex.video.hdvideoplayer.utils.ThemeMode
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.android.synthetic.main.all_video_activity.*
import net.mediastudio.video.hdvideoplayer.R
import java.util.Locale

class AllVideoActivity : BaseActivity(), VideoFolderListener {

    /**
     * Shared by reference with `pagerAdapter`, so searchVideos must change its contents in place
     * rather than assign a new list, or the pager would keep showing the old folders.
     */
    private val folders = ArrayList<VideoFolder>()
    private val pagerAdapter: FolderPagerAdapter = FolderPagerAdapter(supportFragmentManager, folders)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        setContentView(R.layout.all_video_activity)

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolBarHome)
        // Display a back arrow (Up button) in the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolBarHome.setTitle(R.string.tv_all_video)

        val currentApi = Build.VERSION.SDK_INT
        val isCurrentThemeLight =
            getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE)
                .getBoolean(ThemeMode.LIGHT_THEME.name, false)
        val isCurrentThemeDark =
            getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE)
                .getBoolean(ThemeMode.DARK_THEME.name, false)
        // This reduces to "dark is set and light is not". For example, light=false and dark=true
        // takes the dark styling, while both false or both true fall to the else branch.
        if ((isCurrentThemeLight || isCurrentThemeDark) && !isCurrentThemeLight) {
            constraintLayoutAllVideo.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            edtSearchMyFolder.setBackgroundResource(R.drawable.dark_radius_edit_text)
            edtSearchMyFolder.setPadding(ViewUtils.dpToPx(17, this), 0, ViewUtils.dpToPx(17, this), 0)
            edtSearchMyFolder.setTextColor(ContextCompat.getColor(this, R.color.white))
            tabLayoutAllVideo.setTabTextColors(
                ContextCompat.getColor(
                    this,
                    R.color.white
                ),
                ContextCompat.getColor(
                    this,
                    R.color.text_selector
                )
            )

            // Below API 21 vector drawables have no native support, so the icon is built with
            // VectorDrawableCompat. Newer devices load it through ContextCompat.
            if (currentApi < Build.VERSION_CODES.LOLLIPOP) {
                toolBarHome.overflowIcon = VectorDrawableCompat.create(
                    resources,
                    R.drawable.ic_more_header_dark,
                    null
                )
            } else {
                toolBarHome.overflowIcon = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more_header_dark
                )
            }

        } else {
            constraintLayoutAllVideo.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.background_all_video
                )
            )
            edtSearchMyFolder.setBackgroundResource(R.drawable.radius_edit_text)
            edtSearchMyFolder.setPadding(ViewUtils.dpToPx(17, this), 0, ViewUtils.dpToPx(17, this), 0)
            edtSearchMyFolder.setTextColor(ContextCompat.getColor(this, R.color.black))
            tabLayoutAllVideo.setTabTextColors(
                ContextCompat.getColor(
                    this,
                    R.color.silver
                ),
                ContextCompat.getColor(
                    this,
                    R.color.text_selector
                )
            )
            if (currentApi < Build.VERSION_CODES.LOLLIPOP) {
                toolBarHome.overflowIcon = VectorDrawableCompat.create(
                    resources,
                    R.drawable.ic_more_header,
                    null
                )
            } else {
                toolBarHome.overflowIcon = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more_header
                )
            }
        }

        ViewUtils.applyDefaultStyle(edtSearchMyFolder, bottom = 16)
        ViewUtils.applyDefaultStyle(btnSearchMyFolder, bottom = 16)

        // Folders already loaded in the shared finder
        val folderFinder = FolderFinder.instance
        // Adds the finder's folder objects by reference into this screen's own list, so later
        // clearing of `folders` leaves the finder's list intact.
        folders.addAll(
            folderFinder.folders
        )

        // If no folders
        if (folders.size == 0) {
            // Only set here; searchVideos never changes this view, so an empty search result shows
            // no message.
            tvNoDataAllVideo.visibility = View.VISIBLE
        }

        viewPagerAllVideo.adapter = pagerAdapter
        tabLayoutAllVideo.setupWithViewPager(viewPagerAllVideo)

        // Select the folder tab passed in the intent
        val positionFolderSelect = intent.getIntExtra("my_folder_select", 0)
        // getTabAt returns null for an index outside the tabs, so an out-of-range extra selects
        // nothing. A missing extra selects the first tab.
        tabLayoutAllVideo.getTabAt(positionFolderSelect)?.select()

        // Check folders more than 4 videos folder
        if (folderFinder.folders.size <= 4) {
            tabLayoutAllVideo.tabMode = TabLayout.MODE_FIXED
        } else {
            tabLayoutAllVideo.tabMode = TabLayout.MODE_SCROLLABLE
        }

        // Display search results when a search text is passed
        val searchText = intent.extras?.getString("text_search")
        // Runs after the adapter is attached, so the search result can refresh a pager that is
        // already set up.
        if (searchText != null) {
            edtSearchMyFolder.text = Editable.Factory.getInstance().newEditable(searchText)
            searchVideos(searchText)
        }

        // Banner ad
        AppUtils.setupAdBanner(this, constraintLayoutAllVideo)

        ViewUtils.apply {
            addTextWatcher(edtSearchMyFolder, SearchTextWatcher(edtSearchMyFolder, this@AllVideoActivity))
            setImeAction(edtSearchMyFolder, EditorInfo.IME_ACTION_SEARCH, SearchActionListener(this@AllVideoActivity))
        }

        AdHolder.getInstance().load(this)
        AppUtils.trackEvent(this,"view_all_videos", TAG)
    }

    override fun playVideo(position: Int, videos: MutableList<Video>) {
        // A position past the end of the list is ignored without any feedback.
        if (position < videos.size) {
            AppUtils.savePlaylist(position, videos, disposables)
            AppUtils.trackEvent(this, "play_video_from_all_videos", TAG)
            stopService(Intent(this, FloatingVideoService::class.java))

            // Get folder name of videos array
            val videoPath = videos[position].url
            // The folder name is the second-to-last path segment, e.g.
            // "/storage/emulated/0/Movies/clip.mp4" gives "Movies". A url with no slash makes the
            // index -1 and throws.
            val folderName = videoPath.split("/").let {
                it[it.lastIndex - 1]
            }
            // Open the player at the selected video
            val intent = Intent(this, VideoActivity::class.java).apply {
                putExtras(bundleOf(
                    "extra_list_video" to videos,
                    "extra_position_video" to position,
                    "extra_folder_video" to folderName
                ))
            }

            // The player starts only inside the ad callback, so the ad finishes before navigation.
            AdManager.getInstance().showAd(this) {
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // instantiateItem returns the fragment for the visible page, so the result reaches the
        // current tab only. A page that is not a TabFragment makes the cast throw.
        val fragment = viewPagerAllVideo.adapter?.instantiateItem(
            viewPagerAllVideo, viewPagerAllVideo.currentItem) as TabFragment

        fragment.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> finish()
            R.id.itemMoreApp -> AppUtils.openMoreApp(this, TAG)
            R.id.itemRateApp -> AppUtils.rateApp(this, TAG)
            R.id.itemShareApp -> AppUtils.shareApp(this, TAG)
        }
        // Still returns the superclass result, so the superclass also sees every item handled
        // above.
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // When the size reported for the bundle exceeds 300 * 1024 = 307200, all saved state is
        // dropped, including what super stored. This keeps the state transaction from growing past
        // the binder limit.
        if (AppUtils.bundleSize(outState) > 300 * 1024) {
            outState.clear() // Clear the bundle if it's too large
        }

    }

    /**
     * Rebuilds `folderNames` from scratch on each call. It reads `videos[0]` of every folder, so
     * an empty folder in the finder throws here.
     */
    fun searchVideos(query: String) {
        val folderFinder = FolderFinder.instance
        // Folder path of each folder, taken from its first video
        folderFinder.folderNames.clear()
        folderFinder.folders.forEach { folder ->
            val firstVideoPath = folder.videos[0].url
            val folderName = firstVideoPath.split("/").let {
                it[it.lastIndex - 1]
            }
            // Keeps the path up to and including the folder name as its last segment, e.g.
            // "/storage/emulated/0/Movies/clip.mp4" gives "/storage/emulated/0/Movies". Videos are
            // later matched against these prefixes.
            folderFinder.folderNames.add(firstVideoPath.substringBeforeLast("/$folderName/") + "/$folderName")
        }
        val folderNames = folderFinder.folderNames
        val videoDatas = ArrayList<VideoFolder>()

        // Collects the videos of every finder folder, so each search starts from the full set
        // rather than narrowing the previous result.
        val allVideo = ArrayList<Video>()
        // The videos searched are those of every folder in the finder, like folderNames, so a new
        // search does not only narrow the last result.
        folderFinder.folders.forEach { folder ->
            allVideo.addAll(folder.videos)
        }

        progressBarAllVideo.visibility = View.VISIBLE

        // The list is filtered asynchronously. Both callbacks hide the progress bar again, so it
        // never stays visible after success or error.
        Observable.fromIterable(allVideo)
            .apply {
                ViewUtils.applySchedulers(this)
            }
            .filter(SearchFilter(query)) // Apply filter
            .toList()
            .subscribe(
                { listVideo ->
                    progressBarAllVideo.visibility = View.GONE
                    val videoData = ArrayList<Video>()
                    // For each folder prefix, keeps the matched videos whose recomputed prefix is
                    // equal to it. Every original folder therefore yields one entry, even when it
                    // has zero matches.
                    folderNames.forEach { folder ->
                        listVideo.forEach { video ->
                            val folderVideo = video.url.split("/").let {
                                it[it.lastIndex - 1]
                            }
                            if (video.url.substringBeforeLast("/$folderVideo/") + "/$folderVideo" == folder) {
                                videoData.add(video)
                            }
                        }
                        // A copy is needed because `videoData` is reused for the next folder and
                        // cleared at the end of this loop.
                        val newVideoData = ArrayList<Video>()
                        newVideoData.addAll(videoData)
                        // Cuts everything after the last occurrence of the final segment. For
                        // "/storage/emulated/0/Movies" the result is unchanged, and the name taken
                        // below is "Movies".
                        val folderPath = folder.split("/").let {
                            folder.replaceAfterLast(it[it.lastIndex], "")
                        }
                        // The folder is built from the name, the match count, 0, the path and the
                        // copied list, in that order.
                        videoDatas.add(VideoFolder(folderPath.substringAfterLast('/'), newVideoData.size, 0, folderPath, newVideoData))
                        videoData.clear()
                    }
                    // Replaces the shared list's contents in place and then tells the adapter, so
                    // the tabs show the grouped results.
                    folders.clear()
                    folders.addAll(videoDatas)
                    pagerAdapter.refreshFolders()
                    AppUtils.trackEvent(this, "search_video", TAG)
                },
                { error ->
                    Log.e(TAG, "Videos get errors! $error")
                    progressBarAllVideo.visibility = View.GONE
                }
            ).also {
                // The subscription is kept in `disposables`, the same container handed to
                // savePlaylist.
                disposables.add(it)
            }
    }

    private class SearchFilter(private val query: String) : Predicate<Video> {
        override fun test(video: Video): Boolean {
            // Compares both sides lowercased with the default locale, so matching ignores case. An
            // empty query matches every video, because contains("") is true.
            return video.name.lowercase(Locale.getDefault())
                .contains(query.lowercase(Locale.getDefault()))
        }

    }

    companion object {
        /**
         * Used both as the log tag and as the source name passed to every AppUtils event and menu
         * action.
         */
        val TAG: String = AllVideoActivity::class.java.simpleName
    }
}
