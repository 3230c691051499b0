package com.valledex.video.hdvideoplayer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.m_2;
import com.applovin.exoplayer2.a.s_2;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.adapters.FolderAdapter;
import app.adapters.VideoAdapter2;
import app.adapters.VideoListAdapter2;
import app.adapters.VideoSearchAdapter;
import app.databinding.EmptyDataBinding;
import app.databinding.GridPlaylistItemBinding;
import app.databinding.HomeToolbarBinding;
import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.listeners.ButtonClickListener;
import app.listeners.FolderClickListener;
import app.listeners.FolderMoreClickListener;
import app.listeners.MoreMenuListener;
import app.listeners.VideoItemClickListener;
import app.media.FolderModel;
import app.media.VideoModel;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.DeleteFolderClickListener;
import app.ui.handlers.DeleteVideoClickListener;
import app.ui.handlers.PositiveButtonEnabler;
import app.ui.handlers.RemoveVideoEmitter;
import app.ui.handlers.RenameVideoDialogListener;
import app.ui.handlers.SearchActivityListener;
import app.ui.handlers.SearchMenuClickListener;
import app.util.BundleUtils;
import app.util.TextWatchers;
import app.dialog.PlaylistDialog;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * Searches the device's videos and folders by name as the query is typed. A video result plays,
 * or its menu favourites, renames, deletes, shares or adds it to a playlist; a folder result opens,
 * or its menu deletes the folder.
 */
