package com.valledex.video.hdvideoplayer.utils

import app.dialog.VideoFolderLoader

/** The folders loaded by VideoFolderLoader, plus the folder prefixes a search builds. */
class FolderFinder {
    val folders get() = VideoFolderLoader.Holder.INSTANCE.folders
    val folderNames: MutableList<String> = ArrayList()

    companion object {
        @JvmField
        val instance = FolderFinder()
    }
}
