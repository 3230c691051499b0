/*
 * Success step of a folder search. It hides the progress bar and replaces the activity's folders
 * with the result. It then redraws the adapter and shows the empty text only when nothing was
 * found.
 */
package app.media.player.core.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.media.FolderModel
import com.valledex.video.hdvideoplayer.activity.MyFolderActivity
import io.reactivex.rxjava3.functions.Consumer
import net.mediastudio.video.hdvideoplayer.R

/** Shows the folders found by a search of the folder list, or the empty text. */
class FolderLoadSuccess<T>(private val activity: MyFolderActivity) : Consumer<List<FolderModel>> {
    override fun accept(result: List<FolderModel>) {
        (activity.findCachedView(R.id.progressBarMyFolder) as ProgressBar).visibility = View.GONE
        // The list is cleared and refilled instead of replaced, so the same object is kept and
        // anything holding a reference to it sees the new folders.
        activity.folders.clear()
        activity.folders.addAll(result)
        activity.adapter.notifyDataSetChanged()
        val tvNoData = activity.findCachedView(R.id.tvNoDataMyFolder) as TextView
        tvNoData.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        tvNoData.text = activity.getText(R.string.tv_no_data)
    }
}
