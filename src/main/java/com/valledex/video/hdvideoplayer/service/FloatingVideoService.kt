/*
 * Plays a list of videos, or one video URI, inside a floating overlay window that a started
 * service owns. onStartCommand copies the intent extras into fields, builds the overlay view and
 * its window size through resizeWindow, builds a first player, attaches the control listeners and
 * then calls prepareMedia. prepareMedia builds a fresh player for listVideo[positionVideo], and
 * its end-of-playback listener picks the next index from the mode flags and calls prepareMedia
 * again. The lateinit player, params and uriVideo are first set inside onStartCommand, so
 * resizeWindow and prepareMedia depend on that setup. onDestroy releases the effects, player,
 * overlay view, shared disposables, sleep timer and pending hide callback.
 */
package com.valledex.video.hdvideoplayer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile

import com.applovin.exoplayer2.a0_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView


import app.media.VideoModel

import floating.FloatingClickListener
import floating.FloatingTouchListener
import floating.FloatingSleepTimer
import floating.RepeatOnEndListener

import app.dialog.VideoUtils

import java.util.ArrayList
import java.util.Random

import net.mediastudio.video.hdvideoplayer.R

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

import xb.a_2

import app.adapters.ClickActionListener
import app.adapters.ClickDispatcher
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.DispatchClickListener2
import handlers.FloatingCloseClickListener
import tasks.FloatingEffectsSource

class FloatingVideoService : Service() {
    // General variables
    @JvmField var orientationMode = 0

    companion object {
        /**
         * Both sizes are read once, when the class is loaded, from the system display metrics, so
         * they keep the orientation of that moment and do not change on rotation; resizeWindow
         * compares them to pick which side is the shorter one.
         */
        @JvmField val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        @JvmField val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Audio effect handles that releaseEffects frees before each track change and in onDestroy;
     * the fields are not reset to null afterwards.
     */
    @JvmField var equalizer: Equalizer? = null
    @JvmField var bassBoost: BassBoost? = null
    @JvmField var presetReverb: PresetReverb? = null
    var equalizerEnabled = false

    // Video
    @JvmField var windowManager: WindowManager? = null
    lateinit var exoPlayer: SimpleExoPlayer
    @JvmField var floatingView: View? = null
    lateinit var params: WindowManager.LayoutParams
    lateinit var uriVideo: Uri
    lateinit var dataSourceFactory: DefaultDataSourceFactory
    var seekPosition: Long = 0L
    @JvmField var playbackSpeed = 1.0f

    // Intent video
    val compositeDisposable = a_2()
    /**
     * Cleared and refilled from the extras on each start command, so positionVideo indexes the
     * list just handed over.
     */
    @JvmField val listVideo = ArrayList<VideoModel>()
    /**
     * Non-null only when the start intent carries data; in that case the previous and next buttons
     * are hidden and RepeatOnEndListener is attached instead of the list logic.
     */
    @JvmField var intentUri: Uri? = null
    /**
     * Index into listVideo, read from the extras on each start command; the end-of-playback
     * listener and the previous and next handlers move it before calling prepareMedia.
     */
    @JvmField var positionVideo = -1
    /**
     * Set from listVideo.size after the extras are read; the sequential, random and repeat-all
     * branches compare positionVideo against it.
     */
    @JvmField var totalVideos = 0
    @JvmField var initialX = 0
    @JvmField var initialY = 0
    @JvmField var touchX = 0f
    @JvmField var touchY = 0f

    // Intent mode
    var modeSequential = false
    var modeRepeatOne = false
    @JvmField var modeRandom = false
    var modeRepeatAll = false

    // Intent CountDown
    @JvmField var countdownHour = 0L
    @JvmField var countdownMinute = 0L
    @JvmField var countdownSecond = 0
    @JvmField var countdownTimer: FloatingSleepTimer? = null

    // Intent Animation
    var playerState = 2
    @JvmField var handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a five-second delay on every start command and removed in onDestroy so it cannot
     * run after the view is gone.
     */
    @JvmField var hideRunnable = HideControlsRunnable(this, 9)

    /**
     * Defaults used until the extras supply values; a missing short key reads as 0, and a missing
     * int-array key keeps the current bandLevels.
     */
    @JvmField var bandLevels: IntArray = IntArray(5)
    @JvmField var reverbPreset: Short = 3
    @JvmField var bassStrength: Short = 3

    /**
     * Returning null makes this a started-only service: clients can start it but cannot bind to
     * it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each effect is released only if it exists; both the track-change paths and onDestroy call
     * this.
     */
    fun releaseEffects() {
        equalizer?.release()
        bassBoost?.release()
        presetReverb?.release()
    }

    /**
     * Does nothing when the list is empty, so single-URI playback keeps the player that
     * onStartCommand built. Otherwise it stops and releases the current player and builds a new
     * one, because a released player cannot be prepared again. Every call therefore adds the
     * listener and the equalizer subscription again on the new instance.
     */
    fun prepareMedia() {
        if (listVideo.size != 0) {
            exoPlayer.stop()
            exoPlayer.release()

            // Create a new player instance
            exoPlayer = SimpleExoPlayer.Builder(this).build()

            // Create a new data source factory
            dataSourceFactory =
                DefaultDataSourceFactory(this, Util.getUserAgent(this, listVideo[positionVideo].name))

            // Create a new media source
            val mediaSource =
                ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    DefaultExtractorsFactory()
                ).setDrmSessionManager(DrmSessionManager.DRM_UNSUPPORTED)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setContinueLoadingCheckIntervalBytes(1024 * 1024)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(listVideo[positionVideo].url)))

