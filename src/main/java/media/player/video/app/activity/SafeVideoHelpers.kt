/*
 * Rx pieces that the video safe screen plugs into its load and search chains. The loader emits the
 * safe's current videos once; the load consumer copies them into the activity's safeVideos and
 * attaches a layout manager and the adapter, while the search consumer only refills that list and
 * notifies the adapter. Both hide the progress bar and switch the empty text through showEmpty.
 * Typing and the keyboard's search key both hand the text to VideoSafeActivity.filterVideos.
 */
package media.player.video.app.activity

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import com.valledex.video.hdvideoplayer.activity.VideoSafeActivity
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import media.player.video.app.util.SafeVideoManager
import net.mediastudio.video.hdvideoplayer.R
import java.util.Locale

// The loading and searching steps of the video safe screen.

/** Reads the safe's videos (in the background). */
object SafeVideosLoader : ObservableOnSubscribe<List<VideoModel>> {
    override fun subscribe(emitter: ObservableEmitter<List<VideoModel>>) {
        // Emits one list and never calls onComplete; an exception thrown by getVideos is caught by
        // Observable.create and sent to onError.
        emitter.onNext(SafeVideoManager.Holder.INSTANCE.getVideos())
    }
}

/** Shows the safe's videos, or the empty text. */
class OnSafeVideosLoaded<T>(private val activity: VideoSafeActivity) : Consumer<List<VideoModel>> {
    override fun accept(videos: List<VideoModel>) {
        activity.showProgressBar(false)
        // The existing list is cleared and refilled in place, so anything holding a reference to
        // it sees the new rows.
        activity.safeVideos.clear()
        activity.safeVideos.addAll(videos)
        val recyclerView = activity.findCachedViewById(R.id.recyclerViewVideoSafe) as RecyclerView
        // A new layout manager and the adapter are set on every load, so a reload starts from the
        // top, and setting the adapter rebinds all rows without a notify call.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = activity.adapter
        showEmpty(activity, videos.isEmpty())
    }
}

/**
 * Only logs; unlike the search error path it does not hide the progress bar.
 */
object OnSafeVideosError : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e(VideoSafeActivity.TAG, "error load safe videos + $error")
    }
}

/** Keeps the videos whose name holds the text, in any case. */
class VideoNameFilter<T>(private val name: String) : Predicate<VideoModel> {
    /**
     * Both sides are lowercased with the device locale before a substring test, so "Holiday.mp4"
     * passes for the query "DAY".
     */
    override fun test(video: VideoModel): Boolean =
        video.name.lowercase(Locale.getDefault()).contains(name.lowercase(Locale.getDefault()))
}

/** Shows the videos a search found. */
class OnVideosFiltered<T>(private val activity: VideoSafeActivity) : Consumer<List<VideoModel>> {
    override fun accept(videos: List<VideoModel>) {
        activity.showProgressBar(false)
        activity.safeVideos.clear()
        activity.safeVideos.addAll(videos)
        // A full refresh is used because the filtered list can differ from the previous one at any
        // position.
        activity.adapter.notifyDataSetChanged()
        showEmpty(activity, videos.isEmpty())
    }
}

/**
 * Hides the progress bar so a failed search does not leave it showing, then logs.
 */
class OnFilterError<T>(private val activity: VideoSafeActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.showProgressBar(false)
        Log.e(VideoSafeActivity.TAG, "error search safe videos + $error")
    }
}

/** Searches the safe with the text typed. */
class SearchTextWatcher(private val editText: EditText, private val activity: VideoSafeActivity) : (String) -> Unit {
    /**
     * Runs a search on every text change, reading the field's current content.
     */
    override fun invoke(text: String) = VideoSafeActivity.filterVideos(activity, editText.text.toString())
}

/** The keyboard's search key searches the safe. */
class SearchActionListener(private val activity: VideoSafeActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the keyboard handles them as usual; true marks the search
        // key as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        VideoSafeActivity.filterVideos(activity, v.text.toString())
        return true
    }
}

/**
 * The empty text is set on every call and shown only for an empty list, so the label follows the
 * last list shown.
 */
private fun showEmpty(activity: VideoSafeActivity, isEmpty: Boolean) {
    val tvNoData = activity.findCachedViewById(R.id.tvNoDataVideoSafe) as TextView
    tvNoData.text = activity.getText(R.string.tv_no_data)
    tvNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
}
