/*
 * Plain-function wrappers that forward to the app.media.player.core.ext extension functions. Those
 * are imported under other names so they do not clash with the names the wrappers use here. Each
 * wrapper only forwards its arguments; the behaviour comes from the imported function.
 */
package player.main.app.core.extensions

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.media.player.core.ext.onImeAction
import io.reactivex.rxjava3.core.Observable
import app.media.player.core.ext.afterTextChanged as onTextChanged
import app.media.player.core.ext.applySchedulers as withSchedulers
import app.media.player.core.ext.dpToPx as toPx

// View helpers of the favourites screen (the folder list's helpers, called as plain functions).

fun afterTextChanged(editText: EditText, afterTextChanged: (String) -> Unit) = editText.onTextChanged(afterTextChanged)

fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> = observable.withSchedulers()

fun dpToPx(dp: Int, context: Context): Int = dp.toPx(context)

fun setOnImeAction(editText: EditText, action: Int, listener: TextView.OnEditorActionListener) = editText.onImeAction(action, listener)
