package kotlinx.android.synthetic.main.dialog_rename_video.view

import android.view.View
import android.widget.EditText
import net.mediastudio.video.hdvideoplayer.R

// The view accessors that the Kotlin Android Extensions generated for dialog_rename_video (on a View).
val View.edtRenameVideo: EditText get() = findViewById<EditText>(R.id.edtRenameVideo)!!
