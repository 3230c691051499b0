/*
 * Shows a list of videos, either the list passed in by the caller or the stored search history,
 * and lets the user search it, play an entry, favorite it, rename it or delete it. onCreate copies
 * the source into initialVideos, the unfiltered base every search starts from, and into videos,
 * the list the adapter shows. It fills playList from its own extra or from the same source.
 * onMoreClick stores the chosen video, its name view and its row position in fields that the later
 * rename and delete steps read. When request code 700 or 600 comes back with RESULT_OK, or
 * onWriteGranted passes one of them, a delete or rename dialog opens. Database work then runs on
 * an io thread and list and view updates on the main thread, with each subscription made here
 * added to disposables.
 */
package com.valledex.video.hdvideoplayer.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ui.ads.AdManager as AdHolder
import ui.ads.AdManager
import app.adapters.RecentAdapter
import com.valledex.video.hdvideoplayer.utils.AppUtils
import app.dialog.AppContainer as DbManager
import com.valledex.video.hdvideoplayer.utils.ThemeHelper
import com.valledex.video.hdvideoplayer.utils.ThemeMode
import app.media.player.core.common.VideoMenuClickListener
import app.dialog.VideoFolderLoader
import app.media.player.core.ext.afterTextChanged
import app.media.player.core.ext.applySchedulers
import app.media.player.core.ext.dpToPx
import app.media.player.core.ext.onImeAction
import app.media.player.core.listener.VideoClickListener
import app.media.player.core.listener.VideoFolderListener
import app.media.player.core.listener.VideoOptionListener
import app.media.VideoModel as Video
import app.media.NameWrapper
import app.ui.handlers.BaseActivity
import app.listeners.DeleteListener
import app.listeners.FavoriteClickListener
import app.listeners.FavoriteListener
import app.listeners.UnFavoriteClickListener
import app.dispatch.DeselectImageAction
import app.dispatch.SelectImageAction
import com.valledex.video.hdvideoplayer.utils.WriteAccessListener
import app.media.player.core.ui.EditorActionHandler
import app.media.player.core.ui.ErrorConsumer
import app.media.player.core.ui.FilterFunction
import app.media.player.core.ui.SearchTextWatcher
import app.media.player.core.ui.SuccessConsumer

import com.valledex.video.hdvideoplayer.service.FloatingVideoService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.dialog_rename_video.view.*
import kotlinx.android.synthetic.main.recent_view_activity.*

import net.mediastudio.video.hdvideoplayer.R

import org.greenrobot.eventbus.EventBus

