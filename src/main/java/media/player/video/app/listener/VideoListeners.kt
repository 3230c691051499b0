package media.player.video.app.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.VideoModel

/** A row of the safe was tapped, or its menu button. */
interface VideoItemListener {
    fun onVideoClick(position: Int, videos: List<VideoModel>)

    fun onVideoOptions(view: View, video: VideoModel, position: Int, starFavoriteVideo: ImageView, tvName: TextView)
}

/** The remove button of a row of the safe was tapped. */
interface VideoRemoveListener {
    fun onVideoRemove(view: View, index: Int, video: VideoModel)
}

/** The thumbnail of a row of the safe was tapped. */
interface VideoFolderListener {
    fun onVideoAction(video: VideoModel)
}
