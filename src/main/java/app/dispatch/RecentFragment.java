/*
 * Shows a list of videos, mixed with ad rows, as a two-column grid or a single column, and handles
 * each row's overflow menu, favorite toggles and taps. The videos list is handed to the adapter
 * and read by the span lookup and getVideoList. getVideoList strips out the ad entries whenever
 * playback or a dialog needs a plain video list. onViewCreated starts loadVideos. EventBus
 * messages, received between onCreate and onDestroy, rebuild the layout, reload or re-sort that
 * same list. Both play paths increment the stored count_open_video value and mirror it in
 * openCount before starting VideoActivity.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoListAdapter;
import app.base.BaseFragment;
import app.dialog.PlaylistDialog;
import app.databinding.FragmentViewPagerHomeBinding;
import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import items.AdListItem;
import app.listeners.DeleteListener;
import app.listeners.FavoriteClickListener;
import app.listeners.FavoriteListener;
import app.listeners.UnFavoriteClickListener;
import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.VideoModel;
import app.ui.handlers.VideoListClickListener;
import app.ui.handlers.RenameClickListener;
import app.ui.handlers.VideoActionClickListener;
import app.ui.handlers.DeleteVideoRowsTask;
import app.ui.handlers.VideoUpdateConsumer;
import app.util.BundleUtils;
import app.util.TextWatchers;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import org.greenrobot.eventbus.ThreadMode;

import ui.ads.AdEventListener;

import kotlin.text.StringsKt;

import tasks.RemoveVideoRowsTask;

/**
 * Implements the callback interfaces its rows call into; setupRecyclerView passes this fragment to
 * VideoListAdapter in four listener slots.
 */
public final class RecentFragment extends BaseFragment implements AdEventListener, UnFavoriteClickListener, FavoriteClickListener, FavoriteListener, DeleteListener {

    public static final String TAG = RecentFragment.class.getSimpleName();
    /**
     * Raw rows handed to the adapter: entries may be VideoModel or AdListItem, and only VideoModel
     * entries survive getVideoList. Adapter positions are indexes into this list, not into
     * getVideoList.
     */
    public final ArrayList videos = new ArrayList<>();
    /**
     * Emptied by clearCache, which onDestroyView calls, so entries do not survive the view being
     * destroyed.
     */
    public LinkedHashMap cache = new LinkedHashMap<>();

    public VideoListAdapter adapter;
    public FragmentViewPagerHomeBinding binding;
    /**
     * Copy of the persisted count_open_video value. It is loaded in the constructor and rewritten
     * by both play paths, onVideoClick and the Play menu item.
     */
    public int openCount;


    public RecentFragment() {
        super();
        SharedPreferences preferences = AppPrefs.sharedPreferences;
        // Construction ends in an exception while AppPrefs.sharedPreferences is still null, so
        // those preferences must be set up before this fragment is created.
        if (preferences == null) {
            wc.f.h("sharedPreferences");
            throw null;
        }
        this.openCount = preferences.getInt("count_open_video", 0);
    }

