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
import com.valledex.video.hdvideoplayer.base.BaseActivity
import com.valledex.video.hdvideoplayer.model.Folder
import com.valledex.video.hdvideoplayer.model.Video
import com.valledex.video.hdvideoplayer.utils.AppUtils
import com.valledex.video.hdvideoplayer.utils.SharedPrefUtils
import com.valledex.video.hdvideoplayer.utils.ThemeType
import com.valledex.video.hdvideoplayer.utils.VideoRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_splash.*
import net.mediastudio.video.hdvideoplayer.R

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SplashActivity : BaseActivity() {

    //region FIELDS
    private var isLightTheme: Boolean = false
    private var isDarkTheme: Boolean = false
    private var needsRecreate = false

    private val folders: MutableList<Folder> = ArrayList()
    private val videos: MutableList<Video> = ArrayList()
    private var videoList: MutableList<Video> = ArrayList()
    private var pendingVideos: MutableList<Video> = ArrayList()
    private var loadedVideos: MutableList<Video> = ArrayList()
    private val permissionCodes: MutableList<Int> = ArrayList()

    private val readStoragePermission = android.Manifest.permission.READ_EXTERNAL_STORAGE
    private val writeStoragePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    //endregion

    //region LIFECYCLE METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so vector resources are enabled before any views are
        // created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate but before setContentView, so the layout is inflated with
        // the stored theme.
        SharedPrefUtils.applyTheme(this)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        //check theme
        setContentView(R.layout.activity_splash)
        isLightTheme = SharedPrefUtils.checkValue(this, "position_radio_button_theme", ThemeType.LIGHT_THEME.name)
        isDarkTheme = SharedPrefUtils.checkValue(this, "position_radio_button_theme", ThemeType.DARK_THEME.name)

        // Color the first word of the title
        val spannableString = SpannableString(getString(R.string.tv_title_navigation))
        val spaceDetect = getString(R.string.tv_title_navigation).split(" ")
        val cyanBlue = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextVideo))
        spannableString.apply {
            // The span covers the text before the first space, e.g. "HD Video" colours 0..2. With
            // no space, split gives the whole string, so all of it is coloured.
            setSpan(cyanBlue, 0, spaceDetect[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvVideoPlayer.text = spannableString

        //Language
        val lang = AppUtils.getLanguage(this)
        // Runs after the title text was read, so the strings read above keep the previous
        // configuration.
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        // The leading dot makes the folder under Movies a hidden directory.
        val mediaStorageDir = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath}/.HDVideoPlayer/")
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }


        //Request permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only when both permissions are denied is anything requested. If either one is
            // granted, loading starts directly.
            if (checkSelfPermission(readStoragePermission) == PackageManager.PERMISSION_DENIED
                    && checkSelfPermission(writeStoragePermission) == PackageManager.PERMISSION_DENIED) {
                // The stored flag is set to true only after a denial. First run: flag false and no
                // rationale, so this matches and permission is requested. After one denial: flag
                // true and rationale shown, so it still matches and permission is asked again.
                // Once the system stops showing a rationale, the flags differ and the branch below
                // runs.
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

        // A missing count reads as 0, so the first launch stores 1.
        val preLoginCount = getSharedPreferences("login_time_count", Context.MODE_PRIVATE).getInt("login_time_count", 0)
        val loginCount = preLoginCount + 1
        getSharedPreferences("login_time_count", Context.MODE_PRIVATE).edit().apply {
            putInt("login_time_count", loginCount)
            apply()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 102) {
            val canUseExternalStorage: Boolean
            val canUseExternalStorage2: Boolean
            // Only the first result, the read permission, decides the outcome for both flags.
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
                getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).edit().apply {
                    // These flags feed the rationale check in onCreate on the next launch.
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
        val disposable = Observable
                .create<MutableList<Folder>>(object : ObservableOnSubscribe<MutableList<Folder>> {
                    @Throws(Exception::class)
                    override fun subscribe(loader: ObservableEmitter<MutableList<Folder>>) {
                        val repository = VideoRepository.instance
                        // A null cursor skips the loop, leaving no folders and an empty list.
                        val cursor: Cursor? = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
                        var pathVideo: String
                        val listVideo: MutableList<String> = java.util.ArrayList()
                        while (cursor != null && cursor.moveToNext()) {
                            pathVideo = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            val folderName = pathVideo.split("/")
                            // Cuts the path after its parent folder name, e.g.
                            // "/storage/emulated/0/Movies/Trip/a.mp4" gives
                            // "/storage/emulated/0/Movies/Trip".
                            listVideo.add(pathVideo.replaceAfterLast(folderName[folderName.size - 2], ""))
                        }

                        // The map keys are the distinct folder paths. Each folder appears once
                        // however many videos it holds.
                        val groupByFolder = listVideo.groupingBy { it }.eachCount()
                        val listFolder = groupByFolder.keys.toList()
                        val listFolders = ArrayList<Folder>()
                        val listFoldersNoLoad = ArrayList<Folder>()
                        var id: String
                        var fileName: String
                        var folderName: String

                        for (e in listFolder) {
                            // LIKE with "%path%" matches any DATA value that contains the folder
                            // path, so videos in deeper subfolders are matched too.
                            val group = "%$e%"
                            val videoCountByFolder: Cursor? = contentResolver.query(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + " LIKE ? ",
                                    arrayOf(group), null)

                            val videoList = ArrayList<Video>()
                            while (videoCountByFolder != null && videoCountByFolder.moveToNext()) {
                                id = videoCountByFolder.getString(videoCountByFolder.getColumnIndex(MediaStore.Video.Media._ID))
                                pathVideo = videoCountByFolder.getString(videoCountByFolder.getColumnIndex(MediaStore.Video.Media.DATA))
                                fileName = pathVideo.split("/")[pathVideo.split("/").size - 1]
                                val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    videoCountByFolder.getLong(videoCountByFolder.getColumnIndex(MediaStore.Video.Media.DURATION))
                                } else {
                                    videoCountByFolder.getLong(videoCountByFolder.getColumnIndex(MediaStore.Video.Media.DURATION))
                                }
                                val size = videoCountByFolder.getFloat(videoCountByFolder.getColumnIndex(MediaStore.Video.Media.SIZE))
                                videoList.add(Video(id, fileName, pathVideo, duration, size, 0, 0))
                            }

                            val videos = ArrayList<Video>()
                            val videos2 = ArrayList<Video>()
                            folderName = e.split("/")[e.split("/").size - 1]
                            // Each Folder gets its own list copy. The lists in folders and
                            // foldersNoLoad are separate instances, and clearing videoList below
                            // leaves both intact.
                            videos.addAll(videoList)
                            videos2.addAll(videoList)
                            repository.videos.addAll(videos)
                            listFolders.add(Folder(folderName, videos.size, videos))
                            listFoldersNoLoad.add(Folder(folderName, videos2.size, videos2))
                            videoList.clear()
                            videoCountByFolder?.close()
                        }
                        // Clearing before adding replaces the previous folder data instead of
                        // appending to it.
                        repository.folderPaths.clear()
                        repository.foldersNoLoad.clear()
                        repository.folders.clear()

                        repository.folderPaths.addAll(listFolder)
                        repository.foldersNoLoad.addAll(listFoldersNoLoad)
                        repository.folders.addAll(listFolders)

                        loader.onNext(listFolders)
                        cursor?.close()
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer<MutableList<Folder>> {
                    folders.addAll(it)

                    val source = Observable.create<MutableList<Video>>(object : ObservableOnSubscribe<MutableList<Video>> {
                        @Throws(Exception::class)
                        override fun subscribe(loader: ObservableEmitter<MutableList<Video>>) {
                            val selectionArgs = arrayOfNulls<String>(folders.size)
                            folders.forEachIndexed { index, folder ->
                                selectionArgs[index] = folder.videos[0].path.split("/")[folder.videos[0].path.split("/").size - 2]
                            }
                            if (selectionArgs.isNotEmpty()) {
                                selectionArgs.forEach { query ->
                                    val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + " LIKE ? ", arrayOf("%$query%"), null)
                                    var pathVideo: String
                                    var id: String
                                    var fileName: String
                                    while (cursor != null && cursor.moveToNext()) {
                                        id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                                        pathVideo = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                                        fileName = pathVideo.split("/")[pathVideo.split("/").size - 1]
                                        val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                                        val size = cursor.getFloat(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))

                                        videos.add(Video(id, fileName, pathVideo, duration, size, 0, 0))
                                    }
                                    cursor?.close()
                                }
                            }
                            // A copy is emitted so that clearing the field right after cannot
                            // empty the list the main-thread consumer receives. The consumer then
                            // adds that copy back into videos.
                            loader.onNext(ArrayList(videos))
                            videos.clear()
                        }
                    })

                    val videoDisposable = source
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<MutableList<Video>> {
                                videos.addAll(it)
                                videoList.addAll(videos)
                                pendingVideos.addAll(videos)
                                loadedVideos.addAll(videos)

                                // CLEAR_TOP together with finish() keeps the splash screen out of
                                // the back stack once the main screen opens.
                                startActivity(Intent(this@SplashActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                finish()
                            }, Consumer<Throwable> {
                                it.printStackTrace()
                            })
                    compositeDisposable.add(videoDisposable)

                }, Consumer<Throwable> {
                    // Any error while scanning folders closes the splash screen.
                    finish()
                })
        compositeDisposable.add(disposable)
    }

    override fun onResume() {
        super.onResume()
        if (needsRecreate) {
            // Reset before recreate() so the next onResume does not recreate again.
            needsRecreate = false
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If AppUtils.getBundleSize reports more than 307200 (300 × 1024), the whole saved state
        // is dropped rather than kept.
        if (AppUtils.getBundleSize(outState) > 307200) {
            outState.clear()
        }
    }
    //endregion

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }
}