class RecentActivity : BaseActivity(), VideoFolderListener, VideoClickListener,
    VideoOptionListener, FavoriteListener, UnFavoriteClickListener, DeleteListener, FavoriteClickListener, WriteAccessListener {

    /*Khai báo các biên dữ liệu sử dụng */
    companion object {
        /**
         * Shared log tag: DeleteErrorHandler, RenameErrorHandler and the analytics and AppUtils
         * calls in this file all pass it.
         */
        val TAG : String = RecentActivity::class.java.simpleName
        const val DEFAULT_TAB = 0
    }

    /**
     * Name text of the row last opened through onMoreClick. It is lateinit, so
     * RenameSuccessHandler may only run after onMoreClick has set it, otherwise reading it throws.
     */
    lateinit var selectedNameView : TextView
    /**
     * Video picked in onMoreClick. The delete and rename paths match list entries against its
     * videoID, and RenameClickListener stops early while it is still null.
     */
    var selectedVideo : Video ?= null
    /**
     * Row position saved by the last onMoreClick, used to animate the removal after a delete.
     */
    private var selectedPosition = 0
    /**
     * Both flags are read once in onCreate and reused by the dialogs in onActivityResult. Neither
     * flag set counts as the light look.
     */
    private var isLightTheme = false
    private var isDarkTheme = false
    /**
     * The adapter is built over this list. A delete removes entries from it and then notifies the
     * adapter.
     */
    val videos : MutableList<Video> = ArrayList()
    /**
     * Created as a field initializer, before onCreate runs, while videos is still empty; onCreate
     * fills the list afterwards and then calls notifyDataSetChanged. This activity fills four of
     * the adapter's listener arguments.
     */
    private val adapter = RecentAdapter(this, videos as ArrayList<Any>, false, false, this, this, this, this)
    val recentAdapter get() = adapter
    /**
     * Taken from the "video_play_list" extra, or from the same source as videos when that extra is
     * absent. When this list is empty, onMoreClick hides the remove-from-list item.
     */
    val playList : MutableList<Video> = ArrayList()
    private var extraRecentVideos : ArrayList<Video> ?= ArrayList()
    /**
     * Unfiltered copy that every search filters from, so narrowing a query and then widening it
     * brings entries back. A delete removes the video from it as well as from videos.
     */
    private val initialVideos : MutableList<Video> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* Thiết lập theme ứng dụng cho màn hình*/
        ThemeHelper.applyTheme(this)
        setContentView(R.layout.recent_view_activity)
        setSupportActionBar(toolBarHome)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolBarHome.title = getString(R.string.item_recent_view)
        isLightTheme = this.getSharedPreferences(
            "position_radio_button_theme",
            Context.MODE_PRIVATE
        ).getBoolean(ThemeMode.LIGHT_THEME.name, false)
        isDarkTheme = this.getSharedPreferences(
            "position_radio_button_theme",
            Context.MODE_PRIVATE
        ).getBoolean(ThemeMode.DARK_THEME.name, false)
        // True unless the dark flag is set and the light flag is not: (false, false) and (true,
        // either) give the light look, and only (false, true) gives the dark one.
        if (!isLightTheme && !isDarkTheme || isLightTheme) {
            constraintLayoutRecentView.setBackgroundResource(R.color.background_header)
            edtSearchMyFolder.setBackgroundResource(R.drawable.radius_edit_text)
            // Padding is set after the background because setting a background drawable can
            // replace the view's padding with the drawable's own.
            edtSearchMyFolder.setPadding(17.dpToPx(this), 0, 17.dpToPx(this), 0)
            edtSearchMyFolder.setTextColor(ContextCompat.getColor(this, R.color.black))
            recyclerViewRecentView.setBackgroundResource(R.drawable.radius_recyclerview_all_video)
            // Below Lollipop the vector icon is inflated through VectorDrawableCompat, because the
            // platform cannot load vector drawables there.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                toolBarHome.overflowIcon =
                    VectorDrawableCompat.create(resources, R.drawable.ic_more_header, null)
            }else{
                toolBarHome.overflowIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_more_header)
            }
        } else {
            constraintLayoutRecentView.setBackgroundResource(R.color.background_navigation_dark)
            edtSearchMyFolder.setBackgroundResource(R.drawable.dark_radius_edit_text)
            edtSearchMyFolder.setPadding(17.dpToPx(this), 0, 17.dpToPx(this), 0)
            edtSearchMyFolder.setTextColor(ContextCompat.getColor(this, R.color.white))
            recyclerViewRecentView.setBackgroundResource(R.drawable.dark_radius_recyclerview_all_video)
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                toolBarHome.overflowIcon = VectorDrawableCompat.create(
                    resources,
                    R.drawable.ic_more_header_dark,
                    null
                )
            }else{
                toolBarHome.overflowIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_more_header_dark)
            }
        }
        // Both extras are optional. A missing extra leaves its list empty, and an empty videos
        // list shows the no-data text below.
        // Opened from the app's menus with no list, it shows the videos played recently.
        extraRecentVideos = intent.extras?.getParcelableArrayList("extra_recent_video")
            ?: ArrayList(DbManager.Holder.INSTANCE.videoDao().getSearchHistory())
        // The same items go into initialVideos and then into videos, so both start out equal.
        extraRecentVideos?.let { initialVideos.addAll(it) }
        videos.addAll(initialVideos)
        val videoPlayList = intent.extras?.getParcelableArrayList<Video>("video_play_list") ?: extraRecentVideos
        videoPlayList?.let { playList.addAll(it) }
        // The adapter and layout manager are attached only when there is something to show. With
        // an empty list the RecyclerView stays without an adapter and only the no-data text
        // appears.
        if (videos.size != 0){
            recyclerViewRecentView.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                // After a fling, the row nearest the centre snaps into place.
                LinearSnapHelper().attachToRecyclerView(recyclerViewRecentView)
                adapter.notifyDataSetChanged()
            }
        }else{
            tvNoDataRecentView.let {
                it.text = getString(R.string.tv_no_data)
                it.visibility = View.VISIBLE
            }
        }
        // The text watcher and the keyboard's search action are both given this activity.
        edtSearchMyFolder.afterTextChanged(SearchTextWatcher(edtSearchMyFolder, this))
        edtSearchMyFolder.onImeAction(EditorInfo.IME_ACTION_SEARCH, EditorActionHandler(this))
        constraintLayoutRecentView.let { AppUtils.loadBanner(this, it) }
        // AdManager is asked to load here, ahead of the showAd call in onVideoClick.
        AdHolder.getInstance().load(this)
        AppUtils.logEvent(this, "view_recent_list", TAG)
    }

    /*Phương thức tạo menu bên trên màn hình*/
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /*
    * Phương thức xử lý sự làm khi click vào menu item trên màn hình
    * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items are not reported as consumed: the result always comes from the superclass
        // call below.
        when(item.itemId){
            android.R.id.home -> finish()
            R.id.itemMoreApp -> AppUtils.openMoreApps(this, TAG)
            R.id.itemRateApp -> AppUtils.rateApp(this, TAG)
            R.id.itemShareApp -> AppUtils.shareApp(this, TAG)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVideoViewClick(
        viewImage: View,
        position: Int,
        video: Video
    ) {
        // The tapped position is looked up in videos; the view and video arguments are not used.
        onVideoClick(position, videos)
    }

    /*
    * Phương thức lọc tìm kiếm list video
    *
    * @param String whereClause
    * */
    fun filterVideos(whereClause : String){
        // Shows the progress bar, runs each entry of initialVideos through a FilterFunction built
        // from whereClause, gathers the matches into one list and passes it to SuccessConsumer.
        // Any error goes to ErrorConsumer.
        showProgress(true)
        val videoObservable = Observable.fromIterable(initialVideos)
        videoObservable.applySchedulers()
        // Each search starts again from initialVideos rather than from the rows currently shown,
        // so an earlier query never limits a later one.
        videoObservable
            .filter(FilterFunction(whereClause))
            .toList()
            .subscribe(SuccessConsumer(this), ErrorConsumer(this))
            .also { disposables.add(it) }
    }

    /*
    * phương thức hiện thanh tiến trình khi thực hiện lọc tìm kiếm list video
    *
    * @param Boolean isShown
    * */
    fun showProgress(isShown: Boolean) = progressBarRecentView.also {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        it.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /* Phương thức onCLick vào Option bên phải của video items */
    override fun onMoreClick(
        tvOptions: View,
        video: Video,
        position: Int,
        imgTrack: ImageView,
        tvName: TextView
    ) {
        // These fields outlive the popup: the rename and delete dialogs read them only after an
        // activity result or onWriteGranted arrives.
        selectedVideo = video
        selectedNameView = tvName
        selectedPosition = position

        // The locals are the same list, adapter and view objects the activity holds, so changes
        // the menu listener makes to them show on this screen too.
        val disposeBag = disposables
        val videoAdapter = adapter
        val videoList = videos
        val videoPlayList = playList
        val emptyVideo = tvNoDataRecentView

        val popupMenu = PopupMenu(this, tvOptions, 0)
        // The theme flags are read again from preferences on each open rather than taken from the
        // fields set in onCreate.
        val isLight = getSharedPreferences(
            "position_radio_button_theme",
            Context.MODE_PRIVATE
        ).getBoolean(ThemeMode.LIGHT_THEME.name, false)
        val isDark = getSharedPreferences(
            "position_radio_button_theme",
            Context.MODE_PRIVATE
        ).getBoolean(ThemeMode.DARK_THEME.name, false)
        popupMenu.menuInflater.inflate(R.menu.menu_video_more_list, popupMenu.menu)
        /* Ẩn mục xoá khỏi danh sách khi danh sách phát trống */
        if (videoPlayList.size == 0) {
            popupMenu.menu.findItem(R.id.itemRemoveList).isVisible = false
        }
        popupMenu.setOnMenuItemClickListener(
            VideoMenuClickListener(
                position,
                videoPlayList,
                this,
                isLight,
                isDark,
                video,
                videoList,
                tvName,
                disposeBag,
                videoAdapter,
                emptyVideo
            )
        )
        popupMenu.show()
    }

    /* Phương thức click vào video item so list */
    override fun onVideoClick(position: Int, videoList: List<Video>) {
        // A position at or past the end does nothing: with three videos, position 3 is ignored.
        if (position < videoList.size){
            AppUtils.saveRecentVideo(position, videoList, disposables)
            AppUtils.logEvent(this, "play_from_recent", TAG)
            stopService(Intent(this, FloatingVideoService::class.java))
            val intent = Intent(this, VideoActivity::class.java)
            val folderName = getString(R.string.item_recent_view)
            // VideoActivity receives the whole list plus the tapped index, with this screen's
            // title as the folder name.
            intent.putExtras(bundleOf("extra_list_video" to videoList, "extra_position_video" to position, "extra_folder_video" to folderName))
            // VideoActivity is started only from onAdClosed. If AdManager never calls it back,
            // the player does not open.
            AdManager.getInstance().showAd(this, object :
                AdManager.OnAdClosedListener {
                override fun onAdClosed() {
                    startActivity(intent)
                }
            })

        }
    }

    override fun onVideoAction(video: Video) {
        AppUtils.performVideoAction(this, video, TAG)
    }

    /* Phương thức xử lý lưu trạng thái, xoá dữ liệu khi bundle vượt quá 300KB */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The limit is 300 * 1024 = 307200 bytes. Clearing comes after super.onSaveInstanceState,
        // so the view state it has just written is dropped too, and after recreation the views
        // start from their defaults.
        if (AppUtils.getBundleSize(outState) > 300 * 1024){
            outState.clear()
        }
    }

    /*
    * Phương thức xử lý kết quả xoá hoặc đổi tên video khi người dùng chọn ở phần Option
    * - Khi đổi tên, tên video sẽ được cập nhật trên list đồng thời cập nhật trong cơ sở dữ liệu
    *
    * @param Int requestCode
    * @param Int resultCode
    * @param Intent? data
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 700 leads to the delete confirmation and 600 to the rename dialog; any other code only
        // reaches the superclass.
        when(requestCode){
            700 ->{
                if (resultCode == Activity.RESULT_OK){
                    // Same rule as in onCreate: DarkAlertDialog only when the dark flag is set
                    // alone, LightAlertDialog otherwise, including when neither flag is set.
                    val builder = if (isLightTheme || isDarkTheme) {
                        if (isLightTheme) {
                            AlertDialog.Builder(this, R.style.LightAlertDialog)
                        } else {
                            AlertDialog.Builder(this, R.style.DarkAlertDialog)
                        }
                    } else {
                        AlertDialog.Builder(this, R.style.LightAlertDialog)
                    }
                    builder.setMessage(getString(R.string.warning_remove))
                        .setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { _, _ ->
                            Observable.create<Unit> {
                                val dbManager = DbManager.Holder.INSTANCE
                                // With selectedVideo null, no file is deleted.
                                selectedVideo?.let { it1 -> AppUtils.deleteVideoFile(this, it1) }
                                playList.iterator().forEach { it2 ->
                                    if (selectedVideo?.videoID == it2.videoID) {
                                        dbManager.videoDao().deleteByVideoId(it2.videoID)
                                    }
                                }
                                videos.forEach { video ->
                                    if (selectedVideo?.videoID == video.videoID) {
                                        dbManager.videoDao().deleteByVideoId(video.videoID)
                                    }
                                }
                                it.onNext(Unit)
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    // Back on the main thread, the video leaves both the shown
                                    // list and the search base, so a later search cannot bring it
                                    // back.
                                    videos.remove(selectedVideo)
                                    initialVideos.remove(selectedVideo)
                                    // Once the last video is gone, the no-data text is shown
                                    // again; otherwise it is hidden.
                                    if (videos.size != 0){
                                        tvNoDataRecentView.visibility = View.GONE
                                    }else{
                                        tvNoDataRecentView.let {
                                            it.visibility = View.VISIBLE
                                            it.text = getText(R.string.tv_no_data)
                                        }
                                    }
                                    // The removal is animated at the row position saved by
                                    // onMoreClick.
                                    adapter.notifyItemRemoved(selectedPosition)
                                    // Each loaded folder that holds the video loses it and has its
                                    // count lowered by one, and a refresh event is posted for
                                    // every removal.
                                    VideoFolderLoader.Holder.INSTANCE.folders.forEachIndexed { index, folder ->
                                        /* Duyệt trên bản sao để có thể xoá video khỏi thư mục */
                                        folder.videos.toList().forEach { video ->
                                            if(video.videoID == selectedVideo?.videoID){
                                                VideoFolderLoader.Holder.INSTANCE.folders[index].numberFolder--
                                                folder.videos.remove(video)
                                                EventBus.getDefault().post(NameWrapper("event_refresh_data"))
                                            }
                                        }
                                    }


                                }, DeleteErrorHandler)
                                .also { disposables.add(it) }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                    val alertDelete = builder.create()
                    alertDelete.show()
                } else {
                    // A refused request only logs; no dialog opens and nothing is deleted.
                    Log.d(TAG, "error delete data")
                }
            }
            600 ->{
                if (resultCode == Activity.RESULT_OK) {
                    val builder = if (isLightTheme || isDarkTheme) {
                        if (isLightTheme) {
                            AlertDialog.Builder(this, R.style.LightAlertDialog)
                        } else {
                            AlertDialog.Builder(this, R.style.DarkAlertDialog)
                        }
                    } else {
                        AlertDialog.Builder(this, R.style.LightAlertDialog)
                    }
                    // Inflated without a parent, so the dialog supplies the layout params once it
                    // is set as its view.
                    val viewDialog = layoutInflater.inflate(R.layout.dialog_rename_video, null)
                    if (!isLightTheme && !isDarkTheme || isLightTheme) {
                        viewDialog.edtRenameVideo.setTextColor(
                            ContextCompat.getColor(
                                viewDialog.context,
                                R.color.black
                            )
                        )
                    } else {
                        viewDialog.edtRenameVideo.setTextColor(
                            ContextCompat.getColor(
                                viewDialog.context,
                                R.color.white
                            )
                        )
                    }
                    // OK hands the dialog view to RenameClickListener, which reads the new name
                    // from it and works on this activity's selectedVideo.
                    builder.setView(viewDialog)
                        .setPositiveButton(R.string.ok, RenameClickListener(this, viewDialog))
                    val renameDialog = builder.create()
                    renameDialog.show()
                    val colorStates =
                        ContextCompat.getColorStateList(renameDialog.context, R.color.selector_text_rename)
                    // The button can only be fetched after show(). It starts disabled, so an empty
                    // name cannot be submitted until RenameTextWatcher enables it.
                    renameDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .let {
                            it.isEnabled = false
                            // The selector gives the disabled button its own text colour.
                            it.setTextColor(colorStates)
                        }
                    viewDialog.edtRenameVideo
                        .let { it.afterTextChanged(RenameTextWatcher(it, renameDialog)) }

                } else {
                    Log.d(TAG, "error rename data")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen comes back to the front.
        adapter.notifyDataSetChanged()
    }

    /**
     * Position-only taps are resolved against the whole videos list.
     */
    override fun onVideoClick(position: Int) = onVideoClick(position, videos)

    /**
     * The adapter's extra itemPosition is dropped, so position is what onMoreClick stores as
     * selectedPosition.
     */
    override fun onMoreClick(anchor: View, video: Video, position: Int, itemPosition: Int, viewBtnFavorite: ImageView, tvName: TextView) =
        onMoreClick(anchor, video, position, viewBtnFavorite, tvName)

    /**
     * The tapped icon goes along wrapped in SelectImageAction, and the removal path below wraps it
     * in DeselectImageAction.
     */
    override fun onFavoriteClick(view: ImageView, video: Video) =
        DbManager.Holder.INSTANCE.addFavorite(this, video, disposables, TAG, SelectImageAction(view))

    override fun onRemoveFavorite(view: ImageView, video: Video) =
        DbManager.Holder.INSTANCE.removeFavorite(this, video, disposables, TAG, DeselectImageAction(view))

    /** Rename or delete may go on: the same dialogs as after the system's consent. */
    override fun onWriteGranted(requestCode: Int) = onActivityResult(requestCode, Activity.RESULT_OK, null)

}
