/*
 * Extension properties on Activity that look up views of the recent-view screen by resource id on
 * every read, with no caching. Each getter calls findViewById and asserts non-null, so reading one
 * before setContentView, or in an activity whose layout lacks that id, throws
 * NullPointerException.
 */
package kotlinx.android.synthetic.main.recent_view_activity

import android.app.Activity
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.mediastudio.video.hdvideoplayer.R

// The view accessors that the Kotlin Android Extensions generated for recent_view_activity.
val Activity.toolBarHome: Toolbar get() = findViewById<Toolbar>(R.id.toolBarHome)!!
val Activity.constraintLayoutRecentView: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.constraintLayoutRecentView)!!
val Activity.edtSearchMyFolder: EditText get() = findViewById<EditText>(R.id.edtSearchMyFolder)!!
/**
 * Each read repeats the view-tree search, so code that reads this many times may keep the returned
 * RecyclerView in a local variable.
 */
val Activity.recyclerViewRecentView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerViewRecentView)!!
val Activity.tvNoDataRecentView: TextView get() = findViewById<TextView>(R.id.tvNoDataRecentView)!!
/**
 * After a later setContentView, the lookup searches the new view hierarchy instead of returning
 * the earlier view.
 */
val Activity.progressBarRecentView: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBarRecentView)!!
