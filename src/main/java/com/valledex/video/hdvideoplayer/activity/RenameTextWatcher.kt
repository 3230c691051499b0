/*
 * Enables the rename dialog's OK button only while the field's trimmed text is not empty, so "  "
 * keeps it disabled.
 */
package com.valledex.video.hdvideoplayer.activity

import android.app.AlertDialog
import android.widget.EditText

class RenameTextWatcher(
    private val editText: EditText,
    private val dialog: AlertDialog
) : (String)-> Unit {
    override fun invoke(it: String) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).let {
            it.isEnabled = editText.text.toString().trim().isNotEmpty()
        }
    }
}
