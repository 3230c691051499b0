/*
 * Small stateless view helpers: density-based dp-to-pixel conversion feeds the bottom-margin
 * setter, edit fields get text and IME listeners, and Observables are moved to background work
 * with main-thread delivery.
 */
package com.valledex.video.hdvideoplayer.extensions

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** View helpers of the all-videos screen. */
object ViewUtils {
    /**
     * Scales by display density and truncates, so 3 dp at density 1.5 gives 4 px, not 4.5.
     */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

    /** Gives the view a bottom margin of bottom dp. */
    fun applyDefaultStyle(view: View, bottom: Int = 0) {
        // Views with no layout params, or params without margins, are left as they are.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = dpToPx(bottom, view.context)
        view.layoutParams = params
    }

    fun addTextWatcher(editText: EditText, watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    fun setImeAction(editText: EditText, action: Int, listener: TextView.OnEditorActionListener) {
        editText.imeOptions = action
        editText.setOnEditorActionListener(listener)
    }

    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
