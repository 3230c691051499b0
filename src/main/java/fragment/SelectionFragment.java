/*
 * Builds the confirm panel from its arguments: the message shows the playlist name, OK passes the
 * click to a shared dispatcher along with this fragment, and Cancel removes the fragment through
 * the parent fragment manager. The playlist id is read lazily, once, on first use.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.ui.handlers.DispatchClickListener2;

import net.mediastudio.video.hdvideoplayer.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The add-videos screen's confirm panel for one playlist (arguments name_play_list,
 * id_play_list): OK adds the picked videos to it, Cancel closes the panel.
 */
public final class SelectionFragment extends BaseFragment {
    /**
     * Stored when the arguments carry no id_play_list.
     */
    public static final int NO_SELECTION = -1;

    /**
     * Lazy because the arguments are not yet set when the field initializer runs, and
     * requireArguments throws when they are missing.
     */
    public final Lazy<Integer> selectedId = LazyKt.lazy(() -> requireArguments().getInt("id_play_list", NO_SELECTION));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(getString(R.string.playlist_add_confirm, requireArguments().getString("name_play_list")));
        view.findViewById(R.id.tvOK).setOnClickListener(new DispatchClickListener2(this, 5));
        // Cancel removes only this fragment; the host activity stays open.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        return view;
    }
}
