/*
 * Updates the stored records for a rename on an io thread. Each entry in playList, and then in
 * videos, whose videoID matches selectedVideo gets the new name, a url made of the directory
 * prefix plus that name, and a videoDao update. One Unit is emitted when both lists are done.
 */
package com.valledex.video.hdvideoplayer.activity

import app.dialog.AppContainer as DbManager

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class RenameEmitter(
    private val newName: String,
    private val path: String,
    private val click: RenameClickListener
) : ObservableOnSubscribe<Unit> {

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        val dbManager = DbManager.Holder.INSTANCE
        click.activity.playList.iterator().forEach { videoTemp ->
            if (click.activity.selectedVideo?.videoID == videoTemp.videoID) {
                videoTemp.name = newName
                videoTemp.url = "$path$newName"
                dbManager.videoDao().update(videoTemp)
            }
        }
        click.activity.videos.forEach { videoTemp ->
            if (click.activity.selectedVideo?.videoID == videoTemp.videoID) {
                videoTemp.name = newName
                videoTemp.url = "$path$newName"
                dbManager.videoDao().update(videoTemp)
            }
        }
        emitter.onNext(Unit)
    }
}
