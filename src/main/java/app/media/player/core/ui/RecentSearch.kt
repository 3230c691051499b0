/*
 * Rx pieces of the recent screen's search. FilterFunction is a Predicate that matches names
 * case-insensitively. SuccessConsumer and ErrorConsumer take the outcome, and both hide the
 * progress. EditorActionHandler starts filterVideos from the keyboard's search key.
 */
package app.media.player.core.ui

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.media.VideoModel
import com.valledex.video.hdvideoplayer.activity.RecentActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.android.synthetic.main.recent_view_activity.tvNoDataRecentView
import net.mediastudio.video.hdvideoplayer.R
import java.util.Locale

// The searching steps of the recent screen.

/** Keeps the videos whose name holds the text, in any case. */
class FilterFunction(private val whereClause: String) : Predicate<VideoModel> {
    /**
     * Both sides are lowercased with the default locale, so "Clip" matches the text "cLI". An
     * empty text matches every video, since contains("") is true.
     */
    override fun test(video: VideoModel): Boolean =
        video.name.lowercase(Locale.getDefault()).contains(whereClause.lowercase(Locale.getDefault()))
}

/** Shows the videos a search found, or the empty text. */
class SuccessConsumer(private val activity: RecentActivity) : Consumer<List<VideoModel>> {
    override fun accept(result: List<VideoModel>) {
        activity.showProgress(false)
        // Clearing and refilling keeps the same list object that recentAdapter is notified about.
        activity.videos.clear()
        activity.videos.addAll(result)
        activity.recentAdapter.notifyDataSetChanged()
        activity.tvNoDataRecentView.text = activity.getText(R.string.tv_no_data)
        activity.tvNoDataRecentView.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
    }
}

/**
 * Only hides the progress and logs. The list keeps what it showed before the failed search.
 */
class ErrorConsumer(private val activity: RecentActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.showProgress(false)
        Log.e(RecentActivity.TAG, "error search recent + $error")
    }
}

/** The keyboard's search key searches the recent list. */
class EditorActionHandler(private val activity: RecentActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for any other action leaves it to the system, such as Done or Enter.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        activity.filterVideos(v.text.toString())
        return true
    }
}
