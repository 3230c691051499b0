/*
 * Handles OK in the rename dialog opened from RecentActivity. The file is renamed through AppUtils
 * on the dialog's thread, and the directory prefix of the old url is worked out. RenameEmitter
 * then updates the stored records on an io thread and RenameSuccessHandler updates the views on
 * the main thread. The subscription goes into the activity's disposables.
 */
package com.valledex.video.hdvideoplayer.activity

import android.content.DialogInterface
import android.view.View

import com.valledex.video.hdvideoplayer.utils.AppUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.dialog_rename_video.view.*

class RenameClickListener(
    val activity: RecentActivity,
    private val viewDialog: View
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Nothing happens unless onMoreClick has picked a video.
        val video = activity.selectedVideo ?: return
        // The old extension is kept. For url "a/b/clip.mp4" and input "new", name becomes
        // "new.mp4".
        val extension = video.url.split(".")
        val name = "${viewDialog.edtRenameVideo.text}.${extension.last()}"
        AppUtils.renameVideoFile(activity, AppUtils.getVideoUri(video), name)
        val videoPathList = video.url.split("/")
        // Keeps every segment but the last: url "a/b/clip.mp4" gives "a/b/", and a url without "/"
        // gives "".
        var pathWillChange = ""
        videoPathList.forEachIndexed { index, s ->
            if (index < videoPathList.size - 1) pathWillChange += ("$s/")
        }
        Observable.create(RenameEmitter(name, pathWillChange, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RenameSuccessHandler(name, pathWillChange, this), RenameErrorHandler)
            .also { activity.disposables.add(it) }
    }
}
