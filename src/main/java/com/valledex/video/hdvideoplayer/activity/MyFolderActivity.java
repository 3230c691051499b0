/*
 * Shows the list of video folders and routes the actions on them. onCreate prunes folders whose
 * numberFolder is 0 from VideoFolderLoader's shared list and copies the rest into folders;
 * onResume prunes both lists again. loadFolders filters the shared list by a keyword. A tap opens
 * AllVideoActivity after an ad, and the popup menu hands the row to FolderMenuItemListener. On API
 * 30 and above, deletion ends in onActivityResult, which reads selectedFolderIndex and
 * selectedPosition, deletes the videos and removes the folder from both lists.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ads.AdManager;
import app.media.player.core.adapter.FolderAdapter;
import com.valledex.video.hdvideoplayer.utils.ThemeHelper;
import com.valledex.video.hdvideoplayer.utils.AppUtils;
import app.dialog.VideoFolderLoader;
import app.dialog.AppContainer;
import com.valledex.video.hdvideoplayer.utils.ThemeMode;
import app.media.player.core.ext.ViewUtils;
import app.media.player.core.listener.FolderActionListener;
import app.media.player.core.listener.FolderClickListener;
import app.media.VideoModel;
import app.media.FolderModel;
import app.ui.handlers.BaseActivity;
import app.media.player.core.ui.FolderLoadError;
import app.media.player.core.ui.FolderLoadSuccess;
import app.media.player.core.ui.SearchFunction;
import app.media.player.core.ui.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import net.mediastudio.video.hdvideoplayer.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.PopupMenu;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Folder list screen. folders backs the adapter; allFolders is a copy of VideoFolderLoader's shared
 * list, used only to turn a tapped row into its index in that full list.
 */
public final class MyFolderActivity extends BaseActivity implements FolderClickListener, FolderActionListener {
    /**
     * Created on first use by findCachedView; maps view ids to the views found for them.
     */
    public HashMap viewCache;
    public final List<FolderModel> folders = new ArrayList<>();
    public final FolderAdapter adapter = new FolderAdapter(this.folders, this, this, this);
    /**
     * Holds the rows from videoDao().getAll(), refreshed by each delete job before it matches
     * names.
     */
    public List<VideoModel> savedVideos = new ArrayList<>();
    public final List<FolderModel> allFolders = new ArrayList<>();
    /**
     * Index into VideoFolderLoader's full list of the folder awaiting deletion. It is set in
     * FolderMenuItemListener before a write request and read back in onActivityResult.
     */
    public int selectedFolderIndex;
    /**
     * Adapter-list row of the last popup. It is set in showFolderPopupMenu and used by
     * onActivityResult's result handler to remove that row.
     */
    public int selectedPosition;
    /**
     * Theme flags from the "position_radio_button_theme" preferences, read in onCreate; when both
     * are false the light look is used.
     */
    public boolean isLightTheme;
    public boolean isDarkTheme;
    /**
     * Tag passed to AppUtils calls and to the Throwable callbacks.
     */
    public static final String TAG = MyFolderActivity.class.getSimpleName();

    /**
     * Looks a view up once and keeps it by id. A null result from findViewById is stored too, but
     * get then returns null, so the lookup simply repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    /**
     * Shows the progress bar, then runs SearchFunction with the keyword over VideoFolderLoader's folder
     * list. FolderLoadSuccess and FolderLoadError take the outcome, and the job is handed to the
     * activity's disposables.
     */
    public static final void loadFolders(MyFolderActivity activity, String keyword) {
        ((ProgressBar) activity.findCachedView(R.id.progressBarMyFolder)).setVisibility(0);
        u.a.a.b.b observable = u.a.a.b.b.c(VideoFolderLoader.Holder.INSTANCE.folders);
        ViewUtils.applySchedulers(observable);
        u.a.a.c.c disposable = observable.b(new SearchFunction<>(keyword)).k()
                .a(new FolderLoadSuccess<>(activity), new FolderLoadError<>(activity));
        activity.disposables.add(disposable);
    }