            // Preparing with resetPosition and resetState both false, followed by the seek below,
            // starts the new item at seekPosition. That value comes from the extras on the first
            // call and is 0 on later calls, because onStartCommand clears it.
            exoPlayer.prepare(mediaSource, false, false)
            exoPlayer.playWhenReady = true

            // A transparent shutter keeps the overlay from showing an opaque block while the new
            // player has no frame yet.
            floatingView?.findViewById<PlayerView>(R.id.playerView)?.setShutterBackgroundColor(Color.TRANSPARENT)

            // The view is pointed at the new instance, because the player it held was released
            // above.
            floatingView?.findViewById<PlayerView>(R.id.playerView)?.player = exoPlayer
            floatingView?.findViewById<PlayerView>(R.id.playerView)?.requestFocus()
            // Each new player starts at normal speed, so the stored speed has to be applied again
            // on every rebuild.
            exoPlayer.setPlaybackParameters(PlaybackParameters(playbackSpeed))

            exoPlayer.seekTo(exoPlayer.currentWindowIndex, seekPosition)
            // Set equalizer
            if (equalizerEnabled) {
                // Built only when the extras turned the equalizer switch on; the subscription is
                // then added to compositeDisposable so that onDestroy's dispose ends it.
                val source = ec.b_2(FloatingEffectsSource(this))
                    .d(kc.a_2.b)
                    .a(vb.b_2.a())
                val observer = dc.b_2(
                    com.applovin.exoplayer2.a.z_2(this, 11),
                    a0_2(26),
                    bc.a_2.b
                )
                source.b(observer)
                compositeDisposable.e(observer)

            }
            // Add Listener
            exoPlayer.addListener(object : Player.EventListener {
                override fun onPlaybackStateChanged(playbackState: Int) {}

                override fun onSeekProcessed() {}

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray,
                    trackSelections: TrackSelectionArray
                ) {
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

                override fun onIsLoadingChanged(isLoading: Boolean) {}

                override fun onIsPlayingChanged(playWhenReady: Boolean) {}

                // State 4 is Player.STATE_ENDED. The mode checks run in a fixed order: repeat-one,
                // then sequential, then random, then repeat-all. If the extras set no mode, every
                // flag is still false and playback simply stops at the end.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == 4)
                        if (modeRepeatOne) {
                            // Priority repeat mode
                            releaseEffects()
                            prepareMedia()
                        } else if (modeSequential) {
                            // Sequential mode advances until the last index and then stops the
                            // whole service, which triggers onDestroy's teardown.
                            if (positionVideo != totalVideos - 1) {
                                positionVideo++
                                releaseEffects()
                                prepareMedia()
                            } else {
                                stopSelf()
                            }
                        } else if (modeRandom) {
                            // nextInt(totalVideos) returns a value from 0 to totalVideos - 1, so
                            // the same video can be chosen twice in a row.
                            positionVideo =
                                Random().nextInt(totalVideos)
                            releaseEffects()
                            prepareMedia()
                        } else if (modeRepeatAll) {
                            // Wraps to the start. With 3 videos and position 2, the index becomes
                            // -1 and the increment below brings it to 0.
                            if (positionVideo == totalVideos - 1) positionVideo = -1
                            positionVideo++
                            releaseEffects()
                            prepareMedia()
                        }
                }

                override fun onLoadingChanged(isLoading: Boolean) {}

                override fun onRepeatModeChanged(repeatMode: Int) {}

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

                override fun onPositionDiscontinuity(error: Int) {}

                override fun onPlayerError(error: ExoPlaybackException) {}
            })

            val listUri = VideoUtils.videos
            // Receives the current index, the list and the same compositeDisposable that onDestroy
            // disposes.
            VideoUtils.observeVideos(
                positionVideo,
                listVideo,
                compositeDisposable
            )
        }
    }

    /**
     * The view is detached and attached again, because the new params are only applied when the
     * view is added. The width always scales the shorter screen side and the height the longer
     * one. On a 1080×2340 screen with 0.7 and 0.3, portrait gives 756 by 702, and landscape
     * (2340×1080) gives the same 756 by 702. Windows are TYPE_APPLICATION_OVERLAY on Android O and
     * higher and TYPE_PHONE below that, and they are never focusable.
     */
    fun resizeWindow(percentWidth: Double, percentHeight: Double) {
        // Remove the current view from windowManager
        windowManager?.removeView(floatingView)

        // Set new params
        params =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                if (screenWidth < screenHeight)
                    WindowManager.LayoutParams(
                        (screenWidth * percentWidth).toInt(),
                        (screenHeight * percentHeight).toInt(),
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    ) else
                    WindowManager.LayoutParams(
                        (screenHeight * percentWidth).toInt(),
                        (screenWidth * percentHeight).toInt(),
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    )
            else
                if (screenWidth < screenHeight)
                    WindowManager.LayoutParams(
                        (screenWidth * percentWidth).toInt(),
                        (screenHeight * percentHeight).toInt(),
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    ) else
                    WindowManager.LayoutParams(
                        (screenHeight * percentWidth).toInt(),
                        (screenWidth * percentHeight).toInt(),
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    )

        // Add the current view to windowManager again
        windowManager?.addView(floatingView, params)
    }

    /**
     * floatingView becomes non-null only inside onStartCommand, which is also where exoPlayer is
     * first set. The check therefore keeps the lateinit player from being touched when no start
     * command has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release audio effects
        releaseEffects()
        if (floatingView != null) {
            exoPlayer.stop()
            exoPlayer.release()
            windowManager?.removeView(floatingView)
        }
        compositeDisposable.dispose()
        countdownTimer?.cancel()
        handler.removeCallbacks(hideRunnable)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or empty extras skips all setup, leaving the fields and the overlay as
        // they were; the later steps that use floatingView are null-safe.
        intent?.let { mIntent: Intent ->
            mIntent.extras?.let { mBundle: Bundle ->
                listVideo.clear()
                // A missing list key leaves listVideo empty. prepareMedia then does nothing, and
                // playback relies on the intent's data URI.
                mBundle.getParcelableArrayList<VideoModel>("list_floating_video")
                    ?.let { listVideo.addAll(it) }

                intentUri = mIntent.data
                intentUri?.let { uriVideo = it }
                positionVideo = mBundle.getInt("position_floating_video")
                // Only the values 1 to 4 change the flags, and each of them sets exactly one flag
                // to true. Any other value, including 0 for a missing key, keeps the previous
                // flags.
                when (mBundle.getInt("mode_floating_video")) {
                    1 -> {
                        modeRandom = true
                        modeRepeatOne = false
                        modeSequential = false
                        modeRepeatAll = false
                    }

                    2 -> {
                        modeSequential = true
                        modeRepeatAll = false
                        modeRandom = false
                        modeRepeatOne = false
                    }

                    3 -> {
                        modeRepeatOne = true
                        modeSequential = false
                        modeRandom = false
                        modeRepeatAll = false
                    }

                    4 -> {
                        modeRepeatAll = true
                        modeRepeatOne = false
                        modeSequential = false
                        modeRandom = false
                    }
                }
                // Missing keys read as 0 for the seek position, the speed and the countdown parts,
                // so no countdown timer is started unless at least one part is sent.
                seekPosition = mBundle.getLong("seek_floating_video")
                playbackSpeed = mBundle.getFloat("speed_floating_video")
                countdownHour = mBundle.getLong("countdown_hour_floating_video")
                countdownMinute = mBundle.getLong("countdown_minute_floating_video")
                countdownSecond = mBundle.getInt("countdown_second_floating_video")

                orientationMode = mBundle.getInt("mode_orientation_video")
                mBundle.getIntArray("dataseekbar_equalizer")?.let { bandLevels = it }
                equalizerEnabled = mBundle.getBoolean("check_switch_equalizer")
                bassStrength = mBundle.getShort("service_data_bass")
                reverbPreset = mBundle.getShort("service_data_reverb")

            }

            // Get the total number of videos from the list
            totalVideos = listVideo.size

            // A second start command replaces the overlay and the player of the first.
            if (floatingView != null) {
                // Releasing and detaching here, and clearing windowManager, turns resizeWindow's
                // remove and add into no-ops for the new view. The new view is attached just
                // below, with the new params.
                exoPlayer.release()
                windowManager?.removeView(floatingView)
                windowManager = null
            }
            // Create a new view using the layout inflater
            floatingView = View.inflate(this, R.layout.floating_video_service, null)

            // Set new params for the floating window
            resizeWindow(0.7 , 0.3)

            // Add the view to the WindowManager
            windowManager = (getSystemService(WINDOW_SERVICE) as WindowManager).also {
                it.addView(floatingView, params)
            }
            // Set up the player view and the control buttons
            floatingView?.apply {
                findViewById<PlayerView>(R.id.playerView)?.setResizeMode(
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                )
                // Video play full screen
                findViewById<AppCompatImageView>(R.id.btnFullFloatingVideo)
                    ?.setOnClickListener(DispatchClickListener2(this@FloatingVideoService, 6))

                // Floating video exit
                findViewById<AppCompatImageView>(R.id.btnExitFloatingVideo)
                    ?.setOnClickListener(FloatingCloseClickListener(this@FloatingVideoService))

                // A single URI has no list to step through, so the previous and next buttons are
                // hidden. List playback wires them to the handlers below, which receive this
                // service and the view.
                if (intentUri != null) {
                    // Previous video
                    findViewById<AppCompatImageView>(R.id.btnPreviousFloatingVideo).visibility =
                        View.GONE

                    // Next video
                    findViewById<AppCompatImageView>(R.id.btnNextFloatingVideo).visibility =
                        View.GONE
                } else {
                    // Previous video
                    findViewById<AppCompatImageView>(R.id.btnPreviousFloatingVideo)?.setOnClickListener(
                        FloatingClickListener(
                            this@FloatingVideoService,
                            this,
                            0
                        )
                    )
                    // Next video
                    findViewById<AppCompatImageView>(R.id.btnNextFloatingVideo)?.setOnClickListener(
                        ClickDispatcher(
                            10,
                            this@FloatingVideoService,
                            this
                        )
                    )
                }

                // Change window size
                findViewById<AppCompatImageView>(R.id.btnChangeSizeFloatingVideo)?.let { button ->
                    button.setOnClickListener(
                        ClickActionListener(
                            5,
                            this@FloatingVideoService,
                            button
                        )
                    )
                }
            }

            // List playback takes the URI from the current entry. Otherwise uriVideo keeps the
            // intent's data, which was stored earlier.
            if (listVideo.size != 0) {
                uriVideo = Uri.parse(listVideo[positionVideo].url)
            }
            // The document name is used only for the user agent when the list is empty.
            val videoName = DocumentFile.fromSingleUri(this, uriVideo)?.name ?: ""
            // When the list is non-empty, prepareMedia releases this player shortly afterwards and
            // builds its own. For single-URI playback this player is the one that keeps playing.
            exoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(
                DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, AdaptiveTrackSelection.Factory())
            ).build()
            dataSourceFactory =
                DefaultDataSourceFactory(this, if (listVideo.size != 0) Util.getUserAgent(this, listVideo[positionVideo].name) else Util.getUserAgent(this, videoName))
            val mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uriVideo))
            floatingView?.findViewById<PlayerView>(R.id.playerView)?.player = exoPlayer
            // Only single-URI playback gets the speed and the repeat listener here; list playback
            // gets both from prepareMedia.
            if (intentUri != null) {
                exoPlayer.setPlaybackParameters(PlaybackParameters(playbackSpeed))

                // Add Listener
                exoPlayer.addListener(RepeatOnEndListener(this))
            }
            // Unlike prepareMedia, this call resets both position and state, and the seek that
            // follows then moves playback to the requested offset.
            exoPlayer.prepare(mediaSource, true, true)
            exoPlayer.playWhenReady = true
            exoPlayer.seekTo(exoPlayer.currentWindowIndex, seekPosition)

            floatingView?.findViewById<ConstraintLayout>(R.id.constraintLayoutFloatingVideo)
                ?.setOnTouchListener(FloatingTouchListener(this))
        }
        // Runs on every start command, even when the intent was null. Together with the hide
        // callback, a tap on the container (handled by FloatingClickListener) manages showing and
        // hiding the controls.
        handler.postDelayed(hideRunnable, 5000)
        // Show and hide buttons
        floatingView?.let { view ->
            view.findViewById<ConstraintLayout>(R.id.constraintLayoutFloatingVideo)
                ?.setOnClickListener(FloatingClickListener(view, this))
        }

        // Play/pause default
        floatingView?.findViewById<AppCompatImageView>(R.id.btnPlayFloatingVideo)
            ?.let { button ->
                button.setOnClickListener(
                    DispatchClickListener(
                        10,
                        this,
                        button
                    )
                )
            }

        //Prepare media
        prepareMedia()

        // Cleared after the first prepareMedia, so later track changes start each video at the
        // beginning instead of at the offset handed over in the extras.
        seekPosition = 0
        // Run in the foreground with a notification (channel created on Android 26 and higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The service runs in the foreground only on Android M and higher; on lower versions
            // it stays a plain started service.
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created with high importance and then lowered to none before it
                // is registered, and the registered value is the one that applies. The channel
                // therefore shows no alert for this ongoing notification.
                val channel = NotificationChannel(
                    "notification_channel_id",
                    "notification_channel_name",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.importance = NotificationManager.IMPORTANCE_NONE
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationManager.createNotificationChannel(channel)
            }

            // Build the notification
            val notificationBuilder = NotificationCompat.Builder(this, "notification_channel_id")
            notificationBuilder.setOngoing(true)
            notificationBuilder.setContentText(getString(R.string.notification_foreground_service))
            notificationBuilder.setSmallIcon(R.drawable.ic_foreground_service)
            notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
            // The notification is ongoing and is posted with ID 1 through startForeground, so
            // repeated start commands replace it instead of adding new ones.
            val notification: Notification =
                notificationBuilder.build()

            // Start the service in the foreground with the notification
            startForeground(
                1,
                notification
            )
        }
        // Start the countdown timer when one was set
        if (countdownHour.toInt() != 0 || countdownMinute.toInt() != 0 || countdownSecond != 0) {
            // The timer length is ((hours × 60 + minutes) × 60 + seconds) × 1000 ms. For example,
            // 1 h 30 min 15 s gives (90 × 60 + 15) × 1000 = 5,415,000 ms. onDestroy cancels the
            // timer held in countdownTimer.
            countdownTimer = FloatingSleepTimer(
                ((countdownHour * 60 + countdownMinute) * 60 + countdownSecond) * 1000,
                this
            ).also { mCounter -> mCounter.start() }
        }
        // The base Service result decides how the system restarts the service; on a restart with a
        // null intent, the setup block above is skipped.
        return super.onStartCommand(intent, flags, startId)
    }
}
