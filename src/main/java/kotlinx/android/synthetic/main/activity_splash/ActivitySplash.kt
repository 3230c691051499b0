package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import net.mediastudio.video.hdvideoplayer.R

// The view accessors that the Kotlin Android Extensions generated for activity_splash.
val Activity.tvVideoPlayer: TextView get() = findViewById<TextView>(R.id.tvVideoPlayer)
