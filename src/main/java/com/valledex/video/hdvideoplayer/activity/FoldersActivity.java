/*
 * Shows the videos of one folder, chosen by an index from the launching intent, as a two-column
 * grid or a vertical list, and handles the actions on each video row. onCreate binds the views,
 * registers the delete-consent launcher, copies the loaded folders, titles the screen with the
 * chosen folder's name, and subscribes to a chain built from a FolderListListener whose success
 * handler receives the binding. setupRecyclerView builds the adapter over displayedItems, which
 * videos also names, so the adapter, the span lookup and the play paths all read one list by
 * position. Adapter callbacks reach the favorite, delete and play paths, and the row popup menu
 * carries the same arguments that the static onMoreMenuItemClick takes. The video open count lives
 * in countOpenVideo and is mirrored to shared preferences under count_open_video after every
 * playback start.
 */
package com.valledex.video.hdvideoplayer.activity;

import app.adapters.VideoListAdapter;

import ui.ads.AdEventListener;
import ui.ads.AppConfig;

import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.e0_2;
import com.applovin.exoplayer2.a.v_2;
import com.applovin.exoplayer2.a.z_2;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import app.databinding.EmptyDataBinding;
import app.databinding.HomeToolbarBinding;
import app.databinding.PopupSortBinding;

import app.dialog.PlaylistDialog;

import extensions.BundleUtils;
import app.util.TextWatchers;

import app.dispatch.VideosFragment;

import items.AdListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.listeners.DeleteListener;
import app.listeners.FavoriteClickListener;
import app.listeners.FavoriteListener;
import app.listeners.UnFavoriteClickListener;

import app.media.FolderModel;
import app.media.VideoModel;

import net.mediastudio.video.hdvideoplayer.R;

import ui.FolderScreenClickListener;
import ui.FolderSortClickListener;
import app.ui.handlers.BaseActivity;
import ui.DeleteUriClickListener;
import ui.DeleteVideoClickListener;
import app.ui.handlers.DeselectViewAction;
import app.ui.handlers.DeselectViewAction2;
import app.ui.handlers.DispatchClickListener2;
import app.ui.handlers.FolderListListener;
import app.ui.handlers.FoldersClickListener;
import ui.MoreMenuItemClickListener;
import app.ui.handlers.RemoveVideoEmitter;
import ui.RenameClickListener;
import app.ui.handlers.RenameInputWatcher;
import ui.RenameUriClickListener;
import app.dispatch.SelectImageAction;
import app.dispatch.SelectFavoriteAction;

import app.dialog.AppContainer;
import app.dialog.AppPrefs;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;

import sb.ViewFinder;

/**
 * Implements the ad, favorite, unfavorite and delete listener interfaces, and setupRecyclerView
 * passes this activity as five of the adapter's constructor arguments, so adapter callbacks land
 * on the methods below.
 */
