package player.main.app.core.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.VideoModel

/** A row of the favourites was tapped: play the list from this position. */
interface VideoClickListener {
    fun onVideoClick(position: Int, videos: List<VideoModel>)
}

/** The heart (remove from favourites) or the action button of a row was tapped. */
interface VideoItemListener {
    fun onFavoriteClick(view: View, position: Int, video: VideoModel)

    fun onVideoSelected(video: VideoModel)
}

/** The menu button of a row was tapped. */
interface ViewFolderListener {
    fun onMoreClick(view: View, video: VideoModel, position: Int, viewBtnFavorite: ImageView, tvName: TextView)
}
