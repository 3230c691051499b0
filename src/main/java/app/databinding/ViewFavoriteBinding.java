package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Views of the favourites screen's top bar that DispatchClickListener kind 1 acts on: the grid/list
 * toggle.
 */
public final class ViewFavoriteBinding implements a_2 {
    @NonNull
    public final View rootView;
    public final ImageView btnChangeView;

    public ViewFavoriteBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.btnChangeView = rootView.findViewById(R.id.btnChangeView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
