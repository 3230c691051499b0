/*
 * Handles the popup menu of one recent-list row. Play, favourite, playlist and share act at once.
 * Rename and delete go through AppUtils.requestWriteAccess with request codes 600 and 700.
 * removeFromList changes the database on an io thread, then removes the video on the main thread
 * from both the shown list and playList. It notifies the adapter at the position captured when the
 * menu was built and posts a refresh event. Its subscription joins disposables.
 */
package app.media.player.core.common

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppContainer
import app.media.NameWrapper
import app.media.VideoModel
import app.dialog.PlaylistDialog
import com.valledex.video.hdvideoplayer.activity.RecentActivity
import com.valledex.video.hdvideoplayer.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.mediastudio.video.hdvideoplayer.R
import org.greenrobot.eventbus.EventBus

/**
 * The row menu of the recent list. Rename (600) and delete (700) go on from the screen once it may
 * write the video; "remove from list" takes the video off the recent list only.
 */
class VideoMenuClickListener(
    private val position: Int,
    private val playList: MutableList<VideoModel>,
    private val activity: RecentActivity,
    private val isLight: Boolean,
    private val isDark: Boolean,
    private val video: VideoModel,
    private val videos: MutableList<VideoModel>,
    private val tvName: TextView,
    private val disposables: xb.a_2,
    private val adapter: RecyclerView.Adapter<*>,
    private val tvNoData: TextView
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Returns true for every item, even ids not listed, so the menu treats each click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemPlay -> activity.onVideoClick(position, videos)
            // The callback rebinds only this row after the favourite is added.
            R.id.itemFavorite -> AppContainer.Holder.INSTANCE.addFavorite(activity, video, disposables, RecentActivity.TAG) {
                adapter.notifyItemChanged(position)
            }
            R.id.itemPlaylist -> PlaylistDialog().apply { arguments = bundleOf("data_video" to video) }
                .show(activity.supportFragmentManager, PlaylistDialog.TAG)
            R.id.itemShare -> AppUtils.performVideoAction(activity, video, RecentActivity.TAG)
            // The request code is the only thing that tells rename (600) apart from delete (700)
            // when the result comes back.
            R.id.itemRename -> AppUtils.requestWriteAccess(activity, video, 600)
            R.id.itemDelete -> AppUtils.requestWriteAccess(activity, video, 700)
            R.id.itemRemoveList -> removeFromList(activity)
        }
        return true
    }

    /** Clears the video's recent mark (its row goes when nothing else keeps it), then drops the row. */
    private fun removeFromList(activity: Activity) {
        disposables.add(Observable.create<Boolean> {
            val dao = AppContainer.Holder.INSTANCE.videoDao()
            // If countByVideoId returns 0, the row is deleted outright. Otherwise only clearRecent
            // runs for that video.
            if (dao.countByVideoId(video.videoID) == 0) dao.deleteByVideoId(video.videoID) else dao.clearRecent(video.videoID)
            it.onNext(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // remove(video) drops the first equal element from each list. The adapter is then told
            // about the row at the captured position.
            videos.remove(video)
            playList.remove(video)
            adapter.notifyItemRemoved(position)
            tvNoData.text = activity.getText(R.string.tv_no_data)
            // The empty text shows only once the last video is gone.
            tvNoData.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            EventBus.getDefault().post(NameWrapper("event_refresh_data"))
        })
    }
}
