/*
 * A (String) -> Unit that can serve as an afterTextChanged callback. On each edit it reruns the
 * search of the folder screen or the recent screen with the current text.
 */
package app.media.player.core.ui

import android.app.Activity
import android.widget.EditText
import com.valledex.video.hdvideoplayer.activity.MyFolderActivity
import com.valledex.video.hdvideoplayer.activity.RecentActivity

/** Searches the folder list or the recent list with the text typed. */
class SearchTextWatcher(private val editText: EditText, private val activity: Activity) : (String) -> Unit {
    override fun invoke(text: String) {
        // Reads the EditText itself rather than the text argument. Any other activity matches no
        // branch, and then nothing happens.
        when (activity) {
            is MyFolderActivity -> MyFolderActivity.loadFolders(activity, editText.text.toString())
            is RecentActivity -> activity.filterVideos(editText.text.toString())
        }
    }
}
