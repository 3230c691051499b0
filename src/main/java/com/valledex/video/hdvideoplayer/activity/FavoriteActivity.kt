/*
 * Shows the user's favourite videos in a list and lets them search, play, rename, delete or
 * unfavourite them. onCreate styles the screen from two theme flags, loads the favourites on an IO
 * thread through LoadFavoritesSource and hands them to FavoritesLoadedConsumer on the main thread.
 * Searches run filterVideos over favoriteVideos. A row's more button first records selectedVideo,
 * selectedNameView and selectedPosition, and the rename dialog (request code 600) and delete
 * dialog (700), opened from onActivityResult, act on that selection. Both change the database off
 * the main thread, then update the list and the folders cached in VideoFolderLoader, and post an
 * event_refresh_data event.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.valledex.video.hdvideoplayer.service.FloatingVideoService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import net.mediastudio.video.hdvideoplayer.R
import org.greenrobot.eventbus.EventBus
import ui.ads.AdManager as AdHolder
import ui.ads.AdManager
import app.ui.handlers.BaseActivity
import app.media.NameWrapper
import app.dialog.VideoFolderLoader
import player.main.app.core.activity.FavoritesErrorConsumer
import player.main.app.core.activity.FavoritesLoadedConsumer
import player.main.app.core.activity.FilterErrorConsumer
import player.main.app.core.activity.FilterResultConsumer
import player.main.app.core.activity.LoadFavoritesSource
import player.main.app.core.activity.SearchActionListener
import player.main.app.core.activity.SearchTextWatcher
import player.main.app.core.activity.VideoNameFilter
import player.main.app.core.adapter.VideoAdapter
import player.main.app.core.extensions.afterTextChanged
import player.main.app.core.extensions.applySchedulers
import player.main.app.core.extensions.dpToPx
import player.main.app.core.extensions.setOnImeAction
import player.main.app.core.listener.VideoClickListener
import player.main.app.core.listener.VideoItemListener
import player.main.app.core.listener.ViewFolderListener
import app.media.VideoModel as Video
import com.valledex.video.hdvideoplayer.utils.ThemeHelper
import com.valledex.video.hdvideoplayer.utils.AppUtils
import com.valledex.video.hdvideoplayer.utils.ThemeMode
import com.valledex.video.hdvideoplayer.utils.WriteAccessListener
import app.dialog.AppContainer.Holder as VideoRepository

/**
 * Passes itself to its adapter as each of the four listener arguments, so row callbacks land in
 * the overrides below.
 */
class FavoriteActivity : BaseActivity(), VideoClickListener, VideoItemListener, ViewFolderListener, WriteAccessListener {

	/**
	 * Rows shown by the adapter. Rename and delete cast it to a mutable collection, so any list
	 * assigned here must be mutable. It is declared before adapter because properties initialise
	 * in order, and the adapter is built from it.
	 */
	var videos : List<Video> = arrayListOf()

	/** The row whose menu was opened last; rename and delete act on it. */
	@JvmField
	var currentVideo: Video? = null
	/**
	 * Private alias of currentVideo: reads and writes go straight through to it.
	 */
	private var selectedVideo: Video? get() = currentVideo; set(value) { currentVideo = value }
	/**
	 * Name label of the row whose menu was opened last, set in onMoreClick. A successful rename
	 * writes the new name into it.
	 */
	private lateinit var selectedNameView: TextView
	/**
	 * Both flags are read once in onCreate. When neither is set the light styling is used, and
	 * when both are set light wins.
	 */
	private var isLightTheme: Boolean = false
	private var isDarkTheme: Boolean = false
	/**
	 * Adapter position of the last opened row, used for notifyItemRemoved after a delete.
	 */
	private var selectedPosition: Int = 0
	val adapter: VideoAdapter = VideoAdapter(videos, this, this, this,
		this)
	val favoriteAdapter get() = adapter
	/** The favourites as loaded, which a search filters. */
	val favoriteVideos = ArrayList<Video>()
	/**
	 * Created on first use by findViewCached. It maps a view id to the view found for it.
	 */
	private var viewCache: HashMap<Int, View>? = null

	/**
	 * Logs rename failures from the background update. Nothing is shown to the user.
	 */
	private object RenameErrorHandler: Consumer<Throwable> {
		override fun accept(t: Throwable) {
			Log.e(TAG, "error rename data + $t")
		}
	}

