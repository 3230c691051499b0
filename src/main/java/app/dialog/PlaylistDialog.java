/*
 * The playlists are loaded into a list that feeds both the row names and the tap handler. A tap,
 * or a newly created playlist, goes through addToPlaylist, which closes the dialog once it
 * succeeds. Every subscription is added to disposables, and onDestroy disposes them.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.applovin.exoplayer2.a.m_2;
import com.applovin.exoplayer2.a.o_2;
import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.PlayList;
import app.media.VideoModel;
import kotlin.Unit;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The add-to-playlist dialog the video menus open (argument data_video): tap a playlist to put the
 * video in it, or make a new playlist and put it there.
 */
public final class PlaylistDialog extends DialogFragment {
    public static final String TAG = "PlaylistDialog";

    /**
     * Kept in the same order as the adapter's names, so a tapped row position indexes the matching
     * PlayList; the observer clears and refills both together.
     */
    public final ArrayList<PlayList> playlists = new ArrayList<>();
    public final xb.a_2 disposables = new xb.a_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_playlist, container, false);
        VideoModel video = requireArguments().getParcelable("data_video");
        ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.lvPlaylist);
        listView.setAdapter(names);
        // Until the first load arrives, both lists are empty and the list view shows no rows, so
        // get is never reached with a stale position.
        listView.setOnItemClickListener((parent, row, position, id) -> addToPlaylist(playlists.get(position), video));
        // The create-playlist callback gets the new playlist and adds this video straight to it;
        // it returns Unit.INSTANCE because the callback is a Kotlin function.
        view.findViewById(R.id.tvNewPlaylist).setOnClickListener(v -> PlaylistActivity.showCreatePlaylistDialog(requireActivity(), playList -> {
            addToPlaylist((PlayList) playList, video);
            return Unit.INSTANCE;
        }));
        wb.b_2 observable = new ec.b_2<>(new m_2(19)).d(kc.a_2.b).a(vb.b_2.a());
        // Each emission replaces the whole contents of playlists and names rather than appending,
        // so a repeated delivery never duplicates rows.
        dc.b_2 observer = new dc.b_2<>(list -> {
            playlists.clear();
            playlists.addAll((List<PlayList>) list);
            names.clear();
            for (PlayList playList : playlists) {
                names.add(playList.tvTitle);
            }
        }, new m_2(28), bc.a_2.b);
        observable.b(observer);
        // Kept so that onDestroy disposes it along with the add subscriptions.
        disposables.f(observer);
        return view;
    }

    /** Stores the video in the playlist (o_2 case 7 skips a video already there), then closes. */
    public void addToPlaylist(PlayList playList, VideoModel video) {
        wb.b_2 observable = new ec.b_2<>(new o_2(7, playList, video)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(result -> {
            // The playlist's title is formatted into playlist_added. Dismissing afterwards means
            // each opening of the dialog adds the video to at most one playlist.
            Toast.makeText(requireContext(), getString(R.string.playlist_added, playList.tvTitle), Toast.LENGTH_SHORT).show();
            dismiss();
        }, new m_2(28), bc.a_2.b);
        observable.b(observer);
        disposables.f(observer);
    }

    @Override
    public void onDestroy() {
        // Disposes every subscription made here before the fragment's own teardown runs.
        disposables.dispose();
        super.onDestroy();
    }
}
