/*
 * Renames a video file from the text typed into a rename dialog, then brings the app's records up
 * to date. A private type code picks one of three branches in onClick, and the public constructor
 * used sets it: 0 and 1 come from SearchActivity, 2 from VideosFragment. Each branch builds the
 * new name from the typed text plus the old extension, renames the file on disk, and asks the
 * media scanner to rescan both paths. It then updates the model and the video DAO and logs a
 * rename_video_file event. The branches differ in which in-memory lists, labels and threads they
 * touch.
 */
package app.ui.handlers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.dialog.AppContainer
import app.dialog.PlaylistDialogs
import app.dialog.VideoFolderLoader
import app.dialog.VideoUtils
import app.dispatch.VideosFragment
import app.media.VideoModel
import com.valledex.video.hdvideoplayer.activity.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import net.mediastudio.video.hdvideoplayer.R

class RenameVideoDialogListener private constructor(
    type: Int,
    val activity: Any,
    private val video: VideoModel,
    private val view: View,
    private val videoNameTextView: TextView
) : DialogInterface.OnClickListener {
    /**
     * The init block overwrites this default with the constructor argument, so onClick always sees
     * the code of the constructor that was called.
     */
    private var type = 2
    init {
        this.type = type
    }

    constructor(view: View, video: VideoModel, activity: VideosFragment, videoNameTextView: TextView) : this(2, activity, video, view, videoNameTextView)


    /**
     * Both SearchActivity constructors take the same types, and only the parameter order decides
     * whether branch 1 or branch 0 runs.
     */
    constructor(activity: SearchActivity, video: VideoModel,view: View, videoNameTextView: TextView) : this(1, activity, video, view, videoNameTextView)
    constructor(video: VideoModel, view: View, activity: SearchActivity, videoNameTextView: TextView)
            : this(0, activity, video, view, videoNameTextView)

    override fun onClick(di: DialogInterface?, i: Int) {
        when(type){
            0 -> {
                val searchActivity = activity as SearchActivity
                var tempName: String?
                var files: List<String>? =
                    video.url.split(".")
                val str: String? = view.findViewById<EditText>(R.id.edtRenameVideo)?.text?.toString()
                val extension = files?.get(files.lastIndex)
                // For url /storage/Movies/clip.mp4 and typed text trip, the last piece of the dot
                // split is mp4, so tempName becomes trip.mp4.
                tempName = "$str.$extension"
                var temp = ""
                val ofile = File(video.url)
                // Splitting /storage/Movies/clip.mp4 on slashes gives an empty piece, storage,
                // Movies and clip.mp4. Joining every piece but the last with a trailing slash
                // rebuilds temp as /storage/Movies/, with the leading empty piece restoring the
                // root slash.
                files = video.url.split("/")
                // Collect the parent folder path
                files.forEachIndexed { index, s ->
                    if (index < files.lastIndex)
                        temp += "$s/"
                }
                // As in branch 2, a name already taken in the folder gets a free numbered one.
                if (tempName != ofile.name) tempName = PlaylistDialogs.getAvailableFileName(temp, tempName)
                val nFile = File(
                    "$temp$tempName"
                )
                // A failed rename leaves the video, its label and its rows as they were.
                if (!ofile.renameTo(nFile)) return
                // The old path is scanned so the media store can see that the file is gone, and
                // the new path so it indexes the renamed file.
                searchActivity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(ofile.absoluteFile)
                    )
                )
                searchActivity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(nFile.absoluteFile)
                    )
                )
                VideoUtils.setTitleIfMatched(video, tempName, videoNameTextView)

                // Only branch 0 rewrites the loader's cached folder lists and allVideos, matching
                // by videoID, so every copy of the video shows the new name and path; the label is
                // set again for each match.
                VideoFolderLoader.Holder.INSTANCE.folders.forEach { f ->
                    f.videos.forEach { v ->
                        if (video.videoID == v.videoID) {
                            videoNameTextView.text = tempName
                            v.name = tempName
                            v.url = "$temp$tempName"
                        }
                    }
                }
                VideoFolderLoader.Holder.INSTANCE.allVideos.forEach { v ->
                    if (video.videoID == v.videoID) {
                        v.name = tempName
                        v.url = "$temp$tempName"
                    }
                }

                // The passed model is updated after the shared lists, and the DAO then writes the
                // name and url by id on the calling thread.
                video.name = tempName
                video.url = "$temp$tempName"
                AppContainer.Holder.instance.videoDao().updateVideo(video.videoID, video.name, video.url)

                VideoUtils.logAnalyticsEvent(searchActivity, "rename_video_file", "SearchActivity")

                androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b())

            }
            1 -> {
                val searchActivity = activity as SearchActivity
                var tempName: String?
                var files: List<String>? =
                    video.url.split(".")
                val str: String? = view.findViewById<EditText>(R.id.edtRenameVideo)?.text?.toString()
                val extension = files?.get(files.lastIndex)
                tempName = "$str.$extension"
                var temp = ""
                val ofile = File(video.url)
                files = video.url.split("/")
                // Collect the parent folder path
                files.forEachIndexed { index, s ->
                    if (index < files.lastIndex)
                        temp += "$s/"
                }
                if (tempName != ofile.name) tempName = PlaylistDialogs.getAvailableFileName(temp, tempName)
                val nFile = File(
                    "$temp$tempName"
                )
                if (!ofile.renameTo(nFile)) return
                searchActivity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(ofile.absoluteFile)
                    )
                )
                searchActivity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(nFile.absoluteFile)
                    )
                )
                // Unlike branch 0, this branch leaves the loader's lists untouched and saves the
                // whole model through update rather than by id.
                VideoUtils.setTitleIfMatched(video, tempName, videoNameTextView)
                video.name = tempName
                video.url = "$temp$tempName"
                AppContainer.Holder.instance.videoDao().update(video)

                VideoUtils.logAnalyticsEvent(searchActivity, "rename_video_file", "SearchActivity")
                androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b())

            }
            else -> {
                val videosFragment = activity as VideosFragment
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The soft keyboard is hidden through the dialog view's window token before any
                // file work starts.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                var tempName: String?
                var files: List<String>? =
                    video.url.split(".")
                val str: String? = view.findViewById<EditText>(R.id.edtRenameVideo)?.text?.toString()
                val extension = files?.get(files.lastIndex)
                tempName = "$str.$extension"
                var parentFolder = ""
                val ofile = File(video.url)
                files = video.url.split("/")
                // Collect the parent folder path
                files.forEachIndexed { index, s ->
                    if (index < files.lastIndex)
                        parentFolder += "$s/"
                }
                // Here the free-name lookup runs even when the typed name equals the current file
                // name, while branches 0 and 1 skip it in that case.
                tempName = PlaylistDialogs.getAvailableFileName(parentFolder, tempName)
                val nFile = File(
                    "$parentFolder$tempName"
                )
                if (!ofile.renameTo(nFile)) return
                videosFragment.requireContext().sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(ofile.absoluteFile)
                    )
                )
                videosFragment.requireContext().sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(nFile.absoluteFile)
                    )
                )

                video.name = tempName
                // The url becomes the new file's absolute path rather than the joined
                // folder-plus-name string that branches 0 and 1 store.
                video.url = nFile.absolutePath
                videoNameTextView.text = tempName

                // Only this branch moves the DAO write to Dispatchers.IO; the model and the label
                // have already changed on the calling thread, so the row may be saved after the
                // screen shows the new name.
                CoroutineScope(Dispatchers.IO).launch {
                    AppContainer.Holder.instance.videoDao().updateVideo(video.videoID, video.name, video.url)
                }

                // The event is tagged with VideosFragment.TAG instead of "SearchActivity", so the
                // log shows which screen did the rename.
                VideoUtils.logAnalyticsEvent(videosFragment.requireContext(), "rename_video_file", VideosFragment.TAG)

                androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b())

            }

        }
    }
}
