/*
 * Logs a failure raised while the rename records are updated, under RecentActivity's tag.
 */
package com.valledex.video.hdvideoplayer.activity

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

object RenameErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.d(RecentActivity.TAG, "error rename data + $t")
    }
}
