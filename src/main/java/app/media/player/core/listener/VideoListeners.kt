package app.media.player.core.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.VideoModel

/** The thumbnail of a row was tapped. */
interface VideoFolderListener {
    fun onVideoViewClick(viewImage: View, position: Int, video: VideoModel)
}

/** A row was tapped: play the list from this position. */
interface VideoClickListener {
    fun onVideoClick(position: Int, videoList: List<VideoModel>)
}

/** The menu button or the action button of a row was tapped. */
interface VideoOptionListener {
    fun onMoreClick(tvOptions: View, video: VideoModel, position: Int, imgTrack: ImageView, tvName: TextView)

    fun onVideoAction(video: VideoModel)
}