    /**
     * Creates a new VideoListAdapter over videos and installs it together with a layout manager
     * chosen from get_change_view, so each call replaces both. binding must already have been set
     * by onCreateView.
     */
    public final void setupRecyclerView() {
        ArrayList videos = this.videos;
        Context context = this.requireContext();
        wc.f.d(context, "requireContext()");
        SharedPreferences preferences = AppPrefs.sharedPreferences;
        if (preferences == null) {
            wc.f.h("sharedPreferences");
            throw null;
        }

        // True, which is also the default when the key is unset, asks the adapter for grid-style
        // rows; the same key picks the layout manager further down.
        boolean clickToChangeView = preferences.getBoolean("get_change_view", true);
        Context adsContext = this.requireContext();
        wc.f.d(adsContext, "requireContext()");
        // Ads stay on unless the Ads_Open preferences file stores is_enable_ads as false; the flag
        // is read afresh every time the adapter is rebuilt.
        boolean status_is_ad = adsContext.getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true);
        this.adapter = new VideoListAdapter(videos, this, this, this, this, context, clickToChangeView, status_is_ad);
        FragmentViewPagerHomeBinding binding = this.binding;
        wc.f.b(binding);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        VideoListAdapter adapter = this.adapter;
        if (adapter == null) {
            wc.f.h("recentAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        SharedPreferences viewPreferences = AppPrefs.sharedPreferences;
        if (viewPreferences == null) {
            wc.f.h("sharedPreferences");
            throw null;
        }

        LinearLayoutManager layoutManager;
        // Grid of two columns when get_change_view is true or unset, otherwise a vertical,
        // non-reversed list (orientation 1, reverseLayout false). The key is read a second time
        // here, so the adapter's row style and the layout agree only if the preference does not
        // change between the two reads.
        if (viewPreferences.getBoolean("get_change_view", true)) {
            requireContext();
            layoutManager = new GridLayoutManager(requireContext(), 2);
        } else {
            requireContext();
            layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        }

        if (layoutManager instanceof GridLayoutManager) {
            // Ad rows span both columns of the grid.
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    return RecentFragment.this.videos.get(position) instanceof AdListItem ? 2 : 1;
                }
            });
        }

        recyclerView.setLayoutManager(layoutManager);

        // Fixed size lets RecyclerView skip re-measuring itself when rows change. With the item
        // animator removed, notifyItemRangeChanged redraws rows without change animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Called from onViewCreated and on event_refresh_data, so each refresh subscribes again and
     * registers one more observer with disposables.
     */
    public final void loadVideos() {
        FragmentViewPagerHomeBinding binding = this.binding;
        wc.f.b(binding);

        ((ProgressBar) binding.progressBar).setVisibility(0);
        com.applovin.exoplayer2.q0_2 loader = new com.applovin.exoplayer2.q0_2(24);
        wb.b_2 single = new ec.b_2<>(loader).d(kc.a_2.b).a(vb.b_2.a());
        com.applovin.exoplayer2.a.v_2 onSuccess = new com.applovin.exoplayer2.a.v_2(this, 8);
        com.applovin.exoplayer2.e.b.c_2 onError = new com.applovin.exoplayer2.e.b.c_2(this, 10);
        bc.a_2.a_3 emptyAction = bc.a_2.b;
        dc.b_2 observer = new dc.b_2<>(onSuccess, onError, emptyAction);
        single.b(observer);
        disposables.e(observer);
    }

    /**
     * Runs DeleteVideoRowsTask over the given list for one video. VideoUpdateConsumer, built from
     * this fragment, the video, the adapter and the row position, is the first callback. The
     * subscription goes into the caller-supplied compositeDisposable rather than the fragment's
     * own disposables.
     */
    public final void processVideoAction(VideoModel selectedVideo, VideoListAdapter videoAdapter, int position, List videos, xb.a_2 compositeDisposable) {
        DeleteVideoRowsTask task = new DeleteVideoRowsTask(videos, selectedVideo, 1);
        wb.b_2 single = new ec.b_2<>(task).d(kc.a_2.b).a(vb.b_2.a());
        VideoUpdateConsumer onSuccess = new VideoUpdateConsumer(this, selectedVideo, videoAdapter, position);
        com.applovin.exoplayer2.q0_2 onError = new com.applovin.exoplayer2.q0_2(25);
        bc.a_2.a_3 emptyAction = bc.a_2.b;
        dc.b_2 observer = new dc.b_2<>(onSuccess, onError, emptyAction);
        single.b(observer);
        compositeDisposable.f(observer);
    }

    /**
     * Carries out one popup-menu choice for a row; its parameters match those onMoreClick gives
     * RecentMenuClickListener, and unknown item IDs do nothing. Any throwable, including the
     * IOException made from a non-recoverable SecurityException, leaves unchanged through
     * sneakyThrow, so no checked exception is declared.
     */
    public static void handleMenuItem(RecentFragment fragment, int position, boolean lightTheme, boolean darkTheme,
            VideoModel selectedVideo, TextView tvName, int itemIndex, View viewBtnFavorite, MenuItem menuItem) {
        try {
            wc.f.e(fragment, "this$0");
            wc.f.e(selectedVideo, "$video");
            wc.f.e(tvName, "$tvName");
            wc.f.e(viewBtnFavorite, "$viewBtnFavorite");

            switch (menuItem.getItemId()) {
                case R.id.itemDelete: {
                    ArrayList videoList = fragment.getVideoList();
                    // Up to API 29 the confirmation is shown at once with VideoListClickListener
                    // (last argument 1). Later versions must first pass the write probe below and
                    // then use VideoActionClickListener (last argument 2).
                    if (Build.VERSION.SDK_INT <= 29) {
                        // Light style unless only the dark flag is set. light=false, dark=false
                        // gives Light; light=true, dark=true gives Light; light=false, dark=true
                        // gives Dark.
                        AlertDialog.Builder builder = !lightTheme && !darkTheme || lightTheme
                                ? new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog)
                                : new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        builder.setMessage(fragment.getString(R.string.warning_remove))
                                .setPositiveButton(fragment.getString(R.string.yes),
                                        new VideoListClickListener(fragment, selectedVideo, itemIndex, videoList, 1))
                                .setNegativeButton(fragment.getString(R.string.no), null);
                        builder.create().show();
                        break;
                    }
                    try {
                        // Opening for writing fails with a SecurityException when the app may not modify the file.
                        androidx.activity.o_2.m(fragment.requireActivity().getContentResolver().openFileDescriptor(VideoUtils.videoUri(selectedVideo), "rw"), null);
                        AlertDialog.Builder builder = !lightTheme && !darkTheme || lightTheme
                                ? new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog)
                                : new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        builder.setMessage(fragment.getString(R.string.warning_remove))
                                .setPositiveButton(fragment.getString(R.string.yes),
                                        new VideoActionClickListener(fragment, selectedVideo, itemIndex, videoList, 2))
                                .setNegativeButton(fragment.getString(R.string.no), null);
                        builder.create().show();
                        break;
                    } catch (java.io.FileNotFoundException gone) {
                        // A video whose file is already gone is left as it is, with nothing to ask.
                        break;
                    } catch (SecurityException securityException) {
                        // Always true here, since API 29 and below left the case earlier.
                        if (Build.VERSION.SDK_INT > 29) {
                            // Only a RecoverableSecurityException carries a user action. Any other
                            // SecurityException is wrapped in an IOException and rethrown through
                            // the outer catch.
                            RecoverableSecurityException recoverableSecurityException = securityException instanceof RecoverableSecurityException ? (RecoverableSecurityException) securityException : null;
                            if (recoverableSecurityException == null) {
                                throw new IOException(securityException.getMessage(), securityException);
                            }

                            IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                            wc.f.d(intentSender, "recoverableSecurityExcep\u2026actionIntent.intentSender");
                            FragmentActivity activity = fragment.requireActivity();
                            // Launches the system consent prompt, and the result reaches the
                            // activity under request code 700. No confirmation dialog is shown on
                            // this path, so nothing is deleted in this pass.
                            androidx.core.app.ActivityCompat.startIntentSenderForResult(activity, intentSender, 700, null, 0, 0, 0, null);
                        }
                        break;
                    }
                }
                case R.id.itemFavorite: {
                    // Type 1 marks a video that is already a favorite (onMoreClick retitles this
                    // item to the remove text for it), so the item toggles: type 1 is removed and
                    // the button deselected, anything else is added and the button selected.
                    if (selectedVideo.type == 1) {
                        AppContainer favorites = AppContainer.AppContainerHolder.INSTANCE;
                        Context context = fragment.requireContext();
                        wc.f.d(context, "requireContext()");
                        favorites.removeFavorite(context, selectedVideo, fragment.disposables, TAG, new DeselectFavoriteAction(viewBtnFavorite));
                        break;
                    }
                    AppContainer favorites = AppContainer.AppContainerHolder.INSTANCE;
                    Context context = fragment.requireContext();
                    wc.f.d(context, "requireContext()");
                    favorites.addFavorite(context, selectedVideo, fragment.disposables, TAG, new SelectFavoriteAction(viewBtnFavorite));
                    break;
                }
                case R.id.itemPlay: {
                    ArrayList videoList = fragment.getVideoList();
                    // Only the upper bound is checked, and position indexes the ad-free list from
                    // getVideoList.
                    if (position < videoList.size()) {
                        SharedPreferences preferences = AppPrefs.sharedPreferences;
                        if (preferences == null) {
                            wc.f.h("sharedPreferences");
                            throw null;
                        }
                        // Reads, increments and stores the persisted counter, and keeps the
                        // openCount field in step so a later tap does not write a stale count.
                        int openCount = preferences.getInt("count_open_video", 0) + 1;
                        fragment.openCount = openCount;
                        SharedPreferences editPreferences = AppPrefs.sharedPreferences;
                        if (editPreferences == null) {
                            wc.f.h("sharedPreferences");
                            throw null;
                        }
                        // With 4 stored, both the field and the preference become 5. apply()
                        // updates the in-memory preferences at once, so the next getInt already
                        // reads 5 even before the disk write finishes.
                        editPreferences.edit().putInt("count_open_video", openCount).apply();
                        Intent intent = new Intent(fragment.requireContext(), VideoActivity.class);
                        // The folder extra is the recent-view label, whereas onVideoClick derives
                        // it from the file path.
                        String folderName = fragment.getString(R.string.item_recent_view);
                        wc.f.d(folderName, "this.getString(R.string.item_recent_view)");
                        mc.c_2[] extras = new mc.c_2[3];
                        // onVideoClick uses the same three keys. The list holds only videos, so
                        // position must index that list.
                        extras[0] = new mc.c_2<>("extra_list_video", videoList);
                        Integer boxedPosition = position;
                        extras[1] = new mc.c_2<>("extra_position_video", boxedPosition);
                        extras[2] = new mc.c_2<>("extra_folder_video", folderName);
                        intent.putExtras(BundleUtils.bundleOf(extras));
                        FragmentActivity activity = fragment.requireActivity();
                        wc.f.d(activity, "requireActivity()");
                        sb.e_2.w(activity, intent);
                    }
                    break;
                }
                case R.id.itemPlaylist: {
                    PlaylistDialog playlistDialog = new PlaylistDialog();
                    // The selected video travels under the data_video key, and the dialog is shown
                    // in the activity's fragment manager with no tag.
                    playlistDialog.setArguments(BundleUtils.bundleOf(new mc.c_2<>("data_video", selectedVideo)));
                    playlistDialog.show(fragment.requireActivity().getSupportFragmentManager(), null);
                    break;
                }
                case R.id.itemRemoveList: {
                    fragment.getVideoList();
                    // Runs RemoveVideoRowsTask for the selected video. Its first callback gets
                    // itemIndex, this fragment and the video, and the subscription is tracked in
                    // the fragment's disposables.
                    RemoveVideoRowsTask removeTask = new RemoveVideoRowsTask(selectedVideo, 11);
                    wb.b_2 single = new ec.b_2<>(removeTask).d(kc.a_2.b).a(vb.b_2.a());
                    com.applovin.exoplayer2.a.s_2 onSuccess = new com.applovin.exoplayer2.a.s_2(itemIndex, fragment, selectedVideo, 2);
                    com.applovin.exoplayer2.a0_2 onError = new com.applovin.exoplayer2.a0_2(25);
                    bc.a_2.a_3 emptyAction = bc.a_2.b;
                    dc.b_2 observer = new dc.b_2<>(onSuccess, onError, emptyAction);
                    single.b(observer);
                    fragment.disposables.e(observer);
                    break;
                }
                case R.id.itemRename: {
                    ArrayList videoList = fragment.getVideoList();
                    // Up to API 29 the rename dialog is built here; later versions go through
                    // VideoUtils.showRenameDialog below.
                    if (Build.VERSION.SDK_INT <= 29) {
                        AlertDialog.Builder alertDialogBuilder = !lightTheme && !darkTheme || lightTheme
                                ? new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog)
                                : new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                        wc.f.d(inflater, "from(requireContext())");
                        View renameView = inflater.inflate(R.layout.dialog_rename_video, null);
                        wc.f.d(renameView, "layoutInflater.inflate(R\u2026ialog_rename_video, null)");
                        alertDialogBuilder.setView(renameView)
                                .setPositiveButton(R.string.ok,
                                        new RenameClickListener(selectedVideo, renameView, fragment, videoList, position, tvName, 1));
                        AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();
                        ColorStateList textColors = androidx.core.content.ContextCompat.getColorStateList(dialog.getContext(), R.color.selector_text_rename);
                        // getButton only returns a button once the dialog has been shown, so this
                        // must follow show(); -1 is DialogInterface.BUTTON_POSITIVE. The button
                        // starts disabled so an untouched field cannot be submitted.
                        Button positiveButton = dialog.getButton(-1);
                        positiveButton.setEnabled(false);
                        positiveButton.setTextColor(textColors);
                        EditText edtRenameVideo = (EditText) renameView.findViewById(R.id.edtRenameVideo);
                        wc.f.d(edtRenameVideo, "");
                        // Installed as a text watcher, RenameValidator re-checks the field after
                        // each edit: "  " leaves OK disabled, while " a " enables it.
                        RenameValidator renameValidator = new RenameValidator(dialog, edtRenameVideo);
                        edtRenameVideo.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(renameValidator));
                        break;
                    }
                    // Scans every folder for a video with the same videoID and opens the rename
                    // dialog for that folder's own VideoModel. An ID found in two folders opens
                    // two dialogs, and no match opens none.
                    Iterator folders = VideoFolderLoader.Holder.INSTANCE.folders.iterator();
                    while (folders.hasNext()) {
                        for (VideoModel folderVideo : ((FolderModel) folders.next()).videos) {
                            if (wc.f.a(selectedVideo.videoID, folderVideo.videoID)) {
                                List<VideoModel> allVideos = VideoUtils.videos;
                                Context context = fragment.requireContext();
                                wc.f.d(context, "requireContext()");
                                VideoUtils.showRenameDialog(context, 1, folderVideo, fragment.disposables, videoList, tvName);
                            }
                        }
                    }
                    break;
                }
                case R.id.itemShare: {
                    List<VideoModel> allVideos = VideoUtils.videos;
                    Context context = fragment.requireContext();
                    wc.f.d(context, "requireContext()");
                    // Shares the selected video file, logging under this fragment's TAG.
                    VideoUtils.shareVideoFile(context, selectedVideo, TAG);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this branch
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the row's overflow menu and hands its clicks to RecentMenuClickListener together with
     * theme flags read at this moment, so a theme change while the menu is open does not restyle
     * its dialogs.
     */
    @Override
    public final void onMoreClick(View anchor, VideoModel video, int position, int itemIndex, ImageView viewBtnFavorite, TextView tvName) {
        Context context;
        PopupMenu popupMenu = new PopupMenu(context = this.requireContext(), anchor, 0);
        Context lightContext = this.requireContext();
        wc.f.d(lightContext, "requireContext()");
        // Both flags come from the position_radio_button_theme file and default to false when
        // unset; they are passed on only for choosing the dialog style.
        SharedPreferences lightPreferences = lightContext.getSharedPreferences("position_radio_button_theme", 0);
        wc.f.d(lightPreferences, "context.getSharedPrefere\u2026ve, Context.MODE_PRIVATE)");
        boolean lightTheme = lightPreferences.getBoolean("LIGHT_THEME", false);
        Context darkContext = this.requireContext();
        wc.f.d(darkContext, "requireContext()");
        SharedPreferences darkPreferences = darkContext.getSharedPreferences("position_radio_button_theme", 0);
        wc.f.d(darkPreferences, "context.getSharedPrefere\u2026ve, Context.MODE_PRIVATE)");
        boolean darkTheme = darkPreferences.getBoolean("DARK_THEME", false);
        popupMenu.getMenuInflater().inflate(R.menu.menu_video_more_list, popupMenu.getMenu());
        if (video.type == 1) {
            popupMenu.getMenu().findItem(R.id.itemFavorite).setTitle(this.getString(R.string.remove_from_favorite));
        }

        // videos also counts ad rows, so the remove item is hidden only when the list holds no
        // rows at all.
        if (videos.size() == 0) {
            popupMenu.getMenu().findItem(R.id.itemRemoveList).setVisible(false);
        }

        popupMenu.setOnMenuItemClickListener(new RecentMenuClickListener(this, position, lightTheme, darkTheme, video, tvName, itemIndex, viewBtnFavorite));
        popupMenu.show();
    }


    /**
     * Returns a new list holding only the VideoModel entries of videos, in order. [V1, ad, V2]
     * gives [V1, V2], so V2 sits at index 1 here but at adapter position 2.
     */
    public final ArrayList getVideoList() {
        ArrayList videoList = new ArrayList<>();
        int size = videos.size();
        for (int i = 0; i < size; ++i) {
            if (videos.get(i) instanceof VideoModel) {
                videoList.add((VideoModel) videos.get(i));
            }
        }
        return videoList;
    }

    /**
     * Same removal as the Favorite menu item, started from the row's ImageView;
     * DeselectImageAction clears that view's selected state.
     */
    @Override
    public final void onRemoveFavorite(ImageView view, VideoModel video) {
        wc.f.e(video, "video");
        AppContainer favorites = AppContainer.AppContainerHolder.INSTANCE;
        Context context = this.requireContext();
        wc.f.d(context, "requireContext()");
        favorites.removeFavorite(context, video, disposables, TAG, new DeselectImageAction(view));
    }

    /**
     * Adds the video to favorites from the row's ImageView; SelectImageAction marks that view
     * selected.
     */
    @Override
    public final void onFavoriteClick(ImageView view, VideoModel video) {
        AppContainer favorites = AppContainer.AppContainerHolder.INSTANCE;
        Context context = this.requireContext();
        wc.f.d(context, "requireContext()");
        favorites.addFavorite(context, video, disposables, TAG, new SelectImageAction(view));
    }

    @Override
    public final void clearCache() {
        this.cache.clear();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lasts from onCreate to onDestroy, so events are delivered for the whole
        // fragment lifetime, including while no view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        wc.f.e(inflater, "inflater");
        // Stores the binding that setupRecyclerView, loadVideos and the event handlers read later.
        return (ConstraintLayout) (binding = FragmentViewPagerHomeBinding.inflate(inflater, group)).getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Removes the adapter row at position. It throws if no adapter has been created yet.
     */
    @Override
    public final void refreshItem(int position) {
        VideoListAdapter adapter = this.adapter;
        if (adapter == null) {
            wc.f.h("recentAdapter");
            throw null;
        }
        adapter.removeItem(position);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        wc.f.e(view, "view");
        super.onViewCreated(view, bundle);
        // Loading starts only once the view exists, because loadVideos writes to the binding's
        // progress bar.
        this.loadVideos();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which these handlers need because they
     * touch views and the adapter.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(NameWrapper event) {
        wc.f.e(event, "event");
        String name = event.name;
        // The hash picks a case and equals then rules out other names with the same hash. Any
        // other name falls to default and is ignored.
        switch (name.hashCode()) {
            case -1095042253:
                if (name.equals("event_change_view_pager")) {
                    // Rebuilds the adapter and the layout manager so a changed get_change_view
                    // takes effect, then marks every row as changed.
                    this.setupRecyclerView();
                    RecyclerView.Adapter adapter = this.adapter;
                    if (adapter == null) {
                        wc.f.h("recentAdapter");
                        throw null;
                    }
                    adapter.notifyItemRangeChanged(0, this.videos.size());
                }
                return;
            case 788867091:
                if (name.equals("event_refresh_data")) {
                    this.loadVideos();
                    Log.d(TAG, "onMessageEvent: ");
                }
                return;
            case 2141250373:
                if (name.equals("event_sort_view_pager")) {
                    // Sorts videos in place using the screen_tab_folder setting, then redraws
                    // every row without rebuilding the adapter.
                    BundleUtils.sortItems("screen_tab_folder", this.videos);
                    RecyclerView.Adapter adapter = this.adapter;
                    if (adapter == null) {
                        wc.f.h("recentAdapter");
                        throw null;
                    }
                    adapter.notifyItemRangeChanged(0, this.videos.size());
                }
                return;
            default:
                return;
        }
    }

    /**
     * Plays a tapped row. It increments the open counter, passes the ad-free list to
     * VideoUtils.observeVideos, logs an analytics event, stops FloatingVideoService, then opens
     * VideoActivity on the same list and position.
     */
    @Override
    public final void onVideoClick(int position) {
        ArrayList videoList = this.getVideoList();
        // Taps at or beyond the end of the ad-free list are ignored.
        if (position < videoList.size()) {
            // Persists the stored counter plus one, keeping the field and the stored counter in
            // step.
            int count = this.openCount = AppPrefs.sharedPreferences.getInt("count_open_video", 0) + 1;
            SharedPreferences preferences = AppPrefs.sharedPreferences;
            if (preferences == null) {
                wc.f.h("sharedPreferences");
                throw null;
            }
            preferences.edit().putInt("count_open_video", count).apply();
            List<VideoModel> allVideos = VideoUtils.videos;
            VideoUtils.observeVideos(position, videoList, this.disposables);
            Context context = this.requireContext();
            wc.f.d(context, "requireContext()");
            VideoUtils.logAnalyticsEvent(context, "play_video_from_all_videos", "FavoriteActivity");
            requireActivity().stopService(new Intent(requireContext(), FloatingVideoService.class));
            Intent intent = new Intent(requireContext(), VideoActivity.class);
            // The folder name is the path segment just before the file name.
            List pathSegments = StringsKt.split(((VideoModel) videoList.get(position)).url, new String[]{"/"}, false, 0);
            String folderName = (String) pathSegments.get(a4.d_2.u(pathSegments) - 1);
            mc.c_2[] extras = new mc.c_2[3];
            extras[0] = new mc.c_2<>("extra_list_video", videoList);
            Integer boxedPosition = position;
            extras[1] = new mc.c_2<>("extra_position_video", boxedPosition);
            extras[2] = new mc.c_2<>("extra_folder_video", folderName);
            intent.putExtras(BundleUtils.bundleOf(extras));
            FragmentActivity activity = requireActivity();
            wc.f.d(activity, "requireActivity()");
            sb.e_2.w(activity, intent);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // whether checked or not. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
