package app.dialog

import android.content.SharedPreferences

/**
 * The app's settings store. The Application sets sharedPreferences once at start; Java reads the
 * field directly.
 */
object AppPrefs {
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)
}
