package com.valledex.video.hdvideoplayer.utils

/** Keys of the "position_radio_button_theme" preferences, by enum name. */
enum class ThemeMode {
    LIGHT_THEME, DARK_THEME
}