	/**
	 * Logs failures of the background delete.
	 */
	private object DeleteErrorHandler: Consumer<Throwable> {
		override fun accept(t: Throwable) {
			Log.e(TAG, "error delete data + $t")
		}
	}
	/**
	 * Runs on the main thread after RenameEmitter emits. It shows the new name in the row, then
	 * applies the same rename to the matching video in each cached folder, matched by videoID
	 * rather than by url.
	 */
	private class RenameSuccessObserver(private val newName: String,
	                                    private val path: String,
	                                    private val owner: RenameClickListener) : Consumer<Unit> {
		override fun accept(t: Unit) {
			owner.activity.selectedNameView.text = newName

			// Keep the cached folders in step with the renamed file
			VideoFolderLoader.Holder.INSTANCE.folders.forEach { folder ->
				for (video in folder.videos) {
					if (video.videoID == owner.activity.selectedVideo?.videoID) {
						video.name = newName
						// path ends with a slash, so with path /sdcard/Movies/ and name
						// holiday.mp4 the url becomes /sdcard/Movies/holiday.mp4.
						video.url = StringBuilder().append(path).append(newName).toString()
					}
				}
			}

			// Tells EventBus subscribers to reload their data.
			EventBus.getDefault().post(NameWrapper("event_refresh_data"))
		}
	}
	/**
	 * Runs on an IO thread. Every favourite whose url equals the selected video's url gets the new
	 * name and url and is written back through the video DAO. It emits once after the loop, which
	 * triggers RenameSuccessObserver.
	 */
	private class RenameEmitter(private val newName: String,
	                            private val path: String,
	                            private val owner: RenameClickListener
	) :
		ObservableOnSubscribe<Unit> {

		override fun subscribe(emitter: ObservableEmitter<Unit>) {
			owner.activity.videos.forEach {
				if (owner.activity.selectedVideo?.url.equals(it.url)) {
					it.name = newName
					it.url = StringBuilder().append(path).append(newName).toString()
					VideoRepository.instance.videoDao().update(it)
				}
			}

			emitter.onNext(Unit)
		}
	}
	/**
	 * Positive-button handler of the rename dialog. It does nothing when no video is selected.
	 */
	private class RenameClickListener(val activity: FavoriteActivity,
	                                  private val view: View) :
		DialogInterface.OnClickListener {

		override fun onClick(dialog: DialogInterface?, which: Int) {
			val tempVideo = activity.selectedVideo
			if (tempVideo != null) {
				// Splitting on dots leaves the extension as the last piece:
				// /sdcard/Movies/clip.mp4 gives [/sdcard/Movies/clip, mp4], so typing holiday
				// yields holiday.mp4. A url without a dot gives a single piece, the whole url,
				// which is then used as the extension.
				val mData = tempVideo.url.split(".")

				val videoName = view.findViewById<EditText>(R.id.edtRenameVideo)
				val newName = videoName.text.toString() + "." + mData[mData.lastIndex]
				// The file on disk is renamed here on the main thread, before the database work
				// starts.
				AppUtils.renameFile(
					activity, AppUtils.getVideoFile(tempVideo), newName)

				// Folder part of the path, every segment but the file name
				val listPath: List<String> = tempVideo.url.split("/")
				// For /sdcard/Movies/clip.mp4 the split gives [, sdcard, Movies, clip.mp4]. Every
				// piece but the last is appended with a trailing slash, giving /sdcard/Movies/.
				var path = ""
				for (p in listPath.iterator().withIndex()) {
					if (p.index < listPath.lastIndex) {
						path += p.value + "/"
					}
				}

				val d = Observable.create(RenameEmitter(newName, path, this))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(RenameSuccessObserver(newName, path, this),
						RenameErrorHandler)
				// Kept in the activity's disposables with its other subscriptions.
				activity.disposables.add(d)
			}
		}
	}
	/**
	 * Called with the text after each edit. It enables OK only when the trimmed text is not empty,
	 * so a name of three spaces keeps OK disabled.
	 */
	private class RenameTextWatcher(private val text: EditText,
	                                     private val dialog: AlertDialog) :
		(String) -> Unit {

		override fun invoke(p1: String) {
			val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
			val newName = text.text.toString()

			if (newName.trim().isNotEmpty() ){
				positiveButton.isEnabled = true
			} else {
				positiveButton.isEnabled = false
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ThemeHelper.applyTheme(this)
		setContentView(R.layout.video_favorite_activity)

		(findViewCached(R.id.toolBarHome) as Toolbar).title = getString(R.string.item_video_favorite)
		setSupportActionBar(findViewCached(R.id.toolBarHome) as Toolbar?)
		val actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)

		val typeMode = ThemeMode.LIGHT_THEME.name
		isLightTheme = getSharedPreferences(
			"position_radio_button_theme",
			Context.MODE_PRIVATE
		).getBoolean( typeMode, false)

		val typeDarkMode = ThemeMode.DARK_THEME.name
		isDarkTheme = getSharedPreferences(
			"position_radio_button_theme",
			Context.MODE_PRIVATE
		).getBoolean(typeDarkMode, false)

		// Light styling applies when the light flag is set or neither flag is set. light=false,
		// dark=false gives light; light=false, dark=true gives dark; both true gives light.
		if ( !isLightTheme && !isDarkTheme || isLightTheme) {
			(findViewCached(R.id.constraintLayoutVideoFavorite) as ConstraintLayout)
				.setBackgroundResource(R.color.background_header)
			(findViewCached(R.id.recyclerViewVideoFavorite) as RecyclerView)
				.setBackgroundResource(R.drawable.radius_recyclerview_all_video)
			(findViewCached(R.id.edtSearchMyFolder) as EditText).apply {
				setBackgroundResource(R.drawable.radius_edit_text)
				setPadding(dpToPx(17, this@FavoriteActivity), 0,
					dpToPx(17, this@FavoriteActivity), 0)
				setTextColor(ContextCompat.getColor(this@FavoriteActivity,
					R.color.black)
				)
			}
			// Lollipop is SDK 21. Older versions load the vector icon through
			// VectorDrawableCompat, and the dark branch below makes the same check with the
			// literal 21.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) (findViewCached(R.id.toolBarHome) as Toolbar).overflowIcon = VectorDrawableCompat.create(resources, R.drawable.ic_more_header, null)
			else (findViewCached(R.id.toolBarHome) as Toolbar).overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_header)
		} else {
			(findViewCached(R.id.constraintLayoutVideoFavorite) as ConstraintLayout)
				.setBackgroundResource(R.color.background_navigation_dark)
			(findViewCached(R.id.recyclerViewVideoFavorite) as RecyclerView)
				.setBackgroundResource(R.drawable.dark_radius_recyclerview_all_video)
			(findViewCached(R.id.edtSearchMyFolder) as EditText).apply {
				setBackgroundResource(R.drawable.dark_radius_edit_text)
				setPadding(dpToPx(17, this@FavoriteActivity), 0,
					dpToPx(17, this@FavoriteActivity), 0)
				setTextColor(ContextCompat.getColor(this@FavoriteActivity,
					R.color.white)
				)
			}
			if (Build.VERSION.SDK_INT < 21) { (findViewCached(R.id.toolBarHome) as Toolbar).overflowIcon = VectorDrawableCompat.create(resources, R.drawable.ic_more_header_dark, null)
			} else (findViewCached(R.id.toolBarHome) as Toolbar).overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_header_dark)
		}

