package com.valledex.video.hdvideoplayer.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** Night mode of a screen from the stored theme choice: dark only when dark alone is set. */
object ThemeHelper {
    @JvmStatic
    fun applyTheme(activity: Activity) {
        val prefs = activity.getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE)
        val isDark = prefs.getBoolean(ThemeMode.DARK_THEME.name, false) && !prefs.getBoolean(ThemeMode.LIGHT_THEME.name, false)
        (activity as? AppCompatActivity)?.delegate?.localNightMode =
            if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}
