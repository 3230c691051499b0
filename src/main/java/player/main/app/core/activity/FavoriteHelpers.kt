/*
 * Rx pieces for the favourites screen's load and search chains. The source emits the saved rows
 * from the video DAO once; the load consumer copies them into favoriteVideos, attaches a layout
 * manager and the adapter on the first load only, then shows them, while the search consumer only
 * shows. The shared show step refills the activity's videos list in place, notifies the adapter,
 * hides the progress bar and toggles the empty text. Typing and the keyboard's search key both
 * start a search through FavoriteActivity.filterVideos.
 */
package player.main.app.core.activity

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppContainer
import app.media.VideoModel
import com.valledex.video.hdvideoplayer.activity.FavoriteActivity
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import net.mediastudio.video.hdvideoplayer.R
import java.util.Locale

// The loading and searching steps of the favourites screen.

/** Reads the favourite videos (the rows marked type 1). */
object LoadFavoritesSource : ObservableOnSubscribe<List<VideoModel>> {
    override fun subscribe(emitter: ObservableEmitter<List<VideoModel>>) {
        // One emission and no completion; an exception from the DAO call is caught by
        // Observable.create and reaches the error consumer through onError.
        emitter.onNext(AppContainer.Holder.INSTANCE.videoDao().getSaved())
    }
}

/** Shows the favourites, or the empty text. */
class FavoritesLoadedConsumer(private val activity: FavoriteActivity) : Consumer<List<VideoModel>> {
    override fun accept(videos: List<VideoModel>) {
        // favoriteVideos is refilled in place here; the list the adapter shows is refilled
        // separately in show.
        activity.favoriteVideos.clear()
        activity.favoriteVideos.addAll(videos)
        val recyclerView = activity.findViewCached(R.id.recyclerViewVideoFavorite) as RecyclerView
        // The adapter and layout manager are attached only when no adapter is set yet, so a reload
        // keeps the current scroll position and relies on show's notify to redraw.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = activity.adapter
        }
        show(activity, videos)
    }
}

/**
 * Hides the progress bar so a failed load does not leave it showing, then logs.
 */
class FavoritesErrorConsumer(private val activity: FavoriteActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.showProgress(false)
        Log.e(FavoriteActivity::class.java.simpleName, "error load favorite + $error")
    }
}

/** Keeps the videos whose name holds the text, in any case. */
class VideoNameFilter(private val queryKey: String) : Predicate<VideoModel> {
    /**
     * A substring test after lowercasing both sides with the device locale, so "My Trip.mp4"
     * passes for the query "TRIP".
     */
    override fun test(video: VideoModel): Boolean =
        video.name.lowercase(Locale.getDefault()).contains(queryKey.lowercase(Locale.getDefault()))
}

/** Shows the favourites a search found. */
class FilterResultConsumer(private val activity: FavoriteActivity) : Consumer<List<VideoModel>> {
    /**
     * Search results go straight to show and leave favoriteVideos unchanged.
     */
    override fun accept(videos: List<VideoModel>) = show(activity, videos)
}

class FilterErrorConsumer(private val activity: FavoriteActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.showProgress(false)
        Log.e(FavoriteActivity::class.java.simpleName, "error search favorite + $error")
    }
}

/** Searches the favourites with the text typed. */
class SearchTextWatcher(private val editText: EditText, private val activity: FavoriteActivity) : (String) -> Unit {
    /**
     * Runs a search on every text change, reading the field's current content.
     */
    override fun invoke(text: String) = FavoriteActivity.filterVideos(activity, editText.text.toString())
}

/** The keyboard's search key searches the favourites. */
class SearchActionListener(private val activity: FavoriteActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the keyboard handles them; the search key is consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        FavoriteActivity.filterVideos(activity, v.text.toString())
        return true
    }
}

private fun show(activity: FavoriteActivity, videos: List<VideoModel>) {
    activity.showProgress(false)
    (activity.videos as MutableList<VideoModel>).apply {
        clear()
        addAll(videos)
    }
    // A full refresh is used because the new list can differ from the old one at every position.
    activity.adapter.notifyDataSetChanged()
    // The empty text is set on every call and shown only for an empty list, so it follows the last
    // load or search.
    val tvNoData = activity.findViewCached(R.id.tvNoDataVideoFavorite) as TextView
    tvNoData.text = activity.getText(R.string.tv_no_data)
    tvNoData.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
}