		showProgress(true)

		// Loads favourites on an IO thread. FavoritesLoadedConsumer or FavoritesErrorConsumer
		// receives the outcome on the main thread.
		val d = Observable.create(LoadFavoritesSource)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(FavoritesLoadedConsumer(this),
				FavoritesErrorConsumer(this))
		disposables.add(d)
		(findViewCached(R.id.edtSearchMyFolder) as EditText).let {
			// Both the text watcher and the keyboard action are given this activity to act on the
			// typed query.
			afterTextChanged(it,
				SearchTextWatcher(it, this))
			setOnImeAction(it, 3,
				SearchActionListener(this))
		}

		AppUtils.setupLayout(this,
			findViewCached(R.id.constraintLayoutVideoFavorite) as ConstraintLayout)

		AdHolder.getInstance().load(this)

		AppUtils.logEvent(this, "view_favorite_list", TAG)
	}

	/**
	 * Request code 600 opens the rename dialog and 700 the delete confirmation, each only on
	 * RESULT_OK. onWriteGranted also lands here, with RESULT_OK and null data.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			600 -> {
				if (resultCode == Activity.RESULT_OK) {
					val builder: AlertDialog.Builder =
						if (isLightTheme || !isLightTheme && !isDarkTheme) {
							AlertDialog.Builder(this, R.style.LightAlertDialog)
						} else {
							AlertDialog.Builder(this, R.style.DarkAlertDialog)
						}

					val layoutInflater = layoutInflater.inflate(R.layout.dialog_rename_video, null)

					if (isLightTheme || !isLightTheme && !isDarkTheme) {
						layoutInflater.findViewById<EditText>(R.id.edtRenameVideo)
							.setTextColor(ContextCompat.getColor(layoutInflater.context, R.color.black))
					} else {
						layoutInflater.findViewById<EditText>(R.id.edtRenameVideo)
							.setTextColor(ContextCompat.getColor(layoutInflater.context, R.color.white))
					}
					builder.setView(layoutInflater)
						.setPositiveButton(R.string.ok, RenameClickListener(this, layoutInflater))
					val dialog = builder.create()
					// The dialog is shown before getButton is called, because AlertDialog only has
					// its buttons once shown. OK then starts disabled until RenameTextWatcher sees
					// a non-blank name.
					dialog.show()

					val csl = ContextCompat.getColorStateList(dialog.context, R.color.selector_text_rename)
					val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
					positiveButton.isEnabled = false
					positiveButton.setTextColor(csl)

					val renameText = layoutInflater.findViewById<EditText>(R.id.edtRenameVideo)
					afterTextChanged(renameText,
						RenameTextWatcher(renameText, dialog))
				} else {
					Log.d(TAG, "error rename data")
				}
			}
			700 -> {
				if (resultCode == Activity.RESULT_OK) {
					val builder: AlertDialog.Builder =
						if (isLightTheme || !isLightTheme && !isDarkTheme) {
							AlertDialog.Builder(this, R.style.LightAlertDialog)
						} else {
							AlertDialog.Builder(this, R.style.DarkAlertDialog)
						}
					builder.setMessage(getString(R.string.warning_remove))
						.setPositiveButton(getString(R.string.yes)) { _, _ ->
							val d = Observable.create(
								object : ObservableOnSubscribe<Unit> {
									override fun subscribe(emitter: ObservableEmitter<Unit>) {
										// Runs on an IO thread. It deletes the file, then deletes
										// by videoID each database row whose url matches the
										// selected one.
										selectedVideo?.let { AppUtils.deleteVideoFile(this@FavoriteActivity,
											it
										) }
										videos.forEach {
											if (selectedVideo?.url.equals(it.url)) VideoRepository.instance.videoDao().deleteByVideoId(it.videoID)
										}
										emitter.onNext(Unit)
									}
								}).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread()).subscribe({
									(videos as MutableCollection<Video?>).remove(selectedVideo)
									favoriteVideos.remove(selectedVideo)

									val size = videos.size
									if (size == 0) {
										(findViewCached(R.id.tvNoDataVideoFavorite) as TextView).visibility = View.VISIBLE
										(findViewCached(R.id.tvNoDataVideoFavorite) as TextView).text = getText(R.string.tv_no_data)
									} else (findViewCached(R.id.tvNoDataVideoFavorite) as TextView).visibility = View.GONE
									// Uses the position recorded in onMoreClick.
									adapter.notifyItemRemoved(selectedPosition)

									// Drop the removed video from the cached folders as well
									VideoFolderLoader.Holder.INSTANCE.folders.forEachIndexed { index, folder ->
										for (video in folder.videos.toList()) {
											if (video.url == selectedVideo?.url) {
												VideoFolderLoader.Holder.INSTANCE.folders[index].numberFolder--
												folder.videos.remove(video)
												EventBus.getDefault().post(NameWrapper("event_refresh_data"))
											}
										}
									}
								},
								DeleteErrorHandler)

							disposables.add(d)
						}
						.setNegativeButton(getString(R.string.no), null)

					builder.create().show()
				} else {
					Log.d(TAG, "error delete data")
				}
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_main, menu)
		return super.onCreateOptionsMenu(menu)
	}
	/**
	 * Returns the superclass result, even for items handled here.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.itemMoreApp -> AppUtils.showMoreApps(this, TAG)
			R.id.itemRateApp -> AppUtils.rateApp(this, TAG)
			R.id.itemShareApp -> AppUtils.shareApp(this, TAG)
			android.R.id.home -> finish()
		}
		return super.onOptionsItemSelected(item)
	}
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// Past this size the whole saved state is cleared, including what the superclass stored,
		// so nothing is restored for this activity.
		if (AppUtils.getBundleSize(outState) > 307200)
			outState.clear()

	}

	override fun onFavoriteClick(view: View, position: Int, video: Video) {
		// Once the favourite is removed, the callback takes the row off the list.
		VideoRepository.instance.removeFavorite(this, video, disposables, TAG) {
			removeVideoAt(video, position, videos, disposables)
		}
	}

	override fun onVideoClick(position: Int, videos: List<Video>) {
		// A position outside the given list is ignored.
		if (position < videos.size) {

			AppUtils.setPlaylist(position, videos, disposables)

			AppUtils.logEvent(this, "play_from_favorite", TAG)

			// Stops the floating player before the full-screen player opens.
			stopService(Intent(this, FloatingVideoService::class.java))

			val folderName = getString(R.string.item_video_favorite)

			val intentToVideo = Intent(this, VideoActivity::class.java)
			val bundle: Bundle = bundleOf(
				"extra_list_video" to videos,
				"extra_position_video" to position,
				"extra_folder_video" to folderName)

			intentToVideo.putExtras(bundle)

			// VideoActivity opens only from onAdClosed, so navigation waits on the ad manager
			// calling back.
			AdManager.getInstance().showAd(this, object : AdManager.OnAdClosedListener {
				override fun onAdClosed() {
					startActivity(intentToVideo)
				}
			})
		}
	}

	override fun onVideoSelected(video: Video) {
		AppUtils.handleVideo(this, video, TAG)
	}

	/**
	 * Records the row as the selection that the rename and delete dialogs later act on, then opens
	 * the popup menu for it.
	 */
	override fun onMoreClick(
		view: View,
		video: Video,
		position: Int,
		viewBtnFavorite: ImageView,
		tvName: TextView
	) {
		selectedVideo = video
		selectedNameView = tvName
		selectedPosition = position

		AppUtils.showPopupMenu(this, view, position, video, adapter, disposables, videos,
			findViewCached(R.id.tvNoDataVideoFavorite) as TextView, tvName)
	}

	/**
	 * Shows or hides the spinner and returns the ProgressBar from apply.
	 */
	fun showProgress(isShowed: Boolean) =
		(findViewCached(R.id.progressBarVideoFavorite) as ProgressBar)
			.apply {
				visibility = if(isShowed) View.VISIBLE else View.GONE
			}

	/**
	 * Finds a view once and serves repeats from viewCache. A null result is stored too, but a
	 * stored null counts as a miss, so the lookup runs again next time.
	 */
	fun findViewCached(id: Int): View? {
		if (viewCache == null)
			viewCache = HashMap()

		var view = viewCache?.get(id)

		if (view == null) {
			view = findViewById(id)
			viewCache?.put(id, view)
		}
		return view
	}

	companion object {
		private val TAG: String = FavoriteActivity::class.java.simpleName
		const val state = 0
		/**
		 * Equals the request code that onActivityResult handles as delete.
		 */
		const val REQUEST_CODE = 700

		@JvmStatic
		fun filterVideos(activity: FavoriteActivity, queryKey: String) {
			activity.showProgress(true)

			val observable = Observable.fromIterable(activity.favoriteVideos)
			applySchedulers(observable)
			observable.filter(VideoNameFilter(queryKey))
				.toList().subscribe(FilterResultConsumer(activity), FilterErrorConsumer(activity))
				.apply { activity.disposables.add(this) }
		}
	}

	/** Takes a video off the favourites list shown (after it was unfavourited or deleted). */
	fun removeVideoAt(video: Video, position: Int, videoList: List<Video>, disposables: xb.a_2) {
		(videoList as MutableList<Video>).remove(video)
		// Also removed from the unfiltered list, so a later search does not bring the video back.
		favoriteVideos.remove(video)
		adapter.notifyItemRemoved(position)
		val tvNoData = findViewCached(R.id.tvNoDataVideoFavorite) as TextView
		tvNoData.text = getText(R.string.tv_no_data)
		// The text is set every time but is shown only when the list is now empty.
		tvNoData.visibility = if (videoList.isEmpty()) View.VISIBLE else View.GONE
	}

	/** Loads the favourites again. */
	fun refreshFavorites() {
		// Same load pipeline as onCreate, with the spinner shown first.
		showProgress(true)
		disposables.add(Observable.create(LoadFavoritesSource).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(FavoritesLoadedConsumer(this), FavoritesErrorConsumer(this)))
	}

	/** Rename or delete may go on: the same dialogs as after the system's consent. */
	override fun onWriteGranted(requestCode: Int) = onActivityResult(requestCode, Activity.RESULT_OK, null)

}
