package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote flags, read through Firebase Remote Config over the defaults below: native ads on for
 * every screen that shows them; spacing and first index 0, which the ad code reads as its own defaults.
 */
class RemoteConfig private constructor() {
    private val remote = FirebaseRemoteConfig.getInstance()

    init {
        val screens = listOf("screen_play_list_video", "screen_favorite", "screen_play_list", "screen_tab_folder", "screen_folder", "screen_recent", "screen_videos")
        val defaults = HashMap<String, Any>()
        screens.forEach { defaults["is_show_item_native_$it"] = true }
        defaults["is_show_native_exit_dialog"] = true
        defaults["is_show_native_screen_intro"] = true
        defaults["style_ads_intro"] = 1L
        remote.setDefaultsAsync(defaults)
    }

    fun getLong(key: String): Long = remote.getLong(key)

    fun isEnabled(key: String): Boolean = remote.getBoolean(key)

    companion object {
        private val shared by lazy { RemoteConfig() }

        @JvmStatic
        fun getInstance(): RemoteConfig = shared
    }
}
