/*
 * Runs on the main thread once the stored records are renamed. It writes the new name into the row
 * view saved by onMoreClick, gives each matching video in every loaded folder the new name and the
 * prefix-plus-name url, then posts one refresh event.
 */
package com.valledex.video.hdvideoplayer.activity

import app.dialog.VideoFolderLoader
import app.media.NameWrapper

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

class RenameSuccessHandler(
    private val newName: String,
    private val path: String,
    private val click: RenameClickListener
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        click.activity.selectedNameView.text = newName
        VideoFolderLoader.Holder.INSTANCE.folders.map { it.videos }.forEach {
            it.forEach { video ->
                if (video.videoID == click.activity.selectedVideo?.videoID) {
                    video.name = newName
                    video.url = "$path$newName"
                }
            }
        }
        EventBus.getDefault().post(NameWrapper("event_refresh_data"))
    }
}
