/*
 * Runs the all-videos search with the field's current text only for the keyboard's search action.
 * Returning true marks that action handled, and false lets every other action fall through to the
 * default handling.
 */
package com.valledex.video.hdvideoplayer.base

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valledex.video.hdvideoplayer.activity.AllVideoActivity

/** The keyboard's search key searches the all-videos screen. */
class SearchActionListener(private val activity: AllVideoActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        activity.searchVideos(v.text.toString())
        return true
    }
}