public final class FoldersActivity extends BaseActivity implements AdEventListener, FavoriteListener, UnFavoriteClickListener,
        FavoriteClickListener, DeleteListener {
    public static final int DEFAULT_INDEX;
    /**
     * Replaced by a new adapter on every setupRecyclerView call; until the first call it is null,
     * and refreshItem or the view toggle would then throw an uninitialized-property exception.
     */
    public VideoListAdapter adapterRcv;
    /**
     * Null until the sort item is first chosen; a new popup is built each time sort is opened
     * while no popup is showing.
     */
    public PopupWindow popupWindow;
    /**
     * Set to the row's video each time its more button opens the popup menu.
     */
    public VideoModel selectedVideo;
    /**
     * Chooses the dark or light dialog style; in this class only the rename branch of
     * onMoreMenuItemClick assigns it, from the configuration's uiMode.
     */
    public boolean isDarkMode;
    /**
     * Registered in onCreate, before the activity starts, as registerForActivityResult requires;
     * the delete branch launches the system consent request through it.
     */
    public ActivityResultLauncher<IntentSenderRequest> resultDeleteLauncher;
    /**
     * Set once in onCreate after every required view is found; later reads check for null and
     * throw an uninitialized-property exception instead of failing on a null field.
     */
    public HomeToolbarBinding binding;
    /**
     * Maps a view id to the view found for it, so findViewById runs once per id; onCreate uses it
     * only for the toolbar.
     */
    public LinkedHashMap viewCache;
    /**
     * Filled in onCreate from VideoFolderLoader's holder; folderIndex indexes into it, so an index
     * at or past its size makes onCreate throw.
     */
    public final ArrayList folders = new ArrayList<>();
    /**
     * Holds VideoModel rows mixed with full-span items; the play paths filter it down to
     * VideoModel entries before indexing.
     */
    public final ArrayList displayedItems = new ArrayList<>();
    /**
     * A second reference to displayedItems, not a copy, so a change made through either name shows
     * in both.
     */
    public final ArrayList videos = displayedItems;
    /**
     * Starts from the stored count_open_video and is pre-incremented and written back before each
     * playback start; example: a stored 4 becomes 5 in both the field and preferences after one
     * play.
     */
    public int countOpenVideo;
    /**
     * Holds the folder index; getValue returns a boxed value, which is why onCreate casts it to
     * Number.
     */
    public final Lazy<Object> folderIndex;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Reads AppPrefs.sharedPreferences during construction, before onCreate, so that static must
     * already be set or creating the activity throws an uninitialized-property exception.
     */
    public FoldersActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Defaults to 0 when count_open_video was never written.
        this.countOpenVideo = sharedPreferences.getInt("count_open_video", 0);
        new ArrayList<>();
        // Reads the index of the selected folder from the launching intent on first access
        final class FolderSelectInitializer extends Lambda<Object> implements Function0<Object> {
            public FolderSelectInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // getIntExtra gives 0 when my_folder_select is absent, so the first entry of
                // folders is used.
                return FoldersActivity.this.getIntent().getIntExtra("my_folder_select", 0);
            }
        }
        FolderSelectInitializer initializer = new FolderSelectInitializer();
        // The intent is only read through initializer.invoke(), not here in the constructor.
        this.folderIndex = LazyKt.lazy(initializer);
    }

    /**
     * Handles one choice from a row's popup menu: delete, favorite, play, playlist, rename or
     * share. position indexes the video-only list, and tvName and viewBtnFavorite are row views
     * handed to the rename and favorite listeners. The outer try passes every Throwable to
     * sneakyThrow, so the IOException raised for a SecurityException that is not recoverable
     * leaves this method unchecked.
     */
    public static void onMoreMenuItemClick(FoldersActivity videoActivity, int position, VideoModel video, TextView tvName,
            int itemPosition, View viewBtnFavorite, MenuItem menuItem) {
        try {
            Intrinsics.checkNotNullParameter(videoActivity, "this$0");
            Intrinsics.checkNotNullParameter(video, "$video");
            Intrinsics.checkNotNullParameter(tvName, "$tvName");
            Intrinsics.checkNotNullParameter(viewBtnFavorite, "$viewBtnFavorite");
            int itemId = menuItem.getItemId();
            // Starts true and is cleared only by the rename branch when the masked uiMode is not
            // 32.
            boolean darkMode = true;
            AlertDialog.Builder builder;
            // The menu ids are not compile-time constants, so the switch runs on their place in this list.
            switch (java.util.Arrays.asList(R.id.itemDelete, R.id.itemFavorite, R.id.itemPlay, R.id.itemPlaylist, R.id.itemRename,
                    R.id.itemShare).indexOf(itemId)) {
                // On API 29 and below, the confirm dialog is shown at once and its yes button gets
                // a DeleteVideoClickListener holding the video, with no URI write test.
                case 0: { // itemDelete
                    if (Build.VERSION.SDK_INT <= 29) {
                        if (!videoActivity.isDarkMode) {
                            builder = new AlertDialog.Builder(videoActivity, R.style.LightAlertDialog);
                        } else {
                            builder = new AlertDialog.Builder(videoActivity, R.style.DarkAlertDialog);
                        }
                        builder.setMessage(videoActivity.getString(R.string.warning_remove))
                                .setPositiveButton(videoActivity.getString(R.string.yes),
                                        new DeleteVideoClickListener(video, videoActivity, 0))
                                .setNegativeButton(videoActivity.getString(R.string.no), null);
                        builder.create().show();
                        break;
                    }
                    // On API 30 and up, opening the file for "rw" tests write access before asking;
                    // a RecoverableSecurityException here leads to the system consent request
                    // below instead of the confirm dialog.
                    try {
                        Uri videoUri = VideoUtils.videoUri(video);
                        ParcelFileDescriptor descriptor = videoActivity.getContentResolver().openFileDescriptor(videoUri, "rw");
                        Unit result;
                        // openFileDescriptor may return null; then no dialog is shown and the
                        // toast below reports the failure instead.
                        if (descriptor == null) {
                            result = null;
                        } else {
                            // The descriptor only checks write access and is closed after the dialog is shown
                            try {
                                // The yes button gets a DeleteUriClickListener holding the same
                                // URI that just passed the write test, together with the video.
                                new AlertDialog.Builder(videoActivity,
                                        videoActivity.isDarkMode ? R.style.DarkAlertDialog : R.style.LightAlertDialog)
                                        .setMessage(videoActivity.getString(R.string.warning_remove))
                                        .setPositiveButton(videoActivity.getString(R.string.yes),
                                                new DeleteUriClickListener(videoActivity, videoUri, video, 1))
                                        .setNegativeButton(videoActivity.getString(R.string.no), null)
                                        .create().show();
                                Unit shown = Unit.INSTANCE;
                            } catch (Throwable e) {
                                o_2.m(descriptor, e);
                                throw e;
                            }
                            o_2.m(descriptor, null);
                            result = Unit.INSTANCE;
                        }
                        if (result == null) {
                            VideoUtils.showToast(videoActivity, "Unable to open file descriptor");
                        }
                    } catch (SecurityException e) {
                        if (Build.VERSION.SDK_INT > 29) {
                            RecoverableSecurityException recoverableSecurityException;
                            if (e instanceof RecoverableSecurityException) {
                                recoverableSecurityException = (RecoverableSecurityException) e;
                            } else {
                                recoverableSecurityException = null;
                            }
                            if (recoverableSecurityException == null) {
                                throw new IOException(e.getMessage(), e);
                            }
                            RecoverableSecurityException recoverableSecurityException2 = recoverableSecurityException;
                            // The exception's user action carries the pending intent; its sender
                            // becomes an IntentSenderRequest whose result comes back to the
                            // callback registered with resultDeleteLauncher in onCreate.
                            IntentSender intentSender =
                                    recoverableSecurityException2.getUserAction().getActionIntent().getIntentSender();
                            Intrinsics.checkNotNullExpressionValue(intentSender, "recoverableSecurityExcep\u2026actionIntent.intentSender");
                            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                            ActivityResultLauncher<IntentSenderRequest> launcher = videoActivity.resultDeleteLauncher;
                            // Null only if onCreate has not yet registered the launcher.
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resultDeleteLauncher");
                                throw null;
                            }
                            launcher.launch(intentSenderRequest);
                        }
                    }
                    break;
                }
                // A video with type 1 is treated as already a favorite and removed, with
                // DeselectViewAction2 given viewBtnFavorite; any other type is added, with
                // SelectFavoriteAction given the same view.
                case 1: // itemFavorite
                    if (video.type == 1) {
                        AppContainer.AppContainerHolder.INSTANCE.removeFavorite(videoActivity, video, videoActivity.disposables,
                                VideosFragment.TAG, new DeselectViewAction2(viewBtnFavorite));
                        break;
                    }
                    AppContainer.AppContainerHolder.INSTANCE.addFavorite(videoActivity, video, videoActivity.disposables,
                            VideosFragment.TAG, new SelectFavoriteAction(viewBtnFavorite));
                    break;
                // Example: displayedItems [video A, full-span item, video B] gives the list [A,
                // B], so position 1 opens B at index 1 of the passed list.
                case 2: { // itemPlay
                    ArrayList list = new ArrayList<>();
                    int size = videoActivity.displayedItems.size();
                    for (int index = 0; index < size; index++) {
                        if (videoActivity.displayedItems.get(index) instanceof VideoModel) {
                            list.add((VideoModel) videoActivity.displayedItems.get(index));
                        }
                    }
                    // position indexes the list of VideoModel entries only, not displayedItems, which
                    // may also hold full-span items; an index past that list starts nothing.
                    if (position < list.size()) {
                        // Pre-increment, so the saved count already includes this opening.
                        int count = ++videoActivity.countOpenVideo;
                        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        sharedPreferences.edit().putInt("count_open_video", count).apply();
                        Intent intent = new Intent(videoActivity, VideoActivity.class);
                        // This path sends the item_video_favorite string as the folder extra,
                        // while onVideoClick sends a name taken from the video's path.
                        String string = videoActivity.getString(R.string.item_video_favorite);
                        Intrinsics.checkNotNullExpressionValue(string, "this.getString(R.string.item_video_favorite)");
                        intent.putExtras(BundleUtils.toBundle(
                                new Pair<>("extra_list_video", list),
                                new Pair<>("extra_position_video", Integer.valueOf(position)),
                                new Pair<>("extra_folder_video", string)
                        ));
                        videoActivity.startActivity(intent);
                    }
                    break;
                }
                case 3: { // itemPlaylist
                    // The video goes to PlaylistDialog as its data_video argument, and the dialog
                    // is shown without a fragment tag.
                    PlaylistDialog playlistDialog = new PlaylistDialog();
                    playlistDialog.setArguments(BundleUtils.toBundle(new Pair<>("data_video", video)));
                    playlistDialog.show(videoActivity.getSupportFragmentManager(), null);
                    break;
                }
                case 4: // itemRename
                    int uiMode = videoActivity.getResources().getConfiguration().uiMode;
                    // Example: a uiMode of 0x21 masks with 48 to 32 and keeps darkMode true; 0x11
                    // masks to 16 and sets it false.
                    if ((uiMode & 48) != 32) {
                        darkMode = false;
                    }
                    videoActivity.isDarkMode = darkMode;
                    // On API 29 and below the rename dialog's OK button gets a RenameClickListener
                    // with the video, the dialog view and tvName; later versions first run the
                    // same write test as the delete branch.
                    if (Build.VERSION.SDK_INT <= 29) {
                        if (!darkMode) {
                            builder = new AlertDialog.Builder(videoActivity, R.style.LightAlertDialog);
                        } else {
                            builder = new AlertDialog.Builder(videoActivity, R.style.DarkAlertDialog);
                        }
                        LayoutInflater from2 = LayoutInflater.from(videoActivity);
                        Intrinsics.checkNotNullExpressionValue(from2, "from(this)");
                        View inflate2 = from2.inflate(R.layout.dialog_rename_video, null);
                        builder.setView(inflate2).setPositiveButton(R.string.ok,
                                new RenameClickListener(video, inflate2, videoActivity, tvName, 0));
                        AlertDialog create3 = builder.create();
                        create3.show();
                        ColorStateList textColors2 = ContextCompat.getColorStateList(videoActivity, R.color.selector_text_rename);
                        // The positive button is fetched after show(), starts disabled and takes
                        // the rename text colors; RenameInputWatcher gets the dialog and the name
                        // field and is run after each text change.
                        Button button2 = create3.getButton(-1);
                        button2.setEnabled(false);
                        button2.setTextColor(textColors2);
                        EditText editText2 = (EditText) inflate2.findViewById(R.id.edtRenameVideo);
                        Intrinsics.checkNotNullExpressionValue(editText2, "");
                        RenameInputWatcher inputWatcher = new RenameInputWatcher(create3, editText2);
                        editText2.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(inputWatcher));
                        break;
                    }
                    try {
                        Uri videoUri2 = VideoUtils.videoUri(video);
                        // Opening with rw is the write test; a SecurityException jumps to the
                        // catch below before any dialog is built, and the descriptor is passed on
                        // with a null error once opened.
                        o_2.m(videoActivity.getContentResolver().openFileDescriptor(videoUri2, "rw"), null);
                        if (!videoActivity.isDarkMode) {
                            builder = new AlertDialog.Builder(videoActivity, R.style.LightAlertDialog);
                        } else {
                            builder = new AlertDialog.Builder(videoActivity, R.style.DarkAlertDialog);
                        }
                        LayoutInflater from = LayoutInflater.from(videoActivity);
                        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
                        View inflate = from.inflate(R.layout.dialog_rename_video, null);
                        builder.setView(inflate).setPositiveButton(R.string.ok,
                                new RenameUriClickListener(video, inflate, videoActivity, position, tvName, itemPosition, 0));
                        AlertDialog create2 = builder.create();
                        create2.show();
                        ColorStateList textColors = ContextCompat.getColorStateList(videoActivity, R.color.selector_text_rename);
                        Button button = create2.getButton(-1);
                        button.setEnabled(false);
                        button.setTextColor(textColors);
                        EditText editText = (EditText) inflate.findViewById(R.id.edtRenameVideo);
                        Intrinsics.checkNotNullExpressionValue(editText, "");
                        RenameInputWatcher inputWatcher2 = new RenameInputWatcher(create2, editText);
                        editText.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(inputWatcher2));
                        break;
                    } catch (SecurityException e2) {
                        if (Build.VERSION.SDK_INT > 29) {
                            RecoverableSecurityException recoverableSecurityException3;
                            if (e2 instanceof RecoverableSecurityException) {
                                recoverableSecurityException3 = (RecoverableSecurityException) e2;
                            } else {
                                recoverableSecurityException3 = null;
                            }
                            if (recoverableSecurityException3 == null) {
                                throw new IOException(e2.getMessage(), e2);
                            }
                            RecoverableSecurityException recoverableSecurityException4 = recoverableSecurityException3;
                            IntentSender intentSender2 =
                                    recoverableSecurityException4.getUserAction().getActionIntent().getIntentSender();
                            Intrinsics.checkNotNullExpressionValue(intentSender2, "recoverableSecurityExcep\u2026actionIntent.intentSender");
                            j0.b_2.a_2.c(videoActivity, intentSender2, 300, null, 0, 0, 0, null);
                        }
                        break;
                    }
                // Hands the video to VideoUtils.shareVideoFile with VideosFragment.TAG as the tag.
                case 5: { // itemShare
                    List<VideoModel> videos = VideoUtils.videos;
                    VideoUtils.shareVideoFile(videoActivity, video, VideosFragment.TAG);
                    break;
                }
                // indexOf returns -1 for a menu id missing from the list, which lands here and
                // does nothing.
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws before it can return, so this throw is only there to satisfy
            // Java's flow rules for the catch block.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the row's popup menu anchored on the tapped view; for a type 1 video the favorite item
     * is retitled to the remove text, matching the remove path in onMoreMenuItemClick.
     */
    @Override
    public final void onMoreClick(View view, VideoModel videoModel, int position, int itemPosition, ImageView viewBtnFavorite,
            TextView tvName) {
        this.selectedVideo = videoModel;
        VideoUtils.videoUri(videoModel);
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.all_video_menu_more_buton, popupMenu.getMenu());
        if (videoModel.type == 1) {
            popupMenu.getMenu().findItem(R.id.itemFavorite)
                    .setTitle(getString(R.string.remove_from_favorite));
        }
        // The listener carries the same row arguments as onMoreMenuItemClick, so the menu choice
        // can act on this row's views.
        popupMenu.setOnMenuItemClickListener(
                new MoreMenuItemClickListener(this, position, videoModel, tvName, itemPosition, viewBtnFavorite, 0));
        popupMenu.show();
    }

    /**
     * Rebuilds the adapter and layout manager from the current preferences; get_change_view
     * defaults to grid, and is_enable_ads is read from the separate Ads_Open preferences file and
     * defaults to true.
     */
    public final void setupRecyclerView() {
        ArrayList arrayList = this.displayedItems;
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        boolean isGrid = sharedPreferences.getBoolean("get_change_view", true);
        boolean isAdsEnabled = getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true);
        // A new adapter is built on every call, holding displayedItems itself rather than a copy made
        // here, so later changes to displayedItems show up after a notify.
        VideoListAdapter videoAdapter = this.adapterRcv = new VideoListAdapter(arrayList, this, this, this, this, this, isGrid,
                isAdsEnabled);
        HomeToolbarBinding homeToolbarBinding = this.binding;
        if (homeToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) homeToolbarBinding.listView;
        recyclerView.setAdapter(videoAdapter);
        SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The same get_change_view key picks the layout, so the adapter's grid flag and the layout
        // agree; example: true gives a two-column GridLayoutManager, false a vertical
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = sharedPreferences2.getBoolean("get_change_view", true)
                ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this, 1, false);
        if (linearLayoutManager instanceof GridLayoutManager) {
            // Full-span items take both columns of the grid
            ((GridLayoutManager) linearLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int i) {
                    // The lookup uses displayedItems positions, so the adapter must show exactly that
                    // list in the same order; a full-span item takes 2 of the 2 columns, any other
                    // item takes 1.
                    return FoldersActivity.this.displayedItems.get(i) instanceof AdListItem ? 2 : 1;
                }
            });
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        // With item animation turned off, the notifyItemRangeChanged after a view toggle rebinds
        // rows without a change animation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Builds a chain around a RemoveVideoEmitter for the given video and subscribes an observer
     * whose success handler is created with the same video and this activity; the observer is then
     * passed to disposables.
     */
    public final void removeVideo(VideoModel videoModel) {
        RemoveVideoEmitter emitter = new RemoveVideoEmitter(0, videoModel);
        wb.b_2 single = new ec.b_2<>(emitter).d(kc.a_2.b).a(vb.b_2.a());
        com.applovin.exoplayer2.a.o_2 onSuccess = new com.applovin.exoplayer2.a.o_2(5, videoModel, this);
        com.applovin.exoplayer2.e.f.h_2 onError = new com.applovin.exoplayer2.e.f.h_2(8);
        bc.a_2.a_3 emptyAction = bc.a_2.b;
        dc.b_2 observer = new dc.b_2<>(onSuccess, onError, emptyAction);
        single.b(observer);
        disposables.f(observer);
    }

    /**
     * Removes the favorite under the tag FoldersActivity; DeselectViewAction gets the tapped
     * ImageView.
     */
    @Override
    public final void onRemoveFavorite(ImageView imageView, VideoModel videoModel) {
        Intrinsics.checkNotNullParameter(videoModel, "video");
        AppContainer.AppContainerHolder.INSTANCE.removeFavorite(this, videoModel, this.disposables, "FoldersActivity",
                new DeselectViewAction(imageView));
    }

    /**
     * Starts playback at position i of the video-only list, built the same way as in the play menu
     * item; an i at or past that list's size does nothing and leaves the count unchanged.
     */
    @Override
    public final void onVideoClick(int i) {
        ArrayList arrayList = new ArrayList<>();
        int size = this.displayedItems.size();
        for (int index = 0; index < size; index++) {
            if (this.displayedItems.get(index) instanceof VideoModel) {
                arrayList.add((VideoModel) this.displayedItems.get(index));
            }
        }
        if (i < arrayList.size()) {
            int count = ++this.countOpenVideo;
            SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            sharedPreferences.edit().putInt("count_open_video", count).apply();
            List<VideoModel> list = VideoUtils.videos;
            // The video-only list and i are passed to observeVideos with disposables before the
            // analytics event is logged.
            VideoUtils.observeVideos(i, arrayList, this.disposables);
            VideoUtils.logAnalyticsEvent(this, "play_video_from_all_videos", "FoldersActivity");
            // The floating player service is stopped before VideoActivity starts.
            stopService(new Intent(this, FloatingVideoService.class));
            Intent intent = new Intent(this, VideoActivity.class);
            // The folder name is the second-to-last segment of the video path
            List pathParts = StringsKt.split(((VideoModel) arrayList.get(i)).url, new String[]{"/"}, false, 0);
            // Example: a url of /sdcard/Movies/a.mp4 splits on slashes into four parts, the first
            // empty, and Movies is the part sent as the folder extra.
            String folderName = (String) pathParts.get(a4.d_2.u(pathParts) - 1);
            intent.putExtras(BundleUtils.toBundle(
                    new Pair<>("extra_list_video", arrayList),
                    new Pair<>("extra_position_video", Integer.valueOf(i)),
                    new Pair<>("extra_folder_video", folderName)
            ));
            startActivity(intent);
        }
    }

    /**
     * Looks up each required view in turn; at the first one not found, i holds that view's id and
     * control falls through to the exception at the end.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_folders, null, false);
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, inflate);
        Integer toolbarId = R.id.toolbar;
        if (progressBar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, inflate);
            if (recyclerView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate);
                if (toolbar != null) {
                    i = R.id.tvEmptyData;
                    View find = ViewFinder.findChildViewById(R.id.tvEmptyData, inflate);
                    if (find != null) {
                        EmptyDataBinding emptyDataBinding = EmptyDataBinding.bind(find);
                        i = R.id.tvTitle;
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, inflate);
                        if (textView != null) {
                            // binding is assigned inside the setContentView call, so it is already
                            // set for every later read in this method.
                            setContentView((this.binding = new HomeToolbarBinding((ConstraintLayout) inflate,
                                    progressBar, recyclerView, toolbar, emptyDataBinding, textView)).getRootLayout());
                            BundleUtils.setupWindow(this);
                            this.resultDeleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new v_2(this, 2));
                            // Cleared before the copy so the list holds exactly the loader's
                            // folders.
                            this.folders.clear();
                            this.folders.addAll(VideoFolderLoader.Holder.INSTANCE.folders);
                            BundleUtils.setItems(this.folders);
                            LinkedHashMap linkedHashMap = this.viewCache;
                            // The toolbar is taken from viewCache, or found and cached on a miss;
                            // if it is not found, null is passed to setSupportActionBar.
                            View toolbarView = (View) linkedHashMap.get(toolbarId);
                            if (toolbarView == null) {
                                toolbarView = findViewById(R.id.toolbar);
                                if (toolbarView != null) {
                                    linkedHashMap.put(toolbarId, toolbarView);
                                } else {
                                    toolbarView = null;
                                }
                            }
                            setSupportActionBar((Toolbar) toolbarView);
                            ActionBar actionBar = getSupportActionBar();
                            // The action bar title is hidden because tvTitle shows the folder name
                            // set below; the up arrow is shown.
                            if (actionBar != null) {
                                actionBar.setDisplayShowTitleEnabled(false);
                            }
                            ActionBar actionBar2 = getSupportActionBar();
                            if (actionBar2 != null) {
                                actionBar2.setDisplayHomeAsUpEnabled(true);
                            }
                            HomeToolbarBinding homeToolbarBinding = this.binding;
                            if (homeToolbarBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // folderIndex is first read here, which reads the intent; an index
                            // outside folders throws IndexOutOfBoundsException.
                            homeToolbarBinding.textView.setText(
                                    ((FolderModel) this.folders.get(((Number) this.folderIndex.getValue()).intValue())).nameFolder);
                            HomeToolbarBinding homeToolbarBinding2 = this.binding;
                            if (homeToolbarBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ProgressBar) homeToolbarBinding2.progressView).setVisibility(0);
                            FolderListListener source = new FolderListListener(this);
                            wb.b_2 single = new ec.b_2<>(source).d(kc.a_2.b).a(vb.b_2.a());
                            e0_2 onSuccess = new e0_2(3, homeToolbarBinding2, this);
                            com.applovin.exoplayer2.a0_2 onError = new com.applovin.exoplayer2.a0_2(15);
                            bc.a_2.a_3 emptyAction = bc.a_2.b;
                            dc.b_2 observer = new dc.b_2<>(onSuccess, onError, emptyAction);
                            single.b(observer);
                            disposables.f(observer);
                            HomeToolbarBinding homeToolbarBinding3 = this.binding;
                            if (homeToolbarBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EmptyDataBinding) homeToolbarBinding3.tvEmptyData).tvGoVideos
                                    .setOnClickListener(new FolderScreenClickListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the id left in i
        // into its name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The change-view icon is the column drawable while get_change_view is true and the grid
     * drawable while false; the toggle in onOptionsItemSelected keeps the same pairing.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_favorite, menu);
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences != null) {
            int i;
            if (sharedPreferences.getBoolean("get_change_view", true)) {
                i = R.drawable.ic_change_view_column_folder;
            } else {
                i = R.drawable.ic_change_view_grid_folder;
            }
            if (menu != null) {
                MenuItem findItem = menu.findItem(R.id.menuChangeView);
                if (findItem != null) {
                    findItem.setIcon(i);
                }
            }
            return super.onCreateOptionsMenu(menu);
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Handles three items, with every handled or unknown id ending in the superclass result: one
     * id compared as a number shows an interstitial through AdsHelper, menuSort opens or closes
     * the sort popup, and menuChangeView flips the layout.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId != 16908332) {
            if (itemId != R.id.menuChangeView) {
                if (itemId == R.id.menuSort) {
                    // Choosing sort while the popup is showing dismisses it instead of opening a
                    // second one.
                    PopupWindow currentPopup = this.popupWindow;
                    if (currentPopup != null && currentPopup.isShowing()) {
                        PopupWindow popupWindow2 = this.popupWindow;
                        if (popupWindow2 != null) {
                            popupWindow2.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                            throw null;
                        }
                    } else {
                        PopupSortBinding sortBinding = PopupSortBinding.inflate(getLayoutInflater());
                        // Each opening builds a fresh binding and a non-focusable popup sized -1
                        // by -1, that is MATCH_PARENT both ways.
                        this.popupWindow = new PopupWindow(sortBinding.getRoot(), -1, -1, false);
                        CardView cardView = sortBinding.cardView;
                        Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
                        o_2.z(cardView, 60, null, 13);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(sortBinding.layoutSort);
                        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                        if (sharedPreferences != null) {
                            // sort_order_key picks the highlighted field: _data maps to path,
                            // _size to size, title to name, and date_added, null or any other
                            // value to date.
                            String string = sharedPreferences.getString("sort_order_key", "date_added");
                            TextView textView;
                            if (string != null) {
                                switch (string) {
                                    case "_data":
                                        textView = sortBinding.tvPath;
                                        break;
                                    case "_size":
                                        textView = sortBinding.tvSize;
                                        break;
                                    case "title":
                                        textView = sortBinding.tvName;
                                        break;
                                    case "date_added":
                                        textView = sortBinding.tvDate;
                                        break;
                                    default:
                                        textView = sortBinding.tvDate;
                                        break;
                                }
                            } else {
                                textView = sortBinding.tvDate;
                            }
                            Intrinsics.checkNotNullExpressionValue(textView, "when (SharedPrefManager.\u2026e -> tvDate\n            }");
                            textView.setSelected(true);
                            // The order selector's top and bottom (ConstraintSet 3 and 4) are tied
                            // to the chosen field's, so it lines up with that row.
                            constraintSet.connect(sortBinding.selectorOrder.getId(), 3, textView.getId(), 3);
                            constraintSet.connect(sortBinding.selectorOrder.getId(), 4, textView.getId(), 4);
                            SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
                            if (sharedPreferences2 != null) {
                                // get_sort_type picks the direction; any value other than the two
                                // known ones keeps tvLargeToSmall, the starting value.
                                String string2 = sharedPreferences2.getString("get_sort_type", "sort_large_to_small");
                                TextView textView2 = sortBinding.tvLargeToSmall;
                                if (Intrinsics.areEqual(string2, "sort_large_to_small")) {
                                    textView2 = sortBinding.tvLargeToSmall;
                                } else if (Intrinsics.areEqual(string2, "sort_small_to_large")) {
                                    textView2 = sortBinding.tvSmallToLarge;
                                }
                                Intrinsics.checkNotNullExpressionValue(textView2, "when (SharedPrefManager.\u2026argeToSmall\n            }");
                                textView2.setSelected(true);
                                constraintSet.connect(sortBinding.selectorType.getId(), 3, textView2.getId(), 3);
                                constraintSet.connect(sortBinding.selectorType.getId(), 4, textView2.getId(), 4);
                                // applyTo runs once after both selectors are connected, so both
                                // moves take effect together.
                                constraintSet.applyTo(sortBinding.layoutSort);
                                // Each row gets a listener built with this activity and an int;
                                // rows sharing a listener class differ by that int, for example
                                // FolderScreenClickListener with 1 for date and 2 for large to
                                // small.
                                sortBinding.tvDate.setOnClickListener(new FolderScreenClickListener(this, 1));
                                sortBinding.tvName.setOnClickListener(new FolderSortClickListener(this, 0));
                                sortBinding.tvSize.setOnClickListener(new FoldersClickListener(this, 0));
                                sortBinding.tvPath.setOnClickListener(new DispatchClickListener2(this, 0));
                                sortBinding.tvLargeToSmall.setOnClickListener(new FolderScreenClickListener(this, 2));
                                sortBinding.tvSmallToLarge.setOnClickListener(new FolderSortClickListener(this, 1));
                                sortBinding.getRoot().setOnClickListener(new FoldersClickListener(this, 1));
                                PopupWindow popupWindow3 = this.popupWindow;
                                if (popupWindow3 != null) {
                                    // Shown below the menuSort action view, shifted 153 pixels to
                                    // the left.
                                    popupWindow3.showAsDropDown(findViewById(R.id.menuSort), -153, 0);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    }
                }
            } else {
                // Example: a stored true (grid) is saved as false, setupRecyclerView builds a
                // vertical list, the new adapter is told its whole range changed, and the item
                // icon becomes the grid drawable.
                SharedPreferences sharedPreferences3 = AppPrefs.sharedPreferences;
                if (sharedPreferences3 != null) {
                    boolean isGrid = sharedPreferences3.getBoolean("get_change_view", true);
                    SharedPreferences sharedPreferences4 = AppPrefs.sharedPreferences;
                    if (sharedPreferences4 != null) {
                        sharedPreferences4.edit().putBoolean("get_change_view", !isGrid).apply();
                        setupRecyclerView();
                        RecyclerView.Adapter adapter = this.adapterRcv;
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(0, this.displayedItems.size());
                            menuItem.setIcon(isGrid ? R.drawable.ic_change_view_grid_folder : R.drawable.ic_change_view_column_folder);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterRcv");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
        } else {
            AppConfig.AdsHelper.INSTANCE.showInterstitialAd(this, new z_2(this, 13));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Adds the favorite under the tag FoldersActivity; SelectImageAction gets the tapped
     * ImageView.
     */
    @Override
    public final void onFavoriteClick(ImageView imageView, VideoModel videoModel) {
        AppContainer.AppContainerHolder.INSTANCE.addFavorite(this, videoModel, this.disposables, "FoldersActivity",
                new SelectImageAction(imageView));
    }

    /**
     * Forwards the position to the adapter's removeItem; throws an uninitialized-property
     * exception if setupRecyclerView has not yet built an adapter.
     */
    @Override
    public final void refreshItem(int i) {
        VideoListAdapter videoAdapter = this.adapterRcv;
        if (videoAdapter != null) {
            videoAdapter.removeItem(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapterRcv");
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable, checked or not, is
        // thrown as it is; the RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