    /**
     * Maps the tapped row to its index in VideoFolderLoader's full list by comparing first-video
     * urls, and passes that index as "my_folder_select". The loop does not stop at a match, so the
     * last matching folder wins; with no match the extra stays 0. For example, if the row's first
     * url matches the folder at full-list index 3, the extra is 3. Every folder compared needs at
     * least one video for get(0).
     */
    @Override
    public void onFolderClick(int position, List<FolderModel> myFolders) {
        Intent intent = new Intent(this, AllVideoActivity.class);
        this.allFolders.clear();
        // Refreshed on every tap so that the index reflects the shared list as it is now, after
        // any deletions.
        this.allFolders.addAll(VideoFolderLoader.Holder.INSTANCE.folders);
        int index = -1;
        int selectedIndex = 0;
        for (FolderModel folder : this.allFolders) {
            index++;
            if (Intrinsics.areEqual(myFolders.get(position).videos.get(0).url, folder.videos.get(0).url)) {
                selectedIndex = index;
            }
        }
        intent.putExtra("my_folder_select", selectedIndex);
        // The activity starts only from the ad callback's onAdClosed.
        AdManager.getInstance().showAd(this, new AdManager.OnAdClosedListener() {
            @Override
            public final void onAdClosed() {
                MyFolderActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the screen. It picks the colours and overflow icon from the theme flags, prunes empty
     * folders and fills the adapter's list. It then wires the search box, loads an ad and logs a
     * screen-view event.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_myfolder);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolBarHome));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String lightKey = ThemeMode.LIGHT_THEME.name();
        SharedPreferences sharedPreferences = getSharedPreferences("position_radio_button_theme", 0);
        this.isLightTheme = sharedPreferences.getBoolean(lightKey, false);
        String darkKey = ThemeMode.DARK_THEME.name();
        SharedPreferences sharedPreferences2 = getSharedPreferences("position_radio_button_theme", 0);
        this.isDarkTheme = sharedPreferences2.getBoolean(darkKey, false);
        // The light look is used unless only the dark theme is chosen.
        if (!this.isLightTheme && !this.isDarkTheme || this.isLightTheme) {
            ((ConstraintLayout) findCachedView(R.id.constraintLayoutMyFolder)).setBackgroundResource(R.color.background_header);
            ((RecyclerView) findCachedView(R.id.rcvMyfolder)).setBackgroundResource(R.color.background_recyclerview);
            EditText editText = (EditText) findCachedView(R.id.edtSearchMyFolder);
            editText.setBackgroundResource(R.drawable.radius_edit_text);
            // Sets 17 dp on the left and right through ViewUtils.dpToPx; top and bottom stay 0.
            editText.setPadding(ViewUtils.dpToPx(17, this), 0, ViewUtils.dpToPx(17, this), 0);
            editText.setTextColor(ContextCompat.getColor(this, R.color.black));
            // Below API 21 the vector icon goes through VectorDrawableCompat, because the platform
            // cannot inflate vector drawables there.
            if (sdkInt < 21) {
                Toolbar toolbar = (Toolbar) findCachedView(R.id.toolBarHome);
                toolbar.setOverflowIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_more_header, null));
            } else {
                Toolbar toolbar2 = (Toolbar) findCachedView(R.id.toolBarHome);
                toolbar2.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more_header));
            }
        } else {
            ((ConstraintLayout) findCachedView(R.id.constraintLayoutMyFolder)).setBackgroundResource(R.color.background_navigation_dark);
            ((RecyclerView) findCachedView(R.id.rcvMyfolder)).setBackgroundResource(R.color.black);
            EditText editText2 = (EditText) findCachedView(R.id.edtSearchMyFolder);
            editText2.setBackgroundResource(R.drawable.dark_radius_edit_text);
            editText2.setPadding(ViewUtils.dpToPx(17, this), 0, ViewUtils.dpToPx(17, this), 0);
            editText2.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (sdkInt < 21) {
                Toolbar toolbar3 = (Toolbar) findCachedView(R.id.toolBarHome);
                toolbar3.setOverflowIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_more_header_dark, null));
            } else {
                Toolbar toolbar4 = (Toolbar) findCachedView(R.id.toolBarHome);
                toolbar4.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more_header_dark));
            }
        }
        // Folders with zero videos are removed from VideoFolderLoader's shared list itself, not only
        // from this screen's copy. Collecting them first avoids changing the list while it is
        // being iterated.
        VideoFolderLoader folderFinder = VideoFolderLoader.Holder.INSTANCE;
        List<FolderModel> emptyFolders = new ArrayList<>();
        for (FolderModel folder : folderFinder.folders) {
            if (folder.numberFolder == 0) {
                emptyFolders.add(folder);
            }
        }
        folderFinder.folders.removeAll(emptyFolders);
        // folders is filled as a separate copy, so each later removal must be made on both lists,
        // as the delete handlers do.
        this.folders.clear();
        List<FolderModel> list = this.folders;
        list.addAll(VideoFolderLoader.Holder.INSTANCE.folders);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rcvMyfolder);
        // Only shows the no-data text; onCreate never hides it, while onResume sets it to GONE
        // when folders remain.
        if (this.folders.size() == 0) {
            TextView textView = (TextView) findCachedView(R.id.tvNoDataMyFolder);
            textView.setVisibility(0);
            TextView textView2 = (TextView) findCachedView(R.id.tvNoDataMyFolder);
            textView2.setText(getText(R.string.tv_no_data));
        }
        recyclerView.setAdapter(this.adapter);
        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        AppUtils appUtils = AppUtils.INSTANCE;
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.constraintLayoutMyFolder);
        appUtils.setupRootLayout(this, constraintLayout);
        EditText editText3 = (EditText) findCachedView(R.id.edtSearchMyFolder);
        ViewUtils.addTextListener(editText3, new SearchTextWatcher(editText3, this));
        AdManager.getInstance().load(this);
        String tag = TAG;
        appUtils.logEvent(this, "view_folders_list", tag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the up arrow and the three app menu entries, each of which gets TAG. super is always
     * called, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        String tag = TAG;
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.itemMoreApp) {
            AppUtils.INSTANCE.openMoreApps(this, tag);
        } else if (itemId == R.id.itemRateApp) {
            AppUtils.INSTANCE.rateApp(this, tag);
        } else if (itemId == R.id.itemShareApp) {
            AppUtils.INSTANCE.shareApp(this, tag);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Prunes empty folders each time the screen returns, first from the shared list and then from
     * folders. Iterator.remove is the way to drop items during iteration without a
     * ConcurrentModificationException. The no-data text follows the shared list's size.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<FolderModel> emptyFolders = new ArrayList<>();
        for (FolderModel folder : VideoFolderLoader.Holder.INSTANCE.folders) {
            if (folder.numberFolder == 0) {
                emptyFolders.add(folder);
            }
        }
        VideoFolderLoader folderFinder = VideoFolderLoader.Holder.INSTANCE;
        folderFinder.folders.removeAll(emptyFolders);
        if (folderFinder.folders.size() == 0) {
            TextView textView = (TextView) findCachedView(R.id.tvNoDataMyFolder);
            textView.setVisibility(0);
            TextView textView2 = (TextView) findCachedView(R.id.tvNoDataMyFolder);
            textView2.setText(getText(R.string.tv_no_data));
        } else {
            TextView textView3 = (TextView) findCachedView(R.id.tvNoDataMyFolder);
            textView3.setVisibility(8);
        }
        Iterator<FolderModel> iterator = this.folders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().numberFolder == 0) {
                iterator.remove();
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the saved state once it grows past 300 KB.
        if (AppUtils.INSTANCE.getBundleSize(outState) > 307200) {
            // Clearing after super also discards the view state that super wrote, so the saved
            // Bundle ends up empty.
            outState.clear();
        }
    }

    /**
     * Finds the row's full-list index the same way onFolderClick does and stores position in
     * selectedPosition before showing the popup. FolderMenuItemListener later reads both values.
     */
    @Override
    public void showFolderPopupMenu(View view, int position, List<FolderModel> myFolders) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imgMore);
        // A new holder is made for each popup, so an earlier listener keeps its own index; b
        // starts at 0.
        w.l.b.e folderIndex = new w.l.b.e();
        folderIndex.b = 0;
        this.selectedPosition = position;
        this.allFolders.clear();
        this.allFolders.addAll(VideoFolderLoader.Holder.INSTANCE.folders);
        int index = -1;
        for (FolderModel folder : this.allFolders) {
            index++;
            if (Intrinsics.areEqual(myFolders.get(position).videos.get(0).url, folder.videos.get(0).url)) {
                folderIndex.b = index;
            }
        }
        // Anchored on the row's imgMore view; gravity 0 means no explicit alignment.
        PopupMenu popupMenu = new PopupMenu(this, imageView, 0);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_myfolder, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FolderMenuItemListener(this, folderIndex, position, myFolders));
        popupMenu.show();
    }

    /**
     * Runs after the consent screen for the write request. Code 400 matches FolderMenuItemListener
     * and -1 is RESULT_OK, so a refused request shows nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the MediaStore write request started from the folder menu.
        if (400 == requestCode && resultCode == -1) {
            AlertDialog.Builder builder = (!this.isLightTheme && !this.isDarkTheme || this.isLightTheme)
                    ? new AlertDialog.Builder(this, R.style.LightAlertDialog)
                    : new AlertDialog.Builder(this, R.style.DarkAlertDialog);
            // The user confirms once more before anything is deleted; the no button only closes
            // the dialog.
            builder.setMessage(getString(R.string.warning_delete_folder)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    u.a.a.c.c disposable = u.a.a.b.b.a(new ObservableOnSubscribe<Unit>() {
                        @Override
                        public final void subscribe(ObservableEmitter<Unit> emitter) {
                            AppContainer folderStore = AppContainer.Holder.INSTANCE;
                            // Both DAO lists are read before the loop. Each video's name is
                            // matched against every row of both, and every row with that name is
                            // deleted by videoID. For example, 2 videos, 3 saved rows and 4 media
                            // rows make 14 name comparisons.
                            MyFolderActivity.this.savedVideos = folderStore.videoDao().getAll();
                            List<VideoModel> mediaVideos = folderStore.videoDao().getVideos();
                            // selectedFolderIndex must still point at the same folder; it was set
                            // before the write request and is read only here.
                            for (VideoModel video : VideoFolderLoader.Holder.INSTANCE.folders.get(MyFolderActivity.this.selectedFolderIndex).videos) {
                                // The write request only grants access, so the file is deleted here.
                                getContentResolver().delete(AppUtils.getVideoUri(video), null, null);
                                for (VideoModel saved : MyFolderActivity.this.savedVideos) {
                                    if (Intrinsics.areEqual(video.name, saved.name)) {
                                        folderStore.videoDao().deleteByVideoId(saved.videoID);
                                    }
                                }
                                for (VideoModel media : mediaVideos) {
                                    if (Intrinsics.areEqual(media.name, video.name)) {
                                        folderStore.videoDao().deleteByVideoId(media.videoID);
                                    }
                                }
                            }
                            emitter.onNext(Unit.INSTANCE);
                        }
                    }).i(u.a.a.g.a.b).d(u.a.a.a.a.b.a()).f(new u.a.a.e.b() {
                        @Override
                        public void a(Object result) {
                            VideoFolderLoader folderFinder = VideoFolderLoader.Holder.INSTANCE;
                            // Removes by the two indexes left by the popup: selectedFolderIndex in
                            // the shared list and selectedPosition in folders.
                            folderFinder.folders.remove(MyFolderActivity.this.selectedFolderIndex);
                            MyFolderActivity.this.folders.remove(MyFolderActivity.this.selectedPosition);
                            if (folderFinder.folders.size() == 0) {
                                TextView textView = (TextView) MyFolderActivity.this.findCachedView(R.id.tvNoDataMyFolder);
                                textView.setVisibility(0);
                                TextView textView2 = (TextView) MyFolderActivity.this.findCachedView(R.id.tvNoDataMyFolder);
                                textView2.setText(MyFolderActivity.this.getText(R.string.tv_no_data));
                            } else {
                                TextView textView3 = (TextView) MyFolderActivity.this.findCachedView(R.id.tvNoDataMyFolder);
                                textView3.setVisibility(8);
                            }
                            MyFolderActivity.this.adapter.notifyDataSetChanged();
                            d.b.a.a.a.y("event_refresh_data", EventBus.getDefault());
                        }
                    }, DeleteErrorLogger.INSTANCE, u.a.a.f.b.a.b);
                    // Kept with the activity's other disposables, like the jobs from
                    // DeleteConfirmListener and loadFolders.
                    MyFolderActivity.this.disposables.add(disposable);
                }
            }).setNegativeButton(getString(R.string.no), (DialogInterface.OnClickListener) null);
            builder.create().show();
        }
    }
}
