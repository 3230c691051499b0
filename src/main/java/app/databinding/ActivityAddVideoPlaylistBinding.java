/*
 * Wraps the inflated activity_add_video_playlist tree. Each child is looked up by id once, so
 * callers reach views through fields. The toolbar gets its own nested binding, built from a
 * subtree of the same tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Views of activity_add_video_playlist: the top bar, the video list, its spinner and the container
 * the confirm panel is added to.
 */
public final class ActivityAddVideoPlaylistBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    public final ViewAddVideoPlaylistBinding toolbar;
    public final RecyclerView rcvVideo;
    public final ProgressBar progressBar;
    public final FrameLayout container;

    public ActivityAddVideoPlaylistBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The toolbar id must point to a LinearLayout, because the nested binding takes that cast.
        // Its children are then searched only inside that bar.
        this.toolbar = new ViewAddVideoPlaylistBinding((LinearLayout) rootView.findViewById(R.id.toolbar));
        this.rcvVideo = rootView.findViewById(R.id.rcvVideo);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root's layout params apply
        // only once the caller sets it as content or adds it to a parent.
        return new ActivityAddVideoPlaylistBinding((ConstraintLayout) inflater.inflate(R.layout.activity_add_video_playlist, null, false));
    }
}
