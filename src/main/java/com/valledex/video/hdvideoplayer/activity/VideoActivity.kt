/*
 * A full-screen video player that plays either a list of videos passed in through intent extras or
 * one file opened through the intent's data URI, and builds a fresh ExoPlayer for each video it
 * starts. Above API 23, playback starts in onStart and the player is released in onStop; at API 23
 * and below, this happens in onResume and onPause. playVideoAt attaches an end-of-playback
 * listener that picks the next index from the four play-mode flags, and setPlayMode keeps those
 * flags mutually exclusive. Equalizer fields are loaded from default shared preferences as JSON in
 * onCreate and written back in onStop. Values handed over from a floating video are read from the
 * intent once and then removed.
 */
package com.valledex.video.hdvideoplayer.activity

import android.Manifest
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.applovin.exoplayer2.a0_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.jarvanmo.exoplayerview.ui.ExoVideoView
import listener.PlaybackSpeedListener
import listener.PlayModeListener
import listener.SettingsChangeListener
import app.media.VideoModel
import net.mediastudio.video.hdvideoplayer.R
import permission.PermissionUtils
import app.sheets.PlayingListDialog
import ui.BackListener
import app.ui.handlers.BaseActivity
import ui.HoursChangeListener
import ui.MinutesChangeListener
import ui.MoreTouchListener
import ui.OrientationListener
import ui.PermissionCancelListener
import ui.PermissionClickListener
import app.ui.handlers.SleepTimer
import ui.UnsetTimerListener
import app.ui.handlers.VideoActionClickListener
import app.ui.handlers.VideoControlClickListener
import ui.VideoModeClickListener
import app.ui.handlers.VideoPlayerClickListener
import ui.VideoSettingsClickListener
import util.EqualizerSettings
import app.dialog.VideoUtils
import kotlin.jvm.internal.Ref.IntRef
import java.util.Random

/**
 * Several of the overridden setters below only store the value in a field, and it takes effect
 * when the next player is built or when onStop saves it; setPlaybackSpeed is the exception and
 * also applies the speed to the current player.
 */
