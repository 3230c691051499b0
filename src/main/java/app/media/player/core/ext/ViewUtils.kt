/*
 * Kotlin extension helpers compiled into one Java class named ViewUtils, so Java calls them as
 * ViewUtils.dpToPx and so on. dpToPx truncates: 10 at density 2.75 gives 27. addTextListener and
 * onEditorAction are plain aliases of afterTextChanged and onImeAction.
 */
@file:JvmName("ViewUtils")

package app.media.player.core.ext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** View helpers of the folder list and recent screens. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/**
 * Runs the upstream work on the io scheduler and delivers results on the main thread. It must be
 * applied before subscribe.
 */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Calls afterTextChanged with the new text after every edit. */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the callback as the string "null", because Kotlin's toString
            // on a nullable value gives that.
            afterTextChanged(s.toString())
        }
    })
}

fun EditText.addTextListener(afterTextChanged: (String) -> Unit) = afterTextChanged(afterTextChanged)

fun EditText.onImeAction(action: Int, listener: TextView.OnEditorActionListener) {
    // The action is set before the listener, so the keyboard shows that key and the listener
    // receives its actionId.
    imeOptions = action
    setOnEditorActionListener(listener)
}

fun EditText.onEditorAction(action: Int, listener: TextView.OnEditorActionListener) = onImeAction(action, listener)
