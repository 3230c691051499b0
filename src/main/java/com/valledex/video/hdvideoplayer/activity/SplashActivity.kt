/*
 * Works as the app's launch screen. It applies the stored theme and language, colours the first
 * word of the title, and makes sure a hidden folder exists under the public Movies directory. Next
 * it decides whether to request storage permissions, explain them in a dialog, or go straight to
 * loading videos. Permission denials are written to the "request_code_permission" preferences so
 * the next launch can branch on them. Once the background video load succeeds, openMainScreen
 * replaces this activity with the intro or home screen; on any load error the activity simply
 * finishes.
 */
package com.valledex.video.hdvideoplayer.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.dialog.AppPrefs
import app.dialog.VideoUtils
import app.media.VideoModel
import app.ui.handlers.BaseActivity
import app.ui.handlers.LauncherResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_splash.*
import net.mediastudio.video.hdvideoplayer.R

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class LauncherActivity : BaseActivity() {

    //region FIELDS
    private var isLightTheme: Boolean = false
    private var isDarkTheme: Boolean = false
    private var needsRecreate = false

    @JvmField val videos = ArrayList<VideoModel>()
    @JvmField val savedVideos = ArrayList<VideoModel>()
    @JvmField val savedVideoIds = ArrayList<Int>()
    @JvmField var storedVideos: List<VideoModel> = ArrayList()
    private val permissionCodes: MutableList<Int> = ArrayList()

    private val readStoragePermission = android.Manifest.permission.READ_EXTERNAL_STORAGE
    private val writeStoragePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    //endregion

    //region LIFECYCLE METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so vector drawables referenced from resources can be
        // inflated by the views created below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // Must run before setContentView so the layout inflates with this theme; when DARK_THEME
        // was never stored, the light theme is used.
        setTheme(if (getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE).getBoolean("DARK_THEME", false)) R.style.DarkTheme else R.style.LightTheme)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        //check theme
        setContentView(R.layout.activity_splash)
        // These two flags are read again only to pick the permission dialog's style further down.
        isLightTheme = getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE).getBoolean("LIGHT_THEME", false)
        isDarkTheme = getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE).getBoolean("DARK_THEME", false)

        // Color the first word of the title
        val spannableString = SpannableString(getString(R.string.tv_title_navigation))
        // split(" ") always yields at least one element, so a title without spaces is coloured
        // whole; for "Video Player" the span covers indices 0 to 5 (exclusive), i.e. "Video".
        val spaceDetect = getString(R.string.tv_title_navigation).split(" ")
        val cyanBlue = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextVideo))
        spannableString.apply {
            setSpan(cyanBlue, 0, spaceDetect[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvVideoPlayer.text = spannableString

        //Language
        val lang = AppPrefs.sharedPreferences.getString("key_language", "default")!!
        // The title string above was resolved before this locale update, so only strings loaded
        // after this point use the chosen language.
        val locale = VideoUtils.appLocale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        // The leading dot makes the folder hidden; mkdirs also creates any missing parents, and
        // its result is not checked.
        val mediaStorageDir = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath}/.HDVideoPlayer/")
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }


        //Request permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request or dialog path is taken only when both permissions are denied; if either
            // is granted, videos load at once.
            if (checkSelfPermission(readStoragePermission) == PackageManager.PERMISSION_DENIED
                    && checkSelfPermission(writeStoragePermission) == PackageManager.PERMISSION_DENIED) {
                // On first launch the stored flag is false and the rationale is false, so they
                // match and the system prompt is shown. After one denial both are true and the
                // prompt repeats. When the user blocks further prompts the stored flag is true but
                // the rationale is false, which falls through to the explanation dialog.
                if (getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).getBoolean(readStoragePermission, false) == shouldShowRequestPermissionRationale(readStoragePermission)) {
                    requestPermissions(arrayOf(readStoragePermission, writeStoragePermission), 102)
                } else if (getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).getBoolean(writeStoragePermission, false) != shouldShowRequestPermissionRationale(writeStoragePermission)) {
                    // Permission was denied before: explain it in a dialog
                    val builder = if (!isLightTheme && !isDarkTheme || isLightTheme) {
                        AlertDialog.Builder(this, R.style.LightAlertDialog)
                    } else {
                        AlertDialog.Builder(this, R.style.DarkAlertDialog)
                    }
                    builder.setIcon(R.drawable.ic_warning)
                    builder.setTitle(getString(R.string.permission_title))
                    builder.setMessage(getString(R.string.permission_messenger).trimIndent())
                    // Not cancelable, so the user must press a button; Cancel closes the launch
                    // screen.
                    builder.setCancelable(false)
                    builder.setPositiveButton(getString(R.string.permission_permit)) { _, _ ->
                    }
                    builder.setNegativeButton(getString(R.string.permission_cancel)) { _, _ ->
                        finish()
                    }
                    builder.show()
                } else {
                    requestPermissions(arrayOf(readStoragePermission, writeStoragePermission), 102)
                }
            } else {
                loadVideoFolders()
            }
        } else {
            loadVideoFolders()
        }

        // Counts every onCreate, including recreations, and persists the incremented value
        // asynchronously.
        val preLoginCount = getSharedPreferences("login_time_count", Context.MODE_PRIVATE).getInt("login_time_count", 0)
        val loginCount = preLoginCount + 1
        getSharedPreferences("login_time_count", Context.MODE_PRIVATE).edit().apply {
            putInt("login_time_count", loginCount)
            apply()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the request code used in onCreate is handled; other codes are ignored.
        if (requestCode == 102) {
            val canUseExternalStorage: Boolean
            val canUseExternalStorage2: Boolean
            // Only the first result, the read permission, is checked, and both flags take that
            // same value.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                canUseExternalStorage = true
                canUseExternalStorage2 = true
            } else {
                canUseExternalStorage = false
                canUseExternalStorage2 = false
            }

            if (canUseExternalStorage && canUseExternalStorage2) {
                Toast.makeText(this, "Permission granted ..!", Toast.LENGTH_SHORT).show()
                loadVideoFolders()
            } else {
                Toast.makeText(this, "Permission denied ..!", Toast.LENGTH_SHORT).show()
                // These flags feed the comparisons in onCreate on the next launch, letting it tell
                // a repeat request from a blocked one.
                getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).edit().apply {
                    putBoolean(readStoragePermission, true)
                    apply()
                }
                getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).edit().apply {
                    putBoolean(writeStoragePermission, true)
                    apply()
                }
                finish()
            }
        }
    }

    private fun loadVideoFolders() {
        // The device's videos are scanned into folders by VideoFolderLoader; LauncherResultHandler
        // then reads the stored videos and LauncherResultConsumer opens the main screen.
        val handler = LauncherResultHandler(this, 0)
        // The Throwable consumer finishes the activity, so a failed load leaves the app without
        // opening another screen.
        val disposable = dc.b_2<Any>(handler, Consumer<Throwable> {
            finish()
        }, bc.a_2.b)
        // The io and main-thread schedulers are handed to this chain; the disposable is kept in
        // disposables alongside the activity's other subscriptions.
        ec.b_2<Any>(handler).d(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(disposable)
        disposables.add(disposable)
    }

    fun openMainScreen() {
        // The intro walkthrough comes first until it has been seen (it stores open_intro_view).
        val mainScreen = if (AppPrefs.sharedPreferences.getBoolean("open_intro_view", false)) HomeScreenActivity::class.java else IntroActivity::class.java
        // finish() follows so pressing back from the next screen does not return to this launch
        // screen.
        startActivity(Intent(this@LauncherActivity, mainScreen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (needsRecreate) {
            // The flag is cleared before recreate() so the recreated activity's onResume does not
            // trigger another recreation.
            needsRecreate = false
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If VideoUtils.bundleSize reports more than 307200 (300 × 1024), the whole saved state
        // is dropped rather than kept.
        if (VideoUtils.bundleSize(outState) > 307200) {
            outState.clear()
        }
    }
    //endregion

    companion object {
        private val TAG = LauncherActivity::class.java.simpleName
        @JvmField val DEFAULT_STATE = 0
    }
}