class VideoActivity :
    BaseActivity(), PlaybackSpeedListener, PlayingListDialog.Listener, PlayModeListener,
    SettingsChangeListener, sa.a_2 {

    /**
     * Assigned only in startSleepTimer, so reading it before any timer has started would fail;
     * cancelSleepTimer checks sleepTimerRunning before touching it for that reason.
     */
    lateinit var sleepTimer: SleepTimer
    /**
     * True from startSleepTimer until cancelSleepTimer, and the guard that makes the lateinit
     * sleepTimer readable.
     */
    @JvmField var sleepTimerRunning: Boolean = false
    @JvmField var autoPlay: Boolean = false
    /**
     * Replaced by a new instance on every playVideoAt or playSelectedFile call; releasing happens
     * through the video view's player reference, not through this field.
     */
    lateinit var player: SimpleExoPlayer
    /**
     * Filled once in onCreate from the "extra_list_video" extra; it stays empty when the activity
     * was opened with a data URI.
     */
    @JvmField var videos = ArrayList<VideoModel>()
    /**
     * An index into videos, not a time: it starts from "extra_position_video", follows each video
     * that playVideoAt starts, and onStart or onResume restart playback from it.
     */
    @JvmField var seekPosition: Int = DEFAULT_INDEX
    @JvmField var currentIndex: Int = -1
    /**
     * Snapshot of videos.size taken in onCreate; the end-of-playback listener uses it to detect
     * the last item and to bound shuffle.
     */
    @JvmField var videoCount: Int = DEFAULT_INDEX
    /**
     * The four flags below are set by setPlayMode so that at most one is true; if none is,
     * playback simply stops when a video ends.
     */
    var playSequential: Boolean = false
    var repeatOne: Boolean = false
    @JvmField var shuffle: Boolean = false
    var repeatAll: Boolean = false
    /**
     * While true, onBackPressed does nothing except reapply landscapeLock, and onKeyDown sends
     * every key to super instead of the video view.
     */
    @JvmField var controlsLocked: Boolean = false
    /**
     * Taken from intent.data in onCreate; a non-null value selects single-file mode in onStart,
     * setScreenMode and onRequestPermissionsResult.
     */
    @JvmField var videoUri: Uri? = null
    /**
     * Checked in onResume, which calls recreate() whenever it is true.
     */
    var recreateNeeded: Boolean = false
    /**
     * Rebuilt by each loadVideosByUri call; it holds the MediaStore rows whose content URI equals
     * the opened URI, so it is usually empty or holds one entry.
     */
    @JvmField val matchedVideos = ArrayList<VideoModel>()
    /**
     * Holds the last value passed to setScreenMode, or the play mode read from the "count"
     * preferences in list mode.
     */
    @JvmField var screenMode = 0

    /**
     * When true, the back action closes the equalizer frame instead of leaving the activity.
     */
    @JvmField var equalizerVisible = false
    /**
     * Defaults here last only until onCreate overwrites them from the saved "equalizer" JSON;
     * onStop writes the current values back.
     */
    @JvmField var bandLow: Short = 0
    @JvmField var bandMid: Short = 3
    @JvmField var bandHigh: Short = 3
    /**
     * Exactly five entries are copied in onCreate and onStop, so any array stored through
     * setBandLevels needs at least five.
     */
    @JvmField var bandLevels = IntArray(5)
    @JvmField var reverbEnabled = true
    /**
     * When true, every new player built by playVideoAt or playSelectedFile also calls
     * subscribeSettings.
     */
    @JvmField var autoLoad = false

    /**
     * Carried over to each new player through PlaybackParameters; 1.0 is normal speed.
     */
    @JvmField var playbackSpeed = 1.0f

    /**
     * Record the duration of the last started sleep timer; startSleepTimer sets all three
     * together.
     */
    @JvmField var sleepHours: Long = 0
    @JvmField var sleepMinutes: Long = 0
    @JvmField var sleepSeconds: Int = 0
    @JvmField var orientationMode: Int = 0
    /**
     * When true, onBackPressed forces landscape orientation after handling the back action,
     * whichever branch ran.
     */
    @JvmField var landscapeLock: Boolean = false
    @JvmField var defaultMode: Int = 3
    /**
     * Light dialog styles are used when lightTheme is set or neither flag is set; the dark style
     * applies only when darkTheme is true and lightTheme is false.
     */
    @JvmField var lightTheme = false
    @JvmField var darkTheme = false
    // From API 33 on, reading videos takes READ_MEDIA_VIDEO, as the home screen asks.
    val readStoragePermission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
    val writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Read from the "dont_save_recent" extra; when true, onVideosLoaded returns without doing
     * anything.
     */
    var dontSaveRecent = false
    lateinit var audioManager: AudioManager
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    var volumeObserver: VolumeObserver? = null



    /**
     * Starts a countdown timer for the given hours, minutes and seconds.
     */
    fun startSleepTimer(seconds: Int, hours: Long, minutes: Long) {
        // The three parts are stored first, so they describe the requested timer even if an
        // earlier one is still running.
        sleepHours = hours
        sleepMinutes = minutes
        sleepSeconds = seconds
        // All arithmetic is in Long because hours and minutes are Long: 1 h, 30 min and 15 s give
        // (60 + 30) × 60 + 15 = 5415 s, which is 5,415,000 ms.
        val milliseconds = ((hours * 60 + minutes) * 60 + seconds) * 1000
        if (sleepTimerRunning) {
            // The running timer is cancelled before a new one is created.
            sleepTimer.cancel()
        }
        sleepTimer = SleepTimer(milliseconds, this)
        sleepTimer.start()
        sleepTimerRunning = true
        // The sleep and unset icons are swapped for both portrait and landscape controls, and
        // cancelSleepTimer swaps them back.
        findViewById<ImageView>(R.id.imgSleepTimer).visibility = View.GONE
        findViewById<ImageView>(R.id.imgUnSleepTimer).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgUnSleepTimerLandScape).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgSleepTimerLandScape).visibility = View.GONE
    }

    /**
     * Plays the video at the specified index in the list of videos.
     * When playback ends, the next video is chosen according to the play mode.
     */
    fun playVideoAt(position: Int) {
        // An index at or past the end of the list returns without touching the current player;
        // because of this check, any call on an empty list returns at once.
        if (position >= videos.size) {
            return
        }

        // An existing player is stopped and released before a new one is built and attached below.
        val currentPlayer = findViewById<ExoVideoView>(R.id.videoView).player
        if (currentPlayer != null) {
            currentPlayer.stop()
            currentPlayer.release()
        }
        // A var because the end-of-playback listener below captures it and moves it to the next
        // index before it starts that video.
        var index = position
        findViewById<TextView>(R.id.exo_player_video_name).setText(videos[index].name)
        findViewById<TextView>(R.id.exo_player_video_name_landscape).setText(videos[index].name)
        player = SimpleExoPlayer.Builder(this).build()
        // The user agent string for the data source is built from the video's name.
        val factory = DefaultDataSourceFactory(this, Util.getUserAgent(this, videos[index].name))
        val extractors = DefaultExtractorsFactory()
        val manager = DrmSessionManager.DRM_UNSUPPORTED
        val policy = DefaultLoadErrorHandlingPolicy()
        val uri = Uri.parse(videos[index].url)
        // DRM is disabled, so only unencrypted media can play; the loader checks whether to
        // continue loading every 1,048,576 bytes (1 MiB).
        val source = ProgressiveMediaSource.Factory(factory, extractors).setDrmSessionManager(manager)
            .setLoadErrorHandlingPolicy(policy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri))
        // In this deprecated ExoPlayer 2 overload, the two false arguments keep the player's
        // position and state rather than resetting them.
        player.prepare(source, false, false)
        player.playWhenReady = true
        findViewById<ExoVideoView>(R.id.videoView).setShutterBackgroundColor(Color.TRANSPARENT)
        findViewById<ExoVideoView>(R.id.videoView).player = player
        findViewById<ExoVideoView>(R.id.videoView).requestFocus()
        // Position handed over from the floating video, if any.
        val seekProgress = intent.extras?.getLong("seek_floating_video")
        val seekPos = seekProgress ?: 0L
        player.seekTo(player.currentWindowIndex, seekPos)
        // The key is removed after use, so later videos started from the listener, and restarts
        // from onStart, begin at 0 rather than at the handed-over position.
        intent.removeExtra("seek_floating_video")
        // Speed handed over from the floating video, if any.

        val speed = intent.extras?.getFloat("speed_floating_video")
        // The check uses the integer part: 1.5 is taken, while a missing key reads as 0 and leaves
        // playbackSpeed unchanged, as does 0.5 because it truncates to 0.
        if (speed != null && speed.toInt() != 0) {
            playbackSpeed = speed
        }
        val params = PlaybackParameters(playbackSpeed)
        player.setPlaybackParameters(params)
        intent.removeExtra("speed_floating_video")

        if (autoLoad) {
            subscribeSettings()
        }
        // State 4 is Player.STATE_ENDED; every other state change is ignored.
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(ready: Boolean, state: Int) {
                if (state == 4) {
                    // Repeat-one restarts the same index, and the call builds a brand-new player.
                    if (repeatOne) {
                        playVideoAt(index)
                    } else if (playSequential) {
                        // Sequential mode closes the activity after the last video: with
                        // videoCount 5, finishing index 4 calls finish().
                        if (index == videoCount - 1) {
                            finish()
                        } else {
                            index++
                            playVideoAt(index)
                        }
                    } else if (shuffle) {
                        // Shuffle draws uniformly from 0 until videoCount, so the same video can
                        // be picked again.
                        index = Random().nextInt(videoCount)
                        playVideoAt(index)
                    } else if (repeatAll) {
                        // Repeat-all wraps around: with videoCount 5, finishing index 4 sets index
                        // to -1, and the increment makes it 0.
                        if (index == (videoCount - 1)) {
                            index = -1
                        }
                        index += 1
                        playVideoAt(index)
                    }
                    // If the playing-list sheet is open under the tag "tag", its highlighted row
                    // and scroll position move to the index just started.
                    val item = supportFragmentManager.findFragmentByTag("tag") as PlayingListDialog?
                    if (item != null) {
                        val selected = index
                        val adapter = item.videoAdapter
                        adapter.selectedPosition = selected
                        adapter.notifyDataSetChanged()
                        item.layoutManager.scrollToPositionWithOffset(selected, 0)
                    }
                }
            }
        })
        // Set at the end of every call, including the calls made from the listener, so it follows
        // the video last started; seekPosition follows too, so next/previous and a return from the
        // background go on from the video playing.
        currentIndex = index
        seekPosition = index
    }

    /**
     * Sets play mode
     */
    fun setPlayMode(mode: Int) {
        // Mode numbers are 1 shuffle, 2 sequential, 3 repeat one and 4 repeat all; any other value
        // leaves all four flags as they were.
        when (mode) {
            1 -> {
                shuffle = true
                repeatAll = false
                playSequential = false
                repeatOne = false
            }
            2 -> {
                playSequential = true
                repeatAll = false
                shuffle = false
                repeatOne = false
            }
            3 -> {
                repeatOne = true
                playSequential = false
                shuffle = false
                repeatAll = false
            }
            4 -> {
                repeatAll = true
                repeatOne = false
                playSequential = false
                shuffle = false
            }
        }
    }

    /**
     * REQUEST_CODE holds the same 102 that requestPermissions and onRequestPermissionsResult use
     * as a literal.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        const val NO_POSITION = -1
        const val REQUEST_CODE = 102
    }

    /**
     * The single-file counterpart of playVideoAt: it needs a non-null videoUri (the !! below
     * throws otherwise), forces repeat-one mode, and attaches no end-of-playback listener.
     */
    fun playSelectedFile() {
        VideoUtils.logAnalyticsEvent(this, "play_video_from_file_manager", "VideoActivity")
        setPlayMode(3)

        // With no URI, or no name from DocumentFile, the title is left blank.
        val document = if (videoUri != null) DocumentFile.fromSingleUri(this, videoUri!!) else null
        val name = document?.name ?: ""
        findViewById<TextView>(R.id.exo_player_video_name).setText(name)
        findViewById<TextView>(R.id.exo_player_video_name_landscape).setText(name)
        player = SimpleExoPlayer.Builder(this).build()
        val factory = DefaultDataSourceFactory(this, Util.getUserAgent(this, name))
        val extractors = DefaultExtractorsFactory()
        val manager = DrmSessionManager.DRM_UNSUPPORTED
        val policy = DefaultLoadErrorHandlingPolicy()
        val source = ProgressiveMediaSource.Factory(factory, extractors).setDrmSessionManager(manager)
            .setLoadErrorHandlingPolicy(policy).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(videoUri!!))
        player.prepare(source, false, false)
        player.playWhenReady = true
        findViewById<ExoVideoView>(R.id.videoView).setShutterBackgroundColor(
            Color.TRANSPARENT
        )

        findViewById<ExoVideoView>(R.id.videoView).player = player
        findViewById<ExoVideoView>(R.id.videoView).requestFocus()
        // The same floating-video extras as in playVideoAt; whichever of the two runs first
        // consumes and removes them.
        val seekProgress = intent.extras?.getLong("seek_floating_video")
        val seekPos = seekProgress ?: 0L
        player.seekTo(player.currentWindowIndex, seekPos)
        intent.removeExtra("seek_floating_video")

        val speed = intent.extras?.getFloat("speed_floating_video")
        if (speed != null && speed.toInt() != 0) {
            playbackSpeed = speed
        }
        val params = PlaybackParameters(playbackSpeed)
        player.setPlaybackParameters(params)
        intent.removeExtra("speed_floating_video")

        if (autoLoad) {
            subscribeSettings()
        }

        // The next and back icons in both orientations are tinted white.
        findViewById<ImageView>(R.id.imgNext).setColorFilter(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageView>(R.id.imgNextLandScape).setColorFilter(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageView>(R.id.imgBack).setColorFilter(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageView>(R.id.imgBackLandScape).setColorFilter(ContextCompat.getColor(this, R.color.white))

    }


    /**
     * Loads the videos matching the specified URI from the device storage.
     */
    fun loadVideosByUri(uriString: String) {
        // The list is cleared first, because onStart calls this on every start and would otherwise
        // add duplicates.
        matchedVideos.clear()
        // 1. Retrieve all videos from the device storage using a content resolver.
        val cursor: Cursor? = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
        // 2. Iterate through the retrieved videos.
        while (cursor != null && cursor.moveToNext()) {
            // 3. Extract relevant video details such as ID, name, duration, and date added.
            val id: String = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
            // The DATA column holds a file path, and the name is the text after its last slash:
            // "/storage/emulated/0/Movies/clip.mp4" gives "clip.mp4".
            val url: String = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
            val substring: List<String> = url.split("/")
            val name: String = substring.last()
            var duration: Long
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            } else {
                duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            }
            val size: Float = cursor.getFloat(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            val contentUri: Uri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id.toLong()
            )
            val dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

            if (uriString == contentUri.toString()) {
                    // 4. If the video's content URI matches the specified URI, add it to the matchedVideos list.
                matchedVideos.add(
                    VideoModel(
                        DEFAULT_INDEX,
                        id,
                        name,
                        url,
                        duration,
                        size,
                        DEFAULT_INDEX,
                        dateAdded,
                        DEFAULT_INDEX,
                        DEFAULT_INDEX,
                    )
                )
            }
        }
        // If the query returns null, the loop never runs and there is nothing to close.
        cursor?.close();
    }

    /**
     * Subscribes on a background thread, observes on the main thread and keeps the subscription.
     */
    fun subscribeSettings() {
        // Because playVideoAt and playSelectedFile call this for every new player while autoLoad
        // is true, each video start adds another subscription.
        val observable = ec.b_2(BackListener(this)).d(kc.a_2.b).a(vb.b_2.a())
        val observer = dc.b_2(
            OrientationListener(this),
            a0_2(23),
            bc.a_2.b
        )
        observable.b(observer)
        // The observer goes into disposables from BaseActivity, the same container that
        // onVideosLoaded passes to VideoUtils.
        disposables.e(observer)
    }

    /**
     * Displays a dialog for setting a sleep timer for the video player.
     */
    fun showSleepTimerDialog() {
        // The same theme rule as in onCreate: the dark style applies only when darkTheme is set
        // and lightTheme is not.
        val builder = if (!lightTheme && !darkTheme || lightTheme) {
            AlertDialog.Builder(this, R.style.LightAlertDialog)
        } else {
            AlertDialog.Builder(this, R.style.DarkAlertDialog)
        }
        val dialogView = layoutInflater.inflate(R.layout.dialog_timer_picker, null)
        // The same IntRef objects go to the picker change listeners and to the OK listener, which
        // lets the picked values reach the OK handler without fields.
        val hoursRef = IntRef()
        val minutesRef = IntRef()
        val npHours = dialogView.findViewById<NumberPicker>(R.id.npHours)
        npHours.minValue = DEFAULT_INDEX
        // Both pickers allow 0 to 59, so the longest selectable timer is 59 h 59 min.
        npHours.maxValue = 59
        npHours.setOnValueChangedListener(HoursChangeListener(hoursRef))
        val npMinutes = dialogView.findViewById<NumberPicker>(R.id.npMinutes)
        npMinutes.minValue = DEFAULT_INDEX
        npMinutes.maxValue = 59
        npMinutes.setOnValueChangedListener(MinutesChangeListener(minutesRef))
        builder.setView(dialogView).apply {
            setNegativeButton(R.string.unset, UnsetTimerListener(this@VideoActivity, 1))
            setPositiveButton(
                getString(R.string.ok),
                VideoActionClickListener(hoursRef, minutesRef, this@VideoActivity)
            )
        }
        builder.create().show()
    }

    /**
     * Cancels the sleep timer, if it is currently running.
     */
    fun cancelSleepTimer() {
        // This can be called with no timer running; it then only clears the countdown texts and
        // restores the icons.
        if (sleepTimerRunning) {
            sleepTimer.cancel()
        }
        findViewById<TextView>(R.id.tvCountDownTimer).text = ""
        findViewById<TextView>(R.id.tvCountDownTimerLandScape).text = ""
        sleepTimerRunning = false
        findViewById<ImageView>(R.id.imgSleepTimer).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgUnSleepTimer).visibility = View.GONE
        findViewById<ImageView>(R.id.imgUnSleepTimerLandScape).visibility = View.GONE
        findViewById<ImageView>(R.id.imgSleepTimerLandScape).visibility = View.VISIBLE
    }


    /**
     * Sets the playback speed of the video.
     * @param speed The new playback speed for the video.
     */
    override fun setPlaybackSpeed(speed: Float) {
        // The speed is stored so the next player uses it, and applied to the view's current player
        // at once; if the view has no player, it is only stored.
        playbackSpeed = speed
        val params = PlaybackParameters(playbackSpeed)
        findViewById<ExoVideoView>(R.id.videoView).player?.setPlaybackParameters(params)
    }

    /**
     * Stores the chosen mode; a file opened from outside always repeats itself.
     * @param mode The new play mode.
     */
    override fun setScreenMode(mode: Int) {
        // Single-file mode ignores the requested mode and stays on repeat one (mode 3), but
        // screenMode still records the request.
        screenMode = mode
        if (videoUri != null) {
            setPlayMode(3)
        } else {
            setPlayMode(mode)
        }
    }

    /**
     * Locked controls swallow the back action; an open equalizer is closed first; otherwise the
     * default back behaviour runs. landscapeLock is applied afterwards in all three cases.
     */
    override fun onBackPressed() {
        if (!controlsLocked && equalizerVisible) {
            val sensorOrientation = findViewById<ExoVideoView>(R.id.videoView).controller.sensorOrientation
            // The controller's sensorOrientation members are reset before the equalizer frame is
            // hidden.
            sensorOrientation.b = false
            sensorOrientation.d.enable()
            findViewById<FrameLayout>(R.id.frEqualizer).visibility = View.GONE
            equalizerVisible = false
        } else if (!controlsLocked && !equalizerVisible) {
            super.onBackPressed()
        }
        if (landscapeLock) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The full-screen flag is set on the window before super.onCreate and before the layout is
        // inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        // Both theme flags come from the same "position_radio_button_theme" preferences file and
        // default to false.
        val themeButtonPrefs = getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE)
        lightTheme = themeButtonPrefs.getBoolean("LIGHT_THEME", false)
        val themeButtonPrefsDark = getSharedPreferences("position_radio_button_theme", Context.MODE_PRIVATE)
        darkTheme = themeButtonPrefsDark.getBoolean("DARK_THEME", false)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // onChange may update views directly.
        val volumeObserver: VolumeObserver =
            VolumeObserver(
                context = this@VideoActivity,
                handler = Handler()
            )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // notifyForDescendants is true, so any change under Settings.System triggers onChange,
        // which then rereads the music stream volume itself.
        applicationContext.contentResolver
            .registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeObserver
            )
        // Kept in the field so onDestroy can unregister this same instance.
        this.volumeObserver = volumeObserver

        // Set up playback background based on theme preference
        if (!lightTheme && !darkTheme || lightTheme) {
            findViewById<View>(R.id.exo_player_controller_top).setBackgroundResource(R.color.default_playback_background)
            findViewById<View>(R.id.exo_player_controller_top_landscape).setBackgroundResource(R.color.default_playback_background)
        } else {
            findViewById<View>(R.id.exo_player_controller_top).setBackgroundResource(R.color.default_playback_background_dark)
            findViewById<View>(R.id.exo_player_controller_top_landscape).setBackgroundResource(R.color.default_playback_background_dark)
        }

        // Load equalizer settings from shared preferences
        val shpref = PreferenceManager.getDefaultSharedPreferences(this@VideoActivity)
        val gson = Gson()
        // When nothing is saved yet, "{}" is parsed instead, so no field of the object is set from
        // JSON.
        val savedEquilizerPrefs = gson.fromJson(
            shpref.getString("equalizer", "{}"),
            EqualizerSettings::class.java
        ) as EqualizerSettings

        bandLow = savedEquilizerPrefs.a
        bandMid = savedEquilizerPrefs.b
        bandHigh = savedEquilizerPrefs.c
        autoLoad = savedEquilizerPrefs.f
        reverbEnabled = savedEquilizerPrefs.e
        // Five levels are copied, matching the size of bandLevels.
        for (i in 0 until 5) {
            bandLevels[i] = savedEquilizerPrefs.d[i]
        }
        // This holds the current music volume, not a flag; only 0 counts as muted in the check
        // further down.
        val muted: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        videoUri = intent.data
        if (videoUri != null) {
            try {
                // The app grants the URI to its own package; a SecurityException is printed and
                // startup continues.
                grantUriPermission(
                    packageName,
                    videoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            // Permission is asked for only when both read and write are denied; if either is
            // granted, onStart decides by the read permission alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                    readStoragePermission
                ) == PackageManager.PERMISSION_DENIED && checkSelfPermission(writeStoragePermission) == PackageManager.PERMISSION_DENIED
            ) {
                // The rationale dialog appears only when both permissions need a rationale;
                // otherwise the system request goes out directly with code 102.
                if (PermissionUtils.shouldShowRationale(this, readStoragePermission) && PermissionUtils.shouldShowRationale(
                    this, writeStoragePermission)
                ) {
                    val builder = if (!lightTheme && !darkTheme || lightTheme) {
                        AlertDialog.Builder(this, R.style.LightAlertDialog)
                    } else {
                        AlertDialog.Builder(this, R.style.DarkAlertDialog)
                    }
                    builder.setIcon(R.drawable.ic_warning)
                    builder.setTitle(getString(R.string.permission_title))
                    builder.setMessage(getString(R.string.permission_messenger).trimIndent())
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        getString(R.string.permission_permit),
                        PermissionClickListener(this, 0)
                    )
                    builder.setNegativeButton(
                        getString(R.string.permission_cancel),
                        PermissionCancelListener(this, 3)
                    )
                    builder.show()
                } else {
                    // The answer arrives in onRequestPermissionsResult, which plays the file on a
                    // grant or closes the activity on a denial.
                    requestPermissions(
                        arrayOf(readStoragePermission, writeStoragePermission),
                        102
                    )
                }
            }
        } else {
            // List mode: the starting index, the video list and the no-recent flag all come from
            // extras, and each falls back to a default when missing.
            intent.extras?.let {
                seekPosition = it.getInt(
                    "extra_position_video",
                    DEFAULT_INDEX
                )
                val list: ArrayList<VideoModel>? = it.getParcelableArrayList("extra_list_video")
                list?.let { videos.addAll(it) }
                dontSaveRecent = it.getBoolean("dont_save_recent", false)
            }
            // Fixed here; later changes to videos do not update it.
            videoCount = videos.size
            // Buttons that share a listener class are told apart only by the number passed with
            // the activity, so the same number in different classes means different buttons.
            findViewById<ImageView>(R.id.imgBackLandScape).setOnClickListener(
                VideoPlayerClickListener(
                    this, 0
                )
            )
            findViewById<ImageView>(R.id.imgNextLandScape).setOnClickListener(VideoSettingsClickListener(this, 1))
            findViewById<ImageView>(R.id.imgBack).setOnClickListener(VideoModeClickListener(this, 3))
            findViewById<ImageView>(R.id.imgNext).setOnClickListener(VideoControlClickListener(this, 3))
            val countPrefs =
                getSharedPreferences("count", Context.MODE_PRIVATE)
            // A stored 0, which is also the value when nothing is stored, becomes 4 (repeat all);
            // the result sets both the play mode and screenMode.
            var mStatusPlayModel = countPrefs.getInt("count_number", 0)
            if (mStatusPlayModel == 0) {
                mStatusPlayModel = 4
            }
            setPlayMode(mStatusPlayModel)
            screenMode = mStatusPlayModel
        }

        // This sets only the initial muted icons; when the volume is above 0, the layout's own
        // visibility stays, and VolumeObserver keeps the icons in step afterwards.
        if (muted == 0) {
            findViewById<ImageView>(R.id.imgUnVolume).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.imgUnVolumeLandScape).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.imgVolume).visibility=View.GONE
            findViewById<ImageView>(R.id.imgVolumeLandScape).visibility=View.GONE
        }
        // Every control has a portrait id and a landscape id ending in "LandScape", and both need
        // a listener.
        findViewById<ImageView>(R.id.imgMoreLandScape).setOnClickListener(VideoSettingsClickListener(this, 5))
        findViewById<ImageView>(R.id.ivFloatVideoLandScape).setOnClickListener(VideoControlClickListener(this, 5))
        findViewById<ImageView>(R.id.imgLockLandScape).setOnClickListener(VideoSettingsClickListener(this, 6))
        findViewById<ImageView>(R.id.imgUnLockLandScape).setOnClickListener(VideoPlayerClickListener(this, 7))
        findViewById<ImageView>(R.id.imgSleepTimerLandScape).setOnClickListener(
            VideoModeClickListener(
                this, 6
            )
        )
        findViewById<ImageView>(R.id.imgUnSleepTimerLandScape).setOnClickListener(
            VideoControlClickListener(this, 6)
        )
        findViewById<ImageView>(R.id.imgVolumeLandScape).setOnClickListener(VideoSettingsClickListener(this, 7))
        findViewById<ImageView>(R.id.imgUnVolumeLandScape).setOnClickListener(VideoPlayerClickListener(this, 8))

        findViewById<ImageView>(R.id.mode_height_LandScape).setOnClickListener(
            VideoModeClickListener(this, 7)
        )

        findViewById<ImageView>(R.id.mode_none_LandScape).setOnClickListener(VideoControlClickListener(this, 7))
        findViewById<ImageView>(R.id.mode_zoom_LandScape).setOnClickListener(VideoPlayerClickListener(this, 6))
        findViewById<ImageView>(R.id.mode_fit_LandScape).setOnClickListener(VideoModeClickListener(this, 5))

        findViewById<ImageView>(R.id.imgUnLock).setOnClickListener(VideoSettingsClickListener(this, 3))
        findViewById<ImageView>(R.id.imgLock).setOnClickListener(VideoPlayerClickListener(this, 4))
        findViewById<ImageView>(R.id.imgSleepTimer).setOnClickListener(VideoModeClickListener(this, 4))
        findViewById<ImageView>(R.id.imgUnSleepTimer).setOnClickListener(VideoControlClickListener(this, 4))
        findViewById<ImageView>(R.id.imgVolume).setOnClickListener(VideoSettingsClickListener(this, 4))
        findViewById<ImageView>(R.id.imgUnVolume).setOnClickListener(VideoPlayerClickListener(this, 5))

        findViewById<ExoVideoView>(R.id.videoView)?.setBackListener(BackListener(this))
        findViewById<ExoVideoView>(R.id.videoView)?.setOrientationListener(OrientationListener(this))


        findViewById<ImageView>(R.id.mode_height).setOnClickListener(VideoSettingsClickListener(this, 0))

        findViewById<ImageView>(R.id.mode_none).setOnClickListener(VideoPlayerClickListener(this, 1))
        findViewById<ImageView>(R.id.mode_zoom).setOnClickListener(VideoModeClickListener(this, 0))
        findViewById<ImageView>(R.id.mode_fit).setOnClickListener(VideoControlClickListener(this, 0))
        findViewById<ConstraintLayout>(R.id.layoutMoreClick).setOnTouchListener(
            MoreTouchListener(this, 1)
        )
        findViewById<ImageView>(R.id.imgMore).setOnClickListener(VideoPlayerClickListener(this, 2))
        findViewById<TextView>(R.id.btnSpeedVideo).setOnClickListener(VideoModeClickListener(this, 1))
        findViewById<TextView>(R.id.btnEqualizedVideo).setOnClickListener(
            VideoControlClickListener(this, 1)
        )
        findViewById<TextView>(R.id.btnPlaylistVideo).setOnClickListener(VideoPlayerClickListener(this, 3))
        findViewById<TextView>(R.id.btnPropertiesVideo).setOnClickListener(VideoModeClickListener(this, 2))
        findViewById<TextView>(R.id.btnShareVideo).setOnClickListener(VideoControlClickListener(this, 2))
        findViewById<ImageView>(R.id.ivFloatVideo).setOnClickListener(VideoSettingsClickListener(this, 2))
        val intent: Intent = intent
        intent.extras?.let {
            // Countdown values handed over from a floating video: any non-zero part restarts the
            // timer here, so 0 h, 5 min and 0 s gives 300,000 ms.
            val countdownHour = it.getLong("countdown_hour_floating_video", 0L)
            val countdownMinute = it.getLong("countdown_minute_floating_video", 0L)
            val countdownSecond = it.getInt(
                "countdown_second_floating_video",
                DEFAULT_INDEX
            )
            if (countdownHour.toInt() != 0 || countdownMinute.toInt() != 0 || countdownSecond != 0) {
                startSleepTimer(countdownSecond, countdownHour, countdownMinute)
            }
            // A missing key reads as 0 and keeps the sensor orientation set above; any other value
            // switches to landscape 100 ms later on the main looper.
            val modeOrientationVideo = it.getInt("mode_orientation_video")
            if (modeOrientationVideo != 0) {
                val rotate = Runnable {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                Handler(Looper.getMainLooper()).postDelayed(rotate, 100)
            }
        }
        // The handed-over keys are removed so that later reads of this intent object no longer see
        // them.
        intent.removeExtra("countdown_hour_floating_video")
        intent.removeExtra("countdown_minute_floating_video")
        intent.removeExtra("countdown_second_floating_video")
        intent.removeExtra("mode_orientation_video")
        // The activity is passed to the video view as a listener; D and q below log analytics
        // events.
        findViewById<ExoVideoView>(R.id.videoView).setListenerVolumeVideo(this)
    }

    /**
     * Both lookups call findViewById each time, and nothing is stored between calls.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Logs an analytics event for a volume change, with this activity as the screen name.
     */
    override fun D() {
        VideoUtils.logAnalyticsEvent(
            this,
            "change_player_volume",
            "VideoActivity"
        )
    }

    /**
     * The band setters only store the value; onStop then saves it with the other equalizer
     * settings.
     */
    override fun setBandLow(value: Short) {
        bandLow = value
    }

    override fun setBandMid(value: Short) {
        bandMid = value
    }

    override fun setBandHigh(value: Short) {
        bandHigh = value
    }

    override fun setReverbEnabled(value: Boolean) {
        reverbEnabled = value
    }

    /**
     * The caller's array itself is kept, not a copy, so later writes to that array appear here and
     * are saved by onStop, which reads indices 0 to 4.
     */
    override fun setBandLevels(seekbarpos: IntArray) {
        bandLevels = seekbarpos
    }

    /**
     * Logs an analytics event for a brightness change.
     */
    override fun q() {
        VideoUtils.logAnalyticsEvent(
            this,
            "change_player_brightness",
            "VideoActivity"
        )
    }

    /**
     * Takes effect from the next player built, which calls subscribeSettings when this is true.
     */
    override fun setAutoLoad(value: Boolean) {
        autoLoad = value
    }

    /**
     * The view's current player is released and detached, and the volume observer registered in
     * onCreate is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val videoView = findViewById<ExoVideoView>(R.id.videoView)
        // The view's player is cleared after release() so it is not reused after destruction.
        videoView.player?.release()
        videoView.player = null
        volumeObserver?.let { applicationContext.contentResolver.unregisterContentObserver(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With nothing locked and the equalizer closed, the back key also goes to the video view
        // first; that result is ignored, and the return below still goes through super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !controlsLocked && !equalizerVisible) {
            findViewById<ExoVideoView>(R.id.videoView).onKeyDown(
                keyCode, event
            )
        }

        // Back always goes to super so that onBackPressed runs, as do other keys while the controls
        // are locked; otherwise they return the video view's result.
        return if (keyCode == KeyEvent.KEYCODE_BACK || controlsLocked) {
            super.onKeyDown(keyCode, event)
        } else {
            findViewById<ExoVideoView>(R.id.videoView).onKeyDown(
                keyCode, event
            )
        }
    }

    /**
     * At API 23 and below, playback ends here and onResume rebuilds it; newer versions use onStop
     * and onStart instead.
     */
    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            findViewById<ExoVideoView>(R.id.videoView).player?.release()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result, the read permission, decides the outcome.
        if (requestCode == 102) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted ..!", Toast.LENGTH_SHORT).show()
                // On a grant, the file plays and its MediaStore row is looked up, just as onStart
                // does when the permission is already held.
                playSelectedFile()
                loadVideosByUri("$videoUri")
            } else {
                Toast.makeText(this, "Permission denied ..!", Toast.LENGTH_SHORT).show()
                // Remember that both permissions have been asked for.
                val editor = getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).edit()
                editor.putBoolean(readStoragePermission, true)
                editor.apply()
                val editor2 = getSharedPreferences("request_code_permission", Context.MODE_PRIVATE).edit()
                editor2.putBoolean(writeStoragePermission, true)
                editor2.apply()
                // A denial closes the player, since single-file mode has nothing else to show.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // At API 23 and below, playback restarts here; in single-file mode videos is empty, so
        // playVideoAt returns at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            findViewById<ExoVideoView>(R.id.videoView).resume()
            playVideoAt(seekPosition)
        }
        if (recreateNeeded) {
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A saved state larger than 307,200 bytes (300 × 1024) is cleared entirely rather than
        // trimmed, so recreation then starts with no saved state.
        if (VideoUtils.bundleSize(outState) > 307200L) {
            outState.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the release in onStop, so each return to the foreground rebuilds the player.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<ExoVideoView>(R.id.videoView).resume()
            videoUri?.let {
                // The file plays once read permission is granted, as playing only reads it; otherwise
                // onCreate asks for it, and onRequestPermissionsResult plays the file once it is
                // granted.
                if (checkSelfPermission(readStoragePermission) == PackageManager.PERMISSION_GRANTED) {
                    playSelectedFile()
                    loadVideosByUri("$videoUri")
                    findViewById<ExoVideoView>(R.id.videoView).resizeMode = 0
                }
            } ?: run {
                // In list mode this restarts the last started video from 0 ms, because the
                // floating-video seek extra was removed on the first start.
                playVideoAt(seekPosition)
                findViewById<ExoVideoView>(R.id.videoView).resizeMode = 0
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The fields are copied into a new settings object and saved as JSON under "equalizer",
        // the key that onCreate reads.
        val savedEequalizerPrefs: EqualizerSettings = EqualizerSettings()

        savedEequalizerPrefs.a = bandLow
        savedEequalizerPrefs.b = bandMid
        savedEequalizerPrefs.c = bandHigh
        savedEequalizerPrefs.e = reverbEnabled
        savedEequalizerPrefs.f = autoLoad
        for (i in 0 until 5) {
            savedEequalizerPrefs.d[i] = bandLevels[i]
        }

        val shpref =
            PreferenceManager.getDefaultSharedPreferences(this@VideoActivity)
        val gson = Gson().toJson(savedEequalizerPrefs)
        shpref.edit().putString("equalizer", gson).apply()

        // Paired with the rebuild in onStart for API levels above 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<ExoVideoView>(R.id.videoView).player?.release()
        }
    }

    /**
     * With dontSaveRecent set, nothing happens, not even playback; otherwise the list goes to
     * VideoUtils together with disposables, and the chosen index starts playing.
     */
    override fun onVideosLoaded(position: Int, videos: List<VideoModel>) {
        if (dontSaveRecent) {
            return
        }
        VideoUtils.observeVideos(position, videos, disposables)
        playVideoAt(position)
    }


    /**
     * The context is cast back to VideoActivity inside onChange, so this observer works only when
     * created with that activity, as onCreate does.
     */
    class VolumeObserver(val context: Context, handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val audioManager: AudioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // A volume of 0 shows the muted icons in both orientations; any other level shows the
            // normal volume icons.
            if (currentVolume == 0) {
                (context as VideoActivity).findViewById<ImageView>(R.id.imgUnVolume).visibility = View.VISIBLE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgUnVolumeLandScape).visibility = View.VISIBLE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgVolume).visibility = View.GONE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgVolumeLandScape).visibility = View.GONE
            } else {
                (context as VideoActivity).findViewById<ImageView>(R.id.imgVolume).visibility = View.VISIBLE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgVolumeLandScape).visibility = View.VISIBLE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgUnVolume).visibility = View.GONE
                (context as VideoActivity).findViewById<ImageView>(R.id.imgUnVolumeLandScape).visibility = View.GONE
            }
        }
    }

}
