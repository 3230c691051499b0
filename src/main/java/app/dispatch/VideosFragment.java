/*
 * Shows VideoModel and AdListItem entries from items in a RecyclerView, as a two-column grid or a
 * vertical list per the "get_change_view" preference, and acts on row taps and on each row's more
 * menu. loadVideos and updateVideo build single-value pipelines whose observers go to
 * compositeDisposable, and sticky NameWrapper events from EventBus reload, resort or re-lay the
 * list. Both play paths filter items to VideoModel entries, bump the "count_open_video" counter
 * and start VideoActivity. Above API level 29, menu delete and rename probe write access first and
 * recover through the SecurityException's intent sender.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoListAdapter;
import app.databinding.FragmentViewPagerHomeBinding;
import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import app.base.BaseFragment;
import app.dialog.PlaylistDialog;
import items.AdListItem;
import app.listeners.DeleteListener;
import app.listeners.FavoriteClickListener;
import app.listeners.FavoriteListener;
import app.listeners.UnFavoriteClickListener;
import app.media.NameWrapper;
import app.media.VideoModel;
import app.ui.handlers.MoreMenuClickListener;
import app.ui.handlers.RenameVideoDialogListener;
import app.ui.handlers.VideoDialogClickListener;
import app.util.BundleUtils;
import app.util.TextWatchers;

import com.valledex.video.hdvideoplayer.activity.VideoActivity;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import ui.ads.AdEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

public final class VideosFragment extends BaseFragment implements AdEventListener, UnFavoriteClickListener, FavoriteClickListener, FavoriteListener, DeleteListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; loadVideos and setupRecyclerView
     * dereference it without a check, so they only work while the view exists.
     */
    public FragmentViewPagerHomeBinding binding;
    /**
     * Chooses DarkAlertDialog over LightAlertDialog; it is only recomputed from uiMode when the
     * rename action runs, so until then it holds its default of false.
     */
    public boolean isDarkTheme;
    /**
     * Local copy of the "count_open_video" preference, read once at construction and overwritten
     * with the new total each time a video is played.
     */
    public int openCount;
    /**
     * Registered in onViewCreated; the delete action launches the RecoverableSecurityException's
     * intent sender through it, and the outcome goes to the callback given at registration.
     */
    public ActivityResultLauncher<IntentSenderRequest> resultDeleteLauncher;
    /**
     * The video whose more menu was opened last, set in onMoreClick.
     */
    public VideoModel selectedVideo;
    public VideoListAdapter videoAdapter;
    /**
     * Emptied by _$_clearFindViewByIdCache when the view is destroyed.
     */
    public LinkedHashMap viewCache;
    public static final String TAG = VideosFragment.class.getSimpleName();
    /**
     * Holds VideoModel and AdListItem entries; it is given to the adapter, the grid span lookup
     * reads it by adapter position, and play actions copy out only its VideoModel entries.
     */
    public ArrayList items = new ArrayList();

    public VideosFragment() {
        this.viewCache = new LinkedHashMap();
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        // Defaults to 0 when the counter has never been saved.
        this.openCount = sharedPreferences.getInt("count_open_video", 0);
        new ArrayList();
    }

    /**
     * Handles one pick from a row's more menu, switching on the item id. position indexes the
     * VideoModel-only view of items, tvName is the row's title view and viewBtnFavorite its
     * favorite icon. Any Throwable, checked ones included, leaves through rethrowUnchecked.
     */
    public static void onMoreMenuItemClick(VideosFragment fragment, int position, VideoModel video, TextView tvName,
            int itemPosition, View viewBtnFavorite, MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.itemDelete: {
                    // Up to API level 29 deletion needs no access grant: a confirmation dialog
                    // hands the yes click to VideoDialogClickListener with code 1.
                    if (Build.VERSION.SDK_INT <= 29) {
                        AlertDialog.Builder builder;
                        if (!fragment.isDarkTheme) {
                            builder = new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog);
                        } else {
                            builder = new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        }
                        builder.setMessage(fragment.getString(R.string.warning_remove))
                                .setPositiveButton(fragment.getString(R.string.yes), new VideoDialogClickListener(1, video, fragment))
                                .setNegativeButton(fragment.getString(R.string.no), null);
                        builder.create().show();
                        break;
                    }
                    try {
                        // Above API level 29, opening the video's content URI for read-write tests
                        // whether this app may modify it; a refusal arrives as the
                        // SecurityException handled below.
                        Uri uri = VideoUtils.videoUri(video);
                        ParcelFileDescriptor descriptor = fragment.requireActivity().getContentResolver()
                                .openFileDescriptor(uri, "rw");
                        mc.f opened;
                        // A null descriptor means the file could not be opened, which ends in the
                        // toast instead of the dialog.
                        if (descriptor == null) {
                            opened = null;
                        } else {
                            // the descriptor is closed afterwards, also when showing the dialog fails
                            try {
                                new AlertDialog.Builder(fragment.requireContext(),
                                        fragment.isDarkTheme ? R.style.DarkAlertDialog : R.style.LightAlertDialog)
                                        .setMessage(fragment.getString(R.string.warning_remove))
                                        .setPositiveButton(fragment.getString(R.string.yes),
                                                new VideoDeleteListener(fragment, uri, video, 1))
                                        .setNegativeButton(fragment.getString(R.string.no), null).create().show();
                            } catch (Throwable throwable) {
                                androidx.activity.o_2.m(descriptor, throwable);
                                throw throwable;
                            }
                            androidx.activity.o_2.m(descriptor, null);
                            // A non-null value here tells the check below that the dialog was
                            // shown.
                            opened = mc.f.a;
                        }
                        if (opened == null) {
                            Context context = fragment.requireContext();
                            VideoUtils.showToast(context, "Unable to open file descriptor");
                        }
                    } catch (SecurityException securityException) {
                        // Only a RecoverableSecurityException carries a user action that can grant
                        // access; any other SecurityException becomes an IOException, which the
                        // outer catch rethrows unchecked.
                        if (Build.VERSION.SDK_INT > 29) {
                            RecoverableSecurityException recoverable;
                            if (securityException instanceof RecoverableSecurityException) {
                                recoverable = (RecoverableSecurityException) securityException;
                            } else {
                                recoverable = null;
                            }
                            if (recoverable == null) {
                                throw new IOException(securityException.getMessage(), securityException);
                            }
                            IntentSender intentSender = recoverable.getUserAction().getActionIntent().getIntentSender();
                            IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                            // Asks the user to grant access; nothing is deleted at this point, and
                            // the outcome is handled by the callback registered with
                            // resultDeleteLauncher in onViewCreated.
                            fragment.resultDeleteLauncher.launch(request);
                        }
                    }
                    break;
                }
                case R.id.itemFavorite: {
                    // type 1 marks a video already in favorites, the same test onMoreClick uses to
                    // relabel this item, so the menu toggles: remove for type 1, add otherwise.
                    if (video.type == 1) {
                        AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
                        Context context = fragment.requireContext();
                        appContainer.removeFavorite(context, video, fragment.compositeDisposable, TAG,
                                new DeselectFavoriteAction(viewBtnFavorite));
                        // The toast is shown as soon as the request is made, not from the
                        // callback.
                        Context toastContext = fragment.requireContext();
                        String string = fragment.getString(R.string.removed_from_favorites);
                        VideoUtils.showToast(toastContext, string);
                        break;
                    }
                    AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
                    Context context = fragment.requireContext();
                    appContainer.addFavorite(context, video, fragment.compositeDisposable, TAG,
                            new FavoriteSelectCallback(viewBtnFavorite));
                    Context toastContext = fragment.requireContext();
                    String string = fragment.getString(R.string.added_to_favorite);
                    VideoUtils.showToast(toastContext, string);
                    break;
                }
                case R.id.itemPlay: {
                    // position refers to this filtered list, not to items: with items [ad, A, B]
                    // and position 1, B is played; positions past the end play nothing.
                    ArrayList videos = new ArrayList();
                    int size = fragment.items.size();
                    for (int index = 0; index < size; index++) {
                        if (fragment.items.get(index) instanceof VideoModel) {
                            videos.add(fragment.items.get(index));
                        }
                    }
                    if (position < videos.size()) {
                        // The counter is re-read from preferences rather than taken from
                        // openCount, then incremented and saved with apply, which writes
                        // asynchronously.
                        int count = AppPrefs.sharedPreferences.getInt("count_open_video", 0) + 1;
                        fragment.openCount = count;
                        SharedPreferences.Editor edit = AppPrefs.sharedPreferences.edit();
                        edit.putInt("count_open_video", count);
                        edit.apply();
                        Intent intent = new Intent(fragment.requireContext(), VideoActivity.class);
                        // Here the folder extra is a fixed string resource, whereas onVideoClick
                        // derives it from the video's url.
                        String folderName = fragment.getString(R.string.item_video_favorite);
                        mc.c_2[] extras = new mc.c_2[3];
                        extras[0] = new mc.c_2<>("extra_list_video", videos);
                        extras[1] = new mc.c_2<>("extra_position_video", Integer.valueOf(position));
                        extras[2] = new mc.c_2<>("extra_folder_video", folderName);
                        intent.putExtras(BundleUtils.bundleOf(extras));
                        FragmentActivity activity = fragment.requireActivity();
                        sb.e_2.w(activity, intent);
                    }
                    break;
                }
                case R.id.itemPlaylist: {
                    PlaylistDialog dialog = new PlaylistDialog();
                    // The dialog receives the video in its arguments under "data_video".
                    dialog.setArguments(BundleUtils.bundleOf(new mc.c_2<>("data_video", video)));
                    dialog.show(fragment.requireActivity().getSupportFragmentManager(), null);
                    break;
                }
                case R.id.itemRename:
                    // uiMode & 0x30 keeps the night-mode bits and 32 (0x20) is the night-yes
                    // value, so the dialog style follows the system night setting.
                    fragment.isDarkTheme = (fragment.getResources().getConfiguration().uiMode & 0x30) == 32;
                    if (Build.VERSION.SDK_INT <= 29) {
                        AlertDialog.Builder builder;
                        if (!fragment.isDarkTheme) {
                            builder = new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog);
                        } else {
                            builder = new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        }
                        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                        View view = inflater.inflate(R.layout.dialog_rename_video, null);
                        // On API level 29 and below the rename dialog uses
                        // RenameVideoDialogListener with the title view to update, and skips the
                        // write-access probe.
                        builder.setView(view).setPositiveButton(R.string.ok,
                                new RenameVideoDialogListener(view, video, fragment, tvName));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        ColorStateList colors = androidx.core.content.ContextCompat.getColorStateList(fragment.requireContext(), R.color.selector_text_rename);
                        // getButton(-1) is the positive button and exists only after show, hence
                        // the order; it starts disabled and RenameValidator, run after every text
                        // change, decides when it becomes usable.
                        Button button = dialog.getButton(-1);
                        button.setEnabled(false);
                        button.setTextColor(colors);
                        EditText editText = (EditText) view.findViewById(R.id.edtRenameVideo);
                        RenameValidator callback = new RenameValidator(dialog, editText);
                        editText.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(callback));
                        break;
                    }
                    try {
                        Uri uri = VideoUtils.videoUri(video);
                        // Opens the content URI for read-write only to test access and passes the
                        // descriptor straight to o_2.m; a SecurityException here skips the dialog
                        // entirely.
                        androidx.activity.o_2.m(fragment.requireActivity().getContentResolver().openFileDescriptor(uri, "rw"), null);
                        AlertDialog.Builder builder = !fragment.isDarkTheme
                                ? new AlertDialog.Builder(fragment.requireContext(), R.style.LightAlertDialog)
                                : new AlertDialog.Builder(fragment.requireContext(), R.style.DarkAlertDialog);
                        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                        View view = inflater.inflate(R.layout.dialog_rename_video, null);
                        builder.setView(view).setPositiveButton(R.string.ok,
                                new RenameVideoClickListener(view, video, fragment, position, itemPosition, tvName));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        ColorStateList colors = androidx.core.content.ContextCompat.getColorStateList(fragment.requireContext(), R.color.selector_text_rename);
                        Button button = dialog.getButton(-1);
                        button.setEnabled(false);
                        button.setTextColor(colors);
                        EditText editText = (EditText) view.findViewById(R.id.edtRenameVideo);
                        RenameInputStateCallback callback = new RenameInputStateCallback(view, dialog, editText, colors, fragment);
                        editText.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(callback));
                        break;
                    } catch (SecurityException securityException) {
                        if (Build.VERSION.SDK_INT > 29) {
                            RecoverableSecurityException recoverable;
                            if (securityException instanceof RecoverableSecurityException) {
                                recoverable = (RecoverableSecurityException) securityException;
                            } else {
                                recoverable = null;
                            }
                            if (recoverable == null) {
                                throw new IOException(securityException.getMessage(), securityException);
                            }
                            IntentSender intentSender = recoverable.getUserAction().getActionIntent().getIntentSender();
                            FragmentActivity activity = fragment.requireActivity();
                            // Unlike delete, rename starts the user action on the activity with
                            // request code 300, so the outcome goes to the activity, not to
                            // resultDeleteLauncher.
                            androidx.core.app.ActivityCompat.startIntentSenderForResult(activity, intentSender, 300, null, 0, 0, 0, null);
                        }
                        break;
                    }
                case R.id.itemShare: {
                    Context context = fragment.requireContext();
                    // Sharing is delegated to VideoUtils.shareVideoFile, tagged with TAG.
                    VideoUtils.shareVideoFile(context, video, TAG);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw only tells the compiler that this path
            // ends.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void loadVideos() {
        // The progress bar is made visible (0 is View.VISIBLE) before the load pipeline is built.
        FragmentViewPagerHomeBinding fragmentViewPagerHomeBinding = this.binding;
        ((View) fragmentViewPagerHomeBinding.progressBar).setVisibility(0);
        com.applovin.exoplayer2.a.v_2 videosSource = new com.applovin.exoplayer2.a.v_2(this, 9);
        wb.b_2 single = new ec.b_2<>(videosSource).d(kc.a_2.b).a(vb.b_2.a());
        com.applovin.exoplayer2.e.b.c_2 onSuccess = new com.applovin.exoplayer2.e.b.c_2(this, 11);
        VideoListObserver onError = new VideoListObserver(this);
        // The observer combines a success handler built on this, VideoListObserver for errors and
        // bc.a_2.b; after subscribing, it is handed to compositeDisposable with the fragment's
        // other subscriptions.
        dc.b_2 observer = new dc.b_2<>(onSuccess, onError, bc.a_2.b);
        single.b(observer);
        compositeDisposable.f(observer);
    }

    /**
     * Same pipeline shape as loadVideos, but the source and success handler capture the given
     * video, errors go to a q0_2 handler and the progress bar is not touched.
     */
    public final void updateVideo(VideoModel video) {
        com.applovin.exoplayer2.a.v_2 videoSource = new com.applovin.exoplayer2.a.v_2(video, 10);
        wb.b_2 single = new ec.b_2<>(videoSource).d(kc.a_2.b).a(vb.b_2.a());
        com.applovin.exoplayer2.a.w onSuccess = new com.applovin.exoplayer2.a.w(8, video, this);
        com.applovin.exoplayer2.q0_2 onError = new com.applovin.exoplayer2.q0_2(1);
        dc.b_2 observer = new dc.b_2<>(onSuccess, onError, bc.a_2.b);
        single.b(observer);
        compositeDisposable.f(observer);
    }

    /**
     * Builds a new adapter over items on each call, so it serves both first setup and layout
     * switches. The fragment fills all four listener arguments; grid mode and ads both default to
     * true when their preferences are unset.
     */
    public final void setupRecyclerView() {
        ArrayList videoItems = this.items;
        Context context = requireContext();
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        boolean showGrid = sharedPreferences.getBoolean("get_change_view", true);
        Context adsContext = requireContext();
        boolean adsEnabled = adsContext.getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true);
        this.videoAdapter = new VideoListAdapter(videoItems, this, this, this, this, context, showGrid, adsEnabled);
        FragmentViewPagerHomeBinding fragmentViewPagerHomeBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) fragmentViewPagerHomeBinding.recyclerView;
        VideoListAdapter videoListAdapter = this.videoAdapter;
        recyclerView.setAdapter(videoListAdapter);
        SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
        // GridLayoutManager extends LinearLayoutManager, so either fits this variable; the grid
        // has 2 spans, and the list is vertical (1) and not reversed.
        LinearLayoutManager layoutManager = sharedPreferences2.getBoolean("get_change_view", true) ? new GridLayoutManager(requireContext(), 2) : new LinearLayoutManager(requireContext(), 1, false);
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Indexes items with the adapter position, so adapter positions must match indices
                // in items or the wrong row gets the full width.
                @Override
                public int getSpanSize(int position) {
                    // ad items span both grid columns
                    return VideosFragment.this.items.get(position) instanceof AdListItem ? 2 : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size; a
        // null item animator makes the full-range change notifications redraw rows without
        // animation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Removes the row at position from the adapter; it does nothing until setupRecyclerView has
     * created one.
     */
    @Override
    public void refreshItem(int position) {
        VideoListAdapter videoListAdapter = this.videoAdapter;
        if (videoListAdapter != null) {
            videoListAdapter.removeItem(position);
        }
    }

    /**
     * Favorite icon tap on a non-favorite row: the add call gets AddFavoriteSelectCallback for the
     * tapped icon, and the toast appears right away.
     */
    @Override
    public void onFavoriteClick(ImageView imageView, VideoModel videoModel) {
        AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
        Context context = requireContext();
        appContainer.addFavorite(context, videoModel, compositeDisposable, TAG, new AddFavoriteSelectCallback(imageView));
        Context toastContext = requireContext();
        String string = getString(R.string.added_to_favorite);
        VideoUtils.showToast(toastContext, string);
    }

    /**
     * Opens the more menu for a row; MoreMenuClickListener gets the same values, in the same
     * order, as onMoreMenuItemClick's parameters, plus code 1.
     */
    @Override
    public void onMoreClick(View view, VideoModel videoModel, int position, int itemPosition, ImageView imageView, TextView textView) {
        this.selectedVideo = videoModel;
        VideoUtils.videoUri(videoModel);
        PopupMenu popupMenu = new PopupMenu(requireContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.all_video_menu_more_buton, popupMenu.getMenu());
        // Favorite videos (type 1) get the remove label; otherwise the menu resource's own title
        // stays.
        if (videoModel.type == 1) {
            popupMenu.getMenu().findItem(R.id.itemFavorite).setTitle(getString(R.string.remove_from_favorite));
        }
        popupMenu.setOnMenuItemClickListener(new MoreMenuClickListener(this, position, videoModel, textView, itemPosition, imageView, 1));
        popupMenu.show();
    }

    /**
     * Tap on a row: position indexes the VideoModel-only list, so with items [ad, A, B] position 0
     * plays A; out-of-range positions do nothing.
     */
    @Override
    public final void onVideoClick(int position) {
        ArrayList videos = new ArrayList();
        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            if (this.items.get(index) instanceof VideoModel) {
                videos.add(this.items.get(index));
            }
        }
        if (position < videos.size()) {
            int count = AppPrefs.sharedPreferences.getInt("count_open_video", 0) + 1;
            this.openCount = count;
            SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("count_open_video", count);
            edit.apply();
            VideoModel video = (VideoModel) videos.get(position);
            // Any pending VideoUtils.pendingRefresh callback is cancelled before observeVideos
            // starts for the chosen list and position.
            VideoUtils.mainHandler.removeCallbacks(VideoUtils.pendingRefresh);
            VideoUtils.observeVideos(position, videos, compositeDisposable);
            Context context = requireContext();
            VideoUtils.logAnalyticsEvent(context, "play_video_from_all_videos", "FavoriteActivity");
            requireActivity().stopService(new Intent(requireContext(), FloatingVideoService.class));
            Intent intent = new Intent(requireContext(), VideoActivity.class);
            // Kotlin's split keeps empty segments, so a url starting with "/" gives an empty first
            // element; the folder name is the segment at a4.d_2.u(pathParts) - 1.
            List pathParts = StringsKt.split(((VideoModel) videos.get(position)).url, new String[]{"/"}, false, 0);
            String folderName = (String) pathParts.get(a4.d_2.u(pathParts) - 1);
            mc.c_2[] extras = new mc.c_2[3];
            extras[0] = new mc.c_2<>("extra_list_video", videos);
            extras[1] = new mc.c_2<>("extra_position_video", Integer.valueOf(position));
            extras[2] = new mc.c_2<>("extra_folder_video", folderName);
            intent.putExtras(BundleUtils.bundleOf(extras));
            FragmentActivity activity = requireActivity();
            sb.e_2.w(activity, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister in onDestroy; because the subscriber is sticky, the latest sticky
        // NameWrapper already posted is delivered at registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentViewPagerHomeBinding.inflate(layoutInflater, viewGroup);
        return (ConstraintLayout) this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance lives on.
        this.binding = null;
        _$_clearFindViewByIdCache();
    }

    /**
     * String switch by hash: each hashCode match is confirmed with equals, since different strings
     * can share a hash; unknown names and a null wrapper or name are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(NameWrapper nameWrapper) {
        String eventName = nameWrapper != null ? nameWrapper.name : null;
        if (eventName != null) {
            int hashCode = eventName.hashCode();
            if (hashCode == -1369249619) {
                if (eventName.equals("event_update_favorite")) {
                    loadVideos();
                }
            } else if (hashCode != -1095042253) {
                if (hashCode == 2141250373 && eventName.equals("event_sort_view_pager")) {
                    // Sorts items in place with the "screen_tab_folder" key; the entry count is
                    // unchanged, so marking every row changed is enough to redraw them.
                    BundleUtils.sortVideoList("screen_tab_folder", this.items);
                    VideoListAdapter videoListAdapter = this.videoAdapter;
                    videoListAdapter.notifyItemRangeChanged(0, this.items.size());
                }
            } else if (eventName.equals("event_change_view_pager")) {
                // Rebuilds adapter and layout manager from the current "get_change_view" value,
                // then marks all rows changed.
                setupRecyclerView();
                VideoListAdapter videoListAdapter2 = this.videoAdapter;
                videoListAdapter2.notifyItemRangeChanged(0, this.items.size());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onViewCreated runs before that; videos load once the view and launcher exist.
        this.resultDeleteLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), new com.applovin.exoplayer2.a.z_2(this, 9));
        loadVideos();
    }

    /**
     * Counterpart of onFavoriteClick: removes the favorite with DeselectImageAction for the icon
     * and shows the toast immediately.
     */
    @Override
    public void onRemoveFavorite(ImageView imageView, VideoModel videoModel) {
        AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
        Context context = requireContext();
        appContainer.removeFavorite(context, videoModel, compositeDisposable, TAG, new DeselectImageAction(imageView));
        Context toastContext = requireContext();
        String string = getString(R.string.removed_from_favorites);
        VideoUtils.showToast(toastContext, string);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    // lets checked exceptions pass through without being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original Throwable is thrown unchanged; the declared return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
