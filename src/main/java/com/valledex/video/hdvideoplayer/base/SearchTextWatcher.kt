/*
 * Reruns the all-videos search with the field's whole text after every edit; the before-change and
 * on-change callbacks do nothing.
 */
package com.valledex.video.hdvideoplayer.base

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.valledex.video.hdvideoplayer.activity.AllVideoActivity

/** Searches the all-videos screen as the user types. */
class SearchTextWatcher(private val editText: EditText, private val activity: AllVideoActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads from the held EditText, not s, so the query is the field's full current content.
        activity.searchVideos(editText.text.toString())
    }
}
