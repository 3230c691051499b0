package media.player.video.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.mediastudio.video.hdvideoplayer.R
import java.io.File

/**
 * The video safe: the videos kept in the hidden folder Movies/.HDVideoPlayer that the launcher
 * makes. Removing a video from the safe moves its file back to Movies.
 */
class SafeVideoManager {

    val safeFolder: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ".HDVideoPlayer")

    /** The safe's videos, by name. */
    fun getVideos(): List<VideoModel> =
        (safeFolder.listFiles() ?: emptyArray()).filter { it.isFile }.sortedBy { it.name }.map {
            VideoModel(0, it.lastModified().toString(), it.name, it.absolutePath, 0L, it.length().toFloat(), 0, it.lastModified() / 1000, 0, 0)
        }

    /** Moves the video out of the safe, then drops row index from the list shown. */
    fun removeVideo(activity: Activity, video: VideoModel, index: Int, disposables: xb.a_2, videos: MutableList<VideoModel>,
                    tvNoData: TextView, adapter: RecyclerView.Adapter<*>) {
        disposables.add(Observable.create<File> { emitter ->
            val file = File(video.url)
            val target = File(safeFolder.parentFile, file.name)
            if (file.renameTo(target)) {
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
            }
            emitter.onNext(target)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            videos.remove(video)
            adapter.notifyItemRemoved(index)
            if (videos.isEmpty()) {
                tvNoData.text = activity.getText(R.string.tv_no_data)
                tvNoData.visibility = View.VISIBLE
            }
        }, { Log.e("SafeVideoManager", "error remove video + $it") }))
    }

    object Holder {
        @JvmField
        val INSTANCE = SafeVideoManager()
    }
}
