/*
 * Lists every video known to the shared folder loader so the user can pick some for the playlist
 * named in the launching intent. onCreate sets up the toolbar, keeps the add button disabled, and
 * subscribes an observer to a copy of the loader's allVideos list, keeping that observer in the
 * activity's disposables. showVideos builds a SelectVideoAdapter over videoList and
 * selectedVideos, handing it the add button, and then reloadItems picks the layout from the stored
 * preference. The sort popup offers only the two size orders, each routed to
 * PlaylistDialogClickListener with its own code.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.m_2;
import com.applovin.exoplayer2.a.o_2;

import java.util.ArrayList;

import app.adapters.SelectVideoAdapter;
import app.databinding.ActivityAddVideoPlaylistBinding;
import app.databinding.PopupSortBinding;
import app.dialog.AppPrefs;
import app.dialog.VideoFolderLoader;
import app.media.VideoModel;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.DispatchClickListener;
import app.ui.handlers.PlaylistDialogClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Picks videos of the device to add to one playlist (name_play_list / id_play_list), in a grid or
 * a list (get_change_view), sorted by size either way.
 */
public final class AddVideoPlaylistActivity extends BaseActivity {
    /**
     * Lazy, so the intent is read on first use rather than while the activity object is being
     * built; a missing id or position extra gives 0.
     */
    public final Lazy<String> playlistName = LazyKt.lazy(() -> getIntent().getStringExtra("name_play_list"));
    public final Lazy<Integer> playlistId = LazyKt.lazy(() -> getIntent().getIntExtra("id_play_list", 0));
    public final Lazy<Integer> playlistPosition = LazyKt.lazy(() -> getIntent().getIntExtra("position_play_list", 0));
    public ActivityAddVideoPlaylistBinding binding;
    public PopupWindow popupWindow;
    /** The listed videos; the handlers name the one list videos, items and videoList. */
    public final ArrayList<VideoModel> videoList = new ArrayList<>();
    /**
     * videos and items are the same object as videoList, so adding to or sorting any one of them
     * changes all three.
     */
    public final ArrayList<VideoModel> videos = videoList;
    public final ArrayList<VideoModel> items = videoList;
    public final ArrayList<VideoModel> selectedVideos = new ArrayList<>();
    public RecyclerView.Adapter adapterRcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddVideoPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.tvTitle.setText(playlistName.getValue());
        binding.toolbar.ivBack.setOnClickListener(v -> finish());
        // The button shows as selected only when the stored preference is false, which means list
        // mode. With no stored value the default is grid, so the button stays unselected.
        binding.toolbar.btnChangeView.setSelected(!AppPrefs.sharedPreferences.getBoolean("get_change_view", true));
        binding.toolbar.btnChangeView.setOnClickListener(new DispatchClickListener(0, this, binding.toolbar));
        binding.toolbar.ivSort.setOnClickListener(v -> showSortPopup());
        binding.toolbar.tvAdd.setOnClickListener(new PlaylistDialogClickListener(this, 0));
        // Stays disabled until something else enables it; showVideos hands this same view to the
        // adapter.
        binding.toolbar.tvAdd.setEnabled(false);
        // The loader's list is copied at subscription, so later changes to the shared list do not
        // alter what this screen receives.
        wb.b_2 observable = new ec.b_2<>(emitter -> emitter.d(new ArrayList<>(VideoFolderLoader.Holder.INSTANCE.allVideos)))
                .d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(new o_2(3, binding, this), new m_2(28), bc.a_2.b);
        observable.b(observer);
        disposables.f(observer);
    }

    /** Lists videoList once it is loaded. */
    public void showVideos() {
        adapterRcv = new SelectVideoAdapter(this, videoList, selectedVideos, binding.toolbar.tvAdd);
        binding.rcvVideo.setAdapter(adapterRcv);
        // Runs after the adapter is attached, so the layout manager matches the current
        // preference.
        reloadItems();
    }

    /** Grid or list, as get_change_view says. */
    public void reloadItems() {
        boolean grid = AppPrefs.sharedPreferences.getBoolean("get_change_view", true);
        // Grid mode uses two columns, and it is also what shows when the preference was never
        // stored.
        binding.rcvVideo.setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
    }

    /** The size order popup: small to large or large to small. */
    public void showSortPopup() {
        PopupSortBinding sortBinding = PopupSortBinding.inflate(getLayoutInflater());
        // Every option except the two size orders is hidden, so this popup can only sort by size.
        sortBinding.tvDate.setVisibility(View.GONE);
        sortBinding.tvName.setVisibility(View.GONE);
        sortBinding.tvPath.setVisibility(View.GONE);
        sortBinding.tvSize.setVisibility(View.GONE);
        sortBinding.selectorOrder.setVisibility(View.GONE);
        sortBinding.selectorType.setVisibility(View.GONE);
        sortBinding.tvSmallToLarge.setOnClickListener(new PlaylistDialogClickListener(this, 1));
        sortBinding.tvLargeToSmall.setOnClickListener(new PlaylistDialogClickListener(this, 2));
        // A width and height of -1 are MATCH_PARENT, so the popup fills the space below the sort
        // icon, and a tap on its background dismisses it.
        popupWindow = new PopupWindow(sortBinding.getRoot(), -1, -1, false);
        sortBinding.getRoot().setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAsDropDown(binding.toolbar.ivSort);
    }
}
