package com.valledex.video.hdvideoplayer.activity

import app.media.player.core.common.folder.FolderFinder

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

class RenameSuccessHandler(
    private val newName: String,
    private val path: String,
    private val click: RenameClickListener
) : Consumer<Unit> {

    /**
     * Runs on the main thread. It updates the row text first, then the FolderFinder cache copies,
     * then posts event_refresh_data once.
     */
    override fun accept(t: Unit) {
        click.activity.selectedNameView.text = newName
        FolderFinder.folderData.folders.map { it.videos }.forEach {
            it.forEach { video ->
                if (video.id == click.activity.selectedVideo?.id) {
                    video.name = newName
                    video.path = "$path$newName"
                }
            }
        }
        EventBus.getDefault().post("event_refresh_data")
    }
}
