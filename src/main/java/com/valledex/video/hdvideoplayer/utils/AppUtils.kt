package com.valledex.video.hdvideoplayer.utils

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VideoUtils
import app.media.VideoModel
import net.mediastudio.video.hdvideoplayer.R
import java.io.File

/**
 * The screens' shared helpers (all versions of the app name them here), handing on to VideoUtils
 * where the app already has the job.
 */
object AppUtils {

    @JvmStatic
    fun logEvent(context: Context, event: String, tag: String) = VideoUtils.logAnalyticsEvent(context, event, tag)

    @JvmStatic
    fun trackEvent(context: Context, event: String, tag: String) = logEvent(context, event, tag)

    @JvmStatic
    fun getBundleSize(bundle: Bundle): Long = VideoUtils.bundleSize(bundle)

    @JvmStatic
    fun bundleSize(bundle: Bundle): Long = getBundleSize(bundle)

    /** Keeps the list being played (the player's queue), as VideoUtils.observeVideos does. */
    @JvmStatic
    fun savePlaylist(position: Int, videos: List<VideoModel>, disposables: xb.a_2) =
        VideoUtils.observeVideos(position, videos, disposables)

    @JvmStatic
    fun saveRecentVideo(position: Int, videos: List<VideoModel>, disposables: xb.a_2) = savePlaylist(position, videos, disposables)

    @JvmStatic
    fun setPlaylist(position: Int, videos: List<VideoModel>, disposables: xb.a_2) = savePlaylist(position, videos, disposables)

    /** The ad SDK here is a stand-in that serves no banner, so no banner view is added to root. */
    @JvmStatic
    fun loadBanner(activity: Activity, root: ViewGroup) {
    }

    @JvmStatic
    fun setupAdBanner(activity: Activity, root: ViewGroup) = loadBanner(activity, root)

    @JvmStatic
    fun setupRootLayout(activity: Activity, root: ViewGroup) = loadBanner(activity, root)

    @JvmStatic
    fun setupLayout(activity: Activity, root: ViewGroup) = loadBanner(activity, root)

    @JvmStatic
    fun rateApp(activity: Activity, tag: String) = VideoUtils.rateApp(activity, tag)

    /** Opens the app's store listing, where the maker's other apps are linked. */
    @JvmStatic
    fun openMoreApps(activity: Activity, tag: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
        logEvent(activity, "click_more_app", tag)
    }

    @JvmStatic
    fun openMoreApp(activity: Activity, tag: String) = openMoreApps(activity, tag)

    @JvmStatic
    fun showMoreApps(activity: Activity, tag: String) = openMoreApps(activity, tag)

    @JvmStatic
    fun shareApp(activity: Activity, tag: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
        logEvent(activity, "click_share_app", tag)
    }

    /** The row's own action button: share the video file. */
    @JvmStatic
    fun performVideoAction(activity: Activity, video: VideoModel, tag: String) = VideoUtils.shareVideoFile(activity, video, tag)

    @JvmStatic
    fun handleVideo(activity: Activity, video: VideoModel, tag: String) = performVideoAction(activity, video, tag)

    @JvmStatic
    fun handleVideoAction(activity: Activity, video: VideoModel, tag: String) = performVideoAction(activity, video, tag)

    @JvmStatic
    fun getVideoUri(video: VideoModel): Uri = VideoUtils.videoUri(video)

    @JvmStatic
    fun getVideoFile(video: VideoModel): File = File(video.url)

    @JvmStatic
    fun formatSize(size: Float): String = VideoUtils.formatSizeMb(size)

    /** Deletes the video from the device through the media store. */
    @JvmStatic
    fun deleteVideoFile(context: Context, video: VideoModel) {
        context.contentResolver.delete(getVideoUri(video), null, null)
    }

    /** Renames the video through the media store (its display name, keeping its folder). */
    @JvmStatic
    fun renameVideoFile(context: Context, uri: Uri, name: String) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        context.contentResolver.update(uri, values, null, null)
    }

    /** Renames the file in its folder and has the media scanner see both names. */
    @JvmStatic
    fun renameFile(context: Context, file: File, name: String) {
        val newFile = File(file.parent, name)
        if (file.renameTo(newFile)) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)))
        }
    }

    /**
     * The row menu of the favourites, recent and safe lists: rename and delete on the screens that
     * handle them (their 600 and 700 results), share everywhere.
     */
    @JvmStatic
    fun showPopupMenu(activity: Activity, view: View, position: Int, video: VideoModel, adapter: RecyclerView.Adapter<*>,
                      disposables: xb.a_2, videos: List<VideoModel>, tvNoData: TextView, tvName: TextView) {
        val popupMenu = PopupMenu(activity, view)
        popupMenu.menuInflater.inflate(R.menu.menu_video_more_list, popupMenu.menu)
        val canEdit = activity is WriteAccessListener
        for (id in intArrayOf(R.id.itemPlay, R.id.itemFavorite, R.id.itemPlaylist, R.id.itemRemoveList)) {
            popupMenu.menu.findItem(id).isVisible = false
        }
        popupMenu.menu.findItem(R.id.itemRename).isVisible = canEdit
        popupMenu.menu.findItem(R.id.itemDelete).isVisible = canEdit
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.itemRename -> requestWriteAccess(activity, video, 600)
                R.id.itemDelete -> requestWriteAccess(activity, video, 700)
                R.id.itemShare -> VideoUtils.shareVideoFile(activity, video, activity.javaClass.simpleName)
            }
            true
        }
        popupMenu.show()
    }

    @JvmStatic
    fun showVideoOptions(activity: Activity, view: View, position: Int, video: VideoModel, adapter: RecyclerView.Adapter<*>,
                         disposables: xb.a_2, videos: List<VideoModel>, tvNoData: TextView, tvName: TextView) =
        showPopupMenu(activity, view, position, video, adapter, disposables, videos, tvNoData, tvName)

    /**
     * Rename (600) and delete (700) need write access to the video: when it is granted the screen
     * goes on at once; on API 30+ without it the system asks the user, and the screen goes on
     * from its onActivityResult.
     */
    @JvmStatic
    fun requestWriteAccess(activity: Activity, video: VideoModel, requestCode: Int) {
        try {
            activity.contentResolver.openFileDescriptor(getVideoUri(video), "rw")?.close()
            (activity as? WriteAccessListener)?.onWriteGranted(requestCode)
        } catch (e: SecurityException) {
            if (Build.VERSION.SDK_INT > 29 && e is RecoverableSecurityException) {
                activity.startIntentSenderForResult(e.userAction.actionIntent.intentSender, requestCode, null, 0, 0, 0, null)
            } else {
                throw e
            }
        }
    }
}

/** A screen that goes on with rename (600) or delete (700) of a video once it may write it. */
interface WriteAccessListener {
    fun onWriteGranted(requestCode: Int)
}
