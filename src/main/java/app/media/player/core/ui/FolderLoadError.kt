package app.media.player.core.ui

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.valledex.video.hdvideoplayer.activity.MyFolderActivity
import io.reactivex.rxjava3.functions.Consumer
import net.mediastudio.video.hdvideoplayer.R

/** A failed search of the folder list is logged and its progress bar hidden. */
class FolderLoadError<T>(private val activity: MyFolderActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        (activity.findCachedView(R.id.progressBarMyFolder) as ProgressBar).visibility = View.GONE
        Log.e(MyFolderActivity.TAG, "error search folder + $error")
    }
}
