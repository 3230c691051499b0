package com.valledex.video.hdvideoplayer.listener

import app.media.VideoModel

/** A video of a folder tab was tapped. */
interface VideoFolderListener {
    fun playVideo(position: Int, videos: MutableList<VideoModel>)
}
