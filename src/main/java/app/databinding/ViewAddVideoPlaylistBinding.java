/*
 * Looks up the add-videos top bar's children by id inside its LinearLayout.
 * ActivityAddVideoPlaylistBinding builds it as a nested binding from its own tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Views of view_add_video_playlist, the add-videos screen's top bar.
 */
public final class ViewAddVideoPlaylistBinding implements a_2 {
    @NonNull
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView btnChangeView;
    public final ImageView ivSort;
    public final TextView tvAdd;

    /**
     * The search is limited to rootView, so only views inside the bar are found. An id missing
     * from the bar leaves that field null.
     */
    public ViewAddVideoPlaylistBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.btnChangeView = rootView.findViewById(R.id.btnChangeView);
        this.ivSort = rootView.findViewById(R.id.ivSort);
        this.tvAdd = rootView.findViewById(R.id.tvAdd);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
