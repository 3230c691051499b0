/*
 * Extension properties on Activity that look up the all-videos screen's views by id each time one
 * is read. Each one asserts non-null with !!, so reading one from an activity whose current layout
 * lacks that id throws a NullPointerException. Nothing is cached, so keeping a returned view in a
 * local variable avoids repeated lookups.
 */
package kotlinx.android.synthetic.main.all_video_activity

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.mediastudio.video.hdvideoplayer.R

// The view accessors that the Kotlin Android Extensions generated for all_video_activity.
val Activity.toolBarHome: Toolbar get() = findViewById<Toolbar>(R.id.toolBarHome)!!
val Activity.constraintLayoutAllVideo: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.constraintLayoutAllVideo)!!
val Activity.edtSearchMyFolder: EditText get() = findViewById<EditText>(R.id.edtSearchMyFolder)!!
val Activity.btnSearchMyFolder: ImageView get() = findViewById<ImageView>(R.id.btnSearchMyFolder)!!
val Activity.tabLayoutAllVideo: TabLayout get() = findViewById<TabLayout>(R.id.tabLayoutAllVideo)!!
val Activity.viewPagerAllVideo: ViewPager get() = findViewById<ViewPager>(R.id.viewPagerAllVideo)!!
val Activity.tvNoDataAllVideo: TextView get() = findViewById<TextView>(R.id.tvNoDataAllVideo)!!
val Activity.progressBarAllVideo: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBarAllVideo)!!
