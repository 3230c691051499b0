/*
 * Shows the stored playlists in a RecyclerView and lets the user create new ones. Loading runs on
 * every resume and whenever an event_refresh_data message arrives over the default EventBus, which
 * the activity listens to only between onStart and onStop. showPlaylists then refills the single
 * list the adapter holds, sorts it and toggles the empty view. Creating a playlist goes through
 * showCreatePlaylistDialog, which checks the name with playlistNameError, stores the playlist and
 * hands it back; the activity then adds it, redisplays the list and opens AddVideoPlaylistActivity
 * for it.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.adapters.PlaylistAdapter;
import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.media.NameWrapper;
import app.media.PlayList;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.PlaylistClickListener;
import app.ui.handlers.PlaylistNavClickListener;
import app.util.BundleUtils;
import app.util.TextWatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.mediastudio.video.hdvideoplayer.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The playlists, as a grid or a list (get_change_view), sorted as the sort popup stored it.
 */
public final class PlaylistActivity extends BaseActivity {
    public static final int state = 0;
    public static final int REQUEST_CODE_CREATE_PLAYLIST = 500;

    public PopupWindow popupWindow;
    /**
     * The adapter is built over this same list, so the list is refilled in place and never
     * replaced.
     */
    public final ArrayList<Object> playlists = new ArrayList<>();
    public RecyclerView.Adapter adapterRcv;
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        emptyView = findViewById(R.id.tvEmptyData);
        findViewById(R.id.ivBack).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.ivSort).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.tvNavHome).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.tvNavRecent).setOnClickListener(new PlaylistNavClickListener(this, 0));
        findViewById(R.id.tvNavSettings).setOnClickListener(new PlaylistNavClickListener(this, 1));
        findViewById(R.id.tvCreatePlaylist).setOnClickListener(v -> showCreatePlaylistDialog(this, playList -> {
            playlists.add(playList);
            // A copy is passed because showPlaylists clears playlists before adding from its
            // argument. Passing playlists itself would leave the list empty.
            showPlaylists(new ArrayList<>(playlists));
            Intent intent = new Intent(this, AddVideoPlaylistActivity.class);
            intent.putExtra("name_play_list", ((PlayList) playList).tvTitle);
            intent.putExtra("id_play_list", ((PlayList) playList).playListId);
            // Read after showPlaylists has sorted, so this is the new playlist's index in sorted
            // order, not the end of the list.
            intent.putExtra("position_play_list", playlists.indexOf(playList));
            startActivityForResult(intent, REQUEST_CODE_CREATE_PLAYLIST);
            return Unit.INSTANCE;
        }));
        boolean grid = AppPrefs.sharedPreferences.getBoolean("get_change_view", true);
        RecyclerView recyclerView = findViewById(R.id.rcvPlaylist);
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        adapterRcv = new PlaylistAdapter(this, playlists, grid, false);
        recyclerView.setAdapter(adapterRcv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up changes made while another screen was in front,
        // including events sent while this activity was unregistered.
        loadPlaylists();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so no event is delivered after the activity stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A playlist was renamed or deleted (or videos changed): the list reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameWrapper event) {
        // Events with any other name are ignored.
        if ("event_refresh_data".equals(event.name)) {
            loadPlaylists();
        }
    }

    /** Reads the playlists in the background (m_2 case 19) and shows them. */
    public void loadPlaylists() {
        wb.b_2 observable = new ec.b_2<>(new m_2(19)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(list -> showPlaylists((List) list), new m_2(28), bc.a_2.b);
        observable.b(observer);
        disposables.f(observer);
    }

    public void showPlaylists(List list) {
        // Clearing and refilling keeps the adapter's reference valid. The sort runs before
        // notifyDataSetChanged, so the adapter redraws in sorted order.
        playlists.clear();
        playlists.addAll(list);
        BundleUtils.sortPlaylists(playlists);
        adapterRcv.notifyDataSetChanged();
        emptyView.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for a new playlist's name; OK stays off until the name is valid (letters, digits and
     * spaces, under 20 characters) and no playlist has it yet. The playlist is stored, then given to
     * onCreated.
     */
    public static void showCreatePlaylistDialog(Activity activity, Function1<Object, Object> onCreated) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rename_playlist, null, false);
        EditText edtAdd = view.findViewById(R.id.edtAdd);
        TextView okView = view.findViewById(R.id.tvOK);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.playlist_create);
        // Starts disabled because the watcher only runs after an edit.
        okView.setEnabled(false);
        edtAdd.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(text -> {
            String error = playlistNameError(activity, (String) text);
            edtAdd.setError(error);
            // OK needs both no error and a non-blank name. For "   ", no character is rejected and
            // the trimmed length is 0, so the blank check is what keeps OK off.
            okView.setEnabled(error == null && !((String) text).trim().isEmpty());
            return Unit.INSTANCE;
        }));
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        okView.setOnClickListener(v -> {
            String name = edtAdd.getText().toString().trim();
            // The trimmed name is stored, and the row id returned by the insert, narrowed to int,
            // becomes the id of the PlayList handed to onCreated.
            long id = AppContainer.AppContainerHolder.INSTANCE.playlistDao().insert(new PlayList(0, name));
            dialog.dismiss();
            onCreated.invoke(new PlayList((int) id, name));
        });
        dialog.setView(view);
        dialog.show();
    }

    /** The error shown for a typed playlist name, or null when it may be used. */
    public static String playlistNameError(Activity activity, String text) {
        // An empty field shows no error, and the caller's blank check still keeps OK off.
        if (text.isEmpty()) {
            return null;
        }
        // Any character other than an ASCII letter, digit or space is rejected, and the trimmed
        // length must be under 20. "Road Trip" passes, "Road-Trip" fails on the hyphen, and any
        // 20-character name fails.
        if (Pattern.compile("[^A-Za-z0-9 ]").matcher(text).find() || text.trim().length() >= 20) {
            return activity.getString(R.string.rename_validate_error_msg);
        }
        // Compared case-insensitively against the trimmed text, so "road trip " clashes with a
        // stored "Road Trip".
        for (PlayList playList : AppContainer.AppContainerHolder.INSTANCE.playlistDao().getPlaylists()) {
            if (playList.tvTitle.equalsIgnoreCase(text.trim())) {
                return activity.getString(R.string.playlist_exists);
            }
        }
        return null;
    }
}
