/*
 * Logs a failed delete under RecentActivity's tag; nothing else is done with the error.
 */
package com.valledex.video.hdvideoplayer.activity

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

object DeleteErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.d(RecentActivity.TAG, "error delete data + $t")
    }
}