public final class SearchActivity extends BaseActivity implements VideoItemClickListener, ButtonClickListener,
        MoreMenuListener, FolderClickListener, FolderMoreClickListener {
    /** Request code of the API 30+ delete consent (VideoUtils.deleteVideoFromUri asks with it). */
    public static final int REQUEST_CODE = 200;
    public static final int state = 0;

    public GridPlaylistItemBinding binding;
    /** The video results; every adapter below lists them in this order. */
    public ArrayList<VideoModel> videos = new ArrayList<>();
    public final ArrayList<Object> folders = new ArrayList<>();
    public RecyclerView.Adapter videoAdapter;
    public VideoListAdapter2 videoListAdapter;
    public RecyclerView.Adapter gridAdapter;
    public VideoAdapter2 videoAllAdapter;
    public FolderAdapter folderAdapter;
    public String query = "";
    public VideoModel selectedVideo;
    public int selectedPosition;
    public FolderModel selectedFolder;
    public Uri videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        binding = new GridPlaylistItemBinding((ConstraintLayout) findViewById(R.id.searchRoot),
                EmptyDataBinding.bind(findViewById(R.id.tvEmptyData)));
        binding.tvEmptyData.tvGoVideos.setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        videoAdapter = new VideoSearchAdapter(videos, this, this, this, this);
        RecyclerView videoList = findViewById(R.id.rcvVideoSearch);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(videoAdapter);
        folderAdapter = new FolderAdapter(this, (ArrayList) folders, this, this, false);
        RecyclerView folderList = findViewById(R.id.rcvFolderSearch);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(folderAdapter);
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        search("");
    }

    /** Lists the device's videos and folders whose names hold the query (all of them for none). */
    public void search(String text) {
        query = text.trim();
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
        folders.clear();
        for (FolderModel folder : loader.folders) {
            if (matches(folder.nameFolder)) {
                folders.add(folder);
            }
        }
        folderAdapter.notifyDataSetChanged();
        ArrayList<VideoModel> list = new ArrayList<>(loader.allVideos);
        applySearch(this, list);
        onSearchResult(list);
    }

    public boolean matches(String name) {
        return name != null && name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** Keeps in list only the videos whose name holds the activity's query. */
    public static void applySearch(SearchActivity activity, List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!activity.matches(((VideoModel) iterator.next()).name)) {
                iterator.remove();
            }
        }
    }

    /** Shows list as the video results; the empty view shows when neither videos nor folders match. */
    public void onSearchResult(List list) {
        videos = new ArrayList<>(list);
        ((VideoSearchAdapter) videoAdapter).videos = videos;
        videoAdapter.notifyDataSetChanged();
        showEmptyView();
    }

    public void showEmptyView() {
        binding.tvEmptyData.rootView.setVisibility(videos.isEmpty() && folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A result was tapped: plays the results from it. */
    @Override
    public void onVideoClick(int position, List list) {
        stopService(new Intent(this, FloatingVideoService.class));
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putParcelableArrayListExtra("extra_list_video", new ArrayList<>(list));
        intent.putExtra("extra_position_video", position);
        startActivity(intent);
    }

    /** A result's share button. */
    @Override
    public void onButtonClick(VideoModel video) {
        VideoUtils.shareVideoFile(this, video, "SearchActivity");
    }

    /** A result's "more" button: the video menu, with the favourite entry as the video stands. */
    @Override
    public void onMoreClick(View anchor, VideoModel video, int position, int itemPosition, ImageView viewBtnFavorite, TextView tvName) {
        boolean favorite = AppContainer.AppContainerHolder.INSTANCE.videoDao().countByVideoId(video.videoID) > 0;
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenuInflater().inflate(R.menu.all_video_menu_more_buton, menu.getMenu());
        menu.getMenu().findItem(R.id.itemFavorite).setTitle(favorite ? R.string.remove_from_favorite : R.string.item_video_favorite);
        menu.setOnMenuItemClickListener(new SearchMenuClickListener(position, this, favorite, Build.VERSION.SDK_INT >= 30, video, tvName));
        menu.show();
    }

    /**
     * A menu entry of a result: favourite is the video's favourite state, consent whether a delete
     * goes through the API 30+ consent.
     */
    public static void onVideoMenuItemClick(int position, SearchActivity activity, boolean favorite, boolean consent,
                                            VideoModel video, TextView tvName, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.itemPlay) {
            activity.onVideoClick(activity.videos.indexOf(video), activity.videos);
        } else if (id == R.id.itemFavorite) {
            if (favorite) {
                AppContainer.AppContainerHolder.INSTANCE.removeFavorite(activity, video, activity.disposables, "SearchActivity", () -> null);
            } else {
                AppContainer.AppContainerHolder.INSTANCE.addFavorite(activity, video, activity.disposables, "SearchActivity", () -> null);
            }
        } else if (id == R.id.itemPlaylist) {
            PlaylistDialog dialog = new PlaylistDialog();
            dialog.setArguments(BundleUtils.bundleOf(new mc.c_2<>("data_video", video)));
            dialog.show(activity.getSupportFragmentManager(), null);
        } else if (id == R.id.itemRename) {
            activity.showRenameDialog(video, tvName);
        } else if (id == R.id.itemShare) {
            VideoUtils.shareVideoFile(activity, video, "SearchActivity");
        } else if (id == R.id.itemDelete) {
            new AlertDialog.Builder(activity, activity.dialogStyle())
                    .setMessage(R.string.warning_remove)
                    .setPositiveButton(R.string.yes, consent
                            ? (dialog, which) -> activity.deleteWithConsent(video, position)
                            : new DeleteVideoClickListener(position, activity, video))
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    /** The alert style the theme setting asks for. */
    public int dialogStyle() {
        SharedPreferences prefs = getSharedPreferences("position_radio_button_theme", 0);
        return !prefs.getBoolean("LIGHT_THEME", false) && prefs.getBoolean("DARK_THEME", false)
                ? R.style.DarkAlertDialog : R.style.LightAlertDialog;
    }

    /** OK renames the file to the typed name (same extension); it stays off while the name is blank. */
    public void showRenameDialog(VideoModel video, TextView tvName) {
        View view = getLayoutInflater().inflate(R.layout.dialog_rename_video, null, false);
        EditText editText = view.findViewById(R.id.edtRenameVideo);
        AlertDialog dialog = new AlertDialog.Builder(this, dialogStyle())
                .setView(view)
                .setPositiveButton(R.string.ok, new RenameVideoDialogListener(video, view, this, tvName))
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        editText.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(new PositiveButtonEnabler(dialog, editText)));
    }

    /**
     * API 30+: deletes through MediaStore, which asks the user's consent (REQUEST_CODE) for a video
     * the app may not change, then drops the video's rows and list entries.
     */
    public void deleteWithConsent(VideoModel video, int position) {
        selectedVideo = video;
        selectedPosition = position;
        videoUri = VideoUtils.videoUri(video);
        wb.b_2 observable = new ec.b_2<>(new SearchActivityListener(this, 1)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(new SearchActivityListener(this, 3), new m_2(22), bc.a_2.b);
        observable.b(observer);
        disposables.f(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && videoUri != null) {
            VideoUtils.deleteVideoFromUri(this, videoUri);
        }
    }

    /** After the file is gone: the recent and favourite stores drop the video, then the lists. */
    public void removeVideo(VideoModel video, int position, List list, xb.a_2 disposables) {
        wb.b_2 observable = new ec.b_2<>(new RemoveVideoEmitter(1, video)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(new s_2(position, this, video, 1), new m_2(22), bc.a_2.b);
        observable.b(observer);
        disposables.f(observer);
    }

    /** Drops the video from list (shown by adapter), the loader's lists and the database. */
    public void removeVideo(VideoModel video, int position, List list, RecyclerView.Adapter adapter) {
        list.remove(video);
        adapter.notifyItemRemoved(position);
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
        loader.allVideos.remove(video);
        for (FolderModel folder : loader.folders) {
            if (folder.videos.remove(video)) {
                folder.numberFolder--;
            }
        }
        AppContainer.AppContainerHolder.INSTANCE.videoDao().deleteByVideoId(video.videoID);
        showEmptyView();
    }

    /** The file is gone (File delete path): the video leaves the recent list and the results. */
    public void removeFromRecent(int position, VideoModel video) {
        removeVideo(video, position, videos, disposables);
    }

    /** A folder result was tapped: opens it (my_folder_select is its index in the loader). */
    @Override
    public void onFolderClick(int position, List list) {
        Intent intent = new Intent(this, FoldersActivity.class);
        intent.putExtra("my_folder_select", VideoFolderLoader.Holder.INSTANCE.folders.indexOf(list.get(position)));
        startActivity(intent);
    }

    /** A folder result's "more" button: delete the folder after a confirmation. */
    @Override
    public void moreFolder(FolderModel folder, HomeToolbarBinding folderBinding, FolderAdapter.FolderViewHolder holder) {
        PopupMenu menu = new PopupMenu(this, folderBinding.listView);
        menu.getMenu().add(0, R.id.itemDeleteFolder, 0, R.string.delete_folder_newscreens);
        menu.setOnMenuItemClickListener(item -> {
            selectedFolder = folder;
            ArrayList<Uri> uris = new ArrayList<>();
            for (VideoModel video : folder.videos) {
                uris.add(VideoUtils.videoUri(video));
            }
            new AlertDialog.Builder(this, dialogStyle())
                    .setMessage(R.string.warning_delete_folder)
                    .setPositiveButton(R.string.yes, new DeleteFolderClickListener(this, uris, disposables, folder, this,
                            folderAdapter, holder.getAbsoluteAdapterPosition(), binding.tvEmptyData.rootView))
                    .setNegativeButton(R.string.no, null)
                    .show();
            return true;
        });
        menu.show();
    }
}
